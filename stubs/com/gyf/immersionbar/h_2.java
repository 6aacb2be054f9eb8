// Stand-in: ImmersionBar (com.geyifeng.immersionbar, served) under the minified name the original build gave it,
// with the bar parameters as BaseDataBindingActivity sets them (C: fits, a/b: status and navigation bar colours,
// z/A: dark status text and navigation icons, q: navigation bar alpha; G: how the content fits); d() applies
// them through the library.
package com.gyf.immersionbar;

import android.app.Activity;

public final class h_2 {
    public static final class Params {
        public boolean C;
        public int a;
        public boolean z;
        public int b;
        public boolean A;
        public float q;
    }

    public final Params C = new Params();
    public int G;
    public final Activity a;

    private h_2(Activity activity) {
        this.a = activity;
    }

    public static h_2 i(Activity activity) {
        return new h_2(activity);
    }

    public void d() {
        ImmersionBar bar = ImmersionBar.with(a);
        bar.fitsSystemWindows(C.C);
        bar.statusBarColorInt(C.a).statusBarDarkFont(C.z, 0.2f)
                .navigationBarColorInt(C.b).navigationBarDarkIcon(C.A, C.q == 0f ? 0.2f : C.q)
                .init();
    }
}
