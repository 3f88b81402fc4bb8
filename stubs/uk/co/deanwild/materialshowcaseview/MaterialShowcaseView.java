// Stand-in for uk.co.deanwild.materialshowcaseview.MaterialShowcaseView (MaterialShowcaseView library):
// the Builder members the app calls; show() keeps the settings and draws no overlay.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class MaterialShowcaseView extends FrameLayout {
    View target;
    CharSequence contentText;
    CharSequence dismissText;
    boolean dismissOnTouch;
    boolean rectangleShape;
    String singleUseId;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.contentText = text;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            showcaseView.dismissText = text;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder withRectangleShape() {
            showcaseView.rectangleShape = true;
            return this;
        }

        /**
         * The id is only stored here; the library records it once shown and skips later showcases
         * with the same id.
         */
        public Builder singleUse(String showcaseId) {
            showcaseView.singleUseId = showcaseId;
            return this;
        }

        public MaterialShowcaseView show() {
            return showcaseView;
        }
    }
}
