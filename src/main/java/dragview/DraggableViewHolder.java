package dragview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a list that DragDropManager reorders; the adapter says where its drag handle is.
 */
public abstract class DraggableViewHolder extends RecyclerView.ViewHolder {

    public DraggableViewHolder(View itemView) {
        super(itemView);
    }
}
