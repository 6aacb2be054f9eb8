package playback;

import androidx.lifecycle.Observer;

import com.fenvaro.soundrecorder2.activity.RecycleBinPlaySoundRecordActivity;
import com.fenvaro.soundrecorder2.entity.MarkEntity;

import java.util.List;

/**
 * Kind 1: the marks of the file the recycle-bin player shows (newest first, from
 * MarkViewModel.queryMarks) go to its list, the waveform and the mark row.
 */
public final class PlayerObserver implements Observer<List<MarkEntity>> {
    public final Object target;
    public final int kind;

    public PlayerObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<MarkEntity> marks) {
        RecycleBinPlaySoundRecordActivity activity = (RecycleBinPlaySoundRecordActivity) target;
        activity.markList = marks;
        activity.markAdapter.setData(marks, false);
        activity.playSoundView.setMarkEntity(marks);
        activity.markView.setMarkEntity(marks);
    }
}
