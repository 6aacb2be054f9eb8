// Stand-in for BRV (com.github.liangjingkanji:BRV, a RecyclerView binding-adapter library, not served), under the
// name adapter.BindingViewHolder: a row, its model and the view binding kept for it.
package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    protected BindingViewHolder(View itemView) {
        super(itemView);
    }

    /** The row's model. */
    public abstract Object item();

    public abstract y2.a_2 getViewBinding();

    public abstract void setViewBinding(y2.a_2 binding);
}
