package app.util;

/**
 * Player helpers: the end of playback.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The player reached the end: its MediaPlayer is released and the seek bar, time and waveform
     * go back to the start, so the next play begins from 0.
     */
    public static void onPlaybackEnded(com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity activity) {
        if (activity.progressAnimator != null) {
            activity.progressAnimator.removeAllUpdateListeners();
            activity.progressAnimator.cancel();
            activity.progressAnimator = null;
        }
        if (activity.loudnessEnhancer != null) {
            activity.loudnessEnhancer.release();
            activity.loudnessEnhancer = null;
        }
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        activity.seekBar.setProgress(0);
        activity.playTimeView.setText(com.bumptech.glide.e_2.u(0));
        activity.soundRecordView.setDefaultScaleValue(0);
        media.FileUtils.releaseAudioFocus(activity);
    }
}
