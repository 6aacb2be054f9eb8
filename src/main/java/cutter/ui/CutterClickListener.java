/*
 * Single click handler for the cutter screen; the action code fixed at construction picks what a
 * click does. The choices are leaving the screen, moving or nudging the start and end markers,
 * opening the volume, tempo, pitch, fade or save dialog, switching between trim and cut mode, or
 * toggling playback. Branches read the activity's binding and view model at click time. Branches
 * that touch views need the binding assigned, or Kotlin's uninitialized-property exception is
 * raised. Marker moves are requested from the waveform view, and playing state is read from the
 * view model's tempoStream through BassHelper.
 */
package cutter.ui;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import audio.BassHelper;

import callback.SaveHandler;

import com.fenvaro.basscutter.CutterActivity;
import com.fenvaro.basscutter.dialog.CutterFadeDialogFragment;
import com.fenvaro.basscutter.dialog.CutterPitchDialogFragment;
import com.fenvaro.basscutter.dialog.CutterTempoDialogFragment;
import com.fenvaro.basscutter.dialog.CutterVolumeDialogFragment;
import com.fenvaro.basscutter.view.CutterWaveformView;

import databinding.ActivityBassCutterBinding;

import kotlin.jvm.internal.Intrinsics;

import cutter.listeners.SaveDialog;

import player2.PlayerViewModel;

public final class CutterClickListener implements View.OnClickListener {

    /**
     * Action codes 0 to 15 have their own branches; any other value, negative or above 15, takes
     * the default branch, which sets the start marker.
     */
    public final int action;

    public final CutterActivity activity;

    public CutterClickListener(CutterActivity cutterActivity, int action) {
        this.action = action;
        this.activity = cutterActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Stays 0 unless action 11 picks another start point.
        int seekPosition = 0;
        CutterActivity cutterActivity = this.activity;
        switch (action) {
            case 0: {
                int flag = CutterActivity.DEFAULT_FLAG;
                // Kotlin's parameter check throws if the listener was built with a null activity;
                // every branch repeats it.
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                cutterActivity.onBackPressed();
                return;
            }
            case 1: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                // Only while the tempo stream is playing does the end marker jump to the current
                // playback time; a click while stopped does nothing.
                if (BassHelper.isPlaying(cutterActivity.getViewModel().tempoStream)) {
                    ActivityBassCutterBinding cutterBinding = cutterActivity.binding;
                    if (cutterBinding != null) {
                        CutterWaveformView cutterWaveformView = cutterBinding.waveformView;
                        Intrinsics.checkNotNullExpressionValue(cutterWaveformView, "waveformView");
                        int waveformFlag = CutterWaveformView.TYPE_NONE;
                        cutterWaveformView.setEndPosition(BassHelper.getPositionMillis(cutterActivity.getViewModel().tempoStream), false);
                        return;
                    }
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached and only closes the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 2: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                ActivityBassCutterBinding cutterBinding2 = cutterActivity.binding;
                if (cutterBinding2 != null) {
                    // Passes 1 to the waveform view; action 3 passes 2 instead.
                    cutterBinding2.waveformView.notifyPressPosition(1);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 3: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                ActivityBassCutterBinding cutterBinding3 = cutterActivity.binding;
                if (cutterBinding3 != null) {
                    cutterBinding3.waveformView.notifyPressPosition(2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 4: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                // The tag lets the fragment manager find this dialog again; actions 5 to 7 do the
                // same for tempo, pitch and fade.
                new CutterVolumeDialogFragment().show(cutterActivity.getSupportFragmentManager(), "CutterVolumeDialogFragment");
                return;
            }
            case 5: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                new CutterTempoDialogFragment().show(cutterActivity.getSupportFragmentManager(), "CutterTempoDialogFragment");
                return;
            }
            case 6: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                new CutterPitchDialogFragment().show(cutterActivity.getSupportFragmentManager(), "CutterPitchDialogFragment");
                return;
            }
            case 7: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                new CutterFadeDialogFragment().show(cutterActivity.getSupportFragmentManager(), "CutterFadeDialogFragment");
                return;
            }
            case 8: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                String title = cutterActivity.title;
                // A null title becomes an empty string before it reaches the save dialog; the
                // SaveHandler gets the activity and code 3.
                SaveDialog saveDialog = new SaveDialog(cutterActivity, title == null ? "" : title, new SaveHandler(cutterActivity, 3));
                saveDialog.show();
                return;
            }
            case 9: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                PlayerViewModel viewModel = cutterActivity.getViewModel();
                MutableLiveData<Boolean> trimMode = viewModel.trimMode;
                // Pauses and sets trimMode to true only when it is not already true; a null value
                // counts as not true, so the first click still switches. Action 10 mirrors this
                // for false.
                if (!Intrinsics.areEqual(trimMode.getValue(), Boolean.TRUE)) {
                    viewModel.pause();
                    trimMode.setValue(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 10: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                PlayerViewModel viewModel2 = cutterActivity.getViewModel();
                MutableLiveData<Boolean> trimMode2 = viewModel2.trimMode;
                if (!Intrinsics.areEqual(trimMode2.getValue(), Boolean.FALSE)) {
                    viewModel2.pause();
                    trimMode2.setValue(Boolean.FALSE);
                    return;
                }
                return;
            }
            case 11: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                PlayerViewModel viewModel3 = cutterActivity.getViewModel();
                // Toggle: a playing stream is just paused. Otherwise a start point is chosen and
                // play is called with it.
                if (BassHelper.isPlaying(viewModel3.tempoStream)) {
                    viewModel3.pause();
                    return;
                }
                int positionMillis = BassHelper.getPositionMillis(viewModel3.tempoStream);
                // When the view model's isPlaying() holds (checked separately from the stream
                // state), playback resumes at the current position if it lies in [start, end),
                // else at start. With start 1000 and end 5000, position 3000 resumes at 3000 and
                // position 6000 restarts at 1000.
                if (viewModel3.isPlaying()) {
                    if (positionMillis >= viewModel3.getStartPosition() && positionMillis < viewModel3.getEndPosition()) {
                        seekPosition = positionMillis;
                    } else {
                        seekPosition = viewModel3.getStartPosition();
                    }
                } else if (positionMillis < viewModel3.getStartPosition() || positionMillis >= viewModel3.getEndPosition()) {
                    seekPosition = positionMillis;
                }
                viewModel3.play(seekPosition);
                return;
            }
            case 12: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                ActivityBassCutterBinding cutterBinding4 = cutterActivity.binding;
                if (cutterBinding4 != null) {
                    CutterWaveformView cutterWaveformView2 = cutterBinding4.waveformView;
                    Intrinsics.checkNotNullExpressionValue(cutterWaveformView2, "waveformView");
                    int waveformFlag = CutterWaveformView.TYPE_NONE;
                    // Nudges the start marker 100 ms earlier, the same millisecond unit that
                    // action 11 compares with getPositionMillis; action 13 moves it 100 ms later.
                    cutterWaveformView2.setStartPosition(cutterActivity.getViewModel().getStartPosition() - 100, false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 13: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                ActivityBassCutterBinding cutterBinding5 = cutterActivity.binding;
                if (cutterBinding5 != null) {
                    CutterWaveformView cutterWaveformView3 = cutterBinding5.waveformView;
                    Intrinsics.checkNotNullExpressionValue(cutterWaveformView3, "waveformView");
                    int waveformFlag = CutterWaveformView.TYPE_NONE;
                    cutterWaveformView3.setStartPosition(cutterActivity.getViewModel().getStartPosition() + 100, false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 14: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                ActivityBassCutterBinding cutterBinding6 = cutterActivity.binding;
                if (cutterBinding6 != null) {
                    CutterWaveformView cutterWaveformView4 = cutterBinding6.waveformView;
                    Intrinsics.checkNotNullExpressionValue(cutterWaveformView4, "waveformView");
                    int waveformFlag = CutterWaveformView.TYPE_NONE;
                    // Same nudge for the end marker: 100 ms earlier here, 100 ms later in action
                    // 15.
                    cutterWaveformView4.setEndPosition(cutterActivity.getViewModel().getEndPosition() - 100, false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 15: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                ActivityBassCutterBinding cutterBinding7 = cutterActivity.binding;
                if (cutterBinding7 != null) {
                    CutterWaveformView cutterWaveformView5 = cutterBinding7.waveformView;
                    Intrinsics.checkNotNullExpressionValue(cutterWaveformView5, "waveformView");
                    int waveformFlag = CutterWaveformView.TYPE_NONE;
                    cutterWaveformView5.setEndPosition(cutterActivity.getViewModel().getEndPosition() + 100, false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                // Mirror of action 1: while the stream plays, the start marker moves to the
                // current playback time.
                if (BassHelper.isPlaying(cutterActivity.getViewModel().tempoStream)) {
                    ActivityBassCutterBinding cutterBinding8 = cutterActivity.binding;
                    if (cutterBinding8 != null) {
                        CutterWaveformView cutterWaveformView6 = cutterBinding8.waveformView;
                        Intrinsics.checkNotNullExpressionValue(cutterWaveformView6, "waveformView");
                        int waveformFlag = CutterWaveformView.TYPE_NONE;
                        cutterWaveformView6.setStartPosition(BassHelper.getPositionMillis(cutterActivity.getViewModel().tempoStream), false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
        }
    }
}
