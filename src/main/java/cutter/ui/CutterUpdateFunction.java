/*
 * Observer callback that copies view-model updates into the cutter screen's views; the mode chosen
 * at construction decides how the single argument is read. invoke handles the trim flag itself,
 * passes integer positions to onPositionChanged and passes pairs to onWaveformUpdated, and each of
 * those switches on the mode again. Views are reached through the activity's binding at call time,
 * so a missing binding raises Kotlin's uninitialized-property exception. Each branch casts the
 * argument without checking, so it must have the type its mode expects.
 */
package cutter.ui;

import audio.BassHelper;

import com.fenvaro.basscutter.CutterActivity;
import com.fenvaro.basscutter.view.CutterWaveformView;

import databinding.ActivityBassCutterBinding;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;


/**
 * A one-argument function whose mode picks the handler. Mode 0 is trim state, 1 is start position,
 * 2 is end position, 3 is current position, and 4 and others are waveform pairs. m() always
 * returns Unit.
 */
public final class CutterUpdateFunction extends Lambda implements Function1 {

    /**
     * Modes 0 to 3 are handled through invoke's own cases; mode 4 and any other value go to
     * onWaveformUpdated, which treats 4 differently from the rest.
     */
    public final int mode;

    public final CutterActivity activity;

    public CutterUpdateFunction(CutterActivity cutterActivity, int i) {
        // Declares an arity of 1 to the Kotlin Lambda base.
        super(1);
        this.mode = i;
        this.activity = cutterActivity;
    }

    /**
     * Mode 4 reads the pair as (Number, Boolean) and may act on both parts in one call; any other
     * mode reads it as (Number, List) of waveform data.
     */
    public final void onWaveformUpdated(Pair pair) {
        int i = this.mode;
        CutterActivity cutterActivity = this.activity;
        switch (i) {
            case 4:
                // A first element of exactly 1 loads the track layout into the waveform view and
                // then turns drawing on. The layout is the duration, crossfadeMs as the minimum
                // gap, the current start and end positions, and a current position reset to 0.
                if (((Number) pair.getFirst()).intValue() == 1) {
                    ActivityBassCutterBinding cutterBinding = cutterActivity.binding;
                    if (cutterBinding != null) {
                        int duration = cutterActivity.getViewModel().durationMs;
                        int minGap = cutterActivity.getViewModel().crossfadeMs;
                        int startPosition = cutterActivity.getViewModel().getStartPosition();
                        int endPosition = cutterActivity.getViewModel().getEndPosition();
                        CutterWaveformView cutterWaveformView = cutterBinding.waveformView;
                        cutterWaveformView.duration = duration;
                        cutterWaveformView.minGap = minGap;
                        cutterWaveformView.startPosition = startPosition;
                        cutterWaveformView.endPosition = endPosition;
                        cutterWaveformView.currentPosition = 0;
                        cutterWaveformView.setDrawing(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Independently of the first element, a true second element syncs the controls
                // with whether the tempo stream is playing now. The waveform and play button show
                // that state, and the set-start and set-end buttons are enabled only during
                // playback, matching the click actions that move markers to the playback time.
                if (((Boolean) pair.getSecond()).booleanValue()) {
                    int flag = CutterActivity.DEFAULT_FLAG;
                    boolean d = BassHelper.isPlaying(cutterActivity.getViewModel().tempoStream);
                    ActivityBassCutterBinding cutterBinding2 = cutterActivity.binding;
                    if (cutterBinding2 != null) {
                        cutterBinding2.waveformView.setPlaying(d);
                        ActivityBassCutterBinding cutterBinding3 = cutterActivity.binding;
                        if (cutterBinding3 != null) {
                            cutterBinding3.btnPlay.setSelected(d);
                            ActivityBassCutterBinding cutterBinding4 = cutterActivity.binding;
                            if (cutterBinding4 != null) {
                                cutterBinding4.btnSetStart.setEnabled(d);
                                ActivityBassCutterBinding cutterBinding5 = cutterActivity.binding;
                                if (cutterBinding5 != null) {
                                    cutterBinding5.btnSetEnd.setEnabled(d);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            default:
                ActivityBassCutterBinding cutterBinding6 = cutterActivity.binding;
                if (cutterBinding6 != null) {
                    // The number becomes the waveform scale and the list its amplitudes, and
                    // drawing is switched on. checkNotNullParameter throws on a null list before
                    // either field is written.
                    float floatValue = ((Number) pair.getFirst()).floatValue();
                    List list = (List) pair.getSecond();
                    CutterWaveformView cutterWaveformView2 = cutterBinding6.waveformView;
                    cutterWaveformView2.getClass();
                    Intrinsics.checkNotNullParameter(list, "data");
                    cutterWaveformView2.scale = floatValue;
                    cutterWaveformView2.amplitudes = list;
                    cutterWaveformView2.setDrawing(true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    /**
     * Mode 1 sets the start time text and mode 2 the end time text, each from d_2.T of the new
     * value, and both also refresh durationText from the view model's getPosition(). Any other
     * mode (only 3 arrives from invoke) moves the waveform's current position. Unboxing a null
     * value throws a NullPointerException.
     */
    public final void onPositionChanged(Integer num) {
        int i = this.mode;
        CutterActivity cutterActivity = this.activity;
        switch (i) {
            case 1:
                ActivityBassCutterBinding cutterBinding = cutterActivity.binding;
                if (cutterBinding != null) {
                    cutterBinding.startTimeText.setText(com.bumptech.glide.d_2.T(num.intValue()));
                    ActivityBassCutterBinding cutterBinding2 = cutterActivity.binding;
                    if (cutterBinding2 != null) {
                        cutterBinding2.durationText.setText(com.bumptech.glide.d_2.T(cutterActivity.getViewModel().getPosition()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 2:
                ActivityBassCutterBinding cutterBinding3 = cutterActivity.binding;
                if (cutterBinding3 != null) {
                    cutterBinding3.endTimeText.setText(com.bumptech.glide.d_2.T(num.intValue()));
                    ActivityBassCutterBinding cutterBinding4 = cutterActivity.binding;
                    if (cutterBinding4 != null) {
                        cutterBinding4.durationText.setText(com.bumptech.glide.d_2.T(cutterActivity.getViewModel().getPosition()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                ActivityBassCutterBinding cutterBinding5 = cutterActivity.binding;
                if (cutterBinding5 != null) {
                    // The playback position only moves the waveform's cursor and touches no text.
                    cutterBinding5.waveformView.setCurrentPosition(num.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            // Trim flag: the waveform switches trim on or off, and btnTrim and btnCut take
            // opposite selected states so exactly one looks active. durationText is then refreshed
            // from getPosition(). Unboxing a null flag throws.
            case 0:
                Boolean bool = (Boolean) obj;
                CutterActivity cutterActivity = this.activity;
                ActivityBassCutterBinding cutterBinding = cutterActivity.binding;
                if (cutterBinding != null) {
                    boolean booleanValue = bool.booleanValue();
                    cutterBinding.waveformView.setTrim(booleanValue);
                    ActivityBassCutterBinding cutterBinding2 = cutterActivity.binding;
                    if (cutterBinding2 != null) {
                        cutterBinding2.btnTrim.setSelected(bool.booleanValue());
                        ActivityBassCutterBinding cutterBinding3 = cutterActivity.binding;
                        if (cutterBinding3 != null) {
                            cutterBinding3.btnCut.setSelected(!bool.booleanValue());
                            ActivityBassCutterBinding cutterBinding4 = cutterActivity.binding;
                            if (cutterBinding4 != null) {
                                cutterBinding4.durationText.setText(com.bumptech.glide.d_2.T(cutterActivity.getViewModel().getPosition()));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            case 1:
                // Modes 1, 2 and 3 share onPositionChanged, which switches on the mode again to
                // pick the view.
                onPositionChanged((Integer) obj);
                break;
            case 2:
                onPositionChanged((Integer) obj);
                break;
            case 3:
                onPositionChanged((Integer) obj);
                break;
            case 4:
            // Mode 4 and any unknown mode both expect a Pair.
            default:
                onWaveformUpdated((Pair) obj);
                break;
        }
        return unit;
    }
}
