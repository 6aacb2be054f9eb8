// Stand-in for BRV (com.github.liangjingkanji:BRV, a RecyclerView binding-adapter library, not served), under the
// minified name z6.c_2 (BindingViewHolder): a row, its model (c()) and the view binding kept for it (c).
package z6;

import android.view.View;

public class c_2 extends adapter.BindingViewHolder {
    public final f_2 adapter;
    /** The binding made for this row's view, kept so it is made once. */
    public y2.a_2 c;
    private Object model;

    public c_2(View itemView, f_2 adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    void bind(Object model) {
        this.model = model;
    }

    /** The row's model. */
    public Object c() {
        return model;
    }

    @Override
    public Object item() {
        return model;
    }

    @Override
    public y2.a_2 getViewBinding() {
        return c;
    }

    @Override
    public void setViewBinding(y2.a_2 binding) {
        c = binding;
    }
}
