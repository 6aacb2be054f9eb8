/*
 * Maps animation names to the integer resource ids that resource-loading calls take as arguments;
 * other code reads each public static field directly, and the class holds no logic. Ids rise
 * strictly with field order, so no two fields share an id, and the 0x04 type byte keeps them apart
 * from the animator, boolean and drawable ids in the same package.
 */
package com.fenvaro.basscutter;

/**
 * Holds animation resource ids as 0xPPTTEEEE. For example, 0x7f040000 splits into package 0x7f,
 * type 0x04 and entry 0x0000. Every id in this class shares the 0x7f04 prefix.
 */
public final class R$anim {

    /**
     * These fields are not final, so they are not compile-time constants: they cannot be used as
     * switch case labels or annotation values, and each read loads the field's current value at
     * run time.
     */
    public static int abc_fade_in      = 0x7f040000;
    public static int abc_fade_out     = 0x7f040001;
    public static int abc_grow_fade_in_from_bottom = 0x7f040002;
    public static int abc_popup_enter  = 0x7f040003;
    public static int abc_popup_exit   = 0x7f040004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f040005;
    public static int abc_slide_in_bottom = 0x7f040006;
    public static int abc_slide_in_top = 0x7f040007;
    public static int abc_slide_out_bottom = 0x7f040008;
    public static int abc_slide_out_top = 0x7f040009;
    public static int abc_tooltip_enter = 0x7f04000a;
    public static int abc_tooltip_exit = 0x7f04000b;
    /**
     * Entry numbers are not contiguous: abc_tooltip_exit ends at entry 0x000b and this one takes
     * 0x000d. An id must be read from its field and never computed by adding an offset to a
     * neighbouring id.
     */
    public static int anim_bottom_dialog_in = 0x7f04000d;

    public static int anim_bottom_dialog_out = 0x7f04000e;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f040017;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f040018;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f040019;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f04001a;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f04001b;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f04001c;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f04001d;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f04001e;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f04001f;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f040020;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f040021;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f040022;
    public static int design_bottom_sheet_slide_in = 0x7f040023;
    public static int design_bottom_sheet_slide_out = 0x7f040024;
    public static int design_snackbar_in = 0x7f040025;
    public static int design_snackbar_out = 0x7f040026;
    /**
     * The entries jump again here, from 0x0026 to 0x0028, skipping 0x0027.
     */
    public static int fragment_fast_out_extra_slow_in = 0x7f040028;
    public static int linear_indeterminate_line1_head_interpolator = 0x7f040029;
    public static int linear_indeterminate_line1_tail_interpolator = 0x7f04002a;
    public static int linear_indeterminate_line2_head_interpolator = 0x7f04002b;
    public static int linear_indeterminate_line2_tail_interpolator = 0x7f04002c;
    public static int m3_bottom_sheet_slide_in = 0x7f04002f;
    public static int m3_bottom_sheet_slide_out = 0x7f040030;
    public static int m3_motion_fade_enter = 0x7f040031;
    public static int m3_motion_fade_exit = 0x7f040032;
    public static int mtrl_bottom_sheet_slide_in = 0x7f040037;
    public static int mtrl_bottom_sheet_slide_out = 0x7f040038;
    public static int mtrl_card_lowers_interpolator = 0x7f040039;

    /**
     * Being private, the constructor stops code outside the class from creating an instance; every
     * member is static and is read through the class name.
     */
    private R$anim() {}
}
