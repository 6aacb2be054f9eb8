/*
 * Receives a selected index, a dismissal, and new rectangle bounds.
 */
package app.recorder;

public interface SelectionCallback {
    void onItemSelected(int index);

    void onDismiss();

    void onRectChanged(int left, int top, int right, int bottom);
}
