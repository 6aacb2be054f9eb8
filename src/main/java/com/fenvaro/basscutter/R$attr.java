package com.fenvaro.basscutter;

/**
 * The cutter's attr resource ids, in the same top-level form as the committed R$drawable. Ids already in
 * com.fenvaro.soundrecorder2.R keep their value; the others are the cutter's own, pinned by the build.
 */
public final class R$attr {
    public static int cutterMax = 0x7f010500;
    public static int cutterProgress = 0x7f010501;
}
