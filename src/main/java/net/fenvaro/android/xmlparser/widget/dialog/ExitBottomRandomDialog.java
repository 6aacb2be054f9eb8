package net.fenvaro.android.xmlparser.widget.dialog;

/**
 * The exit sheet shown with its promoted apps in a random order; the sheet itself is ExitBottomDialog's
 * (one copy).
 */
public class ExitBottomRandomDialog extends ExitBottomDialog {
    public static final int K = 0;
}
