// Stand-in for androidx.fragment.app.DialogFragment: shows onCreateDialog() holding onCreateView() while started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private Dialog dialog;
    private boolean cancelable = true;
    private boolean dismissed;

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
        removeSelf();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    public int getTheme() {
        return 0;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        removeSelf();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return dialog != null ? LayoutInflater.from(dialog.getContext()) : super.onGetLayoutInflater(savedInstanceState);
    }

    private void removeSelf() {
        if (dismissed) return;
        dismissed = true;
        if (fragmentManager != null && isAdded()) fragmentManager.beginTransaction().remove(this).commit();
    }

    @Override
    void performCreate(ViewGroup container) {
        // The view goes into the dialog, not into a container of the activity.
        dialog = null;
        onAttach(host);
        // Saved state is always null here, unlike AndroidX, which passes the restored bundle to
        // these callbacks after recreation.
        onCreate(null);
        dialog = onCreateDialog(null);
        View view = onCreateView(getLayoutInflater(), null, null);
        if (view != null) {
            onViewCreated(view, null);
            dialog.setContentView(view);
        }
        this.view = view;
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
    }

    @Override
    void performStart() {
        super.performStart();
        if (dialog != null) dialog.show();
    }

    @Override
    void performStop() {
        if (dialog != null) dialog.hide();
        super.performStop();
    }

    @Override
    void performDestroy() {
        dismissed = true;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.performDestroy();
        dialog = null;
    }
}
