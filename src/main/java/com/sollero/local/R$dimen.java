package com.sollero.local;

/**
 * Dimension resource IDs under type byte 0x08. Indices span 0x0000 to 0x0053 with each used once,
 * and lines are ordered by name rather than by value.
 */
public final class R$dimen {
    /**
     * This value, index 0x003c, comes after 0x003b in the next entries, not before them. Any code
     * that assumes these IDs follow field order would read the wrong dimension.
     */
    public static final int audio_player_artwork_padding=0x7f08003c;
    public static final int audio_player_button_container_padding=0x7f08003f;
    public static final int audio_player_controls_height=0x7f08003d;
    public static final int audio_player_info_container_padding=0x7f08003b;
    public static final int audio_player_seek_bar_padding=0x7f08003e;
    public static final int bottom_action_bar_album_art_width_height=0x7f080011;
    public static final int bottom_action_bar_divider_height=0x7f080012;
    public static final int bottom_action_bar_height=0x7f08000d;
    public static final int bottom_action_bar_info_padding_left=0x7f080013;
    public static final int bottom_action_bar_item_padding_left_right=0x7f080010;
    public static final int bottom_action_bar_item_width=0x7f08000f;
    public static final int bottom_action_bar_padding_left=0x7f08000e;
    public static final int colorstrip_height=0x7f08002b;
    public static final int fast_scroll_padding_right=0x7f080015;
    public static final int four_by_one_album_art_width=0x7f08004f;
    public static final int four_by_two_album_art_width=0x7f080052;
    public static final int four_by_two_control_height=0x7f080051;
    public static final int four_by_two_height=0x7f080050;
    public static final int gridview_image_height=0x7f080032;
    public static final int gridview_image_width=0x7f080031;
    public static final int gridview_item_ccontainer_height=0x7f080034;
    public static final int gridview_item_ccontainer_padding_left=0x7f080035;
    public static final int gridview_item_ccontainer_padding_right=0x7f080036;
    public static final int gridview_item_margin=0x7f080033;
    public static final int half_and_half_container_padding=0x7f08002e;
    public static final int half_and_half_image_height=0x7f08002d;
    public static final int half_and_half_text_padding=0x7f08002c;
    public static final int header_footer_left_right_padding=0x7f080003;
    public static final int header_footer_top_bottom_padding=0x7f080004;
    public static final int header_text_padding=0x7f08002f;
    public static final int header_text_padding_left=0x7f080030;
    /**
     * The indicator entries hold the lowest indices, 0x0000 to 0x0002, even though they sit
     * mid-list. The value, not the place in this file, identifies the resource.
     */
    public static final int indicator_corner_radius=0x7f080001;
    public static final int indicator_internal_padding=0x7f080002;
    public static final int indicator_right_padding=0x7f080000;
    public static final int keyboard_height=0x7f080053;
    public static final int list_separator_container_padding_left=0x7f080018;
    public static final int list_separator_min_height=0x7f080017;
    public static final int list_separator_padding_left_right=0x7f080016;
    public static final int listview_album_art=0x7f08001f;
    public static final int listview_album_margin=0x7f080020;
    public static final int listview_item_height=0x7f080019;
    public static final int listview_items_padding_left_top=0x7f08001a;
    public static final int listview_items_padding_right=0x7f08001c;
    public static final int listview_items_padding_small_top=0x7f08001b;
    public static final int listview_peak_meter_one_padding_right=0x7f08001d;
    public static final int listview_peak_meter_two_padding_right=0x7f08001e;
    public static final int notification_expanded_height=0x7f080028;
    public static final int notification_padding=0x7f08002a;
    public static final int one_by_one_height=0x7f08004d;
    public static final int one_by_one_width=0x7f08004e;
    public static final int peak_meter_one_padding_right=0x7f080037;
    public static final int peak_meter_padding_bottom=0x7f080039;
    public static final int peak_meter_padding_top=0x7f08003a;
    public static final int peak_meter_two_padding_right=0x7f080038;
    public static final int play_controls_notification=0x7f080029;
    public static final int quick_context_line_height=0x7f080022;
    public static final int quick_context_line_width=0x7f080023;
    public static final int quick_context_margin_right=0x7f080024;
    public static final int quick_context_padding_right=0x7f080021;
    public static final int status_bar_album_art=0x7f080026;
    public static final int status_bar_button_info_container_padding_left=0x7f080027;
    public static final int status_bar_button_width_height=0x7f080025;
    public static final int status_bar_recents_app_description_text_size=0x7f08004b;
    public static final int status_bar_recents_app_icon_left_margin=0x7f080044;
    public static final int status_bar_recents_app_icon_max_height=0x7f080047;
    public static final int status_bar_recents_app_icon_max_width=0x7f080046;
    public static final int status_bar_recents_app_icon_top_margin=0x7f080045;
    public static final int status_bar_recents_app_label_left_margin=0x7f080042;
    public static final int status_bar_recents_app_label_text_size=0x7f08004a;
    public static final int status_bar_recents_app_label_width=0x7f080041;
    public static final int status_bar_recents_fading_edge_length=0x7f08004c;
    public static final int status_bar_recents_item_padding=0x7f080043;
    public static final int status_bar_recents_thumbnail_height=0x7f080049;
    public static final int status_bar_recents_thumbnail_left_margin=0x7f080040;
    public static final int status_bar_recents_thumbnail_width=0x7f080048;
    public static final int tab_height=0x7f08000c;
    public static final int tab_padding_left_right=0x7f08000b;
    public static final int tab_padding_top_bottom=0x7f08000a;
    public static final int text_size_extra_micro=0x7f080005;
    public static final int text_size_large=0x7f080009;
    public static final int text_size_medium=0x7f080008;
    public static final int text_size_micro=0x7f080006;
    public static final int text_size_small=0x7f080007;
    public static final int viewpager_margin_stroke_width=0x7f080014;
}
