package com.fenvaro.basscutter;

/** The cutter's styleable arrays, in the same top-level form as the committed R$drawable. */
public final class R$styleable {
    public static int[] CutterProgressView = {0x7f010500, 0x7f010501};
    public static int CutterProgressView_cutterMax = 0;
    public static int CutterProgressView_cutterProgress = 1;
}
