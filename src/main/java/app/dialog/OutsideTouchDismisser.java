/*
 * Passes touches that fall outside the dialog's content area on to the dialog, so its own
 * outside-touch handling can run, and lets touches inside go through. On each touch the content
 * rectangle is rebuilt from the stored left and top insets plus the content view's current
 * position and size. An outside event is copied, relabelled, and given to Dialog.onTouchEvent.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchDismisser implements View.OnTouchListener {

    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    /**
     * Only the left and top insets are kept, because right and bottom are derived from the content
     * view's width and height. The touch slop comes from the window configuration of the dialog's
     * context.
     */
    public OutsideTouchDismisser(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.left = insets.left;
        this.top = insets.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final View contentView = v.findViewById(android.R.id.content);
        // For example, inset left 24, content left 0 and width 300 give a horizontal hit range
        // from 24 to 324.
        final int left = this.left + contentView.getLeft();
        final int right = left + contentView.getWidth();
        final int top = this.top + contentView.getTop();
        final int bottom = top + contentView.getHeight();

        RectF rectF = new RectF(left, top, right, bottom);
        if (rectF.contains(event.getX(), event.getY())) {
            // Returning false lets a touch inside the content reach the views normally.
            return false;
        } else {
            // Only the copy is altered and passed on, so the incoming event stays unchanged.
            MotionEvent eventCopy = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                eventCopy.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // Older platforms only dismiss on a down event outside the touch slop
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Moving the copy to (-slop-1, -slop-1) places it just past the slop margin, so
                // the check treats it as outside. On these versions this also overwrites the
                // ACTION_OUTSIDE label set above.
                eventCopy.setAction(MotionEvent.ACTION_DOWN);
                eventCopy.setLocation(-touchSlop - 1, -touchSlop - 1);
            }

            v.performClick();

            // The dialog's result becomes this listener's return value and decides whether the
            // touch counts as consumed.
            return dialog.onTouchEvent(eventCopy);
        }
    }
}
