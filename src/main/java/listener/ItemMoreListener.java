package listener;

/** The rows of ItemMoreDialog, the menu of one recording. */
public interface ItemMoreListener {
    void onChangeVoice();

    void onRename();

    void onBackup();

    void onDetail();

    void onSetRingtone();

    void onShare();

    void onDelete();
}
