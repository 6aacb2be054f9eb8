package com.fenvaro.basscutter;

/**
 * The cutter's color resource ids, in the same top-level form as the committed R$drawable. Ids already in
 * com.fenvaro.soundrecorder2.R keep their value; the others are the cutter's own, pinned by the build.
 */
public final class R$color {
    public static int cutterAccent = 0x7f060052;
    public static int cutter_bg_color = 0x7f060053;
    public static int cutter_bg_dialog_color = 0x7f060054;
    public static int cutter_progress_background = 0x7f060055;
    public static int cutter_subtext_color = 0x7f060056;
    public static int cutter_text_color = 0x7f060057;
    public static int cutter_text_color_off = 0x7f060059;
    public static int cutter_waveform_background = 0x7f06005a;
    public static int cutter_waveform_line = 0x7f06005b;
}
