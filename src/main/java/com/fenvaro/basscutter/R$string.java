/*
 * Holds the string resource ids that the cutter's screens, dialogs and messages pass to resource
 * lookups, one static int per string name. Because the fields are not final, readers load each
 * value at run time instead of having it copied into their own code.
 */
package com.fenvaro.basscutter;

/**
 * The cutter's string resource ids, in the same top-level form as the committed R$drawable. Ids already in
 * com.fenvaro.soundrecorder2.R keep their value; the others are the cutter's own, pinned by the build.
 */
public final class R$string {
    /**
     * Every value here forms one unbroken run from 0x7f120700 to 0x7f120729, ordered by name. A
     * new string must not reuse a value already held here, or two names would resolve to the same
     * text.
     */
    public static int cutter_alarm = 0x7f120700;
    public static int cutter_cancel_save = 0x7f120701;
    public static int cutter_close = 0x7f120702;
    public static int cutter_complete = 0x7f120703;
    public static int cutter_cut = 0x7f120704;
    public static int cutter_exit_tip = 0x7f120705;
    public static int cutter_fade = 0x7f120706;
    public static int cutter_fade_in = 0x7f120707;
    public static int cutter_fade_in_value = 0x7f120708;
    public static int cutter_fade_out = 0x7f120709;
    public static int cutter_fade_out_value = 0x7f12070a;
    public static int cutter_file_name = 0x7f12070b;
    public static int cutter_format = 0x7f12070c;
    public static int cutter_notification = 0x7f12070d;
    public static int cutter_pitch = 0x7f12070e;
    public static int cutter_pitch_value = 0x7f12070f;
    public static int cutter_play = 0x7f120710;
    public static int cutter_rename = 0x7f120711;
    public static int cutter_rename_title = 0x7f120712;
    public static int cutter_ringtone = 0x7f120713;
    public static int cutter_save_title = 0x7f120714;
    public static int cutter_saved = 0x7f120715;
    public static int cutter_set_end = 0x7f120716;
    public static int cutter_set_start = 0x7f120717;
    public static int cutter_share = 0x7f120718;
    public static int cutter_tempo = 0x7f120719;
    public static int cutter_tempo_value = 0x7f12071a;
    public static int cutter_to_end = 0x7f12071b;
    public static int cutter_to_start = 0x7f12071c;
    public static int cutter_trim = 0x7f12071d;
    public static int cutter_volume = 0x7f12071e;
    public static int cutter_volume_value = 0x7f12071f;
    /**
     * These last names, despite their different prefixes, continue the same numbering as the
     * cutter_ names, so the run has no gaps.
     */
    public static int music_eq_lbl_rename_file_failed = 0x7f120720;
    public static int music_eq_lbl_rename_file_success = 0x7f120721;
    public static int music_eq_name_already_exists = 0x7f120722;
    public static int name_can_not_empty = 0x7f120723;
    public static int photos_printingskus_photobook_buyflow_gift_message_character_unsupported = 0x7f120724;
    public static int ringtone_permission_msg = 0x7f120725;
    public static int saving = 0x7f120726;
    public static int set_alarm_success = 0x7f120727;
    public static int set_notification_success = 0x7f120728;
    public static int set_ringtone_success = 0x7f120729;
}
