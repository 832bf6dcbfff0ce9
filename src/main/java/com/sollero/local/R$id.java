package com.sollero.local;

/**
 * Holds the view identifiers that layouts and code use to find views. Each value is a 32-bit
 * Android resource ID. The top byte is the package (0x7f is the app's own package), the next byte
 * is the resource type, and the low 16 bits are the entry index. Every constant here shares the
 * 0x7f07 prefix, so they all belong to one type. Each value must stay unique within this class, or
 * a lookup by ID would return the wrong view.
 */
public final class R$id {
    /**
     * Worked example: 0x7f070012 splits into package 0x7f, type 0x07 and entry 0x0012, which is
     * entry 18 of this type. Constants are listed by name, not by value, so neighbouring lines are
     * not numerically adjacent.
     */
    public static final int AlipayTitle = 0x7f070012;
    public static final int Xiufangyan_pinglun_image = 0x7f07019c;
    public static final int addguanzhu = 0x7f07008d;
    public static final int addimage = 0x7f07008e;
    public static final int appfun_relative = 0x7f0700cd;
    public static final int back = 0x7f070149;
    public static final int bangding = 0x7f070015;
    public static final int bangding_but = 0x7f0700ec;
    public static final int bangding_image = 0x7f070017;
    public static final int bangding_linear = 0x7f0700ea;
    public static final int bangding_listview = 0x7f070016;
    public static final int bangding_name = 0x7f070018;
    public static final int bangding_right_linear = 0x7f07001a;
    public static final int bangding_right_text = 0x7f07001b;
    public static final int bangding_text = 0x7f0700eb;
    public static final int bangding_username = 0x7f070019;
    public static final int baocun_button = 0x7f07012e;
    public static final int beizan = 0x7f07001c;
    public static final int beizan_count = 0x7f070087;
    public static final int beizanlist = 0x7f07001d;
    public static final int bglayout = 0x7f070037;
    public static final int biaoqing_item = 0x7f07001e;
    public static final int biaoqing_vierpager = 0x7f07001f;
    /**
     * This and biaoqing_vierpager are two separate IDs (0x...1f and 0x...20). Layout or lookup
     * code may use either spelling, so renaming one to match the other would change which view is
     * found.
     */
    public static final int biaoqing_viewpager = 0x7f070020;
    public static final int bigLayout = 0x7f070040;
    public static final int bootm_image = 0x7f0700fb;
    public static final int both = 0x7f070003;
    public static final int bottom_image = 0x7f070023;
    public static final int bottom_linear = 0x7f070022;
    public static final int bottom_text = 0x7f070024;
    public static final int btn = 0x7f070025;
    public static final int btn_refresh = 0x7f070013;
    public static final int buy_zhidingka = 0x7f0700ab;
    public static final int center_frame = 0x7f070026;
    public static final int choose_edit = 0x7f070030;
    public static final int choosecity_ok = 0x7f07002a;
    public static final int choosecity_over = 0x7f07002b;
    public static final int choosecitylist = 0x7f070033;
    public static final int chupinfang_linear = 0x7f07002c;
    public static final int city = 0x7f070029;
    public static final int city_list_text = 0x7f07002d;
    public static final int citychoose_linear = 0x7f07002f;
    public static final int citylist = 0x7f070031;
    public static final int daxiao_text = 0x7f070112;
    public static final int denglu_icon = 0x7f070045;
    public static final int denglu_icon_relative = 0x7f070044;
    public static final int denglu_shiyong = 0x7f070049;
    public static final int denglu_shouji = 0x7f070048;
    public static final int denglu_sina = 0x7f070046;
    public static final int denglu_tencent = 0x7f070047;
    public static final int desc = 0x7f07009e;
    public static final int detail_content = 0x7f070036;
    public static final int detail_desccontent = 0x7f07003e;
    public static final int detail_description = 0x7f07003d;
    public static final int detail_filesize = 0x7f07003b;
    public static final int detail_icon = 0x7f070038;
    public static final int detail_title = 0x7f070039;
    public static final int detail_version = 0x7f07003a;
    public static final int dialog_button_group = 0x7f07004e;
    public static final int dialog_content_view = 0x7f07004d;
    public static final int dialog_divider = 0x7f07004b;
    public static final int dialog_message = 0x7f07004c;
    public static final int dialog_split_v = 0x7f070050;
    public static final int dialog_title = 0x7f07004a;
    public static final int dian_layout = 0x7f070063;
    public static final int dianlinear = 0x7f070021;
    public static final int dingwei_city = 0x7f070027;
    public static final int diqu1 = 0x7f070135;
    public static final int diqu2 = 0x7f070136;
    public static final int diqu3 = 0x7f070137;
    public static final int diqu4 = 0x7f070138;
    public static final int diqu_list = 0x7f0700be;
    public static final int diqufenlei_linear = 0x7f070061;
    /**
     * These low entries (0x0000 through 0x0008) share the ID type with the views but sit before
     * them in index order. A value passed to code expecting one group can be mistaken for an entry
     * from the other, because nothing in the type separates them.
     */
    public static final int disabled = 0x7f070000;
    public static final int diver_line = 0x7f0700fe;
    public static final int download = 0x7f07009f;
    public static final int duihualist = 0x7f07013e;
    public static final int duihuan_linear1 = 0x7f0700a6;
    public static final int duihuan_linear2 = 0x7f0700a7;
    public static final int duihuan_linear3 = 0x7f0700a8;
    public static final int face = 0x7f070185;
    public static final int fasong_relative = 0x7f070182;
    public static final int fenjinderen = 0x7f07006f;
    public static final int fenlei_gridview = 0x7f07005d;
    public static final int fenlei_listview = 0x7f070053;
    public static final int fenlei_main = 0x7f070052;
    public static final int fenleigridadapter_image = 0x7f070054;
    public static final int fenleigridadapter_text = 0x7f070055;
    public static final int fenshilist = 0x7f070174;
    public static final int fensi_count = 0x7f070073;
    public static final int fensi_image = 0x7f070057;
    public static final int fensi_text = 0x7f070058;
    public static final int fensiguanzhu = 0x7f07006e;
    public static final int fenxiang_linear = 0x7f070133;
    public static final int first = 0x7f070041;
    public static final int fl_inner = 0x7f070127;
    public static final int flip = 0x7f070008;
    public static final int fragment5_vip = 0x7f070080;
    public static final int frameLayout = 0x7f070035;
    public static final int fujin = 0x7f07008b;
    public static final int fujin_image = 0x7f07008c;
    public static final int fujin_juli = 0x7f070091;
    public static final int fujin_time = 0x7f070090;
    public static final int fujin_username = 0x7f07008f;
    public static final int fujinimagelinear = 0x7f070056;
    /**
     * Both gridview and the later fenlei_gridview exist as distinct IDs. Lookups are by exact
     * constant, so picking the wrong one finds a different view or none.
     */
    public static final int gridview = 0x7f070009;
    public static final int guanggao_relative = 0x7f07005b;
    public static final int guanxi = 0x7f070164;
    public static final int guanzhu_count = 0x7f070071;
    public static final int guanzhu_image = 0x7f070092;
    public static final int guanzhu_sina = 0x7f0700e9;
    public static final int guanzhu_tencent = 0x7f0700e8;
    public static final int guanzhu_text = 0x7f070093;
    public static final int history_linear = 0x7f070143;
    public static final int history_sousuo_linear = 0x7f070144;
    public static final int huadong_linear = 0x7f070096;
    public static final int icon = 0x7f0700ef;
    public static final int iconView = 0x7f07009b;
    public static final int imagelist = 0x7f07011b;
    public static final int imageview = 0x7f070095;
    public static final int in = 0x7f0700b4;
    public static final int item_luyintime = 0x7f07010e;
    public static final int item_pinglun_linear = 0x7f07010f;
    public static final int item_shoucang_linear = 0x7f07010a;
    public static final int item_weixin_linear = 0x7f070113;
    public static final int item_zan_linear = 0x7f070107;
    public static final int iv_switch_cursor = 0x7f0700b0;
    public static final int jiafen_text = 0x7f0700d3;
    public static final int jiaru_no_list = 0x7f0700ee;
    public static final int jifen_count = 0x7f070085;
    public static final int jifen_jifen = 0x7f0700a5;
    public static final int jifen_linear = 0x7f0700a0;
    public static final int jifen_linear1 = 0x7f07016d;
    public static final int jifen_linear2 = 0x7f07016e;
    public static final int jifen_linear3 = 0x7f07016f;
    public static final int jifen_zhidingka = 0x7f0700a4;
    public static final int jifencount_text = 0x7f0700d2;
    public static final int jubao_quxiao = 0x7f0700ad;
    public static final int jubaolist = 0x7f0700ac;
    public static final int jubaotext = 0x7f0700ae;
    public static final int kaiqi = 0x7f070172;
    public static final int kaiqi_guanggao = 0x7f070170;
    public static final int kaiqiview = 0x7f0700b3;
    public static final int kaitong = 0x7f070169;
    public static final int kongbai = 0x7f070075;
    public static final int kuangkuang = 0x7f0700f4;
    /**
     * Generic names such as layout, main, relative and test are separate IDs from similarly named
     * entries elsewhere. For example, main is 0x7f07000c while mainView is 0x7f070010.
     */
    public static final int layout = 0x7f070148;
    public static final int left_button = 0x7f07004f;
    public static final int left_frame = 0x7f0700b5;
    public static final int left_linear1 = 0x7f0700d1;
    public static final int left_linear2 = 0x7f0700d5;
    public static final int left_linear3 = 0x7f0700d9;
    public static final int left_linear4 = 0x7f0700dd;
    public static final int left_linear5 = 0x7f0700e5;
    public static final int left_list_image = 0x7f0700b6;
    public static final int left_list_text = 0x7f0700b7;
    public static final int liebiao_linear1 = 0x7f0700d0;
    public static final int liebiao_linear2 = 0x7f0700d4;
    public static final int liebiao_linear3 = 0x7f0700d8;
    public static final int liebiao_linear4 = 0x7f0700dc;
    public static final int liebiao_linear5 = 0x7f0700e4;
    public static final int linear1 = 0x7f070106;
    public static final int linears = 0x7f070188;
    public static final int lingqurenwu = 0x7f0700e3;
    public static final int listView = 0x7f070042;
    public static final int list_linear = 0x7f0700ed;
    public static final int list_user_touxiang = 0x7f070104;
    public static final int liuyan_edit = 0x7f0701ac;
    public static final int liuyan_fangyan = 0x7f0701a7;
    public static final int liuyan_qq = 0x7f0701a6;
    public static final int liuyan_relative = 0x7f0701a8;
    public static final int liuyan_tofangyan = 0x7f0701a5;
    public static final int liuyan_user_icon = 0x7f0701a9;
    public static final int liuyan_user_name = 0x7f0701aa;
    public static final int liuyan_user_send = 0x7f0701ab;
    public static final int llTitle = 0x7f07011c;
    public static final int luyin = 0x7f0700cb;
    public static final int luyin_diqu_text = 0x7f0700bd;
    public static final int luyin_edit = 0x7f0700ba;
    public static final int luyin_linear = 0x7f0700b9;
    public static final int luyin_linear1 = 0x7f0700bf;
    public static final int luyin_linear2 = 0x7f0700c0;
    public static final int luyin_linear3 = 0x7f0700c1;
    public static final int luyin_pinglun_image = 0x7f070110;
    public static final int luyin_shangchuan_relative = 0x7f0700b8;
    public static final int luyin_shoucang_image = 0x7f07010b;
    public static final int luyin_time = 0x7f0700cc;
    public static final int luyin_weixin_image = 0x7f070114;
    public static final int luyin_zan_image = 0x7f070108;
    public static final int luyinyuan = 0x7f0700ca;
    public static final int lvPlats = 0x7f07011d;
    public static final int main = 0x7f07000c;
    public static final int mainView = 0x7f070010;
    public static final int mainlayout_left = 0x7f07000e;
    public static final int mainlayout_right = 0x7f07000f;
    public static final int manualOnly = 0x7f070004;
    public static final int my_chat = 0x7f070079;
    public static final int my_city = 0x7f070083;
    public static final int my_history = 0x7f07007b;
    public static final int my_shoucang = 0x7f07007a;
    public static final int myfriend_horizontal = 0x7f0700f6;
    public static final int myfriend_linear = 0x7f0700f5;
    public static final int myfriend_tatle_linear = 0x7f0700f7;
    public static final int myfriends_tatle_linear_image = 0x7f0700f9;
    public static final int myfriends_tatle_linear_text = 0x7f0700fa;
    public static final int mygridadapter_image = 0x7f0700fc;
    public static final int myhorizontal = 0x7f07000d;
    public static final int mytab = 0x7f0700c4;
    public static final int mytable_cela = 0x7f070119;
    public static final int mytable_fenleiname = 0x7f070118;
    public static final int mytable_sendto_weixin = 0x7f070117;
    public static final int name = 0x7f0700f0;
    public static final int neirong = 0x7f070132;
    public static final int neirong_relative = 0x7f07011e;
    public static final int neirongtext = 0x7f070105;
    public static final int neirongtext1 = 0x7f070102;
    public static final int number = 0x7f0700f1;
    public static final int pinglun_count = 0x7f070111;
    public static final int pinglun_jubao = 0x7f070126;
    public static final int pinglun_luyin = 0x7f0701a2;
    public static final int pinglun_luyintime = 0x7f070124;
    public static final int pinglun_neirong = 0x7f070121;
    public static final int pinglun_play = 0x7f070123;
    public static final int pinglun_touxiang = 0x7f070120;
    public static final int pinglun_zan_linear = 0x7f070125;
    public static final int pinrlunlist = 0x7f0701a1;
    public static final int play_relative = 0x7f070122;
    public static final int progressBar1 = 0x7f070059;
    /**
     * These four sit at consecutive entries 0x0005 to 0x0006 and 0x0001 to 0x0002, alongside both
     * at 0x0003 and manualOnly at 0x0004. Code comparing against them depends on the exact values,
     * so they must not be reassigned independently.
     */
    public static final int pullDownFromTop = 0x7f070005;
    public static final int pullFromEnd = 0x7f070002;
    public static final int pullFromStart = 0x7f070001;
    public static final int pullUpFromBottom = 0x7f070006;
    public static final int pull_to_refresh_image = 0x7f070128;
    public static final int pull_to_refresh_progress = 0x7f070129;
    public static final int pull_to_refresh_sub_text = 0x7f07012b;
    public static final int pull_to_refresh_text = 0x7f07012a;
    public static final int qiandao_image = 0x7f0700da;
    public static final int qiandao_red_dian = 0x7f0700db;
    public static final int qianming_close = 0x7f070130;
    public static final int qianming_relative = 0x7f07012c;
    public static final int qianmingedit = 0x7f07012d;
    public static final int qingchudaxiao = 0x7f070179;
    public static final int quxiao_button = 0x7f07012f;
    public static final int record_dialog_gridview_item = 0x7f070131;
    public static final int red_dian = 0x7f07011a;
    public static final int relative = 0x7f07009a;
    public static final int renwu_down_image = 0x7f0700e0;
    public static final int renwu_image = 0x7f0700de;
    public static final int renwu_red_dian = 0x7f0700df;
    public static final int renwu_relative = 0x7f0700e1;
    public static final int renwu_text = 0x7f0700e2;
    public static final int right_button = 0x7f070051;
    public static final int right_frame = 0x7f070134;
    public static final int right_relative = 0x7f0700f2;
    public static final int right_user_icon = 0x7f0700ce;
    public static final int right_user_name = 0x7f0700cf;
    public static final int right_yaoqing_text = 0x7f0700f3;
    public static final int rotate = 0x7f070007;
    public static final int roundBar = 0x7f07010d;
    public static final int score = 0x7f07009d;
    public static final int scrollView = 0x7f070034;
    /**
     * scrollview (0x...0b) and scrollView (0x...34) differ only in case. Java treats them as
     * unrelated fields, so a lookup must use the exact casing that matches its layout.
     */
    public static final int scrollview = 0x7f07000b;
    public static final int search_city_adapter_list = 0x7f07002e;
    public static final int second = 0x7f070043;
    public static final int send = 0x7f07013d;
    public static final int send_but = 0x7f070184;
    public static final int send_edit = 0x7f07013c;
    public static final int send_linear = 0x7f07013b;
    public static final int set_list = 0x7f07013a;
    public static final int set_main = 0x7f070139;
    public static final int shang = 0x7f070068;
    public static final int shangchuang_bofang = 0x7f0700bb;
    public static final int shanghcuan_close = 0x7f0700c2;
    public static final int sheng = 0x7f070028;
    public static final int sheng_name_text = 0x7f070032;
    public static final int shengzi = 0x7f07017b;
    public static final int shengzi1 = 0x7f07017c;
    public static final int shoucang_text = 0x7f07010c;
    public static final int shuangchuan_time = 0x7f0700bc;
    public static final int sixin = 0x7f070163;
    public static final int smallLayout = 0x7f07003c;
    public static final int sousuo_back = 0x7f070140;
    public static final int sousuo_edit = 0x7f070142;
    public static final int sousuo_image1 = 0x7f07005c;
    public static final int sousuo_image2 = 0x7f07005e;
    public static final int sousuo_linear = 0x7f070146;
    public static final int sousuo_linearlayout = 0x7f07013f;
    public static final int sousuo_sousuo = 0x7f070141;
    public static final int subtitleadapter_text = 0x7f070014;
    public static final int sv_container = 0x7f0700af;
    public static final int switch_text_false = 0x7f0700b2;
    public static final int switch_text_true = 0x7f0700b1;
    public static final int tab1 = 0x7f0700c5;
    public static final int tab2 = 0x7f0700c6;
    public static final int tab3 = 0x7f0700c7;
    public static final int tab4 = 0x7f0700c8;
    public static final int tab5 = 0x7f0700c9;
    public static final int tabs = 0x7f070147;
    public static final int tatle = 0x7f0700c3;
    public static final int tequanma_edit = 0x7f070168;
    public static final int test = 0x7f070098;
    public static final int testlinear = 0x7f070097;
    public static final int testsanjiao = 0x7f0700fd;
    public static final int text1 = 0x7f0701ad;
    public static final int text2 = 0x7f0701ae;
    public static final int textView1 = 0x7f07005a;
    public static final int textView2 = 0x7f070094;
    public static final int time = 0x7f070190;
    public static final int timetext = 0x7f0701a3;
    public static final int tishitext = 0x7f070145;
    public static final int title = 0x7f07009c;
    public static final int toleft = 0x7f070116;
    public static final int toleft1 = 0x7f070099;
    public static final int toutiao = 0x7f07005f;
    public static final int toutiao_imageview = 0x7f070101;
    public static final int toutiao_relative = 0x7f070100;
    public static final int touxiang = 0x7f07007f;
    public static final int touxiang_fangda = 0x7f070103;
    public static final int touxiang_fangda_pinglun = 0x7f07011f;
    public static final int touxiang_linear = 0x7f0700a1;
    public static final int touxiang_relative = 0x7f07018b;
    public static final int touxiangimage = 0x7f070077;
    public static final int touxianglinear = 0x7f070076;
    public static final int touxiao_time = 0x7f0700ff;
    public static final int tuisong_close = 0x7f07017f;
    public static final int tuisong_images = 0x7f07017e;
    public static final int tuisong_linear = 0x7f07017d;
    public static final int tuisong_move_linear = 0x7f07017a;
    /**
     * The umeng_* IDs are referenced by name from that library's own layouts and code. Renaming or
     * removing one would break those lookups even if nothing else in the app uses it.
     */
    public static final int umeng_common_icon_view = 0x7f07014b;
    public static final int umeng_common_notification = 0x7f07014f;
    public static final int umeng_common_notification_controller = 0x7f07014c;
    public static final int umeng_common_progress_bar = 0x7f070152;
    public static final int umeng_common_progress_text = 0x7f070151;
    public static final int umeng_common_rich_notification_cancel = 0x7f07014e;
    public static final int umeng_common_rich_notification_continue = 0x7f07014d;
    public static final int umeng_common_title = 0x7f070150;
    public static final int umeng_fb_back = 0x7f070154;
    public static final int umeng_fb_contact_header = 0x7f070153;
    public static final int umeng_fb_contact_info = 0x7f070156;
    public static final int umeng_fb_contact_update_at = 0x7f070157;
    public static final int umeng_fb_conversation_contact_entry = 0x7f070159;
    public static final int umeng_fb_conversation_header = 0x7f070158;
    public static final int umeng_fb_conversation_list_wrapper = 0x7f07015a;
    public static final int umeng_fb_conversation_umeng_logo = 0x7f07015f;
    public static final int umeng_fb_list_reply_header = 0x7f070160;
    public static final int umeng_fb_reply_content = 0x7f07015e;
    public static final int umeng_fb_reply_content_wrapper = 0x7f07015c;
    public static final int umeng_fb_reply_date = 0x7f070161;
    public static final int umeng_fb_reply_list = 0x7f07015b;
    public static final int umeng_fb_save = 0x7f070155;
    public static final int umeng_fb_send = 0x7f07015d;
    public static final int use1 = 0x7f070181;
    public static final int user = 0x7f07007e;
    public static final int user_home_address = 0x7f07006d;
    public static final int user_home_name = 0x7f070078;
    public static final int user_name = 0x7f0700a3;
    public static final int user_qianming = 0x7f070074;
    public static final int user_relative = 0x7f07006a;
    public static final int user_touxiang = 0x7f0700a2;
    public static final int userhome_back = 0x7f070067;
    public static final int userhome_back_choose = 0x7f07007d;
    public static final int userhome_main = 0x7f070065;
    public static final int userhome_scroll = 0x7f070066;
    public static final int userhome_vip = 0x7f07006b;
    public static final int userhome_vip_dengji = 0x7f07006c;
    public static final int usersay_edit = 0x7f070186;
    public static final int usersay_say_but = 0x7f070187;
    public static final int usersayortext = 0x7f070183;
    public static final int viewpager = 0x7f0700f8;
    public static final int vip_banner_relative = 0x7f070166;
    public static final int vip_image = 0x7f0700d6;
    public static final int vip_linear = 0x7f070165;
    public static final int vip_linear1 = 0x7f07016a;
    public static final int vip_linear2 = 0x7f07016b;
    public static final int vip_linear3 = 0x7f07016c;
    public static final int vip_vip = 0x7f070167;
    public static final int vipdengji_text = 0x7f0700d7;
    /**
     * vp is a separate ID from viewpager (0x...f8), xiangyin_viewpager and biaoqing_viewpager.
     * Code that finds a pager by ID must use the specific constant its layout declares.
     */
    public static final int vp = 0x7f07003f;
    /**
     * webView (0x...11) and webview (0x...0a) are distinct IDs that differ only in case. Each must
     * stay paired with the layout that declares it.
     */
    public static final int webView = 0x7f070011;
    public static final int webview = 0x7f07000a;
    public static final int weixin_text = 0x7f070115;
    public static final int welcome_bottom = 0x7f070171;
    public static final int wode_gongneng_listview = 0x7f07008a;
    public static final int wode_user_name = 0x7f070082;
    public static final int wode_vip_dengji = 0x7f070081;
    public static final int wode_ziliao_fenshi = 0x7f070072;
    public static final int wode_ziliao_guanzhu = 0x7f070070;
    public static final int wode_ziliao_linearlayout1 = 0x7f070084;
    public static final int wode_ziliao_linearlayout2 = 0x7f070086;
    public static final int wode_ziliao_linearlayout3 = 0x7f070088;
    public static final int wode_ziliao_linearlayout4 = 0x7f070089;
    public static final int wodefensi_linear = 0x7f070173;
    public static final int wodelistviewadapter_image = 0x7f070177;
    public static final int wodelistviewadapter_image_left = 0x7f070175;
    public static final int wodelistviewadapter_text = 0x7f070176;
    public static final int wodeluyin_list = 0x7f07007c;
    public static final int xiangyin_listview = 0x7f070064;
    public static final int xiangyin_viewpager = 0x7f070062;
    public static final int xingxing = 0x7f070069;
    public static final int xingxing2 = 0x7f070162;
    public static final int xiufangyan = 0x7f070060;
    public static final int xiufangyan_diqu = 0x7f070191;
    public static final int xiufangyan_imageview = 0x7f07018a;
    public static final int xiufangyan_line = 0x7f07018d;
    public static final int xiufangyan_luyintime = 0x7f07019a;
    public static final int xiufangyan_main = 0x7f070180;
    public static final int xiufangyan_neirongtext = 0x7f070192;
    public static final int xiufangyan_pinglun_count = 0x7f07019d;
    public static final int xiufangyan_pinglun_linear = 0x7f07019b;
    public static final int xiufangyan_pinglun_text = 0x7f07019e;
    public static final int xiufangyan_roundBar = 0x7f070199;
    public static final int xiufangyan_scroll = 0x7f070189;
    public static final int xiufangyan_shoucang_image = 0x7f070197;
    public static final int xiufangyan_shoucang_linear = 0x7f070196;
    public static final int xiufangyan_shoucang_text = 0x7f070198;
    public static final int xiufangyan_user_touxiang = 0x7f07018e;
    public static final int xiufangyan_username = 0x7f07018f;
    public static final int xiufangyan_weixin_linear = 0x7f07019f;
    public static final int xiufangyan_weixin_text = 0x7f0701a0;
    public static final int xiufangyan_zan_image = 0x7f070194;
    public static final int xiufangyan_zan_linear = 0x7f070193;
    public static final int xiufangyan_zan_text = 0x7f070195;
    public static final int xiufangyansanjiao = 0x7f07018c;
    public static final int yaoqing_text = 0x7f07014a;
    public static final int yejian_huakuai = 0x7f070178;
    public static final int yijian_linear = 0x7f0701a4;
    public static final int zan_text = 0x7f070109;
    public static final int zhang = 0x7f0700a9;
    public static final int zhidingka_count = 0x7f0700aa;
    public static final int zhuanqu_down_image = 0x7f0700e7;
    public static final int zhuanqu_image = 0x7f0700e6;
}
