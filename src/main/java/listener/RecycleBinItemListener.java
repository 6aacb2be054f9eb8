package listener;

/** The rows of RecycleBinItemMoreDialog, the menu of one deleted recording. */
public interface RecycleBinItemListener {
    void onRestore();

    void onDelete();
}
