package com.bumptech.glide;

/**
 * App helpers that the original build moved into this package (not Glide's own): the cutter's time text, its
 * file-name check, and the stream the waveform collector reads (a).
 */
public final class d_2 {
    public static int a;

    private d_2() {
    }

    /** Milliseconds as minutes, seconds and tenths: 65432 gives "01:05.4". */
    public static String T(int ms) {
        if (ms < 0) ms = 0;
        int tenths = ms / 100;
        return String.format(java.util.Locale.US, "%02d:%02d.%d", tenths / 600, (tenths / 10) % 60, tenths % 10);
    }

    /** Whether a file name has none of the characters file systems refuse. */
    public static boolean J(String name) {
        for (int i = 0; i < name.length(); i++) {
            if ("\\/:*?\"<>|".indexOf(name.charAt(i)) >= 0 || name.charAt(i) < ' ') return false;
        }
        return true;
    }

    /**
     * RecyclerView helpers of the binding-adapter library (BRV) merged into this class: a linear layout (mask 7:
     * all defaults, vertical; mask 6: the orientation given, here horizontal), the adapter setup, and the adapter.
     */
    public static androidx.recyclerview.widget.RecyclerView D(androidx.recyclerview.widget.RecyclerView recyclerView, int defaults) {
        int orientation = (defaults & 1) != 0 ? androidx.recyclerview.widget.RecyclerView.VERTICAL : androidx.recyclerview.widget.RecyclerView.HORIZONTAL;
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(recyclerView.getContext(), orientation, false));
        return recyclerView;
    }

    public static z6.f_2 S(androidx.recyclerview.widget.RecyclerView recyclerView,
                           kotlin.jvm.functions.Function2<? super z6.f_2, ? super androidx.recyclerview.widget.RecyclerView, ?> setup) {
        z6.f_2 adapter = new z6.f_2();
        setup.invoke(adapter, recyclerView);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    public static z6.f_2 v(androidx.recyclerview.widget.RecyclerView recyclerView) {
        androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null) {
            throw new NullPointerException("RecyclerView without BindingAdapter");
        }
        return (z6.f_2) adapter;
    }

    /** Room's getColumnIndexOrThrow, merged into this class. */
    public static int w(android.database.Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
