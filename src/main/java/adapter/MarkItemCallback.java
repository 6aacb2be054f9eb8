package adapter;

import com.fenvaro.soundrecorder2.entity.MarkEntity;

/** The recycle-bin player's answers to its mark rows. */
public interface MarkItemCallback {
    void onMarkEdit(MarkEntity markEntity);

    void onMarkClick(int index);

    boolean onRename(String name);

    void onMarkDelete(MarkEntity markEntity);
}
