// Stand-in for androidx.fragment.app.FragmentTransaction: operations run in order when committed.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3;

    private final FragmentManager manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        // Nothing is checked when the op is recorded. The real transaction rejects changing the
        // tag or the container id of a fragment that already has one.
        ops.add(new Object[]{OP_ADD, containerViewId, fragment, tag});
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        ops.add(new Object[]{OP_REPLACE, containerViewId, fragment, tag});
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Object[]{OP_REMOVE, 0, fragment, null});
        return this;
    }

    /** Runs at once rather than on the next main-loop pass, so results are deterministic. */
    public int commit() {
        commitNow();
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        for (Object[] op : ops) {
            int containerId = (Integer) op[1];
            Fragment fragment = (Fragment) op[2];
            switch ((Integer) op[0]) {
                case OP_REPLACE:
                    for (Fragment old : manager.getFragments()) {
                        if (old.containerId == containerId && old != fragment) manager.removeFragment(old);
                    }
                    // fall through
                case OP_ADD:
                    manager.addFragment(fragment, containerId, (String) op[3]);
                    break;
                default:
                    manager.removeFragment(fragment);
            }
        }
    }
}
