package com.bumptech.glide;

/**
 * The app's own file-name helpers the original build placed in this package.
 */
public final class c_2 {
    private c_2() {
    }

    /** The application of a context. */
    public static android.app.Application e(android.content.Context context) {
        return (android.app.Application) context.getApplicationContext();
    }

    /** The extension of a file name (after the last dot), "" when it has none. */
    public static String n(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
