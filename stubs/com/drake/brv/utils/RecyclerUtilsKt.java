/*
 * Stand-in for BRV's RecyclerView helpers (com.github.liangjingkanji:BRV, not served): a linear layout, the
 * adapter setup and the adapter lookup. Called members only.
 */
package com.drake.brv.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecyclerUtilsKt {
    private RecyclerUtilsKt() {
    }

    public static RecyclerView linear(RecyclerView recyclerView) {
        return linear(recyclerView, RecyclerView.VERTICAL);
    }

    public static RecyclerView linear(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
        return recyclerView;
    }

    /** Gives the RecyclerView a new BindingAdapter and lets block set it up. */
    public static BindingAdapter setup(RecyclerView recyclerView, Function2<? super BindingAdapter, ? super RecyclerView, Unit> block) {
        BindingAdapter adapter = new BindingAdapter();
        block.invoke(adapter, recyclerView);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    public static BindingAdapter getBindingAdapter(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            throw new NullPointerException("RecyclerView without BindingAdapter");
        }
        return (BindingAdapter) adapter;
    }
}
