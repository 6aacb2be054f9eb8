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

    /** The folder that holds a recording's segment files while it is being recorded. */
    public static String f(android.content.Context context) {
        java.io.File dir = context.getExternalFilesDir("record_temp");
        if (dir == null) {
            dir = new java.io.File(context.getFilesDir(), "record_temp");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * A new mark name for the recording at path: label and the first number from 1 that no mark
     * has, looked for in marks, or in the marks database when marks is null.
     */
    public static String i(android.content.Context context, String path, String label, java.util.List marks) {
        for (int n = 1; ; n++) {
            String name = label + " " + n;
            boolean taken = false;
            if (marks != null) {
                for (Object mark : marks) {
                    if (name.equals(((com.fenvaro.soundrecorder2.entity.MarkEntity) mark).getMarkName())) {
                        taken = true;
                        break;
                    }
                }
            } else {
                taken = app.database.MarkStore.getInstance(context).hasMark(path, name);
            }
            if (!taken) {
                return name;
            }
        }
    }
}
