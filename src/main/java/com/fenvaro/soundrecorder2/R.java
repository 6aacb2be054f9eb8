package com.fenvaro.soundrecorder2;

public final class R {
  public static final class anim {
    public static int slide_left_in = 0x7f04003b;

    public static int slide_left_out = 0x7f04003c;

    public static int slide_right_in = 0x7f04003d;

    public static int slide_right_out = 0x7f04003e;

    private anim() {
    }
  }

  public static final class attr {
    public static int ios = 0x7f010260;

    public static int leftSwipe = 0x7f0102d8;

    public static int lf_scale_view_height = 0x7f0102d9;

    public static int lf_scale_view_margin = 0x7f0102da;

    public static int lf_scale_view_max = 0x7f0102db;

    public static int lf_scale_view_min = 0x7f0102dc;

    public static int rightSwipeMargin = 0x7f0103f3;

    public static int swipeEnable = 0x7f010467;

    private attr() {
    }
  }

  public static final class color {
    public static int advance_setting_line_bg = 0x7f06001b;

    public static int amplitude_line = 0x7f06001c;

    public static int black = 0x7f060029;

    public static int category_btn_blue_color = 0x7f06003c;

    public static int category_btn_gray_color = 0x7f06003d;

    public static int category_btn_translucent_blue_color = 0x7f06003e;

    public static int click_color = 0x7f06003f;

    public static int colorAccent = 0x7f060040;

    public static int colorPrimary = 0x7f060042;

    public static int colorPrimaryDark = 0x7f060043;

    public static int colorScale = 0x7f060044;

    public static int content_bg = 0x7f060051;

    public static int cutterAccent = 0x7f060052;

    public static int cutter_bg_color = 0x7f060053;

    public static int cutter_bg_dialog_color = 0x7f060054;

    public static int cutter_progress_background = 0x7f060055;

    public static int cutter_subtext_color = 0x7f060056;

    public static int cutter_text_color = 0x7f060057;

    public static int cutter_text_color_off = 0x7f060059;

    public static int cutter_waveform_background = 0x7f06005a;

    public static int cutter_waveform_line = 0x7f06005b;

    public static int delete_dialog_bg = 0x7f06005c;

    public static int delete_dialog_title_text = 0x7f06005d;

    public static int delete_warning_prompts = 0x7f06005e;

    public static int dialog_bg = 0x7f060085;

    public static int dialog_cancel_press_bg = 0x7f060086;

    public static int dialog_operate_menu_positive_button_bg = 0x7f060087;

    public static int divider_color = 0x7f06008c;

    public static int gray = 0x7f060093;

    public static int grid_line = 0x7f060095;

    public static int guide_bg_end = 0x7f060096;

    public static int guide_bg_round_default = 0x7f060097;

    public static int guide_bg_round_selected = 0x7f060098;

    public static int guide_bg_start = 0x7f060099;

    public static int guide_btn_color = 0x7f06009a;

    public static int guide_btn_press_color = 0x7f06009b;

    public static int guide_btn_text_color = 0x7f06009c;

    public static int guide_text_color = 0x7f06009d;

    public static int guide_text_des_color = 0x7f06009e;

    public static int guide_text_start_color = 0x7f06009f;

    public static int headset = 0x7f0600a0;

    public static int ic_launcher_background = 0x7f0600a3;

    public static int icon_color = 0x7f0600a4;

    public static int icon_color_no_enable = 0x7f0600a5;

    public static int launcher_bg = 0x7f0600af;

    public static int main_bottom_layout_bg = 0x7f060265;

    public static int main_des_color = 0x7f060266;

    public static int mediaColor = 0x7f06030b;

    public static int notification_pause_text = 0x7f060345;

    public static int notification_text = 0x7f060346;

    public static int playback_indicator = 0x7f06034d;

    public static int privacy_primary_color = 0x7f060357;

    public static int promotion_launch_loading_tint_color = 0x7f06037f;

    public static int red = 0x7f06039e;

    public static int search_bg = 0x7f0603a3;

    public static int selection_amplitude_line = 0x7f0603a8;

    public static int selection_border = 0x7f0603a9;

    public static int sound_spectrum = 0x7f0603aa;

    public static int sound_spectrum_bg = 0x7f0603ab;

    public static int sound_spectrum_bg_dark = 0x7f0603ac;

    public static int sound_spectrum_mark = 0x7f0603ad;

    public static int sound_spectrum_scale_big = 0x7f0603ae;

    public static int sound_spectrum_scale_small = 0x7f0603af;

    public static int splashBackgroundEndColor = 0x7f0603b0;

    public static int splashBackgroundStartColor = 0x7f0603b1;

    public static int splashButtonDisableEndColor = 0x7f0603b2;

    public static int splashButtonDisableStartColor = 0x7f0603b3;

    public static int splashButtonDisableTextColor = 0x7f0603b4;

    public static int splashButtonEndColor = 0x7f0603b5;

    public static int splashButtonExitEndColor = 0x7f0603b6;

    public static int splashButtonExitPressedEndColor = 0x7f0603b7;

    public static int splashButtonExitPressedStartColor = 0x7f0603b8;

    public static int splashButtonExitStartColor = 0x7f0603b9;

    public static int splashButtonExitTextColor = 0x7f0603ba;

    public static int splashButtonPressedEndColor = 0x7f0603bb;

    public static int splashButtonPressedStartColor = 0x7f0603bc;

    public static int splashButtonStartColor = 0x7f0603bd;

    public static int splashButtonTextColor = 0x7f0603be;

    public static int splashCheckBoxCheckColor = 0x7f0603bf;

    public static int splashCheckBoxUnCheckColor = 0x7f0603c0;

    public static int splashPrivacyPressTextColor = 0x7f0603c1;

    public static int splashPrivacyTextColor = 0x7f0603c2;

    public static int splashTermOfServiceContentTextColor = 0x7f0603c3;

    public static int splashTermOfServiceTextColor = 0x7f0603c4;

    public static int splashTextColor = 0x7f0603c5;

    public static int start_color = 0x7f0603c6;

    public static int swipe_operation_bg_dark = 0x7f0603c7;

    public static int swipe_operation_bg_light = 0x7f0603c8;

    public static int text_color = 0x7f0603cf;

    public static int text_color_no_enable = 0x7f0603d0;

    public static int text_des_color = 0x7f0603d1;

    public static int text_des_color_no_enable = 0x7f0603d2;

    public static int time_bg = 0x7f0603d3;

    public static int timecode = 0x7f0603d4;

    public static int timecode_shadow = 0x7f0603d5;

    public static int transparent = 0x7f0603d9;

    public static int waveform_selected = 0x7f0603dc;

    public static int waveform_unselected = 0x7f0603dd;

    public static int waveform_unselected_bkgnd_overlay = 0x7f0603de;

    public static int white = 0x7f0603df;

    public static int widget_text = 0x7f0603e0;

    public static int widget_text_off = 0x7f0603e1;

    public static int widget_time_text = 0x7f0603e2;

    private color() {
    }
  }

  public static final class dimen {
    public static int common_margin = 0x7f07005a;

    public static int dp_0 = 0x7f070097;

    public static int dp_0_1 = 0x7f070098;

    public static int dp_0_5 = 0x7f070099;

    public static int dp_1 = 0x7f07009a;

    public static int dp_10 = 0x7f07009b;

    public static int dp_100 = 0x7f07009c;

    public static int dp_101 = 0x7f07009d;

    public static int dp_102 = 0x7f07009e;

    public static int dp_103 = 0x7f07009f;

    public static int dp_104 = 0x7f0700a0;

    public static int dp_105 = 0x7f0700a1;

    public static int dp_106 = 0x7f0700a2;

    public static int dp_107 = 0x7f0700a3;

    public static int dp_108 = 0x7f0700a4;

    public static int dp_109 = 0x7f0700a5;

    public static int dp_11 = 0x7f0700a6;

    public static int dp_110 = 0x7f0700a7;

    public static int dp_111 = 0x7f0700a8;

    public static int dp_112 = 0x7f0700a9;

    public static int dp_113 = 0x7f0700aa;

    public static int dp_114 = 0x7f0700ab;

    public static int dp_115 = 0x7f0700ac;

    public static int dp_116 = 0x7f0700ad;

    public static int dp_117 = 0x7f0700ae;

    public static int dp_118 = 0x7f0700af;

    public static int dp_119 = 0x7f0700b0;

    public static int dp_12 = 0x7f0700b1;

    public static int dp_120 = 0x7f0700b2;

    public static int dp_121 = 0x7f0700b3;

    public static int dp_122 = 0x7f0700b4;

    public static int dp_123 = 0x7f0700b5;

    public static int dp_124 = 0x7f0700b6;

    public static int dp_125 = 0x7f0700b7;

    public static int dp_126 = 0x7f0700b8;

    public static int dp_127 = 0x7f0700b9;

    public static int dp_128 = 0x7f0700ba;

    public static int dp_129 = 0x7f0700bb;

    public static int dp_13 = 0x7f0700bc;

    public static int dp_130 = 0x7f0700bd;

    public static int dp_131 = 0x7f0700be;

    public static int dp_132 = 0x7f0700bf;

    public static int dp_133 = 0x7f0700c0;

    public static int dp_134 = 0x7f0700c1;

    public static int dp_135 = 0x7f0700c2;

    public static int dp_136 = 0x7f0700c3;

    public static int dp_137 = 0x7f0700c4;

    public static int dp_138 = 0x7f0700c5;

    public static int dp_139 = 0x7f0700c6;

    public static int dp_14 = 0x7f0700c7;

    public static int dp_140 = 0x7f0700c8;

    public static int dp_141 = 0x7f0700c9;

    public static int dp_142 = 0x7f0700ca;

    public static int dp_143 = 0x7f0700cb;

    public static int dp_144 = 0x7f0700cc;

    public static int dp_145 = 0x7f0700cd;

    public static int dp_146 = 0x7f0700ce;

    public static int dp_147 = 0x7f0700cf;

    public static int dp_148 = 0x7f0700d0;

    public static int dp_149 = 0x7f0700d1;

    public static int dp_15 = 0x7f0700d2;

    public static int dp_150 = 0x7f0700d3;

    public static int dp_151 = 0x7f0700d4;

    public static int dp_152 = 0x7f0700d5;

    public static int dp_153 = 0x7f0700d6;

    public static int dp_154 = 0x7f0700d7;

    public static int dp_155 = 0x7f0700d8;

    public static int dp_156 = 0x7f0700d9;

    public static int dp_157 = 0x7f0700da;

    public static int dp_158 = 0x7f0700db;

    public static int dp_159 = 0x7f0700dc;

    public static int dp_16 = 0x7f0700dd;

    public static int dp_160 = 0x7f0700de;

    public static int dp_161 = 0x7f0700df;

    public static int dp_162 = 0x7f0700e0;

    public static int dp_163 = 0x7f0700e1;

    public static int dp_164 = 0x7f0700e2;

    public static int dp_165 = 0x7f0700e3;

    public static int dp_166 = 0x7f0700e4;

    public static int dp_167 = 0x7f0700e5;

    public static int dp_168 = 0x7f0700e6;

    public static int dp_169 = 0x7f0700e7;

    public static int dp_17 = 0x7f0700e8;

    public static int dp_170 = 0x7f0700e9;

    public static int dp_171 = 0x7f0700ea;

    public static int dp_172 = 0x7f0700eb;

    public static int dp_173 = 0x7f0700ec;

    public static int dp_174 = 0x7f0700ed;

    public static int dp_175 = 0x7f0700ee;

    public static int dp_176 = 0x7f0700ef;

    public static int dp_177 = 0x7f0700f0;

    public static int dp_178 = 0x7f0700f1;

    public static int dp_179 = 0x7f0700f2;

    public static int dp_18 = 0x7f0700f3;

    public static int dp_180 = 0x7f0700f4;

    public static int dp_181 = 0x7f0700f5;

    public static int dp_182 = 0x7f0700f6;

    public static int dp_183 = 0x7f0700f7;

    public static int dp_184 = 0x7f0700f8;

    public static int dp_185 = 0x7f0700f9;

    public static int dp_186 = 0x7f0700fa;

    public static int dp_187 = 0x7f0700fb;

    public static int dp_188 = 0x7f0700fc;

    public static int dp_189 = 0x7f0700fd;

    public static int dp_19 = 0x7f0700fe;

    public static int dp_190 = 0x7f0700ff;

    public static int dp_191 = 0x7f070100;

    public static int dp_192 = 0x7f070101;

    public static int dp_193 = 0x7f070102;

    public static int dp_194 = 0x7f070103;

    public static int dp_195 = 0x7f070104;

    public static int dp_196 = 0x7f070105;

    public static int dp_197 = 0x7f070106;

    public static int dp_198 = 0x7f070107;

    public static int dp_199 = 0x7f070108;

    public static int dp_1_5 = 0x7f070109;

    public static int dp_2 = 0x7f07010a;

    public static int dp_20 = 0x7f07010b;

    public static int dp_200 = 0x7f07010c;

    public static int dp_201 = 0x7f07010d;

    public static int dp_202 = 0x7f07010e;

    public static int dp_203 = 0x7f07010f;

    public static int dp_204 = 0x7f070110;

    public static int dp_205 = 0x7f070111;

    public static int dp_206 = 0x7f070112;

    public static int dp_207 = 0x7f070113;

    public static int dp_208 = 0x7f070114;

    public static int dp_209 = 0x7f070115;

    public static int dp_21 = 0x7f070116;

    public static int dp_210 = 0x7f070117;

    public static int dp_211 = 0x7f070118;

    public static int dp_212 = 0x7f070119;

    public static int dp_213 = 0x7f07011a;

    public static int dp_214 = 0x7f07011b;

    public static int dp_215 = 0x7f07011c;

    public static int dp_216 = 0x7f07011d;

    public static int dp_217 = 0x7f07011e;

    public static int dp_218 = 0x7f07011f;

    public static int dp_219 = 0x7f070120;

    public static int dp_22 = 0x7f070121;

    public static int dp_220 = 0x7f070122;

    public static int dp_221 = 0x7f070123;

    public static int dp_222 = 0x7f070124;

    public static int dp_223 = 0x7f070125;

    public static int dp_224 = 0x7f070126;

    public static int dp_225 = 0x7f070127;

    public static int dp_226 = 0x7f070128;

    public static int dp_227 = 0x7f070129;

    public static int dp_228 = 0x7f07012a;

    public static int dp_229 = 0x7f07012b;

    public static int dp_23 = 0x7f07012c;

    public static int dp_230 = 0x7f07012d;

    public static int dp_231 = 0x7f07012e;

    public static int dp_232 = 0x7f07012f;

    public static int dp_233 = 0x7f070130;

    public static int dp_234 = 0x7f070131;

    public static int dp_235 = 0x7f070132;

    public static int dp_236 = 0x7f070133;

    public static int dp_237 = 0x7f070134;

    public static int dp_238 = 0x7f070135;

    public static int dp_239 = 0x7f070136;

    public static int dp_24 = 0x7f070137;

    public static int dp_240 = 0x7f070138;

    public static int dp_241 = 0x7f070139;

    public static int dp_242 = 0x7f07013a;

    public static int dp_243 = 0x7f07013b;

    public static int dp_244 = 0x7f07013c;

    public static int dp_245 = 0x7f07013d;

    public static int dp_246 = 0x7f07013e;

    public static int dp_247 = 0x7f07013f;

    public static int dp_248 = 0x7f070140;

    public static int dp_249 = 0x7f070141;

    public static int dp_25 = 0x7f070142;

    public static int dp_250 = 0x7f070143;

    public static int dp_251 = 0x7f070144;

    public static int dp_252 = 0x7f070145;

    public static int dp_253 = 0x7f070146;

    public static int dp_254 = 0x7f070147;

    public static int dp_255 = 0x7f070148;

    public static int dp_256 = 0x7f070149;

    public static int dp_257 = 0x7f07014a;

    public static int dp_258 = 0x7f07014b;

    public static int dp_259 = 0x7f07014c;

    public static int dp_26 = 0x7f07014d;

    public static int dp_260 = 0x7f07014e;

    public static int dp_261 = 0x7f07014f;

    public static int dp_262 = 0x7f070150;

    public static int dp_263 = 0x7f070151;

    public static int dp_264 = 0x7f070152;

    public static int dp_265 = 0x7f070153;

    public static int dp_266 = 0x7f070154;

    public static int dp_267 = 0x7f070155;

    public static int dp_268 = 0x7f070156;

    public static int dp_269 = 0x7f070157;

    public static int dp_27 = 0x7f070158;

    public static int dp_270 = 0x7f070159;

    public static int dp_271 = 0x7f07015a;

    public static int dp_272 = 0x7f07015b;

    public static int dp_273 = 0x7f07015c;

    public static int dp_274 = 0x7f07015d;

    public static int dp_275 = 0x7f07015e;

    public static int dp_276 = 0x7f07015f;

    public static int dp_277 = 0x7f070160;

    public static int dp_278 = 0x7f070161;

    public static int dp_279 = 0x7f070162;

    public static int dp_28 = 0x7f070163;

    public static int dp_280 = 0x7f070164;

    public static int dp_281 = 0x7f070165;

    public static int dp_282 = 0x7f070166;

    public static int dp_283 = 0x7f070167;

    public static int dp_284 = 0x7f070168;

    public static int dp_285 = 0x7f070169;

    public static int dp_286 = 0x7f07016a;

    public static int dp_287 = 0x7f07016b;

    public static int dp_288 = 0x7f07016c;

    public static int dp_289 = 0x7f07016d;

    public static int dp_29 = 0x7f07016e;

    public static int dp_290 = 0x7f07016f;

    public static int dp_291 = 0x7f070170;

    public static int dp_292 = 0x7f070171;

    public static int dp_293 = 0x7f070172;

    public static int dp_294 = 0x7f070173;

    public static int dp_295 = 0x7f070174;

    public static int dp_296 = 0x7f070175;

    public static int dp_297 = 0x7f070176;

    public static int dp_298 = 0x7f070177;

    public static int dp_299 = 0x7f070178;

    public static int dp_2_5 = 0x7f070179;

    public static int dp_3 = 0x7f07017a;

    public static int dp_30 = 0x7f07017b;

    public static int dp_300 = 0x7f07017c;

    public static int dp_301 = 0x7f07017d;

    public static int dp_302 = 0x7f07017e;

    public static int dp_303 = 0x7f07017f;

    public static int dp_304 = 0x7f070180;

    public static int dp_305 = 0x7f070181;

    public static int dp_306 = 0x7f070182;

    public static int dp_307 = 0x7f070183;

    public static int dp_308 = 0x7f070184;

    public static int dp_309 = 0x7f070185;

    public static int dp_31 = 0x7f070186;

    public static int dp_310 = 0x7f070187;

    public static int dp_311 = 0x7f070188;

    public static int dp_312 = 0x7f070189;

    public static int dp_313 = 0x7f07018a;

    public static int dp_314 = 0x7f07018b;

    public static int dp_315 = 0x7f07018c;

    public static int dp_316 = 0x7f07018d;

    public static int dp_317 = 0x7f07018e;

    public static int dp_318 = 0x7f07018f;

    public static int dp_319 = 0x7f070190;

    public static int dp_32 = 0x7f070191;

    public static int dp_320 = 0x7f070192;

    public static int dp_321 = 0x7f070193;

    public static int dp_322 = 0x7f070194;

    public static int dp_323 = 0x7f070195;

    public static int dp_324 = 0x7f070196;

    public static int dp_325 = 0x7f070197;

    public static int dp_326 = 0x7f070198;

    public static int dp_327 = 0x7f070199;

    public static int dp_328 = 0x7f07019a;

    public static int dp_329 = 0x7f07019b;

    public static int dp_33 = 0x7f07019c;

    public static int dp_330 = 0x7f07019d;

    public static int dp_331 = 0x7f07019e;

    public static int dp_332 = 0x7f07019f;

    public static int dp_333 = 0x7f0701a0;

    public static int dp_334 = 0x7f0701a1;

    public static int dp_335 = 0x7f0701a2;

    public static int dp_336 = 0x7f0701a3;

    public static int dp_337 = 0x7f0701a4;

    public static int dp_338 = 0x7f0701a5;

    public static int dp_339 = 0x7f0701a6;

    public static int dp_34 = 0x7f0701a7;

    public static int dp_340 = 0x7f0701a8;

    public static int dp_341 = 0x7f0701a9;

    public static int dp_342 = 0x7f0701aa;

    public static int dp_343 = 0x7f0701ab;

    public static int dp_344 = 0x7f0701ac;

    public static int dp_345 = 0x7f0701ad;

    public static int dp_346 = 0x7f0701ae;

    public static int dp_347 = 0x7f0701af;

    public static int dp_348 = 0x7f0701b0;

    public static int dp_349 = 0x7f0701b1;

    public static int dp_35 = 0x7f0701b2;

    public static int dp_350 = 0x7f0701b3;

    public static int dp_351 = 0x7f0701b4;

    public static int dp_352 = 0x7f0701b5;

    public static int dp_353 = 0x7f0701b6;

    public static int dp_354 = 0x7f0701b7;

    public static int dp_355 = 0x7f0701b8;

    public static int dp_356 = 0x7f0701b9;

    public static int dp_357 = 0x7f0701ba;

    public static int dp_358 = 0x7f0701bb;

    public static int dp_359 = 0x7f0701bc;

    public static int dp_36 = 0x7f0701bd;

    public static int dp_360 = 0x7f0701be;

    public static int dp_365 = 0x7f0701bf;

    public static int dp_37 = 0x7f0701c0;

    public static int dp_370 = 0x7f0701c1;

    public static int dp_38 = 0x7f0701c2;

    public static int dp_39 = 0x7f0701c3;

    public static int dp_3_5 = 0x7f0701c4;

    public static int dp_4 = 0x7f0701c5;

    public static int dp_40 = 0x7f0701c6;

    public static int dp_400 = 0x7f0701c7;

    public static int dp_41 = 0x7f0701c8;

    public static int dp_410 = 0x7f0701c9;

    public static int dp_42 = 0x7f0701ca;

    public static int dp_422 = 0x7f0701cb;

    public static int dp_43 = 0x7f0701cc;

    public static int dp_44 = 0x7f0701cd;

    public static int dp_45 = 0x7f0701ce;

    public static int dp_46 = 0x7f0701cf;

    public static int dp_47 = 0x7f0701d0;

    public static int dp_472 = 0x7f0701d1;

    public static int dp_48 = 0x7f0701d2;

    public static int dp_49 = 0x7f0701d3;

    public static int dp_4_5 = 0x7f0701d4;

    public static int dp_5 = 0x7f0701d5;

    public static int dp_50 = 0x7f0701d6;

    public static int dp_500 = 0x7f0701d7;

    public static int dp_51 = 0x7f0701d8;

    public static int dp_52 = 0x7f0701d9;

    public static int dp_53 = 0x7f0701da;

    public static int dp_54 = 0x7f0701db;

    public static int dp_55 = 0x7f0701dc;

    public static int dp_56 = 0x7f0701dd;

    public static int dp_57 = 0x7f0701de;

    public static int dp_58 = 0x7f0701df;

    public static int dp_59 = 0x7f0701e0;

    public static int dp_6 = 0x7f0701e1;

    public static int dp_60 = 0x7f0701e2;

    public static int dp_600 = 0x7f0701e3;

    public static int dp_61 = 0x7f0701e4;

    public static int dp_62 = 0x7f0701e5;

    public static int dp_63 = 0x7f0701e6;

    public static int dp_64 = 0x7f0701e7;

    public static int dp_640 = 0x7f0701e8;

    public static int dp_65 = 0x7f0701e9;

    public static int dp_66 = 0x7f0701ea;

    public static int dp_67 = 0x7f0701eb;

    public static int dp_68 = 0x7f0701ec;

    public static int dp_69 = 0x7f0701ed;

    public static int dp_7 = 0x7f0701ee;

    public static int dp_70 = 0x7f0701ef;

    public static int dp_71 = 0x7f0701f0;

    public static int dp_72 = 0x7f0701f1;

    public static int dp_720 = 0x7f0701f2;

    public static int dp_73 = 0x7f0701f3;

    public static int dp_74 = 0x7f0701f4;

    public static int dp_75 = 0x7f0701f5;

    public static int dp_76 = 0x7f0701f6;

    public static int dp_77 = 0x7f0701f7;

    public static int dp_78 = 0x7f0701f8;

    public static int dp_79 = 0x7f0701f9;

    public static int dp_8 = 0x7f0701fa;

    public static int dp_80 = 0x7f0701fb;

    public static int dp_81 = 0x7f0701fc;

    public static int dp_82 = 0x7f0701fd;

    public static int dp_83 = 0x7f0701fe;

    public static int dp_84 = 0x7f0701ff;

    public static int dp_85 = 0x7f070200;

    public static int dp_86 = 0x7f070201;

    public static int dp_87 = 0x7f070202;

    public static int dp_88 = 0x7f070203;

    public static int dp_89 = 0x7f070204;

    public static int dp_9 = 0x7f070205;

    public static int dp_90 = 0x7f070206;

    public static int dp_91 = 0x7f070207;

    public static int dp_92 = 0x7f070208;

    public static int dp_93 = 0x7f070209;

    public static int dp_94 = 0x7f07020a;

    public static int dp_95 = 0x7f07020b;

    public static int dp_96 = 0x7f07020c;

    public static int dp_97 = 0x7f07020d;

    public static int dp_98 = 0x7f07020e;

    public static int dp_99 = 0x7f07020f;

    public static int dp_m_1 = 0x7f070210;

    public static int dp_m_10 = 0x7f070211;

    public static int dp_m_12 = 0x7f070212;

    public static int dp_m_2 = 0x7f070213;

    public static int dp_m_20 = 0x7f070214;

    public static int dp_m_30 = 0x7f070215;

    public static int dp_m_5 = 0x7f070216;

    public static int dp_m_60 = 0x7f070217;

    public static int dp_m_8 = 0x7f070218;

    public static int sp_10 = 0x7f0704be;

    public static int sp_11 = 0x7f0704bf;

    public static int sp_12 = 0x7f0704c0;

    public static int sp_13 = 0x7f0704c1;

    public static int sp_14 = 0x7f0704c2;

    public static int sp_15 = 0x7f0704c3;

    public static int sp_16 = 0x7f0704c4;

    public static int sp_17 = 0x7f0704c5;

    public static int sp_18 = 0x7f0704c6;

    public static int sp_19 = 0x7f0704c7;

    public static int sp_20 = 0x7f0704c8;

    public static int sp_21 = 0x7f0704c9;

    public static int sp_22 = 0x7f0704ca;

    public static int sp_23 = 0x7f0704cb;

    public static int sp_24 = 0x7f0704cc;

    public static int sp_25 = 0x7f0704cd;

    public static int sp_28 = 0x7f0704ce;

    public static int sp_30 = 0x7f0704cf;

    public static int sp_32 = 0x7f0704d0;

    public static int sp_34 = 0x7f0704d1;

    public static int sp_36 = 0x7f0704d2;

    public static int sp_38 = 0x7f0704d3;

    public static int sp_40 = 0x7f0704d4;

    public static int sp_42 = 0x7f0704d5;

    public static int sp_48 = 0x7f0704d6;

    public static int sp_6 = 0x7f0704d7;

    public static int sp_7 = 0x7f0704d8;

    public static int sp_8 = 0x7f0704d9;

    public static int sp_9 = 0x7f0704da;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int add_selector = 0x7f080132;

    public static int audio_ic_control_pause = 0x7f08013d;

    public static int audio_ic_control_play = 0x7f08013e;

    public static int audio_ic_pause = 0x7f080141;

    public static int audio_ic_play = 0x7f080142;

    public static int audio_ic_trim = 0x7f080143;

    public static int audio_ic_trim_middle = 0x7f080144;

    public static int azure = 0x7f080150;

    public static int bg_off = 0x7f080151;

    public static int bg_on = 0x7f080152;

    public static int bg_selector = 0x7f080153;

    public static int bg_vip = 0x7f080154;

    public static int bottom_ic_double_speed = 0x7f080155;

    public static int bottom_ic_half_speed = 0x7f080156;

    public static int bottom_ic_mark = 0x7f080157;

    public static int bottom_ic_mark2 = 0x7f080158;

    public static int bottom_ic_one_half_speed = 0x7f080159;

    public static int bottom_ic_one_speed = 0x7f08015a;

    public static int bottom_ic_pause = 0x7f08015b;

    public static int bottom_ic_resume = 0x7f08015c;

    public static int btn_0_5x = 0x7f08015d;

    public static int btn_0_5x_selected = 0x7f08015e;

    public static int btn_1_5x = 0x7f08015f;

    public static int btn_1_5x_selected = 0x7f080160;

    public static int btn_1x = 0x7f080161;

    public static int btn_1x_selected = 0x7f080162;

    public static int btn_2x = 0x7f080163;

    public static int btn_2x_selected = 0x7f080164;

    public static int btn_clean = 0x7f080169;

    public static int btn_manu_select_all = 0x7f08016a;

    public static int btn_manu_select_default = 0x7f08016b;

    public static int btn_manu_selected = 0x7f08016c;

    public static int btn_manu_selected_all = 0x7f08016d;

    public static int btn_pause_normal = 0x7f08016e;

    public static int btn_pause_pressed = 0x7f08016f;

    public static int btn_play_normal = 0x7f080170;

    public static int btn_play_pressed = 0x7f080171;

    public static int btn_record = 0x7f080176;

    public static int btn_record_normal = 0x7f080177;

    public static int btn_record_pause = 0x7f080178;

    public static int btn_record_pressed = 0x7f080179;

    public static int btn_save = 0x7f08017a;

    public static int btn_sign = 0x7f08017b;

    public static int btn_sign_no_enable = 0x7f08017c;

    public static int btn_sign_no_enable_dark = 0x7f08017d;

    public static int btn_stop_normal = 0x7f08017e;

    public static int btn_stop_pressed = 0x7f08017f;

    public static int button_background1 = 0x7f080180;

    public static int checkbox_selector = 0x7f080183;

    public static int choose_music_choose_ring_button01 = 0x7f080184;

    public static int choose_music_choose_ring_button01_on = 0x7f080185;

    public static int choose_music_choose_ring_button01_selector = 0x7f080186;

    public static int common_ic_back = 0x7f08019a;

    public static int common_ic_back_dark = 0x7f08019b;

    public static int common_ic_cancel = 0x7f08019c;

    public static int common_ic_more = 0x7f08019d;

    public static int common_ic_return = 0x7f08019e;

    public static int cursor_color = 0x7f08019f;

    public static int custom_divider = 0x7f0801a0;

    public static int cut_out_broadcast_button01 = 0x7f0801a1;

    public static int cut_out_broadcast_button01_on = 0x7f0801a2;

    public static int cut_out_broadcast_button01_selector = 0x7f0801a3;

    public static int cut_out_broadcast_button02 = 0x7f0801a4;

    public static int cut_out_broadcast_button02_on = 0x7f0801a5;

    public static int cut_out_broadcast_button02_selector = 0x7f0801a6;

    public static int cut_out_broadcast_button03 = 0x7f0801a7;

    public static int cut_out_broadcast_button03_off = 0x7f0801a8;

    public static int cut_out_broadcast_button03_on = 0x7f0801a9;

    public static int cut_out_broadcast_button03_selector = 0x7f0801aa;

    public static int cut_out_broadcast_button04 = 0x7f0801ab;

    public static int cut_out_broadcast_button04_on = 0x7f0801ac;

    public static int cut_out_broadcast_button04_selector = 0x7f0801ad;

    public static int cut_out_broadcast_button05 = 0x7f0801ae;

    public static int cut_out_broadcast_button05_on = 0x7f0801af;

    public static int cut_out_broadcast_button05_selector = 0x7f0801b0;

    public static int cut_out_broadcast_button06 = 0x7f0801b1;

    public static int cut_out_broadcast_button06_off = 0x7f0801b2;

    public static int cut_out_broadcast_button06_on = 0x7f0801b3;

    public static int cut_out_broadcast_button06_selector = 0x7f0801b4;

    public static int cut_out_button01 = 0x7f0801b5;

    public static int cut_out_button01_on = 0x7f0801b6;

    public static int cut_out_button01_selector = 0x7f0801b7;

    public static int cut_out_button02 = 0x7f0801b8;

    public static int cut_out_button02_on = 0x7f0801b9;

    public static int cut_out_contents_bg = 0x7f0801ba;

    public static int cut_out_contents_button02 = 0x7f0801bb;

    public static int cut_out_contents_button02_line = 0x7f0801bc;

    public static int cut_out_contents_button02_line_on = 0x7f0801bd;

    public static int cut_out_contents_button02_line_schedule = 0x7f0801be;

    public static int cut_out_contents_button02_on = 0x7f0801bf;

    public static int cut_out_contents_button04 = 0x7f0801c0;

    public static int cut_out_contents_button04_on = 0x7f0801c1;

    public static int cut_out_contents_button05 = 0x7f0801c2;

    public static int cut_out_contents_button05_on = 0x7f0801c3;

    public static int cut_out_contents_button06 = 0x7f0801c4;

    public static int cut_out_contents_button06_on = 0x7f0801c5;

    public static int cut_out_contents_icon01 = 0x7f0801c6;

    public static int cut_out_contents_icon02 = 0x7f0801c7;

    public static int detail_ic_more_crop = 0x7f0801dc;

    public static int detail_ic_more_delete = 0x7f0801dd;

    public static int detail_ic_more_earpiece = 0x7f0801de;

    public static int detail_ic_more_earpiece_no_enable = 0x7f0801df;

    public static int detail_ic_more_info = 0x7f0801e0;

    public static int detail_ic_more_rename = 0x7f0801e1;

    public static int detail_ic_more_restoring = 0x7f0801e2;

    public static int detail_ic_more_ringtones = 0x7f0801e3;

    public static int detail_ic_more_share = 0x7f0801e4;

    public static int detail_ic_more_speaker = 0x7f0801e5;

    public static int detail_ic_more_voice = 0x7f0801e6;

    public static int dialog_bg = 0x7f0801e8;

    public static int dialog_bg_dark = 0x7f0801e9;

    public static int dialog_border_bg_shape = 0x7f0801ea;

    public static int dialog_bottom_bg = 0x7f0801eb;

    public static int dialog_delete_ripple_effect_border = 0x7f0801ec;

    public static int drawable_launcher = 0x7f080212;

    public static int edit_ic_finish = 0x7f080216;

    public static int guide_text_bg = 0x7f08021a;

    public static int home_btn_pause = 0x7f08021b;

    public static int home_btn_pause_dark = 0x7f08021c;

    public static int home_btn_play = 0x7f08021d;

    public static int home_btn_play_dark = 0x7f08021e;

    public static int home_ic_crop = 0x7f08021f;

    public static int home_ic_earphone = 0x7f080220;

    public static int home_ic_earphone_dark = 0x7f080221;

    public static int home_ic_earphone_no_enable = 0x7f080222;

    public static int home_ic_earphone_no_enable_dark = 0x7f080223;

    public static int home_ic_icon = 0x7f080224;

    public static int home_ic_list_more = 0x7f080225;

    public static int home_ic_more = 0x7f080226;

    public static int home_ic_more_dark = 0x7f080227;

    public static int home_ic_search = 0x7f080228;

    public static int home_ic_search_cancel = 0x7f080229;

    public static int home_ic_search_dark = 0x7f08022a;

    public static int home_ic_search_no_enable = 0x7f08022b;

    public static int home_ic_search_no_enable_dark = 0x7f08022c;

    public static int home_ic_select = 0x7f08022d;

    public static int home_ic_select_dark = 0x7f08022e;

    public static int home_ic_sortby = 0x7f08022f;

    public static int home_ic_sortby_dark = 0x7f080230;

    public static int home_ic_speaker = 0x7f080231;

    public static int home_ic_speaker_dark = 0x7f080232;

    public static int home_icon5_back = 0x7f080233;

    public static int ic_cloud_backup = 0x7f080247;

    public static int ic_cloud_drive_directory = 0x7f080248;

    public static int ic_cloud_drive_directory_note = 0x7f080249;

    public static int ic_cloud_drive_file = 0x7f08024a;

    public static int ic_cloud_upload_24 = 0x7f08024b;

    public static int ic_crop = 0x7f08024c;

    public static int ic_guide_btn_selector = 0x7f080253;

    public static int ic_guide_btn_shape = 0x7f080254;

    public static int ic_guide_btn_shape_press = 0x7f080255;

    public static int ic_home_norecorder = 0x7f080256;

    public static int ic_icon = 0x7f080257;

    public static int ic_icon_recycle_bin = 0x7f080258;

    public static int ic_more_next = 0x7f08025d;

    public static int ic_nav_back = 0x7f080262;

    public static int ic_nav_select = 0x7f080263;

    public static int ic_nav_select_all = 0x7f080264;

    public static int ic_nav_vip = 0x7f080265;

    public static int ic_recovery = 0x7f080270;

    public static int ic_reset = 0x7f080271;

    public static int ic_reset_dark = 0x7f080272;

    public static int ic_round_selector = 0x7f080273;

    public static int ic_round_shape = 0x7f080274;

    public static int ic_round_shape_selected = 0x7f080275;

    public static int ic_sidebar_cloud_backup = 0x7f080277;

    public static int ic_speaker = 0x7f080278;

    public static int ic_speaker_default = 0x7f080279;

    public static int ic_speaker_on = 0x7f08027a;

    public static int img_empty_view = 0x7f080296;

    public static int img_empty_view_dark = 0x7f080297;

    public static int img_startup = 0x7f080298;

    public static int info_selector = 0x7f08029a;

    public static int inoty_btn_pause = 0x7f08029b;

    public static int inoty_btn_play = 0x7f08029c;

    public static int inoty_btn_record = 0x7f08029d;

    public static int inoty_btn_recording = 0x7f08029e;

    public static int inoty_ic_close = 0x7f08029f;

    public static int inoty_ic_close_darktheme = 0x7f0802a0;

    public static int inoty_ic_pause = 0x7f0802a1;

    public static int inoty_ic_pause_white = 0x7f0802a2;

    public static int inoty_ic_play = 0x7f0802a3;

    public static int inoty_ic_play_white = 0x7f0802a4;

    public static int list_btn_pause = 0x7f0802a5;

    public static int list_btn_play = 0x7f0802a6;

    public static int mark_ic_delete = 0x7f0802b4;

    public static int mark_ic_rename = 0x7f0802b5;

    public static int marker_end_point = 0x7f0802b6;

    public static int marker_point = 0x7f0802b7;

    public static int more_ic_clip = 0x7f0802c2;

    public static int more_ic_del = 0x7f0802c3;

    public static int more_ic_rename = 0x7f0802c4;

    public static int more_ic_share = 0x7f0802c5;

    public static int option_delete = 0x7f080300;

    public static int option_ic_delete = 0x7f080301;

    public static int option_ic_delete_white = 0x7f080302;

    public static int option_ic_edit = 0x7f080303;

    public static int option_ic_edit_normal = 0x7f080304;

    public static int option_ic_edit_white = 0x7f080305;

    public static int option_ic_more = 0x7f080306;

    public static int option_ic_recycle = 0x7f080307;

    public static int option_ic_recycle_white = 0x7f080308;

    public static int option_ic_rename = 0x7f080309;

    public static int option_ic_rename_white = 0x7f08030a;

    public static int option_ic_ringtone = 0x7f08030b;

    public static int option_ic_ringtone_normal = 0x7f08030c;

    public static int option_ic_share = 0x7f08030d;

    public static int option_ic_share_white = 0x7f08030e;

    public static int po_seekbar = 0x7f08030f;

    public static int pop_play_speed_bg = 0x7f080310;

    public static int recorder_logo = 0x7f08031f;

    public static int rename = 0x7f08032a;

    public static int search_bg = 0x7f08032d;

    public static int sec_selector = 0x7f08032e;

    public static int seek_bar_thumb = 0x7f08032f;

    public static int seekbar_thumb = 0x7f080330;

    public static int seekbar_thumb_normal = 0x7f080331;

    public static int seekbar_thumb_pressed = 0x7f080332;

    public static int selector_switch_compat_track_tint = 0x7f080333;

    public static int setting_ic_ad = 0x7f080334;

    public static int setting_ic_back = 0x7f080335;

    public static int setting_ic_feedback = 0x7f080336;

    public static int setting_ic_file = 0x7f080337;

    public static int setting_ic_moreapp = 0x7f080338;

    public static int setting_ic_next = 0x7f080339;

    public static int setting_ic_privacy = 0x7f08033a;

    public static int setting_ic_rateforus = 0x7f08033b;

    public static int setting_ic_update = 0x7f08033c;

    public static int shape_corner = 0x7f08033d;

    public static int shape_delete = 0x7f08033e;

    public static int shape_edit = 0x7f08033f;

    public static int shape_rename = 0x7f080340;

    public static int shape_selector_background = 0x7f080341;

    public static int shape_selector_default_background = 0x7f080342;

    public static int shape_share = 0x7f080343;

    public static int sign_ic_del = 0x7f080347;

    public static int sign_ic_rename = 0x7f080348;

    public static int sign_title = 0x7f080349;

    public static int sign_title2 = 0x7f08034a;

    public static int speaker = 0x7f08034b;

    public static int start_img01 = 0x7f080351;

    public static int start_img02 = 0x7f080352;

    public static int start_img03 = 0x7f080353;

    public static int start_img04 = 0x7f080354;

    public static int start_play = 0x7f080355;

    public static int start_recording = 0x7f080356;

    public static int stat_sys_call_record = 0x7f080357;

    public static int stat_sys_call_record_full = 0x7f080358;

    public static int stop_play = 0x7f080359;

    public static int stop_recording = 0x7f08035a;

    public static int toolbar_ic_edit = 0x7f08035d;

    public static int toolbar_ic_re_recording = 0x7f08035e;

    public static int water_selector = 0x7f080369;

    public static int widget = 0x7f08036a;

    public static int widget_button_delete = 0x7f08036b;

    public static int widget_button_delete_off = 0x7f08036c;

    public static int widget_button_finish = 0x7f08036d;

    public static int widget_button_finish_off = 0x7f08036e;

    public static int widget_button_pause = 0x7f08036f;

    public static int widget_button_start = 0x7f080370;

    public static int widget_ic_back = 0x7f080371;

    public static int widget_mikefeng_finish = 0x7f080372;

    public static int widget_mikefeng_pause = 0x7f080373;

    public static int widget_mikefeng_recording = 0x7f080374;

    private drawable() {
    }
  }

  public static final class id {
    public static int TextSize = 0x7f09001d;

    public static int ad_bottom_empty_layout = 0x7f090080;

    public static int ad_bottom_layout = 0x7f090081;

    public static int backup_tip_list_view = 0x7f0900ab;

    public static int cb_audio_file = 0x7f0900e2;

    public static int cl_has_file = 0x7f0900ee;

    public static int cl_root = 0x7f0900ef;

    public static int cl_sound_spectrum = 0x7f0900f0;

    public static int close = 0x7f0900f5;

    public static int cloud_auto_backup_desc_tv = 0x7f0900f8;

    public static int cloud_auto_backup_layout = 0x7f0900f9;

    public static int cloud_auto_backup_switch = 0x7f0900fa;

    public static int cloud_auto_backup_tv = 0x7f0900fb;

    public static int cloud_backup_desc_tv = 0x7f0900fc;

    public static int cloud_backup_layout = 0x7f0900fd;

    public static int cloud_backup_more_iv = 0x7f0900fe;

    public static int cloud_backup_tv = 0x7f0900ff;

    public static int cloud_file_list_view = 0x7f090100;

    public static int cloud_path_list_view = 0x7f090101;

    public static int cloud_restore_desc_tv = 0x7f090102;

    public static int cloud_restore_layout = 0x7f090103;

    public static int cloud_restore_more_iv = 0x7f090104;

    public static int cloud_restore_tv = 0x7f090105;

    public static int coSkinCompatTextView = 0x7f090106;

    public static int constrain_restore = 0x7f09010b;

    public static int container = 0x7f09010d;

    public static int delete = 0x7f090124;

    public static int description_tv = 0x7f090127;

    public static int dialog_cl_root = 0x7f09012f;

    public static int dialog_common_iv_logo = 0x7f090130;

    public static int dialog_common_ll_root = 0x7f090131;

    public static int dialog_common_tv_cancel = 0x7f090132;

    public static int dialog_common_tv_describe = 0x7f090133;

    public static int dialog_common_tv_ok = 0x7f090134;

    public static int dialog_common_tv_title = 0x7f090135;

    public static int dialog_delete_cb_move = 0x7f090136;

    public static int dialog_delete_ll_move = 0x7f090137;

    public static int dialog_delete_tv_cancel = 0x7f090138;

    public static int dialog_delete_tv_delete = 0x7f090139;

    public static int dialog_delete_tv_warning = 0x7f09013a;

    public static int dialog_ll_root = 0x7f09013b;

    public static int dialog_rb_date = 0x7f090142;

    public static int dialog_rb_duration = 0x7f090143;

    public static int dialog_rb_size = 0x7f090144;

    public static int dialog_theme_mode_tv_ok = 0x7f090145;

    public static int dialog_tv_ascending = 0x7f090146;

    public static int dialog_tv_descending = 0x7f090147;

    public static int dialog_tv_ok = 0x7f090148;

    public static int dialog_tv_title = 0x7f090149;

    public static int directory_layout = 0x7f09014d;

    public static int edit = 0x7f090161;

    public static int et_name = 0x7f09016c;

    public static int et_search = 0x7f09016d;

    public static int file_checkbox = 0x7f090178;

    public static int file_cover_iv = 0x7f090179;

    public static int file_layout = 0x7f09017a;

    public static int file_name = 0x7f09017b;

    public static int file_name_tv = 0x7f09017c;

    public static int file_size = 0x7f09017d;

    public static int file_time_length = 0x7f09017e;

    public static int fl_google_ad = 0x7f09018b;

    public static int google_account_layout = 0x7f09019f;

    public static int google_account_more_iv = 0x7f0901a0;

    public static int google_account_state_tv = 0x7f0901a1;

    public static int google_account_tv = 0x7f0901a2;

    public static int guide_item_iv = 0x7f0901aa;

    public static int guide_page_iv_four = 0x7f0901ab;

    public static int guide_page_iv_one = 0x7f0901ac;

    public static int guide_page_iv_three = 0x7f0901ad;

    public static int guide_page_iv_two = 0x7f0901ae;

    public static int guide_page_root = 0x7f0901af;

    public static int guide_page_tv = 0x7f0901b0;

    public static int guide_page_tv_des = 0x7f0901b1;

    public static int guide_page_tv_next = 0x7f0901b2;

    public static int guide_page_vp = 0x7f0901b3;

    public static int holder = 0x7f0901b9;

    public static int item_divider_line = 0x7f0901db;

    public static int iv_clear_search = 0x7f0901eb;

    public static int iv_crop = 0x7f0901ef;

    public static int iv_delete = 0x7f0901f0;

    public static int iv_detail = 0x7f0901f1;

    public static int iv_enter_batch = 0x7f0901f3;

    public static int iv_mark = 0x7f0901fc;

    public static int iv_more = 0x7f0901fd;

    public static int iv_music = 0x7f0901fe;

    public static int iv_no_recording_file = 0x7f090200;

    public static int iv_pause = 0x7f090201;

    public static int iv_play = 0x7f090202;

    public static int iv_play_speed = 0x7f090203;

    public static int iv_recording_save = 0x7f090205;

    public static int iv_search = 0x7f090207;

    public static int iv_select_all = 0x7f090208;

    public static int iv_vip_icon = 0x7f090209;

    public static int lineTime = 0x7f090222;

    public static int ll_auto_cloud_backup = 0x7f090228;

    public static int ll_backup = 0x7f090229;

    public static int ll_bottom = 0x7f09022a;

    public static int ll_change_voice = 0x7f09022b;

    public static int ll_delete = 0x7f09022d;

    public static int ll_detail = 0x7f09022e;

    public static int ll_rename = 0x7f09022f;

    public static int ll_restore = 0x7f090230;

    public static int ll_root = 0x7f090231;

    public static int ll_search = 0x7f090232;

    public static int ll_set_ringtone = 0x7f090233;

    public static int ll_share = 0x7f090234;

    public static int ll_swipe_operation_content = 0x7f090235;

    public static int loading_cv_root = 0x7f090237;

    public static int loading_pb = 0x7f090238;

    public static int lv_center_line = 0x7f09023c;

    public static int lv_record_mark = 0x7f09023d;

    public static int main_cl_content = 0x7f090240;

    public static int main_cl_recording = 0x7f090241;

    public static int main_cl_root = 0x7f090242;

    public static int main_iv_delete = 0x7f090243;

    public static int main_iv_no_recording_file = 0x7f090244;

    public static int main_iv_play_recording = 0x7f090245;

    public static int main_iv_recording = 0x7f090246;

    public static int main_iv_share = 0x7f090247;

    public static int main_iv_title = 0x7f090248;

    public static int main_ll_batch_bottom_layout = 0x7f090249;

    public static int main_ll_no_recording_file = 0x7f09024a;

    public static int main_ll_recording_bottom_bg = 0x7f09024b;

    public static int main_menu_backup_restore = 0x7f09024c;

    public static int main_menu_more = 0x7f09024d;

    public static int main_menu_recycle_bin = 0x7f09024e;

    public static int main_menu_select_all = 0x7f09024f;

    public static int main_menu_setting = 0x7f090250;

    public static int main_menu_sort_by = 0x7f090251;

    public static int main_menu_speaker = 0x7f090252;

    public static int main_recycle_view = 0x7f090253;

    public static int main_toolbar = 0x7f090254;

    public static int main_tv_no_recording_file = 0x7f090255;

    public static int main_tv_no_recording_file_des = 0x7f090256;

    public static int main_v_more = 0x7f090257;

    public static int menu_recording_reset = 0x7f090271;

    public static int ml_menu_change_voice = 0x7f090275;

    public static int ml_menu_crop = 0x7f090276;

    public static int ml_menu_delete = 0x7f090277;

    public static int ml_menu_details = 0x7f090278;

    public static int ml_menu_gift = 0x7f090279;

    public static int ml_menu_more = 0x7f09027a;

    public static int ml_menu_rename = 0x7f09027b;

    public static int ml_menu_restore = 0x7f09027c;

    public static int ml_menu_ringtone = 0x7f09027d;

    public static int ml_menu_select = 0x7f09027e;

    public static int ml_menu_select_all = 0x7f09027f;

    public static int ml_menu_share = 0x7f090280;

    public static int ml_menu_vip = 0x7f090281;

    public static int mode_ll_dark = 0x7f090282;

    public static int mode_ll_follow_system = 0x7f090283;

    public static int mode_ll_light = 0x7f090284;

    public static int mode_rb_dark = 0x7f090285;

    public static int mode_rb_follow_system = 0x7f090286;

    public static int mode_rb_light = 0x7f090287;

    public static int modified_time = 0x7f090288;

    public static int nestedScrollView = 0x7f0902b1;

    public static int no_recorder_file = 0x7f0902b9;

    public static int notification_iv_close = 0x7f0902be;

    public static int notification_iv_record_operation = 0x7f0902bf;

    public static int notification_iv_stop = 0x7f0902c0;

    public static int notification_ll_recording = 0x7f0902c1;

    public static int notification_tv_app_name = 0x7f0902c4;

    public static int notification_tv_des = 0x7f0902c5;

    public static int notification_tv_duration = 0x7f0902c6;

    public static int path_tv = 0x7f0902e9;

    public static int play_record_mark_view = 0x7f0902ed;

    public static int play_seek_bar = 0x7f0902ee;

    public static int play_sound_view = 0x7f0902ef;

    public static int pop_current_speed = 0x7f0902f0;

    public static int pop_double_speed = 0x7f0902f1;

    public static int pop_half_speed = 0x7f0902f2;

    public static int pop_one_half_speed = 0x7f0902f3;

    public static int pop_one_speed = 0x7f0902f4;

    public static int progress_circular = 0x7f0902f9;

    public static int progress_pb = 0x7f0902fb;

    public static int progress_tv = 0x7f0902fc;

    public static int rb_22khz = 0x7f090312;

    public static int rb_32khz = 0x7f090313;

    public static int rb_3gpp = 0x7f090314;

    public static int rb_44khz = 0x7f090315;

    public static int rb_48khz = 0x7f090316;

    public static int rb_64khz = 0x7f090317;

    public static int rb_96khz = 0x7f090318;

    public static int rb_amr = 0x7f090319;

    public static int rb_high = 0x7f09031a;

    public static int rb_low = 0x7f09031b;

    public static int rb_mid = 0x7f09031c;

    public static int rb_mono = 0x7f09031d;

    public static int rb_mp3 = 0x7f09031e;

    public static int rb_stereo = 0x7f09031f;

    public static int recorder = 0x7f090323;

    public static int recorder_max_time_tv = 0x7f090324;

    public static int recorder_tv_pause = 0x7f090325;

    public static int recycle_bin_iv_delete = 0x7f090327;

    public static int recycle_bin_iv_restore = 0x7f090328;

    public static int recycle_bin_ll_delete = 0x7f090329;

    public static int recycle_bin_ll_operation_bar = 0x7f09032a;

    public static int recycle_bin_ll_restore = 0x7f09032b;

    public static int recycle_bin_recyclerview = 0x7f09032c;

    public static int rename = 0x7f09032f;

    public static int rename_dialog_et_editRename = 0x7f090330;

    public static int rename_dialog_tv_cancel = 0x7f090331;

    public static int rename_dialog_tv_ok = 0x7f090332;

    public static int rename_dialog_tv_rename = 0x7f090333;

    public static int resetBtn = 0x7f090335;

    public static int restore = 0x7f090337;

    public static int rl_right = 0x7f090342;

    public static int saveBtn = 0x7f090349;

    public static int setting_ll_audio_track = 0x7f090367;

    public static int setting_ll_filename_prefix = 0x7f090368;

    public static int setting_ll_format = 0x7f090369;

    public static int setting_ll_quality = 0x7f09036a;

    public static int setting_ll_root = 0x7f09036b;

    public static int setting_ll_sampling_rate = 0x7f09036c;

    public static int setting_ll_theme = 0x7f09036d;

    public static int setting_ll_top_free = 0x7f09036e;

    public static int setting_tv_audio_track = 0x7f09036f;

    public static int setting_tv_audio_track_des = 0x7f090370;

    public static int setting_tv_badge = 0x7f090371;

    public static int setting_tv_check_update = 0x7f090372;

    public static int setting_tv_cloud_backup = 0x7f090373;

    public static int setting_tv_feedback = 0x7f090374;

    public static int setting_tv_filename_prefix = 0x7f090375;

    public static int setting_tv_filename_prefix_des = 0x7f090376;

    public static int setting_tv_format = 0x7f090377;

    public static int setting_tv_format_des = 0x7f090378;

    public static int setting_tv_privacy = 0x7f090379;

    public static int setting_tv_quality = 0x7f09037a;

    public static int setting_tv_quality_des = 0x7f09037b;

    public static int setting_tv_rate_for_us = 0x7f09037c;

    public static int setting_tv_sampling_rate = 0x7f09037d;

    public static int setting_tv_sampling_rate_des = 0x7f09037e;

    public static int setting_tv_theme = 0x7f09037f;

    public static int setting_tv_theme_des = 0x7f090380;

    public static int setting_tv_top_free = 0x7f090381;

    public static int setting_v_divider = 0x7f090382;

    public static int share = 0x7f090383;

    public static int sound_recorder_widget = 0x7f090393;

    public static int sound_recorder_widget_iv_delete_ok = 0x7f090394;

    public static int sound_recorder_widget_iv_delete_return = 0x7f090395;

    public static int sound_recorder_widget_iv_microphone = 0x7f090396;

    public static int sound_recorder_widget_iv_record_delete = 0x7f090397;

    public static int sound_recorder_widget_iv_record_finish = 0x7f090398;

    public static int sound_recorder_widget_iv_record_operation = 0x7f090399;

    public static int sound_recorder_widget_ll_delete = 0x7f09039a;

    public static int sound_recorder_widget_ll_no_audio_files = 0x7f09039b;

    public static int sound_recorder_widget_ll_record = 0x7f09039c;

    public static int sound_recorder_widget_tv_record_duration = 0x7f09039d;

    public static int sound_recorder_widget_tv_record_status = 0x7f09039e;

    public static int sv_sound_spectrum = 0x7f0903bd;

    public static int textName = 0x7f0903d7;

    public static int textPath = 0x7f0903d8;

    public static int textTime = 0x7f0903dc;

    public static int text_name = 0x7f0903e2;

    public static int text_time = 0x7f0903e3;

    public static int theme_mode_dialog_ll_root = 0x7f0903ea;

    public static int theme_mode_dialog_tv_title = 0x7f0903eb;

    public static int tips_tv = 0x7f0903f0;

    public static int title_tv = 0x7f0903f4;

    public static int toast_notice = 0x7f0903f5;

    public static int toolbar = 0x7f0903f7;

    public static int tv_cancel = 0x7f090414;

    public static int tv_change_voice = 0x7f090415;

    public static int tv_delete = 0x7f090419;

    public static int tv_delete_des = 0x7f09041a;

    public static int tv_detail = 0x7f09041e;

    public static int tv_file_name_des = 0x7f090424;

    public static int tv_file_size_des = 0x7f090425;

    public static int tv_loading_text = 0x7f09042b;

    public static int tv_move_recycle_bin = 0x7f09042c;

    public static int tv_no_recording_file = 0x7f09042d;

    public static int tv_ok = 0x7f09042e;

    public static int tv_play_time = 0x7f09042f;

    public static int tv_record_time = 0x7f090435;

    public static int tv_recording_num = 0x7f090436;

    public static int tv_restore = 0x7f090438;

    public static int tv_save = 0x7f090439;

    public static int tv_song_detail = 0x7f09043a;

    public static int tv_song_duration = 0x7f09043b;

    public static int tv_song_path = 0x7f09043c;

    public static int tv_storage_path_des = 0x7f09043e;

    public static int tv_time_des = 0x7f09043f;

    public static int tv_title = 0x7f090440;

    public static int tv_total_time = 0x7f090441;

    public static int v_toolbar_more = 0x7f09044a;

    public static int vip_icon_view = 0x7f090454;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_backups = 0x7f0c0028;

    public static int activity_guide_page = 0x7f0c002f;

    public static int activity_main = 0x7f0c0031;

    public static int activity_play_recycle_bin_sound_record = 0x7f0c0032;

    public static int activity_play_sound_record = 0x7f0c0033;

    public static int activity_recycle_bin = 0x7f0c0037;

    public static int activity_setting = 0x7f0c0038;

    public static int activity_sound_record = 0x7f0c0039;

    public static int dialog_audio_track = 0x7f0c004d;

    public static int dialog_backup_progress = 0x7f0c004e;

    public static int dialog_cloud_backup_audio_selected = 0x7f0c004f;

    public static int dialog_common = 0x7f0c0050;

    public static int dialog_delete_layout = 0x7f0c0055;

    public static int dialog_detailed_information = 0x7f0c0056;

    public static int dialog_details = 0x7f0c0057;

    public static int dialog_filename_prefix = 0x7f0c0058;

    public static int dialog_item_more = 0x7f0c0059;

    public static int dialog_loading = 0x7f0c005a;

    public static int dialog_record_format = 0x7f0c005c;

    public static int dialog_record_quality = 0x7f0c005d;

    public static int dialog_record_rename = 0x7f0c005e;

    public static int dialog_record_save = 0x7f0c005f;

    public static int dialog_recycle_bin_item_more = 0x7f0c0060;

    public static int dialog_sampling_rate = 0x7f0c0061;

    public static int dialog_sort = 0x7f0c0062;

    public static int dialog_theme_mode = 0x7f0c0063;

    public static int file_recorder_operated_btn_layout = 0x7f0c0065;

    public static int file_recycle_bin_operated_btn_layout = 0x7f0c0066;

    public static int item_backup_description = 0x7f0c006d;

    public static int item_cloud_direction_path = 0x7f0c006e;

    public static int item_cloud_restore_file = 0x7f0c006f;

    public static int item_cloud_restore_file_empty = 0x7f0c0070;

    public static int item_delete_mark_layout = 0x7f0c0071;

    public static int item_file_information = 0x7f0c0073;

    public static int item_guide_page = 0x7f0c0077;

    public static int item_mark = 0x7f0c0078;

    public static int item_recycle_bin = 0x7f0c0079;

    public static int notification_layout = 0x7f0c00bf;

    public static int popup_window_play_speed = 0x7f0c00c6;

    public static int sound_recorder_widget_layout = 0x7f0c00eb;

    public static int toast_layout = 0x7f0c00ed;

    public static int vip_icon_layout = 0x7f0c00ef;

    private layout() {
    }
  }

  public static final class menu {
    public static int main = 0x7f0e0000;

    public static int main_menu = 0x7f0e0001;

    public static int menu_crop_activity = 0x7f0e0002;

    public static int menu_main_more = 0x7f0e0003;

    public static int menu_play_record = 0x7f0e0004;

    public static int menu_play_record_more = 0x7f0e0005;

    public static int menu_recording = 0x7f0e0006;

    public static int menu_recycle_bin = 0x7f0e0007;

    public static int menu_recycle_bin_play_record_more = 0x7f0e0008;

    public static int menu_recycle_bin_play_sound_record = 0x7f0e0009;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_foreground = 0x7f0f0001;

    public static int ic_launcher_round = 0x7f0f0002;

    private mipmap() {
    }
  }

  public static final class string {
    public static int alert_message_delete_record = 0x7f12001e;

    public static int app_name = 0x7f120020;

    public static int apply_permission_title = 0x7f120022;

    public static int audio_db_title_format = 0x7f120023;

    public static int audio_track = 0x7f120024;

    public static int automatic_cloud_backup = 0x7f120025;

    public static int automatic_cloud_backup_desc = 0x7f120026;

    public static int backup = 0x7f120027;

    public static int backup_cancel = 0x7f120028;

    public static int backup_cloud = 0x7f120029;

    public static int backup_cloud_desc = 0x7f12002a;

    public static int backup_failure = 0x7f12002b;

    public static int backup_failure_tip = 0x7f12002c;

    public static int backup_success = 0x7f12002d;

    public static int backup_to_background = 0x7f12002e;

    public static int backuping_tip = 0x7f12002f;

    public static int backups_and_restore = 0x7f120030;

    public static int begin_note_restore_desc = 0x7f120031;

    public static int cancel = 0x7f120040;

    public static int canceling_wait = 0x7f120041;

    public static int change_voice = 0x7f120042;

    public static int check_network_connect = 0x7f120046;

    public static int click_to_record = 0x7f120048;

    public static int cloud_backup_check_version_consistency_des = 0x7f12004b;

    public static int cloud_backup_delete_file_des = 0x7f12004c;

    public static int cloud_backup_delete_file_success_des = 0x7f12004d;

    public static int cloud_backup_enable_notifications_permission = 0x7f12004e;

    public static int cloud_backup_file_updated_success_des = 0x7f12004f;

    public static int cloud_backup_file_version_consistency_des = 0x7f120050;

    public static int cloud_backup_file_version_not_consistency_des = 0x7f120051;

    public static int cloud_backup_folder_created_des = 0x7f120052;

    public static int cloud_backup_folder_rename_success_des = 0x7f120053;

    public static int cloud_backup_notes_backup_folder_path_is = 0x7f120054;

    public static int cloud_backup_notes_backup_success_des = 0x7f120055;

    public static int cloud_backup_notes_check_notes_folder_created_des = 0x7f120056;

    public static int cloud_backup_notes_creating_file_des = 0x7f120057;

    public static int cloud_backup_notes_creating_file_success_des = 0x7f120058;

    public static int cloud_backup_notes_creating_folder_des = 0x7f120059;

    public static int cloud_backup_notes_creating_folder_success_des = 0x7f12005a;

    public static int cloud_backup_notes_initialize_backup_folder = 0x7f12005b;

    public static int cloud_backup_notes_initialize_backup_folder_success = 0x7f12005c;

    public static int cloud_backup_notes_note_title_change_des = 0x7f12005d;

    public static int cloud_backup_notes_start_backing_des = 0x7f12005e;

    public static int cloud_backup_upload_file_des = 0x7f12005f;

    public static int cloud_backup_upload_file_success_des = 0x7f120060;

    public static int cloud_restore = 0x7f120061;

    public static int cloud_restore_desc = 0x7f120062;

    public static int cloud_restore_notes_check_reselect_tip = 0x7f120063;

    public static int cloud_restore_notes_completed_tip = 0x7f120064;

    public static int cloud_restore_notes_error_reselect_tip = 0x7f120065;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120066;

    public static int fenvaro_check_update = 0x7f1200fa;

    public static int fenvaro_close = 0x7f120105;

    public static int fenvaro_confirm_deletion = 0x7f120110;

    public static int fenvaro_crop_action = 0x7f120126;

    public static int fenvaro_delete = 0x7f120131;

    public static int fenvaro_details = 0x7f12013c;

    public static int fenvaro_duration = 0x7f120154;

    public static int fenvaro_end = 0x7f12016f;

    public static int fenvaro_file_size = 0x7f1201a4;

    public static int fenvaro_filename = 0x7f1201a5;

    public static int fenvaro_hours = 0x7f1201e5;

    public static int fenvaro_loading = 0x7f12021a;

    public static int fenvaro_minute = 0x7f120247;

    public static int fenvaro_more_label = 0x7f12024d;

    public static int fenvaro_msgs_console_alloc_failure = 0x7f120259;

    public static int fenvaro_no_audio_files = 0x7f12027f;

    public static int fenvaro_pause_description = 0x7f1202b9;

    public static int fenvaro_permission_read_external_storage = 0x7f1202df;

    public static int fenvaro_record = 0x7f12033b;

    public static int fenvaro_recording = 0x7f12033d;

    public static int fenvaro_rename = 0x7f120354;

    public static int fenvaro_repeat = 0x7f120355;

    public static int fenvaro_request_record_rationale = 0x7f120359;

    public static int fenvaro_ringtones = 0x7f120373;

    public static int fenvaro_save = 0x7f12037b;

    public static int fenvaro_save_notnow = 0x7f120381;

    public static int fenvaro_save_video_failed_dlg_title = 0x7f120387;

    public static int fenvaro_saved = 0x7f120388;

    public static int fenvaro_sd_card_space_not_enough_hint = 0x7f120395;

    public static int fenvaro_search = 0x7f120396;

    public static int fenvaro_seconds = 0x7f1203a3;

    public static int fenvaro_select = 0x7f1203a6;

    public static int fenvaro_selectAll = 0x7f1203a7;

    public static int fenvaro_setting_feedback_title = 0x7f1203c6;

    public static int fenvaro_setting_privacypolicy_title = 0x7f1203cb;

    public static int fenvaro_settings = 0x7f1203d3;

    public static int fenvaro_sort_by = 0x7f1203ef;

    public static int fenvaro_start = 0x7f120402;

    public static int fenvaro_time = 0x7f120429;

    public static int fenvaro_tooltip = 0x7f120433;

    public static int fenvaro_use_as_ringtone = 0x7f120452;

    public static int fenvaro_whichShare = 0x7f12049c;

    public static int crop = 0x7f1204b1;

    public static int current_login = 0x7f1204b2;

    public static int cutter = 0x7f1204b3;

    public static int data_initialize_desc = 0x7f1204cb;

    public static int default_web_client_id = 0x7f1204cd;

    public static int delete_success = 0x7f1204d0;

    public static int delete_warning_prompt = 0x7f1204d1;

    public static int detail = 0x7f1204d2;

    public static int discard = 0x7f1204d4;

    public static int discard_sure = 0x7f1204d5;

    public static int download_complete = 0x7f1204d6;

    public static int enable_sd_card = 0x7f1204d8;

    public static int end = 0x7f1204d9;

    public static int enter_voice_changer_error = 0x7f1204da;

    public static int error_app_internal = 0x7f1204dc;

    public static int error_info_cant_send_folder = 0x7f1204de;

    public static int error_sdcard_access = 0x7f1204df;

    public static int fail = 0x7f1204e6;

    public static int fail_to_rename = 0x7f1204e7;

    public static int file_data_retrieved_success_desc = 0x7f1204ec;

    public static int file_date = 0x7f1204ed;

    public static int file_duration = 0x7f1204ee;

    public static int file_size = 0x7f1204ef;

    public static int file_starts_downloading_desc = 0x7f1204f0;

    public static int filename_prefix = 0x7f1204f1;

    public static int gcm_defaultSenderId = 0x7f1204f2;

    public static int google_account = 0x7f1204f7;

    public static int google_api_key = 0x7f1204f8;

    public static int google_app_id = 0x7f1204f9;

    public static int google_crash_reporting_api_key = 0x7f1204fa;

    public static int google_storage_bucket = 0x7f1204fb;

    public static int guide_pager_four = 0x7f1204fc;

    public static int guide_pager_four_des = 0x7f1204fd;

    public static int guide_pager_one = 0x7f1204fe;

    public static int guide_pager_one_des = 0x7f1204ff;

    public static int guide_pager_start = 0x7f120500;

    public static int guide_pager_three = 0x7f120501;

    public static int guide_pager_three_des = 0x7f120502;

    public static int guide_pager_two = 0x7f120503;

    public static int guide_pager_two_des = 0x7f120504;

    public static int handset = 0x7f120505;

    public static int hours = 0x7f120508;

    public static int is_sure_reset = 0x7f12050d;

    public static int largest_order = 0x7f12052a;

    public static int library_tab = 0x7f12052b;

    public static int list_cycle = 0x7f12052c;

    public static int loading = 0x7f12052f;

    public static int login_not = 0x7f120530;

    public static int loginout = 0x7f120531;

    public static int longest_order = 0x7f120532;

    public static int mark = 0x7f120543;

    public static int max_storage = 0x7f12055a;

    public static int max_time = 0x7f12055b;

    public static int maximum = 0x7f12055c;

    public static int menu_setting = 0x7f12055d;

    public static int microphone_permission = 0x7f12055e;

    public static int minutes = 0x7f12055f;

    public static int mono = 0x7f120560;

    public static int move_to_recycle_bin = 0x7f120561;

    public static int multi_select_title = 0x7f1205a0;

    public static int newest_order = 0x7f1205ad;

    public static int next = 0x7f1205ae;

    public static int no_audio_files = 0x7f1205af;

    public static int no_file = 0x7f1205b0;

    public static int no_recording = 0x7f1205b1;

    public static int no_save = 0x7f1205b3;

    public static int no_space_error = 0x7f1205b4;

    public static int note_restore_success_desc = 0x7f1205b7;

    public static int notification_paused = 0x7f1205bd;

    public static int notification_recording = 0x7f1205bf;

    public static int notification_stopped = 0x7f1205c0;

    public static int notification_warning = 0x7f1205c1;

    public static int ok = 0x7f1205ce;

    public static int oldest_order = 0x7f1205cf;

    public static int open_file_explorer = 0x7f1205d1;

    public static int operation_delete = 0x7f1205d2;

    public static int operation_delete_confirm_message = 0x7f1205d3;

    public static int operation_deleting = 0x7f1205d4;

    public static int operation_rename = 0x7f1205d5;

    public static int operation_rename_message = 0x7f1205d6;

    public static int operation_send = 0x7f1205d7;

    public static int other = 0x7f1205d8;

    public static int path = 0x7f1205da;

    public static int permission_external_storage = 0x7f1205df;

    public static int permission_not_granted = 0x7f1205e0;

    public static int permission_record_msg_again_d = 0x7f1205e1;

    public static int permission_record_msg_set_d = 0x7f1205e2;

    public static int permission_tip = 0x7f1205e3;

    public static int permission_tip2 = 0x7f1205e4;

    public static int permissions_contacts_msg_again_d = 0x7f1205e5;

    public static int permissions_contacts_msg_set_d = 0x7f1205e6;

    public static int permissions_storage_msg_again_d = 0x7f1205e7;

    public static int permissions_storage_msg_set_d = 0x7f1205e8;

    public static int prefDialogTitle_recordType = 0x7f1205ed;

    public static int pref_summary_enable_high_quality = 0x7f1205ee;

    public static int pref_title_apache_licenses = 0x7f1205ef;

    public static int pref_title_enable_high_quality = 0x7f1205f0;

    public static int project_id = 0x7f1205f2;

    public static int random_play = 0x7f1205fb;

    public static int read_error = 0x7f120601;

    public static int recent = 0x7f120602;

    public static int record = 0x7f120603;

    public static int recording = 0x7f120604;

    public static int recording_format = 0x7f120605;

    public static int recording_format_3gpp = 0x7f120606;

    public static int recording_format_amr = 0x7f120607;

    public static int recording_format_mp3 = 0x7f120608;

    public static int recording_num = 0x7f120609;

    public static int recording_pause = 0x7f12060a;

    public static int recording_quality = 0x7f12060b;

    public static int recording_quality_high = 0x7f12060c;

    public static int recording_quality_low = 0x7f12060d;

    public static int recording_quality_mid = 0x7f12060e;

    public static int recording_sampling_rate = 0x7f12060f;

    public static int recovery_succeeded = 0x7f120610;

    public static int recycle_bin = 0x7f120611;

    public static int refresh = 0x7f120612;

    public static int repeat = 0x7f120619;

    public static int restore = 0x7f12061c;

    public static int restore_cancel = 0x7f12061d;

    public static int restore_failure = 0x7f12061e;

    public static int restore_notes = 0x7f12061f;

    public static int restore_notes_desc = 0x7f120620;

    public static int ring_set_failed = 0x7f120621;

    public static int ringtone = 0x7f120622;

    public static int save_btn = 0x7f12062c;

    public static int save_error = 0x7f12062d;

    public static int save_fail = 0x7f12062e;

    public static int save_success = 0x7f12062f;

    public static int sd_card_not_available = 0x7f120632;

    public static int search = 0x7f120633;

    public static int seconds = 0x7f120638;

    public static int select = 0x7f120639;

    public static int select_all = 0x7f12063a;

    public static int select_cloud_backup_notes = 0x7f12063b;

    public static int set_ringtone_successful = 0x7f120640;

    public static int shortest_order = 0x7f120643;

    public static int single_cycle = 0x7f120647;

    public static int smallest_order = 0x7f120648;

    public static int sort = 0x7f120649;

    public static int sort_order = 0x7f12064a;

    public static int speaker = 0x7f12064b;

    public static int start = 0x7f12064c;

    public static int start_fetching_file_data_desc = 0x7f12064d;

    public static int stereo = 0x7f12064f;

    public static int storage_or_read_permission = 0x7f120650;

    public static int success = 0x7f120651;

    public static int synchronize = 0x7f120655;

    public static int theme = 0x7f12065a;

    public static int theme_dark = 0x7f12065b;

    public static int theme_follow_system = 0x7f12065c;

    public static int theme_light = 0x7f12065d;

    public static int timer_format = 0x7f12065e;

    public static int tip = 0x7f12065f;

    public static int turn_off_automatic_cloud_backup = 0x7f120660;

    public static int turn_off_automatic_cloud_backup_desc = 0x7f120661;

    public static int use_as_ringtone = 0x7f120668;

    public static int voice_changer = 0x7f12066d;

    public static int voice_changer_des = 0x7f12066e;

    private string() {
    }
  }

  public static final class style {
    public static int ActionBar_nameText = 0x7f130000;

    public static int AppBaseTheme = 0x7f13000c;

    public static int AppStartLoadTranslucent = 0x7f13000d;

    public static int AppTheme = 0x7f13000e;

    public static int AppThemeDayNight = 0x7f130013;

    public static int AppTheme_AppBarOverlay = 0x7f13000f;

    public static int AppTheme_NoActionBar = 0x7f130010;

    public static int AppTheme_PopupOverlay = 0x7f130011;

    public static int AppTheme_PrivacyPolicy = 0x7f130012;

    public static int BackupAppStartLoadTranslucent = 0x7f130014;

    public static int BackupAppThemeDayNight = 0x7f130015;

    public static int CollapsedAppBar = 0x7f13012d;

    public static int CustomCheckboxTheme = 0x7f13012e;

    public static int DialogStyle = 0x7f130130;

    public static int ExpandedAppBar = 0x7f130132;

    public static int LauncherTheme = 0x7f130135;

    public static int LightDialog = 0x7f130136;

    public static int Loading_Dialog = 0x7f130137;

    public static int MyCustomDialog = 0x7f13014c;

    public static int MyEditText = 0x7f13014d;

    public static int MySwitchTheme = 0x7f13014f;

    public static int NightDialog = 0x7f130150;

    public static int OverflowMenuStyle = 0x7f130151;

    public static int Overflow_Menu_Text_style = 0x7f130152;

    public static int PopupAnimation = 0x7f130161;

    public static int PopupMenuStyle = 0x7f130162;

    public static int PopupMenuStyleDark = 0x7f130163;

    public static int Theme_AppCompat_Light_Dialog_Alert_Self = 0x7f13026f;

    public static int ToolBar = 0x7f13033b;

    public static int ToolbarTitleTextStyle = 0x7f13033c;

    public static int actionBarTheme = 0x7f1304be;

    public static int info_message = 0x7f1304c1;

    public static int info_title = 0x7f1304c2;

    public static int left_Drawer_Arrow_Style = 0x7f1304c3;

    public static int popupOverflowMenu = 0x7f1304c5;

    public static int popupOverflowMenuDark = 0x7f1304c6;

    public static int toolBarTheme = 0x7f1304cc;

    private style() {
    }
  }

  public static final class styleable {
    public static int[] SwipeMenuLayout;

    public static int SwipeMenuLayout_ios;

    public static int SwipeMenuLayout_leftSwipe = 1;

    public static int SwipeMenuLayout_rightSwipeMargin = 2;

    public static int SwipeMenuLayout_swipeEnable = 3;

    static {
      SwipeMenuLayout = new int[] { 0x7f010260, 0x7f0102d8, 0x7f0103f3, 0x7f010467 };
    }

    private styleable() {
    }
  }

  public static final class xml {
    public static int provider_paths = 0x7f150003;

    public static int record_widget_info = 0x7f150004;

    private xml() {
    }
  }

  private R() {
  }
}
