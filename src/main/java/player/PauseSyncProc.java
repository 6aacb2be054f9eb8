/*
 * BASS sync callback that pauses the player's secondary stream, but only while BASS reports it as
 * playing; the handle, channel, data and user arguments are ignored.
 */
package player;

import com.un4seen.bass.BASS;

//同步回调：第二路声音流正在播放时将其暂停
public final class PauseSyncProc implements BASS.SYNCPROC {

    public final Player player;

    public PauseSyncProc(Player player) {
        this.player = player;
    }

    @Override // com.un4seen.bass.BASS.SYNCPROC
    public final void SYNCPROC(int handle, int channel, int data, Object user) {

        // A stopped or already paused secondary stream fails this check, so no pause call is made
        // for it.
        if (BASS.BASS_ChannelIsActive(this.player.secondaryStream) == BASS.BASS_ACTIVE_PLAYING) {
            BASS.BASS_ChannelPause(this.player.secondaryStream);
        }
    }
}
