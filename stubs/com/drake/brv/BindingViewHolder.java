/*
 * Stand-in for BRV's BindingViewHolder (com.github.liangjingkanji:BRV, not served): one row, its model and the
 * view binding cached for it. Called members only.
 */
package com.drake.brv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BindingViewHolder extends RecyclerView.ViewHolder {
    public final BindingAdapter adapter;
    /** The binding made for this row's view, kept so it is made once. */
    public ViewBinding viewBinding;
    private Object model;

    public BindingViewHolder(View itemView, BindingAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    void bind(Object model) {
        this.model = model;
    }

    public Object getModel() {
        return model;
    }
}
