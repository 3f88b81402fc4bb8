// Stand-in for androidx.fragment.app.Fragment: lifecycle callbacks driven by the hosting FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    int state = INITIALIZING;
    int containerId;
    String tag;
    FragmentManager fragmentManager;
    FragmentActivity host;
    private Bundle arguments;
    View view;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(android.content.Intent intent) {
        requireActivity().startActivity(intent);
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return fragmentManager;
    }

    public final boolean isAdded() {
        return host != null;
    }

    public final boolean isResumed() {
        return state == RESUMED;
    }

    public final int getId() {
        return containerId;
    }

    public final String getTag() {
        return tag;
    }

    public View getView() {
        return view;
    }

    public final LayoutInflater getLayoutInflater() {
        return onGetLayoutInflater(null);
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return requireActivity().getLayoutInflater();
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    // Lifecycle steps run by FragmentManager.

    void performCreate(ViewGroup container) {
        // Saved state is never passed: onCreate, onCreateView and onViewCreated always receive
        // null here, unlike the library, which hands them the saved Bundle when a fragment is
        // recreated.
        onAttach(host);
        onCreate(null);
        view = onCreateView(getLayoutInflater(), container, null);
        if (view != null) {
            if (container != null) container.addView(view);
            onViewCreated(view, null);
        }
    }

    void performStart() {
        onStart();
    }

    void performStop() {
        onStop();
    }

    void performDestroy() {
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            onDestroyView();
            view = null;
        }
        onDestroy();
        onDetach();
    }
}
