package cutter.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.k1_2;
import androidx.lifecycle.n1_2;

import ec.a_2;

import fc.m_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * A zero-argument supplier. Mode 0 returns the activity's default view-model factory, and any
 * other mode returns its ViewModelStore. Each call reads the value from the activity again.
 */
public final class ActivityViewModelGetter extends m_2 implements a_2 {

    public final int mode;

    public final ComponentActivity activity;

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
                k1_2 defaultViewModelProviderFactory = componentActivity.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            default:
                n1_2 viewModelStore = componentActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
        }
    }
}
