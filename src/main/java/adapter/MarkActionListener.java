package adapter;

import com.fenvaro.soundrecorder2.entity.MarkEntity;

/** The recording screen's answers to a mark row's rename and delete buttons. */
public interface MarkActionListener {
    void renameMark(MarkEntity markEntity);

    void deleteMark(MarkEntity markEntity);
}
