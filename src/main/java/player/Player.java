/*
 * Wraps one main BASS stream, a secondary stream and the sync handle attached to it, and reports
 * play-state changes to a listener. Every change of playState goes through setPlayState, which
 * posts a RecordStopRunnable on the listener's handler when the state changes or a notification is
 * forced. The listener must be a CutterSavedFragment, because setPlayState casts it to that type.
 * releaseStream frees both streams, drops everything pending on the main handler and returns to
 * idle (-1). pausePlayback pauses only when BASS reports the main stream as playing, whatever
 * playState says.
 */
package player;

import tasks.ContinueWithHandler;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.d_2;

import audio.BassHelper;

import runnables.RecordStopRunnable;

import com.fenvaro.basscutter.main.CutterSavedFragment;
import com.un4seen.bass.BASS;

public final class Player {

    public PlaybackCallback listener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ContinueWithHandler progressTicker;
    public final d_2 stopRunnable;
    public int retryCount;
    public int seekTarget;
    public boolean isPlayRequested;
    public boolean isStopping;
    public int streamHandle;


    // 播放状态：-1 空闲，2 播放中，3 已暂停
    public int playState = -1;
    public double progress;
    public int secondaryStream;//第二路声音流
    public int syncHandle;
    public int volume;

    public Player() {
        // playState is already -1 from its initializer, force is false and listener is still null,
        // so this call posts nothing.
        setPlayState(-1, false);

        progressTicker = new ContinueWithHandler(this, 0);
        stopRunnable = new d_2(this, 13);
    }

    public static void pausePlayback(Player player) {
        if (player.isPlaying(true)) {
            // Any pending post of stopRunnable is removed before pausing, so it cannot run against
            // a paused stream.
            player.mainHandler.removeCallbacks(player.stopRunnable);
            if (player.streamHandle != 0) {
                BASS.BASS_ChannelPause(player.streamHandle);
                BassHelper.logError("BASS_ChannelPause");
                player.setPlayState(3, false);

            }
        }
    }

    /**
     * A zero handle always gives false. With ignoreState true, only BASS's answer counts.
     * Otherwise playState must also be 2, so a stream that BASS reports as playing while playState
     * is 3 gives false.
     */
    public final boolean isPlaying(boolean ignoreState) {
        if (this.streamHandle == 0) {
            return false;
        }
        boolean active;
        if (BASS.BASS_ChannelIsActive(this.streamHandle) == BASS.BASS_ACTIVE_PLAYING) {
            active = true;
        } else {
            active = false;
        }
        if (ignoreState) {
            return active;
        } else {
            if (!active || this.playState != 2) {
                active = false;
            } else {
                active = true;
            }
            return active;
        }
    }


    /**
     * 释放当前的流（streams）资源
     */
    public final void releaseStream() {
        if (this.streamHandle != 0) {
            BASS.BASS_StreamFree(this.streamHandle);
            BassHelper.logError("BASS_StreamFree");

            this.streamHandle = 0;
        }
        if (this.secondaryStream != 0) {
            // The sync is removed from the secondary stream before that stream is freed, and the
            // handle is then zeroed so a second release skips this block.
            BASS.BASS_ChannelRemoveSync(this.secondaryStream, syncHandle);
            BASS.BASS_StreamFree(this.secondaryStream);
            BassHelper.logError("BASS_StreamFree");

            this.secondaryStream = 0;
        }
        // Removes every pending callback and message on the main handler, whoever posted them.
        this.mainHandler.removeCallbacksAndMessages((Object) null);
        setPlayState(-1, false);

    }

    /**
     * 设置播放状态
     * @param state 播放状态
     * @param force 是否强制设置
     */
    public final void setPlayState(int state, boolean force) {
        boolean playingChanged = false;
        boolean stateChanged;
        if (this.playState != state) {
            stateChanged = true;
        } else {
            stateChanged = false;
        }
        // playingChanged is true only when entering or leaving state 2, or when forced. For
        // example, 3 to 2 sets both flags, 3 to -1 sets only stateChanged, and 2 to 2 with force
        // posts with playingChanged true.
        if ((this.playState == 2) != (state == 2) || force) {
            playingChanged = true;
        }
        // The new state is stored before the post, and the runnable receives this Player, so it
        // reads the updated value.
        this.playState = state;
        if (stateChanged || force) {
            if (this.listener != null) {
                CutterSavedFragment cutterSavedFragment = (CutterSavedFragment) this.listener;
                cutterSavedFragment.handler.post(new RecordStopRunnable(playingChanged, cutterSavedFragment, this));
            }
        }
    }


}
