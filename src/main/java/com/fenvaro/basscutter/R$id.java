/*
 * Holds the view ids that the cutter's screens and dialogs look views up by, one static int per id
 * name. The fields are not final, so they are not compile-time constants. Every reader loads the
 * current value at run time, and assigning a field changes what all later lookups find.
 */
package com.fenvaro.basscutter;

/**
 * The cutter's id resource ids, in the same top-level form as the committed R$drawable. Ids already in
 * com.fenvaro.soundrecorder2.R keep their value; the others are the cutter's own, pinned by the build.
 */
public final class R$id {
    /**
     * The ids run consecutively from 0x7f090500 through 0x7f090535 in name order. A new id needs a
     * value no field here already holds, since two names with one value would find the same view.
     */
    public static int ad_layout = 0x7f090500;
    public static int btn_alarm = 0x7f090501;
    public static int btn_close = 0x7f090502;
    public static int btn_cut = 0x7f090503;
    public static int btn_end_add = 0x7f090504;
    public static int btn_end_reduce = 0x7f090505;
    public static int btn_fade = 0x7f090506;
    public static int btn_format = 0x7f090507;
    public static int btn_notification = 0x7f090508;
    public static int btn_pitch = 0x7f090509;
    public static int btn_play = 0x7f09050a;
    public static int btn_rename = 0x7f09050b;
    public static int btn_ringtone = 0x7f09050c;
    public static int btn_set_end = 0x7f09050d;
    public static int btn_set_start = 0x7f09050e;
    public static int btn_share = 0x7f09050f;
    public static int btn_start_add = 0x7f090510;
    public static int btn_start_reduce = 0x7f090511;
    public static int btn_tempo = 0x7f090512;
    public static int btn_to_end = 0x7f090513;
    public static int btn_to_start = 0x7f090514;
    public static int btn_trim = 0x7f090515;
    public static int btn_volume = 0x7f090516;
    public static int duration_text = 0x7f090517;
    public static int end_position_view = 0x7f090518;
    public static int end_time_text = 0x7f090519;
    public static int end_view = 0x7f09051a;
    public static int et_input = 0x7f09051b;
    public static int item_icon = 0x7f09051c;
    public static int item_layout = 0x7f09051d;
    public static int item_seekbar = 0x7f09051e;
    public static int item_subtitle = 0x7f09051f;
    public static int item_title = 0x7f090520;
    public static int line = 0x7f090521;
    public static int sb_fade_in = 0x7f090522;
    public static int sb_fade_out = 0x7f090523;
    public static int seek_bar = 0x7f090524;
    public static int set_as_layout = 0x7f090525;
    public static int start_position_view = 0x7f090526;
    public static int start_time_text = 0x7f090527;
    public static int start_view = 0x7f090528;
    /**
     * toolbar, tv_cancel and tv_title carry values outside that consecutive run, so renumbering
     * the run leaves these three untouched.
     */
    public static int toolbar = 0x7f0903f7;
    public static int toolbar_back = 0x7f090529;
    public static int toolbar_creation = 0x7f09052a;
    public static int toolbar_gift = 0x7f09052b;
    public static int toolbar_home = 0x7f09052c;
    public static int toolbar_save = 0x7f09052d;
    public static int toolbar_title = 0x7f09052e;
    public static int tv_cancel = 0x7f090414;
    public static int tv_confirm = 0x7f09052f;
    public static int tv_fade_in = 0x7f090530;
    public static int tv_fade_out = 0x7f090531;
    public static int tv_file_name = 0x7f090532;
    public static int tv_format = 0x7f090533;
    public static int tv_title = 0x7f090440;
    public static int tv_value = 0x7f090534;
    public static int waveform_view = 0x7f090535;
}
