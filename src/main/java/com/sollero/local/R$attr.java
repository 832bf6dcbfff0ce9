package com.sollero.local;

/**
 * Attribute IDs under type byte 0x01. Layouts and styleables resolve attributes by these exact
 * numbers, so the values must match the compiled resources.
 */
public final class R$attr {
    /**
     * Entries appear out of numeric order. For example, this one is index 0x0010 while
     * ptrRefreshableViewBackground is 0x0000. Lookups go by value, never by position in this
     * class.
     */
    public static final int ptrAdapterViewBackground=0x7f010010;
    public static final int ptrAnimationStyle=0x7f01000c;
    public static final int ptrDrawable=0x7f010006;
    public static final int ptrDrawableBottom=0x7f010012;
    public static final int ptrDrawableEnd=0x7f010008;
    public static final int ptrDrawableStart=0x7f010007;
    public static final int ptrDrawableTop=0x7f010011;
    public static final int ptrMode=0x7f010004;
    public static final int ptrOverScroll=0x7f010009;
    public static final int ptrHeaderBackground=0x7f010001;
    public static final int ptrHeaderSubTextColor=0x7f010003;
    public static final int ptrHeaderTextAppearance=0x7f01000a;
    public static final int ptrHeaderTextColor=0x7f010002;
    public static final int ptrListViewExtrasEnabled=0x7f01000e;
    public static final int ptrRefreshableViewBackground=0x7f010000;
    public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
    public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
    public static final int ptrShowIndicator=0x7f010005;
    public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    /**
     * The indices continue from 0x0013 to 0x0018 after the ptr attributes, which end at 0x0012, so
     * the set stays contiguous.
     */
    public static final int max=0x7f010013;
    public static final int fill=0x7f010014;
    public static final int Paint_Width=0x7f010015;
    public static final int Paint_Color=0x7f010016;
    public static final int Show_Bottom=0x7f010017;
    public static final int Inside_Interval=0x7f010018;
}
