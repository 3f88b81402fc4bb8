// Stand-in for androidx.fragment.app.FragmentActivity: hosts a FragmentManager that follows this activity's lifecycle.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are not restored from savedInstanceState here, unlike the library's
        // FragmentActivity.
        super.onCreate(savedInstanceState);
        fragmentManager.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.dispatchState(Fragment.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }
}
