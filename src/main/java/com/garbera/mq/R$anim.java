package com.garbera.mq;

/**
 * Animation IDs, type byte 0x04 under app package 0x7f. For example, backspace 0x7f040006 is
 * package 0x7f, type 0x04, entry 6.
 */
public final class R$anim {
    public static final int abc_fade_in=0x7f040000;
    public static final int abc_fade_out=0x7f040001;
    public static final int abc_slide_in_bottom=0x7f040002;
    public static final int abc_slide_in_top=0x7f040003;
    public static final int abc_slide_out_bottom=0x7f040004;
    public static final int abc_slide_out_top=0x7f040005;
    /** 退格动画
     */
    public static final int backspace=0x7f040006;
    /**
     * dialog_enter and umeng_fb_dialog_enter_anim are separate IDs. Passing one where the other is
     * meant plays a different animation.
     */
    public static final int dialog_enter=0x7f040007;
    public static final int dialog_exit=0x7f040008;
    public static final int fade_in=0x7f040009;
    public static final int fade_out=0x7f04000a;
    public static final int in_left_to_right=0x7f04000b;
    public static final int in_right_to_left=0x7f04000c;
    public static final int out_left_to_right=0x7f04000d;
    public static final int out_right_to_left=0x7f04000e;
    public static final int popwindow_fade_in=0x7f04000f;
    public static final int popwindow_fade_out=0x7f040010;
    public static final int push_top_in=0x7f040011;
    public static final int push_top_out=0x7f040012;
    /** 正向旋转动画
     */
    public static final int rotate=0x7f040013;
    /** 反转旋转动画
     */
    public static final int rotate_back=0x7f040014;
    public static final int signin_guide_animation=0x7f040015;
    /** 底部出现动画
     */
    public static final int slide_in_from_bottom=0x7f040016;
    /** 顶部出现动画
     */
    public static final int slide_in_from_top=0x7f040017;
    /** 底部隐藏动画
     */
    public static final int slide_out_to_bottom=0x7f040018;
    /** 顶部隐藏动画
     */
    public static final int slide_out_to_top=0x7f040019;
    /**
     * The umeng_fb entries take consecutive entries 0x1a through 0x20, after every other animation
     * here.
     */
    public static final int umeng_fb_audio_play_anim=0x7f04001a;
    public static final int umeng_fb_dialog_enter_anim=0x7f04001b;
    public static final int umeng_fb_dialog_exit_anim=0x7f04001c;
    public static final int umeng_fb_slide_in_from_left=0x7f04001d;
    public static final int umeng_fb_slide_in_from_right=0x7f04001e;
    public static final int umeng_fb_slide_out_from_left=0x7f04001f;
    public static final int umeng_fb_slide_out_from_right=0x7f040020;
}
