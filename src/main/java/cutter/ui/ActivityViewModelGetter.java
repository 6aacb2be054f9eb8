/*
 * Zero-argument function that returns one of two lookups on the given activity: with mode 0 its
 * default ViewModelProvider.Factory, with any other mode its ViewModelStore. Each result passes
 * through Kotlin's non-null check, which throws if the activity returned null, so invoke never
 * returns null.
 */
package cutter.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelGetter extends Lambda<Object> implements Function0<Object> {

    public final int mode;

    public final ComponentActivity activity;

    /**
     * super(0) records an arity of zero for the Kotlin Lambda base.
     */
    public ActivityViewModelGetter(ComponentActivity componentActivity, int i) {
        super(0);
        this.mode = i;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        ComponentActivity componentActivity = this.activity;
        switch (i) {
            case 0:
                ViewModelProvider.Factory defaultViewModelProviderFactory = componentActivity.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            default:
                ViewModelStore viewModelStore = componentActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
        }
    }
}
