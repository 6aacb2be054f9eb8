package tasks;

import com.un4seen.bass.BASS;

import player.Player;

/**
 * Kind 0: the END sync of the saved sheet's player. When the stream has played to its end, the player is
 * set to paused (3) on the main thread, so the sheet's play button and progress follow.
 */
public final class ContinueWithHandler implements BASS.SYNCPROC {
    public final Object owner;
    public final int kind;

    public ContinueWithHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void SYNCPROC(int handle, int channel, int data, Object user) {
        if (kind == 0) {
            final Player player = (Player) owner;
            player.mainHandler.post(() -> player.setPlayState(3, false));
        }
    }
}
