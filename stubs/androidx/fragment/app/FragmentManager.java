// Stand-in for androidx.fragment.app.FragmentManager: keeps added fragments in step with the host activity.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        // Only added fragments are searched. The real manager also looks through active fragments
        // that are no longer added, such as those on the back stack.
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).containerId == id) return added.get(i);
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) return added.get(i);
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    void addFragment(Fragment fragment, int containerId, String tag) {
        if (added.contains(fragment)) throw new IllegalStateException("Fragment already added: " + fragment);
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.fragmentManager = this;
        fragment.host = host;
        added.add(fragment);
        moveTo(fragment, state);
    }

    void removeFragment(Fragment fragment) {
        if (!added.remove(fragment)) return;
        moveTo(fragment, Fragment.INITIALIZING);
        fragment.host = null;
        fragment.fragmentManager = null;
    }

    /** Called by the host activity as it moves through its lifecycle. */
    void dispatchState(int newState) {
        state = newState;
        for (Fragment fragment : getFragments()) moveTo(fragment, newState);
        if (newState == Fragment.INITIALIZING) {
            for (Fragment fragment : getFragments()) removeFragment(fragment);
        }
    }

    private void moveTo(Fragment fragment, int target) {
        while (fragment.state < target) {
            switch (++fragment.state) {
                case Fragment.CREATED:
                    fragment.performCreate(findContainer(fragment.containerId));
                    break;
                case Fragment.STARTED:
                    fragment.performStart();
                    break;
                default:
                    fragment.onResume();
            }
        }
        while (fragment.state > target) {
            switch (fragment.state--) {
                case Fragment.RESUMED:
                    fragment.onPause();
                    break;
                case Fragment.STARTED:
                    fragment.performStop();
                    break;
                default:
                    fragment.performDestroy();
            }
        }
    }

    private ViewGroup findContainer(int containerId) {
        if (containerId == 0) return null;
        View container = host.findViewById(containerId);
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId) + " for fragment");
        }
        return (ViewGroup) container;
    }
}
