/*
 * Maps drawable names to integer resource ids with package byte 0x7f and type byte 0x08, so every
 * value here lies between 0x7f080000 and 0x7f08ffff. The fields are public static ints with no
 * logic; a caller passes one to a resource lookup to get the matching drawable. Ids rise strictly
 * with field order, so no two fields share an id. The 0x08 type byte keeps them distinct from the
 * animation, animator and boolean ids in the same package.
 */
package com.fenvaro.basscutter;

public final class R$drawable {

    /**
     * The first id has entry 0x00df, decimal 223. Entries therefore start well above zero, and an
     * entry number does not give a field's position in this class.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f0800df;
    public static int abc_action_bar_item_background_material = 0x7f0800e0;
    public static int abc_btn_borderless_material = 0x7f0800e1;
    public static int abc_btn_check_material = 0x7f0800e2;
    public static int abc_btn_check_material_anim = 0x7f0800e3;
    /**
     * The _000 and _015 pair sits in adjacent entries 0x00e4 and 0x00e5. The numeric suffix in a
     * name is not the entry number and cannot be used to derive an id.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f0800e4;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f0800e5;
    public static int abc_btn_colored_material = 0x7f0800e6;
    public static int abc_btn_default_mtrl_shape = 0x7f0800e7;
    public static int abc_btn_radio_material = 0x7f0800e8;
    public static int abc_btn_radio_material_anim = 0x7f0800e9;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f0800ea;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f0800eb;
    /**
     * Likewise, _00001 and _00012 take consecutive entries 0x00ec and 0x00ed despite the distance
     * between their suffixes.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800ec;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800ed;
    public static int abc_cab_background_internal_bg = 0x7f0800ee;

    /**
     * The abc_ block runs without a gap from 0x00df to 0x012d, so its 79 fields map one to one
     * onto consecutive entries.
     */
    public static int abc_cab_background_top_material = 0x7f0800ef;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f0800f0;
    public static int abc_control_background_material = 0x7f0800f1;
    public static int abc_dialog_material_background = 0x7f0800f2;
    public static int abc_edit_text_material  = 0x7f0800f3;
    public static int abc_ic_ab_back_material = 0x7f0800f4;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f0800f5;
    public static int abc_ic_clear_material   = 0x7f0800f6;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800f7;
    public static int abc_ic_go_search_api_material = 0x7f0800f8;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800f9;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0800fa;
    public static int abc_ic_menu_overflow_material = 0x7f0800fb;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800fc;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800fd;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f0800fe;
    public static int abc_ic_search_api_material = 0x7f0800ff;
    public static int abc_ic_voice_search_api_material = 0x7f080100;
    public static int abc_item_background_holo_dark = 0x7f080101;
    public static int abc_item_background_holo_light = 0x7f080102;
    public static int abc_list_divider_material = 0x7f080103;
    public static int abc_list_divider_mtrl_alpha = 0x7f080104;
    public static int abc_list_focused_holo   = 0x7f080105;
    public static int abc_list_longpressed_holo = 0x7f080106;
    public static int abc_list_pressed_holo_dark = 0x7f080107;
    public static int abc_list_pressed_holo_light = 0x7f080108;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080109;
    public static int abc_list_selector_background_transition_holo_light = 0x7f08010a;
    public static int abc_list_selector_disabled_holo_dark = 0x7f08010b;
    public static int abc_list_selector_disabled_holo_light = 0x7f08010c;
    public static int abc_list_selector_holo_dark = 0x7f08010d;
    public static int abc_list_selector_holo_light = 0x7f08010e;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08010f;
    public static int abc_popup_background_mtrl_mult = 0x7f080110;
    public static int abc_ratingbar_indicator_material = 0x7f080111;
    public static int abc_ratingbar_material  = 0x7f080112;
    public static int abc_ratingbar_small_material = 0x7f080113;

    /**
     * Entry 0x0114 is decimal 276, which is 53 past the block's first entry 0x00df (223). That
     * matches this field's place as the 54th abc_ field.
     */
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080114;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080115;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080116;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080117;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f080118;
    public static int abc_seekbar_thumb_material = 0x7f080119;
    public static int abc_seekbar_tick_mark_material = 0x7f08011a;
    public static int abc_seekbar_track_material = 0x7f08011b;
    public static int abc_spinner_mtrl_am_alpha = 0x7f08011c;
    public static int abc_spinner_textfield_background_material = 0x7f08011d;
    public static int abc_star_black_48dp      = 0x7f08011e;
    public static int abc_star_half_black_48dp = 0x7f08011f;
    public static int abc_switch_thumb_material = 0x7f080120;
    public static int abc_switch_track_mtrl_alpha = 0x7f080121;
    public static int abc_tab_indicator_material = 0x7f080122;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f080123;
    public static int abc_text_cursor_material = 0x7f080124;
    public static int abc_text_select_handle_left_mtrl = 0x7f080125;
    public static int abc_text_select_handle_middle_mtrl = 0x7f080126;
    public static int abc_text_select_handle_right_mtrl = 0x7f080127;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f080128;
    public static int abc_textfield_default_mtrl_alpha = 0x7f080129;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08012a;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f08012b;
    public static int abc_textfield_search_material = 0x7f08012c;
    public static int abc_vector_test         = 0x7f08012d;
    /**
     * Ids jump here from 0x012d to 0x0139, skipping the eleven entries 0x012e through 0x0138. The
     * 21 audio_ fields then fill 0x0139 through 0x014d without a gap.
     */
    public static int audio_ic_control_end    = 0x7f080139;
    public static int audio_ic_control_first  = 0x7f08013a;
    public static int audio_ic_control_front  = 0x7f08013b;
    public static int audio_ic_control_last   = 0x7f08013c;
    public static int audio_ic_control_pause  = 0x7f08013d;
    public static int audio_ic_control_play   = 0x7f08013e;
    public static int audio_ic_creation       = 0x7f08013f;
    public static int audio_ic_home           = 0x7f080140;
    public static int audio_ic_pause          = 0x7f080141;
    public static int audio_ic_play           = 0x7f080142;
    public static int audio_ic_trim           = 0x7f080143;
    public static int audio_ic_trim_middle    = 0x7f080144;
    public static int audio_operation_ic_fade = 0x7f080145;
    public static int audio_operation_ic_pitch = 0x7f080146;
    public static int audio_operation_ic_speed = 0x7f080147;
    public static int audio_operation_ic_volume = 0x7f080148;
    public static int audio_set_ic_alarm      = 0x7f080149;
    public static int audio_set_ic_bell       = 0x7f08014a;
    public static int audio_set_ic_inform     = 0x7f08014b;
    public static int audio_set_ic_rename     = 0x7f08014c;
    public static int audio_set_ic_share      = 0x7f08014d;
    /**
     * The avd_ pair takes 0x014e and 0x014f, directly after the last audio_ id. The next field
     * jumps to 0x0165.
     */
    public static int avd_hide_password       = 0x7f08014e;
    public static int avd_show_password       = 0x7f08014f;
    /**
     * The btn_ fields form two runs, 0x0165 to 0x0168 and 0x0172 to 0x0175; entries 0x0169 through
     * 0x0171 are not assigned in this class.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f080165;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080166;
    public static int btn_checkbox_unchecked_mtrl = 0x7f080167;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080168;
    public static int btn_radio_off_mtrl      = 0x7f080172;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f080173;
    public static int btn_radio_on_mtrl       = 0x7f080174;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080175;
    /**
     * The cutter_ fields occupy fifteen consecutive entries, 0x01c8 through 0x01d6, and the
     * design_ fields continue straight on from 0x01d7.
     */
    public static int cutter_audio_play_selector = 0x7f0801c8;
    public static int cutter_bg_bottom_dialog = 0x7f0801c9;
    public static int cutter_bg_dialog        = 0x7f0801ca;
    public static int cutter_bg_set_as        = 0x7f0801cb;
    public static int cutter_bg_trim          = 0x7f0801cc;
    public static int cutter_ic_add           = 0x7f0801cd;
    public static int cutter_ic_arrow_down    = 0x7f0801ce;
    public static int cutter_ic_back          = 0x7f0801cf;
    public static int cutter_ic_clean         = 0x7f0801d0;
    public static int cutter_ic_close         = 0x7f0801d1;
    public static int cutter_ic_play_selector = 0x7f0801d2;
    public static int cutter_ic_reduce        = 0x7f0801d3;
    public static int cutter_ic_save          = 0x7f0801d4;
    public static int cutter_ic_triangle      = 0x7f0801d5;
    public static int cutter_thumb            = 0x7f0801d6;
    public static int design_fab_background   = 0x7f0801d7;
    public static int design_ic_visibility    = 0x7f0801d8;
    public static int design_ic_visibility_off = 0x7f0801d9;
    public static int design_password_eye     = 0x7f0801da;
    public static int design_snackbar_background = 0x7f0801db;
    /**
     * After design_snackbar_background at 0x01db, the ids jump to 0x023c, a gap of 96 entries. The
     * ic_ ids stay sparse: 0x023c, then 0x0245 and 0x0246, then 0x0259, so neighbouring fields can
     * be many entries apart.
     */
    public static int ic_arrow_back_black_24  = 0x7f08023c;
    public static int ic_clear_black_24       = 0x7f080245;
    public static int ic_clock_black_24dp     = 0x7f080246;
    public static int ic_keyboard_black_24dp  = 0x7f080259;
    public static int ic_m3_chip_check        = 0x7f08025a;
    public static int ic_m3_chip_checked_circle = 0x7f08025b;
    public static int ic_m3_chip_close        = 0x7f08025c;
    /**
     * Entry 0x025d is skipped between ic_m3_chip_close at 0x025c and this field at 0x025e.
     */
    public static int ic_mtrl_checked_circle  = 0x7f08025e;
    public static int ic_mtrl_chip_checked_black = 0x7f08025f;
    public static int ic_mtrl_chip_checked_circle = 0x7f080260;
    public static int ic_mtrl_chip_close_circle = 0x7f080261;
    public static int ic_search_black_24      = 0x7f080276;
    public static int m3_avd_hide_password    = 0x7f0802a9;
    public static int m3_avd_show_password    = 0x7f0802aa;

    /**
     * The m3_ ids skip 0x02ab, between m3_avd_show_password at 0x02aa and this field at 0x02ac.
     */
    public static int m3_password_eye         = 0x7f0802ac;
    public static int m3_popupmenu_background_overlay = 0x7f0802ad;
    public static int m3_radiobutton_ripple   = 0x7f0802ae;
    public static int m3_selection_control_ripple = 0x7f0802af;
    public static int m3_tabs_background      = 0x7f0802b0;
    public static int m3_tabs_line_indicator  = 0x7f0802b1;
    public static int m3_tabs_rounded_line_indicator = 0x7f0802b2;
    public static int m3_tabs_transparent_background = 0x7f0802b3;
    /**
     * The material_ fields run contiguously from 0x02b8 to 0x02c1, ten entries, after the four
     * entries 0x02b4 to 0x02b7 are skipped.
     */
    public static int material_cursor_drawable = 0x7f0802b8;
    public static int material_ic_calendar_black_24dp = 0x7f0802b9;
    public static int material_ic_clear_black_24dp = 0x7f0802ba;
    public static int material_ic_edit_black_24dp = 0x7f0802bb;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802bc;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802bd;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802be;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802bf;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f0802c0;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f0802c1;
    /**
     * Entries 0x02c6 through 0x02eb form an unbroken run of thirty-eight ids. The run covers every
     * mtrl_ field and ends with navigation_empty_icon.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7f0802c6;
    public static int mtrl_checkbox_button    = 0x7f0802c7;
    public static int mtrl_checkbox_button_checked_unchecked = 0x7f0802c8;
    public static int mtrl_checkbox_button_icon = 0x7f0802c9;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0802ca;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0802cb;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0802cc;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0802cd;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0802ce;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0802cf;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7f0802d0;
    public static int mtrl_dialog_background  = 0x7f0802d1;
    public static int mtrl_dropdown_arrow     = 0x7f0802d2;
    public static int mtrl_ic_arrow_drop_down = 0x7f0802d3;
    public static int mtrl_ic_arrow_drop_up   = 0x7f0802d4;
    public static int mtrl_ic_cancel          = 0x7f0802d5;
    public static int mtrl_ic_check_mark      = 0x7f0802d6;
    public static int mtrl_ic_checkbox_checked = 0x7f0802d7;
    public static int mtrl_ic_checkbox_unchecked = 0x7f0802d8;
    public static int mtrl_ic_error           = 0x7f0802d9;
    public static int mtrl_ic_indeterminate   = 0x7f0802da;
    public static int mtrl_navigation_bar_item_background = 0x7f0802db;
    public static int mtrl_popupmenu_background = 0x7f0802dc;
    public static int mtrl_popupmenu_background_overlay = 0x7f0802dd;
    /**
     * Decoding one id from this run: 0x7f0802de splits into package 0x7f, type 0x08 and entry
     * 0x02de, which is decimal 734.
     */
    public static int mtrl_switch_thumb       = 0x7f0802de;
    public static int mtrl_switch_thumb_checked = 0x7f0802df;
    public static int mtrl_switch_thumb_checked_pressed = 0x7f0802e0;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7f0802e1;
    public static int mtrl_switch_thumb_pressed = 0x7f0802e2;
    public static int mtrl_switch_thumb_pressed_checked = 0x7f0802e3;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f0802e4;
    public static int mtrl_switch_thumb_unchecked = 0x7f0802e5;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7f0802e6;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f0802e7;
    public static int mtrl_switch_track       = 0x7f0802e8;
    public static int mtrl_switch_track_decoration = 0x7f0802e9;
    public static int mtrl_tabs_default_indicator = 0x7f0802ea;
    public static int navigation_empty_icon   = 0x7f0802eb;
    /**
     * The notification_ ids start at 0x02ee after skipping 0x02ec and 0x02ed, and they skip 0x02f6
     * between notification_icon_background at 0x02f5 and notification_template_icon_bg at 0x02f7.
     */
    public static int notification_action_background = 0x7f0802ee;
    public static int notification_bg         = 0x7f0802ef;
    public static int notification_bg_low     = 0x7f0802f0;
    public static int notification_bg_low_normal = 0x7f0802f1;
    public static int notification_bg_low_pressed = 0x7f0802f2;
    public static int notification_bg_normal  = 0x7f0802f3;
    public static int notification_bg_normal_pressed = 0x7f0802f4;
    public static int notification_icon_background = 0x7f0802f5;
    public static int notification_template_icon_bg = 0x7f0802f7;
    public static int notification_template_icon_low_bg = 0x7f0802f8;
    public static int notification_tile_bg    = 0x7f0802f9;
    public static int notify_panel_notification_icon_bg = 0x7f0802fa;
    /**
     * The last three ids jump to 0x035b, then 0x035f and 0x0360. At 0x0360, decimal 864,
     * tooltip_frame_light has the highest entry in the class.
     */
    public static int test_level_drawable     = 0x7f08035b;
    public static int tooltip_frame_dark      = 0x7f08035f;
    public static int tooltip_frame_light     = 0x7f080360;

    /**
     * The private constructor stops instantiation, so the class serves only as a namespace for its
     * static fields. Because those fields are not final, they are not compile-time constants and
     * cannot appear as switch case labels.
     */
    private R$drawable() {}
}
