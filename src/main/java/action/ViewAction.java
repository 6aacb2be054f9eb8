package action;

import com.fenvaro.soundrecorder2.view.PlaySoundRecordView;

/** Kind 22: after the waveform moved, the marks near the new position are checked again and drawn. */
public final class ViewAction implements Runnable {
    public final PlaySoundRecordView view;
    public final int kind;

    public ViewAction(PlaySoundRecordView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.updateMarkStates();
        view.invalidate();
    }
}
