/*
 * Pushes a fade length in milliseconds into the fade dialog's UI: the fade-in row for mode 0 and
 * the fade-out row for any other mode. invoke receives the value boxed as an Integer, calls
 * applyValue and returns Unit, so it can serve as a one-argument Kotlin callback. applyValue
 * writes a seconds label and sets the matching seek bar to the same length in steps of 100 ms.
 * FadeSeekBarListener multiplies those steps back by 100.
 */
package cutter.listeners;

import android.widget.TextView;

import com.fenvaro.basscutter.R$string;
import com.fenvaro.basscutter.dialog.CutterFadeDialogFragment;
import com.fenvaro.basscutter.view.CutterSeekBar;
import kotlin.Unit;
import databinding.CutterDialogBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class FadeLabelUpdater extends Lambda implements Function1 {
    /**
     * 0 selects the fade-in string with startView and seekBar; every other value selects the
     * fade-out string with valueView and endView.
     */
    public final int fadeMode;
    public final CutterFadeDialogFragment fragment;

    public FadeLabelUpdater(CutterFadeDialogFragment cutterFadeDialogFragment, int kind) {
        super(1);
        this.fadeMode = kind;
        this.fragment = cutterFadeDialogFragment;
    }

    /**
     * Requires the dialog's binding to be set: when it is null,
     * UninitializedPropertyAccessException is thrown before anything is written. A null ms throws
     * NullPointerException on unboxing.
     */
    public final void applyValue(Integer ms) {
        int i = this.fadeMode;
        CutterFadeDialogFragment cutterFadeDialogFragment = this.fragment;
        switch (i) {
            case 0:
                // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale;
                // 2500 ms is shown as "2.5s" inside the cutter_fade_in_value string.
                CutterDialogBinding binding = cutterFadeDialogFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.startView).setText(cutterFadeDialogFragment.getString(R$string.cutter_fade_in_value, String.format(Locale.ENGLISH, "%.1fs", Arrays.copyOf(new Object[]{Float.valueOf(((float) ms.intValue()) / 1000.0f)}, 1))));
                CutterDialogBinding binding2 = cutterFadeDialogFragment.binding;
                if (binding2 != null) {
                    // The bar counts 100 ms per step, and integer division drops the remainder:
                    // 3540 ms gives progress 35 while the label reads "3.5s".
                    binding2.seekBar.setProgress(ms.intValue() / 100);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                CutterDialogBinding binding3 = cutterFadeDialogFragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding3.valueView).setText(cutterFadeDialogFragment.getString(R$string.cutter_fade_out_value, String.format(Locale.ENGLISH, "%.1fs", Arrays.copyOf(new Object[]{Float.valueOf(((float) ms.intValue()) / 1000.0f)}, 1))));
                CutterDialogBinding binding4 = cutterFadeDialogFragment.binding;
                if (binding4 != null) {
                    ((CutterSeekBar) binding4.endView).setProgress(ms.intValue() / 100);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Integer, so any other type throws ClassCastException; both
        // branches behave alike and return Unit.
        Unit unit = Unit.INSTANCE;
        switch (this.fadeMode) {
            case 0:
                applyValue((Integer) obj);
                return unit;
            default:
                applyValue((Integer) obj);
                return unit;
        }
    }
}
