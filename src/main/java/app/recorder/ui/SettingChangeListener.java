/*
 * Writes settings chosen in dialogs to the activity's preferences and refreshes the matching
 * labels, with mode choosing which setting a callback changes. Record quality and sampling rate
 * are kept in step: setting either one also rewrites and saves the other. setTheme and
 * onTextSubmitted ignore mode. Each key is written by its own edit().apply(), so keys are saved
 * one at a time and asynchronously.
 */
package app.recorder.ui;

import android.view.View;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.SettingActivity;

import java.util.Objects;

import listeners.DialogActionListener;

public final class SettingChangeListener implements DialogActionListener {
    /**
     * 3 selects the audio-track setting in onNumericSettingChanged, and 1 selects the format in
     * onStringSettingChanged. Other values fall to record quality or sampling rate.
     */
    public final int mode;
    public final SettingActivity activity;

    public SettingChangeListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onNumericSettingChanged(int position) {
        int mode = this.mode;
        SettingActivity activity = this.activity;
        switch (mode) {
            case 3:
                activity.audioTrack = position;
                activity.preferences.edit().putInt("audio_track", activity.audioTrack).apply();
                // Only 1 shows mono; any other stored value, 0 included, shows stereo.
                if (activity.audioTrack == 1) {
                    activity.audioTrackDesText.setText(activity.getString(R.string.mono));
                    return;
                } else {
                    activity.audioTrackDesText.setText(activity.getString(R.string.stereo));
                    return;
                }
            default:
                activity.recordQuality = position;
                activity.preferences.edit().putInt("record_quality", activity.recordQuality).apply();
                activity.updateQualityText(activity.recordQuality);
                // Each quality maps to a fixed rate: 2 gives 96 kHz, 1 gives 48 kHz, and anything
                // else, including 0, negatives or values above 2, gives 32 kHz.
                if (activity.recordQuality == 2) {
                    activity.samplingRate = "96 kHz";
                } else if (activity.recordQuality == 1) {
                    activity.samplingRate = "48 kHz";
                } else {
                    activity.samplingRate = "32 kHz";
                }
                activity.preferences.edit().putString("sampling_rate", activity.samplingRate).apply();
                activity.updateSamplingRateText(activity.samplingRate);
                return;
        }
    }

    public final void onStringSettingChanged(String value) {
        int mode = this.mode;
        SettingActivity activity = this.activity;
        switch (mode) {
            case 1:
                activity.recordFormat = value;
                activity.preferences.edit().putString("record_format", activity.recordFormat).apply();
                activity.updateFormatText(activity.recordFormat);
                return;
            default:
                activity.samplingRate = value;
                activity.preferences.edit().putString("sampling_rate", activity.samplingRate).apply();
                activity.updateSamplingRateText(activity.samplingRate);
                // The rate maps back to a quality: 96 or 64 kHz give 2, 48 or 44 kHz give 1, and
                // any other string, or null, gives 0. The two maps are not inverses: choosing 44
                // kHz stores quality 1, and a later choice of quality 1 rewrites the rate as 48
                // kHz.
                if (!Objects.equals(activity.samplingRate, "96 kHz") && !Objects.equals(activity.samplingRate, "64 kHz")) {
                    if (Objects.equals(activity.samplingRate, "48 kHz") || Objects.equals(activity.samplingRate, "44 kHz")) {
                        activity.recordQuality = 1;
                    } else {
                        activity.recordQuality = 0;
                    }
                } else {
                    activity.recordQuality = 2;
                }
                activity.preferences.edit().putInt("record_quality", activity.recordQuality).apply();
                activity.updateQualityText(activity.recordQuality);
                return;
        }
    }

    public final void setTheme(int theme) {
        SettingActivity activity = this.activity;
        // themeMode is set and saved before applyTheme runs, so applyTheme sees the new value.
        activity.themeMode = theme;
        activity.preferences.edit().putInt("theme", activity.themeMode).apply();
        activity.applyTheme();
    }

    @Override
    public final void onTextSubmitted(View view, String text) {
        SettingActivity activity = this.activity;
        // The view argument is not used, and the text is stored and shown as given, even when it
        // is empty.
        activity.filenamePrefix = text;
        activity.preferences.edit().putString("filename_prefix", activity.filenamePrefix).apply();
        activity.filenamePrefixDesText.setText(activity.filenamePrefix);
    }

}
