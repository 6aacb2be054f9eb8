package marks;

import com.fenvaro.soundrecorder2.entity.MarkEntity;

/** The player's answers to its mark rows: tap seeks, the buttons rename and delete. */
public interface MarkCallback {
    void seekToMark(int markIndex);

    void deleteMark(MarkEntity entity);

    void renameMark(MarkEntity entity);

    boolean isNameTaken(String name);

    void onMarkAdded();

    void onMarkRemoved();
}
