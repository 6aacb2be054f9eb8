package cutter.ui;

import audio.BassHelper;

import com.fenvaro.basscutter.CutterActivity;
import com.fenvaro.basscutter.view.CutterWaveformView;

import databinding.CutterBinding;

import ec.k_2;

import fc.m_2;

import java.util.List;

import ub.g_2;
import ub.p_2;

/**
 * A one-argument function whose mode picks the handler. Mode 0 is trim state, 1 is start position,
 * 2 is end position, 3 is current position, and 4 and others are waveform pairs. m() always
 * returns p_2.a.
 */
public final class CutterUpdateFunction extends m_2 implements k_2 {

    public final int mode;

    public final CutterActivity activity;

    public CutterUpdateFunction(CutterActivity cutterActivity, int i) {
        super(1);
        this.mode = i;
        this.activity = cutterActivity;
    }

    /**
     * In mode 4, pair.a == 1 reloads the range from the view model and redraws with the playhead
     * at 0. pair.b true syncs play state to the controls, and both can happen for one pair. In
     * other modes, pair.a is the scale and pair.b the amplitude list.
     */
    public final void onWaveformUpdated(g_2 pair) {
        int i = this.mode;
        CutterActivity cutterActivity = this.activity;
        switch (i) {
            case 4:
                if (((Number) pair.a).intValue() == 1) {
                    CutterBinding cutterBinding = cutterActivity.binding;
                    if (cutterBinding != null) {
                        int duration = cutterActivity.getViewModel().duration;
                        int minGap = cutterActivity.getViewModel().minGap;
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
                        r8.k_2.m0("binding");
                        throw null;
                    }
                }
                // The mark buttons are enabled only while the stream is playing.
                if (((Boolean) pair.b).booleanValue()) {
                    int flag = CutterActivity.DEFAULT_FLAG;
                    boolean d = BassHelper.isPlaying(cutterActivity.getViewModel().tempoStream);
                    CutterBinding cutterBinding2 = cutterActivity.binding;
                    if (cutterBinding2 != null) {
                        cutterBinding2.waveformView.setPlaying(d);
                        CutterBinding cutterBinding3 = cutterActivity.binding;
                        if (cutterBinding3 != null) {
                            cutterBinding3.playButton.setSelected(d);
                            CutterBinding cutterBinding4 = cutterActivity.binding;
                            if (cutterBinding4 != null) {
                                cutterBinding4.markStartButton.setEnabled(d);
                                CutterBinding cutterBinding5 = cutterActivity.binding;
                                if (cutterBinding5 != null) {
                                    cutterBinding5.markEndButton.setEnabled(d);
                                } else {
                                    r8.k_2.m0("binding");
                                    throw null;
                                }
                            } else {
                                r8.k_2.m0("binding");
                                throw null;
                            }
                        } else {
                            r8.k_2.m0("binding");
                            throw null;
                        }
                    } else {
                        r8.k_2.m0("binding");
                        throw null;
                    }
                }
                return;
            default:
                CutterBinding cutterBinding6 = cutterActivity.binding;
                if (cutterBinding6 != null) {
                    // Mode 4 sends flags instead, so only the other modes reach this cast to a
                    // Number scale and a List of amplitudes.
                    float floatValue = ((Number) pair.a).floatValue();
                    List list = (List) pair.b;
                    CutterWaveformView cutterWaveformView2 = cutterBinding6.waveformView;
                    cutterWaveformView2.getClass();
                    r8.k_2.m(list, "data");
                    cutterWaveformView2.scale = floatValue;
                    cutterWaveformView2.amplitudes = list;
                    cutterWaveformView2.setDrawing(true);
                    return;
                }
                r8.k_2.m0("binding");
                throw null;
        }
    }

    /**
     * Modes 1 and 2 update a time label and then the duration label. Mode 3, and any other mode,
     * moves the waveform's current position.
     */
    public final void onPositionChanged(Integer num) {
        int i = this.mode;
        CutterActivity cutterActivity = this.activity;
        switch (i) {
            case 1:
                CutterBinding cutterBinding = cutterActivity.binding;
                if (cutterBinding != null) {
                    cutterBinding.startTimeText.setText(com.bumptech.glide.d_2.T(num.intValue()));
                    CutterBinding cutterBinding2 = cutterActivity.binding;
                    if (cutterBinding2 != null) {
                        cutterBinding2.durationText.setText(com.bumptech.glide.d_2.T(cutterActivity.getViewModel().getResultDuration()));
                    } else {
                        r8.k_2.m0("binding");
                        throw null;
                    }
                } else {
                    r8.k_2.m0("binding");
                    throw null;
                }
                return;
            case 2:
                CutterBinding cutterBinding3 = cutterActivity.binding;
                if (cutterBinding3 != null) {
                    cutterBinding3.endTimeText.setText(com.bumptech.glide.d_2.T(num.intValue()));
                    CutterBinding cutterBinding4 = cutterActivity.binding;
                    if (cutterBinding4 != null) {
                        cutterBinding4.durationText.setText(com.bumptech.glide.d_2.T(cutterActivity.getViewModel().getResultDuration()));
                    } else {
                        r8.k_2.m0("binding");
                        throw null;
                    }
                } else {
                    r8.k_2.m0("binding");
                    throw null;
                }
                return;
            default:
                CutterBinding cutterBinding5 = cutterActivity.binding;
                if (cutterBinding5 != null) {
                    cutterBinding5.waveformView.setCurrentPosition(num.intValue());
                } else {
                    r8.k_2.m0("binding");
                    throw null;
                }
        }
    }

    @Override
    public final Object m(Object obj) {
        p_2 unit = p_2.a;
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                CutterActivity cutterActivity = this.activity;
                CutterBinding cutterBinding = cutterActivity.binding;
                if (cutterBinding != null) {
                    boolean booleanValue = bool.booleanValue();
                    // The trim and remove buttons always show opposite selections.
                    cutterBinding.waveformView.setTrim(booleanValue);
                    CutterBinding cutterBinding2 = cutterActivity.binding;
                    if (cutterBinding2 != null) {
                        cutterBinding2.trimButton.setSelected(bool.booleanValue());
                        CutterBinding cutterBinding3 = cutterActivity.binding;
                        if (cutterBinding3 != null) {
                            cutterBinding3.removeButton.setSelected(!bool.booleanValue());
                            CutterBinding cutterBinding4 = cutterActivity.binding;
                            if (cutterBinding4 != null) {
                                cutterBinding4.durationText.setText(com.bumptech.glide.d_2.T(cutterActivity.getViewModel().getResultDuration()));
                            } else {
                                r8.k_2.m0("binding");
                                throw null;
                            }
                        } else {
                            r8.k_2.m0("binding");
                            throw null;
                        }
                    } else {
                        r8.k_2.m0("binding");
                        throw null;
                    }
                } else {
                    r8.k_2.m0("binding");
                    throw null;
                }
                break;
            case 1:
                onPositionChanged((Integer) obj);
                break;
            case 2:
                onPositionChanged((Integer) obj);
                break;
            case 3:
                onPositionChanged((Integer) obj);
                break;
            // Mode 4 and every unlisted mode are treated as waveform updates.
            case 4:
            default:
                onWaveformUpdated((g_2) obj);
                break;
        }
        return unit;
    }
}
