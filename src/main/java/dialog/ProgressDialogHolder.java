package dialog;

/** The name checks of the rename and save dialogs. */
public final class ProgressDialogHolder {
    private static final String FORBIDDEN = "\\/:*?\"<>|";

    private ProgressDialogHolder() {
    }

    /** True for a blank name or one holding a character a file name can't have. */
    public static boolean isInvalidName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return true;
        }
        for (int i = 0; i < name.length(); i++) {
            if (FORBIDDEN.indexOf(name.charAt(i)) >= 0) {
                return true;
            }
        }
        return false;
    }
}
