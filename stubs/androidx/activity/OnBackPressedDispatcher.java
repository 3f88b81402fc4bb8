// Stand-in for androidx.activity.OnBackPressedDispatcher: enabled callbacks run last-added first, else the fallback.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();
    private final ArrayList<LifecycleOwner> owners = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(OnBackPressedCallback callback) {
        addCallback(null, callback);
    }

    /** A callback tied to an owner is skipped once that owner is destroyed. */
    public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        callbacks.add(callback);
        owners.add(owner);
    }

    public boolean hasEnabledCallbacks() {
        return findEnabled() != null;
    }

    public void onBackPressed() {
        OnBackPressedCallback callback = findEnabled();
        if (callback != null) callback.handleOnBackPressed();
        else if (fallback != null) fallback.run();
    }

    private OnBackPressedCallback findEnabled() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            LifecycleOwner owner = owners.get(i);
            // Here an owner's callback counts until the owner is destroyed; in AndroidX it counts
            // only while the owner is started.
            if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) continue;
            if (callbacks.get(i).isEnabled()) return callbacks.get(i);
        }
        return null;
    }
}
