package runnables;

import com.fenvaro.basscutter.main.CutterSavedFragment;

import player.Player;

/**
 * Posted by the saved sheet's player when its state changes: the play button shows playing (selected) in
 * state 2, and when playback has just started the progress updates start again.
 */
public final class RecordStopRunnable implements Runnable {
    public final boolean playingChanged;
    public final CutterSavedFragment fragment;
    public final Player player;

    public RecordStopRunnable(boolean playingChanged, CutterSavedFragment fragment, Player player) {
        this.playingChanged = playingChanged;
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) return;
        fragment.binding.itemIcon.setSelected(player.playState == 2);
        if (playingChanged && player.playState == 2) {
            fragment.scheduleProgressUpdate();
        }
    }
}
