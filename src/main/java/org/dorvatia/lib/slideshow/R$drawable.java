/*
 * Holds a fixed table of 538 named int constants and nothing else, so there are no methods, no
 * shared mutable state and no call order to respect. The values rise strictly from the first field
 * to the last, from 2131230727 to 2131231422, so every name maps to a distinct number. Each field
 * is static, final and set from an int literal, so the Java compiler copies the value into any
 * class that reads it, and code compiled against this class keeps the old numbers until it is
 * rebuilt. The numbers come in several consecutive runs separated by jumps, so no ID can be
 * derived from another by adding an offset across a jump.
 */
package org.dorvatia.lib.slideshow;

/**
 * The class is final, so it cannot be subclassed. With no constructor written, Java supplies a
 * public no-argument one, but an instance carries no state, so reads go through the class name:
 * R$drawable.ve_play, for example, yields 2131231150.
 */
public final class R$drawable {
    /**
     * This is the first and smallest value. As a constant variable, its literal is inlined at each
     * use site at compile time, so a caller's class file holds 2131230727 itself rather than a
     * field reference. Editing the number here has no effect on callers that are not recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    /**
     * From the previous field through abc_vector_test, the values form one unbroken run of 84
     * numbers, 2131230727 to 2131230810. Within this run only, a field's position equals its value
     * minus 2131230727, so this field is at position 1.
     */
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The digits in these names, 000 and 015, do not carry into the values: the pair is exactly 1
     * apart (2131230731 and 2131230732), so nothing numeric can be read from such suffixes.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    /**
     * The radio pair repeats the check pair's pattern three values later: 2131230736 and
     * 2131230737 against 2131230731 and 2131230732.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    /**
     * The suffixes 00001 and 00012 map to 2131230738 and 2131230739, which are one apart, like the
     * check and radio pairs above.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    /**
     * The three sizes take three consecutive values, 2131230758 to 2131230760, so a size in the
     * name cannot be turned into an ID by arithmetic. The half-star set repeats the pattern at
     * 2131230761 to 2131230763.
     */
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    /**
     * In this block, each light value is its dark partner plus 1: 2131230765 and 2131230766 here,
     * and 2131230771 and 2131230772 for the pressed pair. This pairing is a property of the listed
     * numbers, not a rule the code enforces.
     */
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    /**
     * The dark and light pairing continues through the selector fields: 2131230773 and 2131230774,
     * then 2131230775 and 2131230776, then 2131230777 and 2131230778.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    /**
     * The left, middle and right handles each take a dark and light pair in sequence, so the right
     * dark value 2131230803 is 4 above the left dark value 2131230799.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    /**
     * This is the last value of the first run, 2131230810. Incrementing from here reaches numbers
     * that no field in this class holds.
     */
    public static final int abc_vector_test = 2131230810;
    /**
     * A new run starts at 2131230932, 122 above the previous field. The 121 numbers from
     * 2131230811 through 2131230931 belong to no field here, so a lookup keyed by value must treat
     * them as absent.
     */
    public static final int avd_hide_password = 2131230932;
    public static final int avd_show_password = 2131230933;
    /**
     * The normal and pressed entries sit one apart, at 2131230934 and 2131230935.
     */
    public static final int back_normal = 2131230934;
    public static final int back_pressed = 2131230935;
    /**
     * This value skips 2131230936 and sits 2 above back_pressed. The next field skips 2131230938
     * the same way, so even adjacent lines are not guaranteed to be one apart.
     */
    public static final int blackimg = 2131230937;
    public static final int btn_single_select_camera = 2131230939;
    public static final int btn_single_select_gallery = 2131230940;
    /**
     * This field opens a run of 25 consecutive values, 2131230941 through 2131230965, which ends
     * at design_snackbar_background.
     */
    public static final int common_full_open_on_phone = 2131230941;
    /**
     * The light set is the dark set shifted by 5: icon_dark is 2131230942 and icon_light is
     * 2131230947. The text variants follow the same pattern at 2131230951 and 2131230956.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230942;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230943;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230944;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230945;
    public static final int common_google_signin_btn_icon_disabled = 2131230946;
    public static final int common_google_signin_btn_icon_light = 2131230947;
    public static final int common_google_signin_btn_icon_light_focused = 2131230948;
    public static final int common_google_signin_btn_icon_light_normal = 2131230949;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230950;
    public static final int common_google_signin_btn_text_dark = 2131230951;
    public static final int common_google_signin_btn_text_dark_focused = 2131230952;
    public static final int common_google_signin_btn_text_dark_normal = 2131230953;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230954;
    public static final int common_google_signin_btn_text_disabled = 2131230955;
    public static final int common_google_signin_btn_text_light = 2131230956;
    public static final int common_google_signin_btn_text_light_focused = 2131230957;
    public static final int common_google_signin_btn_text_light_normal = 2131230958;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230959;
    public static final int design_bottom_navigation_item_background = 2131230960;
    public static final int design_fab_background = 2131230961;
    public static final int design_ic_visibility = 2131230962;
    public static final int design_ic_visibility_off = 2131230963;
    public static final int design_password_eye = 2131230964;
    public static final int design_snackbar_background = 2131230965;
    /**
     * The values jump from 2131230965 to 2131230994, leaving 28 numbers that no field here uses.
     */
    public static final int googleg_disabled_color_18 = 2131230994;
    public static final int googleg_standard_color_18 = 2131230995;
    public static final int hlv_overscroll_edge = 2131230996;
    public static final int hlv_overscroll_glow = 2131230997;
    /**
     * After hlv_overscroll_glow at 2131230997, the next value is 2131231000, skipping two numbers.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231000;
    public static final int ic_mtrl_chip_checked_circle = 2131231001;
    public static final int ic_mtrl_chip_close_circle = 2131231002;
    /**
     * The values jump from 2131231002 to 2131231008, skipping five numbers. From this field to the
     * last one they run unbroken, 415 values from 2131231008 to 2131231422, which makes this the
     * largest consecutive block in the table.
     */
    public static final int mtrl_snackbar_background = 2131231008;
    public static final int mtrl_tabs_default_indicator = 2131231009;
    public static final int navigation_empty_icon = 2131231010;
    public static final int notification_action_background = 2131231011;
    public static final int notification_bg = 2131231012;
    public static final int notification_bg_low = 2131231013;
    public static final int notification_bg_low_normal = 2131231014;
    public static final int notification_bg_low_pressed = 2131231015;
    public static final int notification_bg_normal = 2131231016;
    public static final int notification_bg_normal_pressed = 2131231017;
    public static final int notification_icon_background = 2131231018;
    public static final int notification_template_icon_bg = 2131231019;
    public static final int notification_template_icon_low_bg = 2131231020;
    public static final int notification_tile_bg = 2131231021;
    public static final int notify_panel_notification_icon_bg = 2131231022;
    public static final int tooltip_frame_dark = 2131231023;
    public static final int tooltip_frame_light = 2131231024;
    public static final int translucent_background = 2131231025;
    /**
     * The identifier keeps its double underscore exactly as declared. A reference spelled with a
     * single underscore names no field in this class and fails to compile.
     */
    public static final int ve__cut_right = 2131231026;
    public static final int ve_add_res = 2131231027;
    public static final int ve_add_sticker = 2131231028;
    public static final int ve_auto = 2131231029;
    public static final int ve_back_home = 2131231030;
    public static final int ve_bg_exp_sel = 2131231031;
    public static final int ve_bg_gray_center = 2131231032;
    public static final int ve_bg_main_color_center = 2131231033;
    public static final int ve_bg_radius_border = 2131231034;
    public static final int ve_bg_txt_selected = 2131231035;
    public static final int ve_bg_white_fff_center = 2131231036;
    public static final int ve_bg_white_radius = 2131231037;
    public static final int ve_bg_white_radius_storke = 2131231038;
    public static final int ve_bg_white_radius_storke_sel = 2131231039;
    public static final int ve_bm_bg_share_ad = 2131231040;
    public static final int ve_border = 2131231041;
    public static final int ve_btn_ad_back_greybutton = 2131231042;
    public static final int ve_btn_edit_frame = 2131231043;
    public static final int ve_btn_edit_fx = 2131231044;
    public static final int ve_btn_edit_sticker = 2131231045;
    public static final int ve_btn_edit_text = 2131231046;
    public static final int ve_btn_edit_time = 2131231047;
    public static final int ve_btn_edit_time2 = 2131231048;
    public static final int ve_btn_frame_back = 2131231049;
    /**
     * These are constant variables with distinct values, so any of them can serve as a case label
     * in a switch on an int, and two of them in one switch never clash as duplicate labels. That
     * stops holding if a value here is edited to equal another.
     */
    public static final int ve_btn_frame_play = 2131231050;
    public static final int ve_btn_play_view = 2131231051;
    public static final int ve_btn_radio = 2131231052;
    public static final int ve_btn_trans_random = 2131231053;
    public static final int ve_button_main_color_bg = 2131231054;
    public static final int ve_circle = 2131231055;
    public static final int ve_copy = 2131231056;
    public static final int ve_cut = 2131231057;
    public static final int ve_delete_icon = 2131231058;
    public static final int ve_dialog_cancel = 2131231059;
    public static final int ve_dialog_native_ad_bg = 2131231060;
    public static final int ve_download_dialog_drawable = 2131231061;
    public static final int ve_download_done = 2131231062;
    public static final int ve_edit = 2131231063;
    public static final int ve_edit_back = 2131231064;
    public static final int ve_edit_filph = 2131231065;
    public static final int ve_edit_filpv = 2131231066;
    public static final int ve_edit_rotate = 2131231067;
    public static final int ve_editor_effect = 2131231068;
    public static final int ve_editor_gif = 2131231069;
    public static final int ve_editor_text = 2131231070;
    public static final int ve_filter = 2131231071;
    public static final int ve_finish = 2131231072;
    /**
     * Each fit entry is followed by its _press partner at value plus 1. The exception is
     * ve_fit_icon at 2131231077, which has no partner and shifts the later pairs: landspace is
     * 2131231078, and its _press partner is 2131231079.
     */
    public static final int ve_fit_fit = 2131231073;
    public static final int ve_fit_fit_press = 2131231074;
    public static final int ve_fit_full = 2131231075;
    public static final int ve_fit_full_press = 2131231076;
    public static final int ve_fit_icon = 2131231077;
    public static final int ve_fit_landspace = 2131231078;
    public static final int ve_fit_landspace_press = 2131231079;
    /**
     * Reading a value through reflection, as with getField("ve_fit_original").getInt(null),
     * returns 2131231080. Unlike a direct reference, it picks up whatever this class currently
     * holds, because no inlined copy is involved.
     */
    public static final int ve_fit_original = 2131231080;
    public static final int ve_fit_original_press = 2131231081;
    public static final int ve_fit_shadow = 2131231082;
    public static final int ve_fit_shadow_press = 2131231083;
    public static final int ve_frame_back = 2131231084;
    public static final int ve_frame_back_press = 2131231085;
    public static final int ve_frame_play = 2131231086;
    public static final int ve_frame_play_press = 2131231087;
    public static final int ve_gif_download_icon = 2131231088;
    public static final int ve_gif_group_icon = 2131231089;
    public static final int ve_gif_manage_icon = 2131231090;
    public static final int ve_heart = 2131231091;
    public static final int ve_heart_fly = 2131231092;
    public static final int ve_ic_ad = 2131231093;
    public static final int ve_ic_app_main = 2131231094;
    public static final int ve_ic_archive = 2131231095;
    public static final int ve_ic_back = 2131231096;
    public static final int ve_ic_close = 2131231097;
    public static final int ve_ic_close_dialog_back = 2131231098;
    public static final int ve_ic_delete_new = 2131231099;
    public static final int ve_ic_radio = 2131231100;
    public static final int ve_ic_radio_checked = 2131231101;
    public static final int ve_ic_search = 2131231102;
    public static final int ve_ic_select_dir = 2131231103;
    public static final int ve_ic_sticker_lock = 2131231104;
    public static final int ve_image_list_item_bg = 2131231105;
    public static final int ve_img_add_music = 2131231106;
    public static final int ve_img_check = 2131231107;
    public static final int ve_img_check_pressed = 2131231108;
    public static final int ve_img_check_square = 2131231109;
    public static final int ve_img_check_square_press = 2131231110;
    public static final int ve_img_dialogadview_close = 2131231111;
    /**
     * The off and on entries are one apart, at 2131231112 and 2131231113.
     */
    public static final int ve_img_edit_animation_off = 2131231112;
    public static final int ve_img_edit_animation_on = 2131231113;
    public static final int ve_img_edit_edit = 2131231114;
    public static final int ve_img_edit_edit_press = 2131231115;
    public static final int ve_img_edit_filter = 2131231116;
    public static final int ve_img_edit_filter_press = 2131231117;
    public static final int ve_img_edit_frame = 2131231118;
    public static final int ve_img_edit_frame_press = 2131231119;
    public static final int ve_img_edit_fx = 2131231120;
    public static final int ve_img_edit_fx_press = 2131231121;
    public static final int ve_img_edit_sticker = 2131231122;
    public static final int ve_img_edit_sticker_press = 2131231123;
    public static final int ve_img_edit_text = 2131231124;
    public static final int ve_img_edit_text_press = 2131231125;
    /**
     * This stem has three entries, so its _press value 2131231128 lies 2 above the base 2131231126
     * rather than 1, unlike the neighbouring two-entry pairs.
     */
    public static final int ve_img_edit_time = 2131231126;
    public static final int ve_img_edit_time_disable = 2131231127;
    public static final int ve_img_edit_time_press = 2131231128;
    public static final int ve_img_edit_transfer = 2131231129;
    public static final int ve_img_edit_transfer_press = 2131231130;
    public static final int ve_img_giftad_refresh = 2131231131;
    public static final int ve_img_item_del = 2131231132;
    public static final int ve_img_setting = 2131231133;
    public static final int ve_img_trans_config = 2131231134;
    public static final int ve_img_watermask = 2131231135;
    public static final int ve_img_wm_close = 2131231136;
    public static final int ve_img_wrap_watermark = 2131231137;
    public static final int ve_item_add = 2131231138;
    public static final int ve_lib_edit_edit = 2131231139;
    public static final int ve_lips = 2131231140;
    public static final int ve_magic = 2131231141;
    public static final int ve_material_load_default = 2131231142;
    public static final int ve_music = 2131231143;
    public static final int ve_music_control_icon = 2131231144;
    public static final int ve_music_control_volume = 2131231145;
    public static final int ve_music_right_arr = 2131231146;
    public static final int ve_particle_music = 2131231147;
    public static final int ve_particle_snow = 2131231148;
    public static final int ve_pause = 2131231149;
    public static final int ve_play = 2131231150;
    public static final int ve_play_from_cut = 2131231151;
    public static final int ve_play_press = 2131231152;
    public static final int ve_progress_style = 2131231153;
    public static final int ve_progress_style3 = 2131231154;
    public static final int ve_radio_btn_check = 2131231155;
    public static final int ve_radio_btn_uncheck = 2131231156;
    public static final int ve_radius_bg = 2131231157;
    public static final int ve_radius_bg2 = 2131231158;
    public static final int ve_radius_bg3 = 2131231159;
    public static final int ve_radius_btn2 = 2131231160;
    public static final int ve_radius_btn4 = 2131231161;
    public static final int ve_rose = 2131231162;
    public static final int ve_save = 2131231163;
    public static final int ve_selector_check_box = 2131231164;
    public static final int ve_selector_check_square_box = 2131231165;
    public static final int ve_setting_drag_icon = 2131231166;
    public static final int ve_share_facebook = 2131231167;
    public static final int ve_share_instagram = 2131231168;
    public static final int ve_share_more = 2131231169;
    public static final int ve_share_setting = 2131231170;
    public static final int ve_share_video_icon = 2131231171;
    public static final int ve_share_whatsapp = 2131231172;
    public static final int ve_share_youtube = 2131231173;
    public static final int ve_solid_not_normal_usually = 2131231174;
    public static final int ve_ss_add_btn = 2131231175;
    public static final int ve_ss_bg_color = 2131231176;
    public static final int ve_ss_cut_left = 2131231177;
    /**
     * The four start entries take 2131231178 through 2131231181. Each numbered one happens to sit
     * one step after the previous, but nothing in the code ties a name's digit to an offset.
     */
    public static final int ve_start = 2131231178;
    public static final int ve_start2 = 2131231179;
    public static final int ve_start3 = 2131231180;
    public static final int ve_start4 = 2131231181;
    public static final int ve_sticker = 2131231182;
    public static final int ve_sticker_add = 2131231183;
    public static final int ve_sticker_add_press = 2131231184;
    public static final int ve_stroke_not_normal_usually = 2131231185;
    public static final int ve_sub_tool_cancel_press = 2131231186;
    public static final int ve_switch_color_thumb = 2131231187;
    public static final int ve_switch_color_track = 2131231188;
    public static final int ve_switch_gray_thumb = 2131231189;
    public static final int ve_switch_gray_track = 2131231190;
    public static final int ve_switch_thumb_selector = 2131231191;
    public static final int ve_switch_track_selector = 2131231192;
    public static final int ve_theme_apply_icon = 2131231193;
    public static final int ve_theme_download_icon = 2131231194;
    public static final int ve_theme_store = 2131231195;
    public static final int ve_thumb = 2131231196;
    public static final int ve_time = 2131231197;
    public static final int ve_time_seekbar_thumb = 2131231198;
    public static final int ve_tool_apply_press = 2131231199;
    public static final int ve_trans_icon = 2131231200;
    public static final int ve_video_cut = 2131231201;
    public static final int ve_video_cut_disable = 2131231202;
    public static final int ve_video_ly_fit_icon = 2131231203;
    public static final int ve_video_ly_full_icon = 2131231204;
    public static final int ve_video_ly_shadow_icon = 2131231205;
    /**
     * The reverse entry and its disable partner are at 2131231206 and 2131231207. The cut pair
     * above repeats this at 2131231201 and 2131231202.
     */
    public static final int ve_video_reverse = 2131231206;
    public static final int ve_video_reverse_disable = 2131231207;
    public static final int ve_video_rotate = 2131231208;
    public static final int ve_video_rotate_left = 2131231209;
    /**
     * From here through vep_video_video there are 186 fields with the consecutive values
     * 2131231210 to 2131231395.
     */
    public static final int vep_album_list_divider = 2131231210;
    public static final int vep_album_top_back = 2131231211;
    public static final int vep_basic_main_color = 2131231212;
    public static final int vep_basic_mian_bg_color = 2131231213;
    public static final int vep_basic_selector_color = 2131231214;
    public static final int vep_btn_label_label = 2131231215;
    public static final int vep_btn_label_love = 2131231216;
    public static final int vep_btn_label_new_year = 2131231217;
    public static final int vep_button_selector_basic_switch = 2131231218;
    public static final int vep_button_selector_basic_toor = 2131231219;
    public static final int vep_button_selector_ll_back = 2131231220;
    public static final int vep_button_selector_ll_ok = 2131231221;
    public static final int vep_camera_icon = 2131231222;
    public static final int vep_confirm_btn = 2131231223;
    public static final int vep_del_icon = 2131231224;
    public static final int vep_edit_ok_btn = 2131231225;
    public static final int vep_gradient_change = 2131231226;
    public static final int vep_ic_action_previous_item = 2131231227;
    public static final int vep_img_confirm_bg = 2131231228;
    public static final int vep_img_label_label = 2131231229;
    public static final int vep_img_label_list_top = 2131231230;
    public static final int vep_img_label_love = 2131231231;
    public static final int vep_img_label_new_year = 2131231232;
    public static final int vep_img_label_top_bar_back = 2131231233;
    public static final int vep_img_picture_sticker = 2131231234;
    public static final int vep_img_picture_sticker_pressed = 2131231235;
    public static final int vep_img_right = 2131231236;
    public static final int vep_img_text_sticker = 2131231237;
    public static final int vep_img_text_sticker_pressed = 2131231238;
    public static final int vep_insta_text_text = 2131231239;
    public static final int vep_insta_text_text1 = 2131231240;
    public static final int vep_label_back = 2131231241;
    public static final int vep_label_back_pressed = 2131231242;
    public static final int vep_label_ok = 2131231243;
    public static final int vep_label_ok_pressed = 2131231244;
    public static final int vep_label_pager_bottom_flag = 2131231245;
    public static final int vep_list_icon_item = 2131231246;
    public static final int vep_ml_download_orange = 2131231247;
    public static final int vep_ml_ic_audio_24dp = 2131231248;
    public static final int vep_ml_ic_back = 2131231249;
    public static final int vep_ml_ic_block_white = 2131231250;
    public static final int vep_ml_music_double_seekbar_thumb = 2131231251;
    public static final int vep_ml_music_pause = 2131231252;
    public static final int vep_ml_music_play = 2131231253;
    public static final int vep_ml_music_play_pause_selector = 2131231254;
    public static final int vep_ml_music_store_btn = 2131231255;
    public static final int vep_ml_online_download_btn_background = 2131231256;
    public static final int vep_ml_online_download_search_background = 2131231257;
    public static final int vep_ml_radius_btns = 2131231258;
    public static final int vep_ml_search_btn = 2131231259;
    public static final int vep_ml_top_back = 2131231260;
    public static final int vep_ml_top_back_press = 2131231261;
    public static final int vep_mms_app_del = 2131231262;
    /**
     * The del entries are one apart at 2131231262 and 2131231263, and the top_back pair below sits
     * at 2131231272 and 2131231273.
     */
    public static final int vep_mms_del = 2131231263;
    public static final int vep_mms_home_btn_record_big = 2131231264;
    public static final int vep_mms_home_record_icon = 2131231265;
    public static final int vep_mms_homt_btn_record_bg = 2131231266;
    public static final int vep_mms_img_confirm_bg = 2131231267;
    public static final int vep_mms_push_down_arr = 2131231268;
    public static final int vep_mms_push_up_arr = 2131231269;
    public static final int vep_mms_sub_tool_apply = 2131231270;
    public static final int vep_mms_sub_tool_cancel = 2131231271;
    public static final int vep_mms_top_back = 2131231272;
    public static final int vep_mms_top_back_press = 2131231273;
    public static final int vep_mms_video_cut_left = 2131231274;
    public static final int vep_mms_video_cut_right = 2131231275;
    public static final int vep_mms_video_video = 2131231276;
    public static final int vep_mms_xml_push_up_down = 2131231277;
    public static final int vep_mms_xml_ss_top_back = 2131231278;
    public static final int vep_mp_selector_mark = 2131231279;
    public static final int vep_none = 2131231280;
    public static final int vep_ns_bmsticker_del = 2131231281;
    public static final int vep_ns_bmsticker_zoom = 2131231282;
    public static final int vep_ns_btn_mosaic_eraser = 2131231283;
    /**
     * The three button entries take 2131231283 to 2131231285. The plain eraser, redo and undo
     * entries further down come in pairs at 2131231305 to 2131231310, each _select value being its
     * base plus 1.
     */
    public static final int vep_ns_btn_mosaic_redo = 2131231284;
    public static final int vep_ns_btn_mosaic_undo = 2131231285;
    public static final int vep_ns_btn_path_width_point = 2131231286;
    public static final int vep_ns_btn_square_back = 2131231287;
    public static final int vep_ns_btn_stickerbar_added = 2131231288;
    public static final int vep_ns_btn_stickerbar_redpoint = 2131231289;
    public static final int vep_ns_btn_stickerbar_setting_delete = 2131231290;
    public static final int vep_ns_btn_top_cancel = 2131231291;
    public static final int vep_ns_btn_top_ok = 2131231292;
    public static final int vep_ns_btn_viewpager_circle = 2131231293;
    public static final int vep_ns_filter_ui_like = 2131231294;
    public static final int vep_ns_img_filter_like = 2131231295;
    public static final int vep_ns_img_filter_like_selected = 2131231296;
    public static final int vep_ns_img_masic_tips = 2131231297;
    public static final int vep_ns_img_pull_down = 2131231298;
    public static final int vep_ns_img_reslockicon = 2131231299;
    public static final int vep_ns_img_stickerbar_morestore = 2131231300;
    public static final int vep_ns_img_stickerbar_setting_order = 2131231301;
    public static final int vep_ns_img_stickerstore_adlock = 2131231302;
    public static final int vep_ns_img_stikcerbar_setting = 2131231303;
    public static final int vep_ns_imglike = 2131231304;
    public static final int vep_ns_mosaic_eraser = 2131231305;
    public static final int vep_ns_mosaic_eraser_select = 2131231306;
    public static final int vep_ns_mosaic_redo = 2131231307;
    public static final int vep_ns_mosaic_redo_select = 2131231308;
    public static final int vep_ns_mosaic_undo = 2131231309;
    public static final int vep_ns_mosaic_undo_select = 2131231310;
    /**
     * The two path entries are at 2131231311 and 2131231312, so their name digits 1 and 2 differ
     * by the same 1 as the values, unlike the icon set further down.
     */
    public static final int vep_ns_point_mosaic_path_1 = 2131231311;
    public static final int vep_ns_point_mosaic_path_2 = 2131231312;
    public static final int vep_ns_progress_share_style = 2131231313;
    public static final int vep_ns_seekbar = 2131231314;
    public static final int vep_ns_seekbar_background = 2131231315;
    public static final int vep_ns_seekbar_selected_background = 2131231316;
    public static final int vep_ns_seekthumb = 2131231317;
    public static final int vep_ns_square_back = 2131231318;
    public static final int vep_ns_square_back_press = 2131231319;
    public static final int vep_ns_sticker_del = 2131231320;
    public static final int vep_ns_sticker_zoom = 2131231321;
    public static final int vep_ns_top_cancel = 2131231322;
    public static final int vep_ns_top_cancel_sel = 2131231323;
    public static final int vep_ns_top_ok = 2131231324;
    public static final int vep_ns_top_ok_sel = 2131231325;
    public static final int vep_ns_white_radius = 2131231326;
    /**
     * The off and on entries sit at 2131231327 and 2131231328. The pager pair repeats the pattern
     * at 2131231339 and 2131231340.
     */
    public static final int vep_off = 2131231327;
    public static final int vep_on = 2131231328;
    public static final int vep_online_basic_selector_color = 2131231329;
    public static final int vep_online_border_line = 2131231330;
    public static final int vep_online_font_download = 2131231331;
    public static final int vep_online_seekbar_black_color = 2131231332;
    public static final int vep_online_shadow_alpha_seekbar = 2131231333;
    public static final int vep_online_shadow_alpha_seekbar_color = 2131231334;
    public static final int vep_online_text_seekbar_button = 2131231335;
    public static final int vep_online_text_tool_bar_shape = 2131231336;
    public static final int vep_online_underline_buttom_offset = 2131231337;
    public static final int vep_online_underline_top_offset = 2131231338;
    public static final int vep_pager_off = 2131231339;
    public static final int vep_pager_on = 2131231340;
    public static final int vep_pic_thumb = 2131231341;
    public static final int vep_previous_item = 2131231342;
    public static final int vep_process_dlg_anim = 2131231343;
    /**
     * The twelve icon fields are ordered by their names as strings, so _10 and _11 fall between _1
     * and _2. Adding 2 to icon_0 gives 2131231346, which is icon_10's value, not icon_2's
     * (2131231348), so code that steps through these frames must reference each field by name.
     */
    public static final int vep_process_dlg_icon_0 = 2131231344;
    public static final int vep_process_dlg_icon_1 = 2131231345;
    /**
     * icon_10 and icon_11 take 2131231346 and 2131231347. icon_2 resumes at 2131231348, and icon_9
     * ends the set at 2131231355, 11 above icon_0.
     */
    public static final int vep_process_dlg_icon_10 = 2131231346;
    public static final int vep_process_dlg_icon_11 = 2131231347;
    public static final int vep_process_dlg_icon_2 = 2131231348;
    public static final int vep_process_dlg_icon_3 = 2131231349;
    public static final int vep_process_dlg_icon_4 = 2131231350;
    public static final int vep_process_dlg_icon_5 = 2131231351;
    public static final int vep_process_dlg_icon_6 = 2131231352;
    public static final int vep_process_dlg_icon_7 = 2131231353;
    public static final int vep_process_dlg_icon_8 = 2131231354;
    public static final int vep_process_dlg_icon_9 = 2131231355;
    public static final int vep_progress_custom_bg = 2131231356;
    public static final int vep_psts_tab_bg = 2131231357;
    public static final int vep_res_tranparent = 2131231358;
    public static final int vep_seekbar_white_color = 2131231359;
    public static final int vep_select_dir = 2131231360;
    public static final int vep_select_dir_hide = 2131231361;
    public static final int vep_selected_border = 2131231362;
    public static final int vep_shadow_alpha_seekbar = 2131231363;
    public static final int vep_shadow_alpha_seekbar_color = 2131231364;
    public static final int vep_sp_back = 2131231365;
    public static final int vep_sp_back_press = 2131231366;
    public static final int vep_sp_camera = 2131231367;
    public static final int vep_sp_camera_press = 2131231368;
    public static final int vep_sp_common_line = 2131231369;
    public static final int vep_sp_dir_hide = 2131231370;
    public static final int vep_sp_dir_show = 2131231371;
    /**
     * The identifier ends in an underscore as declared, and its _press partner,
     * vep_sp_gallery_press, sits one above at 2131231373.
     */
    public static final int vep_sp_gallery_ = 2131231372;
    public static final int vep_sp_gallery_press = 2131231373;
    public static final int vep_text_edit_bg = 2131231374;
    public static final int vep_text_edit_btn_nor = 2131231375;
    public static final int vep_text_edit_btn_pressed = 2131231376;
    public static final int vep_text_edit_normal = 2131231377;
    public static final int vep_text_seekbar_button = 2131231378;
    public static final int vep_text_tool_bar_shape = 2131231379;
    public static final int vep_underline_buttom_offset = 2131231380;
    public static final int vep_underline_top_offset = 2131231381;
    public static final int vep_video_album_list_divider = 2131231382;
    public static final int vep_video_confirm_btn_bg = 2131231383;
    public static final int vep_video_del = 2131231384;
    public static final int vep_video_list_item = 2131231385;
    public static final int vep_video_select_camera = 2131231386;
    public static final int vep_video_select_dir = 2131231387;
    public static final int vep_video_select_gallery = 2131231388;
    public static final int vep_video_selected_bg = 2131231389;
    /**
     * The camera and gallery selectors each pair with a _press entry at value plus 1: 2131231390
     * with 2131231391, and 2131231392 with 2131231393.
     */
    public static final int vep_video_selector_camera = 2131231390;
    public static final int vep_video_selector_camera_press = 2131231391;
    public static final int vep_video_selector_gallery = 2131231392;
    public static final int vep_video_selector_gallery_press = 2131231393;
    public static final int vep_video_thumb_icon = 2131231394;
    public static final int vep_video_video = 2131231395;
    public static final int video_album_list_divider = 2131231396;
    public static final int video_blur = 2131231397;
    public static final int video_btn_single_picture_select_camera = 2131231398;
    public static final int video_btn_single_picture_select_gallery = 2131231399;
    /**
     * The same camera and gallery pairing appears again at 2131231400 to 2131231403. These are
     * separate constants, so changing one set does not affect the other.
     */
    public static final int video_single_picture_selector_camera = 2131231400;
    public static final int video_single_picture_selector_camera_press = 2131231401;
    public static final int video_single_picture_selector_gallery = 2131231402;
    public static final int video_single_picture_selector_gallery_press = 2131231403;
    public static final int whatsnew_close = 2131231404;
    public static final int window_background_statusbar_toolbar_tab = 2131231405;
    public static final int xml_edit_show_animation = 2131231406;
    public static final int xml_edit_video_cut = 2131231407;
    public static final int xml_edit_video_reverse = 2131231408;
    /**
     * The xml_fit entries take 2131231409 to 2131231413 with no pressed partners, so they stay one
     * apart throughout, unlike the ve_fit block.
     */
    public static final int xml_fit_fit = 2131231409;
    public static final int xml_fit_full = 2131231410;
    public static final int xml_fit_landspace = 2131231411;
    public static final int xml_fit_original = 2131231412;
    public static final int xml_fit_shadow = 2131231413;
    public static final int xml_play_pause_selector = 2131231414;
    public static final int xml_radio_btn = 2131231415;
    public static final int xml_share_instagram = 2131231416;
    public static final int xml_ss_sticker_add = 2131231417;
    public static final int xml_ss_sticker_add2 = 2131231418;
    public static final int xml_sub_tool_apply = 2131231419;
    public static final int xml_sub_tool_cancel = 2131231420;
    public static final int xrefresh_ok = 2131231421;
    /**
     * This is the last and largest value, 2131231422. The widest spread in the table is 2131231422
     * minus 2131230727, which is 695, so the difference between any two IDs fits easily in an int,
     * and every value stays below Integer.MAX_VALUE, 2147483647.
     */
    public static final int xrefreshview_arrow = 2131231422;
}
