package cutter.ui;

import com.fenvaro.basscutter.CutterActivity;

import databinding.CutterBinding;

import r8.k_2;

import seek.OnSeekListener;

public final class CutterSeekListener implements OnSeekListener {
    public final CutterActivity activity;

    public CutterSeekListener(CutterActivity cutterActivity) {
        this.activity = cutterActivity;
    }

    /**
     * When a seek ends, playback restarts at the sought position and both handles are deselected.
     * play() runs before the binding check, so it happens even if binding is null.
     */
    public final void onSeekStopped(int i) {
        int flag = CutterActivity.DEFAULT_FLAG;
        CutterActivity cutterActivity = this.activity;
        cutterActivity.getViewModel().play(i);
        CutterBinding cutterBinding = cutterActivity.binding;
        if (cutterBinding != null) {
            cutterBinding.startHandleView.setSelected(false);
            CutterBinding cutterBinding2 = cutterActivity.binding;
            if (cutterBinding2 != null) {
                cutterBinding2.endHandleView.setSelected(false);
                return;
            }
            k_2.m0("binding");
            throw null;
        }
        k_2.m0("binding");
        throw null;
    }
}
