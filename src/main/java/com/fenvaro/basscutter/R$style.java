package com.fenvaro.basscutter;

/**
 * The cutter's style resource ids, in the same top-level form as the committed R$drawable. Ids already in
 * com.fenvaro.soundrecorder2.R keep their value; the others are the cutter's own, pinned by the build.
 */
public final class R$style {
    public static int CutterSetAs = 0x7f130500;
    public static int CutterSmallButton = 0x7f130501;
    public static int CutterTheme = 0x7f130502;
    public static int CutterTimeText = 0x7f130503;
    public static int CutterToggle = 0x7f130504;
    public static int CutterToolButton = 0x7f130505;
    public static int Dialog_FullScreen_Theme = 0x7f130506;
    public static int WindowAnimations_Bottom = 0x7f130507;
}
