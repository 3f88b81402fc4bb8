// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: the stand-in RecyclerView lays
// items out in a single column when this manager is set.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final Context mContext;
    int mOrientation = VERTICAL;

    public LinearLayoutManager(Context context) {
        mContext = context;
    }

    public int getOrientation() { return mOrientation; }
}
