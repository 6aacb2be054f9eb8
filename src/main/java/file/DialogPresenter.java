package file;

/** Shows or hides the dialog a screen ties to a yes/no state. */
public interface DialogPresenter {
    void showDialog(boolean show);
}
