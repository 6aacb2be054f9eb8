package com.fenvaro.basscutter;

/**
 * The cutter's layout resource ids, in the same top-level form as the committed R$drawable. Ids already in
 * com.fenvaro.soundrecorder2.R keep their value; the others are the cutter's own, pinned by the build.
 */
public final class R$layout {
    public static int activity_bass_cutter = 0x7f0c0100;
    public static int dialog_cutter_fade = 0x7f0c0101;
    public static int dialog_cutter_rename = 0x7f0c0102;
    public static int dialog_cutter_save = 0x7f0c0103;
    public static int dialog_cutter_tone = 0x7f0c0104;
    public static int fragment_cutter_saved = 0x7f0c0105;
}
