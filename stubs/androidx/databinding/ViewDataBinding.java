/*
 * Stand-in for the AndroidX data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime is
 * not served). Only what the app's generated binding classes call: the view walk that fills the bindings array,
 * the rebind scheduling, the LiveData field observers and the lifecycle owner.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import binder.FieldObserver;
import observers.ObserverFactory;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements ViewBinding, y2.a_2 {
    private static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();

    public static final ObserverFactory LIVE_DATA_OBSERVER_FACTORY = FieldObserver::new;


    public final FieldObserver[] localFieldObservers;
    protected boolean inLiveDataRegisterObserver;
    private final View root;
    LifecycleOwner lifecycleOwner;
    private boolean rebindPending;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected ViewDataBinding(int localFieldCount, View root) {
        this.localFieldObservers = new FieldObserver[localFieldCount];
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) return;
        lifecycleOwner = owner;
        for (FieldObserver observer : localFieldObservers) {
            if (observer != null && observer.target != null) {
                observer.target.removeObserver(observer);
                if (owner != null) observer.target.observe(owner, observer);
            }
        }
    }

    /** Runs the pending bindings now, as a rebind would. */
    public void executePendingBindings() {
        rebindPending = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules executeBindings on the main thread (once, however often asked). */
    public void requestRebind() {
        synchronized (this) {
            if (rebindPending) return;
            rebindPending = true;
        }
        handler.post(this::executePendingBindings);
    }

    /** No property listeners are kept here, so there is no one to tell. */
    public void notifyChange() {
    }

    protected void setRootTag(View view) {
        BOUND.put(view, this);
    }

    /** The binding made for this root view, or null. */
    public static ViewDataBinding getBinding(View view) {
        return BOUND.get(view);
    }

    /** Starts watching a LiveData in the first field slot. */
    protected void registerTo(LiveData<?> observable, ObserverFactory factory) {
        registerTo(0, observable, factory);
    }

    /** Starts watching a LiveData in the given field slot. */
    protected void registerTo(int localFieldId, LiveData<?> observable, ObserverFactory factory) {
        if (observable == null) return;
        FieldObserver observer = localFieldObservers[localFieldId];
        if (observer == null) {
            observer = factory.create(this, localFieldId);
            localFieldObservers[localFieldId] = observer;
        }
        observer.observe(observable);
    }

    /**
     * Fills an array of numBindings views: the root in slot 0, a view whose id is in viewsWithIds in its slot,
     * and a view tagged "binding_N" in slot N.
     */
    protected static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            int index = Integer.parseInt(((String) tag).substring("binding_".length()));
            if (index < bindings.length && bindings[index] == null) bindings[index] = view;
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
