package com.sollero.local;

/**
 * Color resource IDs under type byte 0x09. Names are kept exactly as they stand because code and
 * layouts refer to them by name.
 */
public final class R$color {
    /**
     * Declaration order differs from index order. TextColorGray is 0x0002 and TextColorWhite is
     * 0x0001, so sorting or renumbering the lines must not change any value.
     */
    public static final int TextColorBlack=0x7f090000;
    public static final int TextColorGray=0x7f090002;
    public static final int TextColorWhite=0x7f090001;
    public static final int ToastBgColor=0x7f090003;
    public static final int banegding=0x7f090052;
    public static final int bgColor=0x7f090008;
    public static final int bg_color=0x7f090014;
    public static final int bg_color_deep=0x7f090015;
    public static final int bgground=0x7f09001a;
    public static final int biz_tab_text_color=0x7f090056;
    public static final int black=0x7f09001e;
    public static final int black_half=0x7f090017;
    public static final int blue=0x7f09001c;
    public static final int bootom_back=0x7f09001d;
    public static final int btnColor=0x7f090004;
    public static final int cela_back=0x7f090024;
    public static final int dialog_tiltle_blue=0x7f09000e;
    /**
     * The numbered names sort as text, not by number. diqu10 follows diqu1, yet its index 0x0039
     * is nine above diqu1's 0x0030. Index = 0x002f + n for n from 1 to 31, so diqu31 is 0x004e.
     */
    public static final int diqu1=0x7f090030;
    public static final int diqu10=0x7f090039;
    public static final int diqu11=0x7f09003a;
    public static final int diqu12=0x7f09003b;
    public static final int diqu13=0x7f09003c;
    public static final int diqu14=0x7f09003d;
    public static final int diqu15=0x7f09003e;
    public static final int diqu16=0x7f09003f;
    public static final int diqu17=0x7f090040;
    public static final int diqu18=0x7f090041;
    public static final int diqu19=0x7f090042;
    public static final int diqu2=0x7f090031;
    public static final int diqu20=0x7f090043;
    public static final int diqu21=0x7f090044;
    public static final int diqu22=0x7f090045;
    public static final int diqu23=0x7f090046;
    public static final int diqu24=0x7f090047;
    public static final int diqu25=0x7f090048;
    public static final int diqu26=0x7f090049;
    public static final int diqu27=0x7f09004a;
    public static final int diqu28=0x7f09004b;
    public static final int diqu29=0x7f09004c;
    public static final int diqu3=0x7f090032;
    public static final int diqu30=0x7f09004d;
    public static final int diqu31=0x7f09004e;
    public static final int diqu4=0x7f090033;
    public static final int diqu5=0x7f090034;
    public static final int diqu6=0x7f090035;
    public static final int diqu7=0x7f090036;
    public static final int diqu8=0x7f090037;
    public static final int diqu9=0x7f090038;
    public static final int downLoadBackFocus=0x7f09000c;
    public static final int downLoadBackNomal=0x7f09000b;
    public static final int downLoadBackPressed=0x7f09000d;
    public static final int downLoadTextNomal=0x7f090009;
    public static final int downLoadTextPressed=0x7f09000a;
    public static final int fenlei_text=0x7f090021;
    public static final int gray=0x7f09001f;
    public static final int gray_light=0x7f090020;
    public static final int huang=0x7f09002f;
    public static final int luyin_back=0x7f090029;
    public static final int luyin_huatong=0x7f09002d;
    public static final int neirong=0x7f090055;
    public static final int perpor_red=0x7f090012;
    public static final int pinglun_yuanjiao=0x7f090051;
    public static final int pinglunback=0x7f090050;
    public static final int qita=0x7f09004f;
    public static final int red=0x7f090011;
    public static final int secondbtntextColor=0x7f090006;
    public static final int selected_tabtext=0x7f090018;
    public static final int sousuo_1=0x7f090025;
    public static final int sousuo_2=0x7f090026;
    public static final int sousuo_3=0x7f090027;
    public static final int sousuo_history1=0x7f090028;
    public static final int tab_text_color=0x7f090057;
    public static final int textColorforCheckBox=0x7f090007;
    public static final int textColorforItemTitle=0x7f090005;
    public static final int text_color=0x7f090016;
    public static final int touming=0x7f09000f;
    public static final int toutiaoneirong=0x7f09002a;
    public static final int umeng_fb_color_btn_normal=0x7f090054;
    public static final int umeng_fb_color_btn_pressed=0x7f090013;
    public static final int unselected_tabtext=0x7f090019;
    public static final int v1_back=0x7f09002b;
    public static final int v2_back=0x7f09002c;
    public static final int white=0x7f09001b;
    public static final int wode_text=0x7f090022;
    public static final int ye=0x7f090023;
    public static final int yellow=0x7f09002e;
    public static final int yinying=0x7f090053;
    public static final int zhan_count=0x7f090010;
}
