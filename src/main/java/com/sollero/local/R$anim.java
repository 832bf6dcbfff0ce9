package com.sollero.local;

/**
 * Each constant is an Android resource ID for an animation. The top byte 0x7f marks the app's own
 * package, the next byte 0x04 the type, and the low 16 bits the entry index.
 */
public final class R$anim {
    /**
     * Indices run 0x0000 to 0x0014 with no gaps. Editing one value by hand would point code at a
     * different or missing animation.
     */
    public static final int bofang_fangda=0x7f040000;
    public static final int bofang_suoxiao=0x7f040001;
    public static final int down=0x7f040002;
    public static final int down_animation=0x7f040003;
    public static final int fangda=0x7f040004;
    public static final int kaiguan_left=0x7f040005;
    public static final int kaiguan_right=0x7f040006;
    public static final int shakeanimation=0x7f040007;
    public static final int slide_in_from_bottom=0x7f040008;
    public static final int slide_in_from_top=0x7f040009;
    public static final int slide_out_to_bottom=0x7f04000a;
    public static final int slide_out_to_top=0x7f04000b;
    public static final int suoxiao=0x7f04000c;
    public static final int umeng_fb_slide_in_from_left=0x7f04000d;
    public static final int umeng_fb_slide_in_from_right=0x7f04000e;
    public static final int umeng_fb_slide_out_from_left=0x7f04000f;
    public static final int umeng_fb_slide_out_from_right=0x7f040010;
    public static final int up=0x7f040011;
    public static final int up_animation=0x7f040012;
    public static final int xiandown=0x7f040013;
    public static final int xuanzhuan=0x7f040014;
}
