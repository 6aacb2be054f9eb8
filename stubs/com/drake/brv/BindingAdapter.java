/*
 * Stand-in for BRV's BindingAdapter (com.github.liangjingkanji:BRV, not served): a RecyclerView adapter over a
 * list of models, one item layout per model class, and one bind callback. Called members only.
 */
package com.drake.brv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BindingAdapter extends RecyclerView.Adapter<BindingViewHolder> {
    /** Item layout of each model class (a model takes the first class it is an instance of). */
    public final Map<Class<?>, Integer> typePool = new LinkedHashMap<>();
    private Function1<? super BindingViewHolder, Unit> onBind;
    private List<Object> models = new ArrayList<>();

    public void addType(Class<?> type, int layout) {
        typePool.put(type, layout);
    }

    public void onBind(Function1<? super BindingViewHolder, Unit> block) {
        onBind = block;
    }

    public List<Object> getModels() {
        return models;
    }

    /** Replaces the models (a copy of the list, so the caller's list stays its own). */
    @SuppressWarnings("unchecked")
    public void setModels(List<?> list) {
        models = list == null ? new ArrayList<>() : new ArrayList<>((List<Object>) list);
        notifyDataSetChanged();
    }

    public void addModels(List<?> list) {
        if (list == null || list.isEmpty()) return;
        int start = models.size();
        models.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public Object getModel(int position) {
        return models.get(position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object model = models.get(position);
        Integer layout = typePool.get(model.getClass());
        if (layout == null) {
            for (Map.Entry<Class<?>, Integer> entry : typePool.entrySet()) {
                if (entry.getKey().isInstance(model)) {
                    layout = entry.getValue();
                    break;
                }
            }
        }
        if (layout == null) {
            throw new IllegalStateException("No item layout for model " + model.getClass().getName());
        }
        return layout;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BindingViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.bind(models.get(position));
        if (onBind != null) {
            onBind.invoke(holder);
        }
    }
}
