package listener;

/** Listener of a MarkerView (MarkerView.setListener); the view calls none of its members. */
public interface ErrorHandlers {
}
