package popup;

/** The owner a popup is shown for; nothing is read from it. */
public interface PopupHost {
}
