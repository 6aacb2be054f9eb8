package listener;

/** The delete button of DeleteDialog; true moves the files to the recycle bin. */
public interface DeleteListener {
    void onDelete(boolean moveToRecycleBin);
}
