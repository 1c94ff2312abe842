/*
 * Holds int constants, one per named string resource, that other code passes to a resource lookup
 * in place of the text itself. There are no methods and no mutable state, so fields can be read in
 * any order at any time. Names run in character-code order, and the values rise with them, mostly
 * by one per line but with skips. Callers should depend only on the field names, never on the
 * numbers or on how far one value is from another.
 */
package org.dorvatia.lib.slideshow;

/**
 * Final and made only of static fields, so there is nothing to subclass or configure; Java still
 * supplies a default public constructor because none is declared. Each field is a constant
 * variable with a literal initializer, so javac copies the number into every class that reads it.
 * A value changed here reaches another class only after that class is compiled again against this
 * one.
 */
public final class R$string {

    /**
     * Lowest value in the table, 2131755008, and an identifier like every other field here, not a
     * count. Its first letter, uppercase T with code 84, sorts ahead of the underscore at 95 and
     * all lowercase letters from 97. That is why it leads the list and the underscore-led names
     * come next.
     */
    public static final int Total_Cnt = 2131755008;
    /**
     * Eight underscore-led names take 2131755009 to 2131755016 with no skip. By character code
     * they run Audio, IconList, Save, SpecialEffect, Sticker, VideoEditor, VideoToAudio, and last
     * share, because its lowercase s, 115, is above every uppercase letter. The underscores are
     * part of each name and must be spelled exactly as written.
     */
    public static final int ___________________Audio____________________________ = 2131755009;
    public static final int ___________________IconList____________________________ = 2131755010;
    public static final int ___________________Save____________________________ = 2131755011;
    public static final int ___________________SpecialEffect____________________________ = 2131755012;
    public static final int ___________________Sticker____________________________ = 2131755013;
    public static final int ___________________VideoEditor____________________________ = 2131755014;
    public static final int ___________________VideoToAudio____________________________ = 2131755015;
    public static final int ___________________share____________________________ = 2131755016;
    /**
     * The abc_ fields run from 2131755017 through 2131755055 without a gap. Digits sort before
     * letters, so abc_font_family_body_1_material at 2131755025 precedes body_2 at 2131755026.
     * Likewise display_1 to display_4 take the four consecutive values 2131755029 to 2131755032,
     * before headline at 2131755033.
     */
    public static final int abc_action_bar_home_description = 2131755017;
    public static final int abc_action_bar_up_description = 2131755018;
    public static final int abc_action_menu_overflow_description = 2131755019;
    public static final int abc_action_mode_done = 2131755020;
    public static final int abc_activity_chooser_view_see_all = 2131755021;
    public static final int abc_activitychooserview_choose_application = 2131755022;
    public static final int abc_capital_off = 2131755023;
    public static final int abc_capital_on = 2131755024;
    public static final int abc_font_family_body_1_material = 2131755025;
    public static final int abc_font_family_body_2_material = 2131755026;
    public static final int abc_font_family_button_material = 2131755027;
    public static final int abc_font_family_caption_material = 2131755028;
    public static final int abc_font_family_display_1_material = 2131755029;
    public static final int abc_font_family_display_2_material = 2131755030;
    public static final int abc_font_family_display_3_material = 2131755031;
    public static final int abc_font_family_display_4_material = 2131755032;
    public static final int abc_font_family_headline_material = 2131755033;
    public static final int abc_font_family_menu_material = 2131755034;
    public static final int abc_font_family_subhead_material = 2131755035;
    public static final int abc_font_family_title_material = 2131755036;
    /**
     * These nine shortcut labels follow the alphabetical order of their middle word (alt, ctrl,
     * delete, enter, function, meta, shift, space, sym) and take 2131755037 to 2131755045.
     * abc_prepend_shortcut_label then gets 2131755046, because after abc_ the letter p sorts above
     * m.
     */
    public static final int abc_menu_alt_shortcut_label = 2131755037;
    public static final int abc_menu_ctrl_shortcut_label = 2131755038;
    public static final int abc_menu_delete_shortcut_label = 2131755039;
    public static final int abc_menu_enter_shortcut_label = 2131755040;
    public static final int abc_menu_function_shortcut_label = 2131755041;
    public static final int abc_menu_meta_shortcut_label = 2131755042;
    public static final int abc_menu_shift_shortcut_label = 2131755043;
    public static final int abc_menu_space_shortcut_label = 2131755044;
    public static final int abc_menu_sym_shortcut_label = 2131755045;
    public static final int abc_prepend_shortcut_label = 2131755046;
    public static final int abc_search_hint = 2131755047;
    public static final int abc_searchview_description_clear = 2131755048;
    public static final int abc_searchview_description_query = 2131755049;
    public static final int abc_searchview_description_search = 2131755050;
    public static final int abc_searchview_description_submit = 2131755051;
    public static final int abc_searchview_description_voice = 2131755052;
    public static final int abc_shareactionprovider_share_with = 2131755053;
    public static final int abc_shareactionprovider_share_with_application = 2131755054;
    public static final int abc_toolbar_collapse_description = 2131755055;
    /**
     * First break in the sequence: abc_toolbar_collapse_description is 2131755055, yet ad_go is
     * 2131755058, and ad_sponsored jumps again to 2131755060. Because of such skips, one
     * identifier can never be derived from another by adding an offset; code must read the named
     * field each time.
     */
    public static final int ad_go = 2131755058;
    public static final int ad_sponsored = 2131755060;
    public static final int alert_dialog_cancel = 2131755063;
    public static final int alert_dialog_cancel2 = 2131755064;
    public static final int alert_dialog_ok = 2131755065;
    public static final int all_back_message = 2131755066;
    public static final int alreadydownload = 2131755067;
    /**
     * A name that extends another sorts directly after it when nothing falls between, so app_name
     * is 2131755068 and app_name_show is 2131755069. appbar_scrolling_view_behavior follows at
     * 2131755071, skipping one value. It comes after both because the underscore, 95, is lower
     * than b, 98.
     */
    public static final int app_name = 2131755068;
    public static final int app_name_show = 2131755069;
    public static final int appbar_scrolling_view_behavior = 2131755071;
    public static final int are_you_back = 2131755072;
    public static final int are_you_quite = 2131755073;
    public static final int atleast_one_file = 2131755074;
    public static final int audio_cut_start = 2131755075;
    public static final int audio_is_failure = 2131755076;
    public static final int audio_is_saving = 2131755077;
    public static final int audio_saveing = 2131755078;
    public static final int back_new = 2131755079;
    public static final int basic_align = 2131755080;
    public static final int basic_shadow = 2131755081;
    public static final int basic_space = 2131755082;
    public static final int basic_stroke = 2131755083;
    public static final int basic_underline = 2131755084;
    /**
     * basic_underline ends at 2131755084 and this field is 2131755089, leaving four values that no
     * field here holds. The box_back_ and button_ fields that follow are consecutive again, up to
     * 2131755097.
     */
    public static final int bottom_sheet_behavior = 2131755089;
    public static final int box_back_audio_message = 2131755090;
    public static final int box_back_canel = 2131755091;
    public static final int box_back_message = 2131755092;
    public static final int box_back_title = 2131755093;
    public static final int box_back_yes = 2131755094;
    public static final int button_allow = 2131755095;
    public static final int button_deny = 2131755096;
    public static final int button_sure = 2131755097;
    /**
     * At 2131755113, this is sixteen above button_sure at 2131755097, the second widest gap in the
     * table. The fifteen values between are held by no field here.
     */
    public static final int character_counter_content_description = 2131755113;
    public static final int character_counter_pattern = 2131755114;
    public static final int click_change_color = 2131755115;
    public static final int click_to_add_music = 2131755116;
    /**
     * The common_ block covers 2131755117 to 2131755134 except 2131755123, which no field here
     * holds. Walking that range as if it were dense would meet an unused number between the
     * install_title and notification_ticker fields.
     */
    public static final int common_google_play_services_enable_button = 2131755117;
    public static final int common_google_play_services_enable_text = 2131755118;
    public static final int common_google_play_services_enable_title = 2131755119;
    public static final int common_google_play_services_install_button = 2131755120;
    public static final int common_google_play_services_install_text = 2131755121;
    public static final int common_google_play_services_install_title = 2131755122;
    public static final int common_google_play_services_notification_ticker = 2131755124;
    public static final int common_google_play_services_unknown_issue = 2131755125;
    public static final int common_google_play_services_unsupported_text = 2131755126;
    public static final int common_google_play_services_update_button = 2131755127;
    public static final int common_google_play_services_update_text = 2131755128;
    public static final int common_google_play_services_update_title = 2131755129;
    public static final int common_google_play_services_updating_text = 2131755130;
    public static final int common_google_play_services_wear_update_text = 2131755131;
    public static final int common_open_on_phone = 2131755132;
    public static final int common_signin_button_text = 2131755133;
    public static final int common_signin_button_text_long = 2131755134;
    public static final int connect_failed = 2131755135;
    public static final int current_title = 2131755136;
    public static final int dialog_ad_back = 2131755138;
    public static final int dlg_processing = 2131755139;
    public static final int download = 2131755140;
    public static final int download_failure = 2131755141;
    public static final int download_more_music = 2131755142;
    public static final int downloaded_music = 2131755143;
    /**
     * The edit_ fields span 2131755145 to 2131755159 with no skip. The rotate names show
     * character-code order at work: edit_rotate comes first, then flipH before flipV because
     * uppercase H, 72, is below V, 86, then left and right. Together they hold 2131755154 to
     * 2131755158.
     */
    public static final int edit_animation = 2131755145;
    public static final int edit_copy = 2131755146;
    public static final int edit_cut = 2131755147;
    public static final int edit_fitbg = 2131755148;
    public static final int edit_frame = 2131755149;
    public static final int edit_hint = 2131755150;
    /**
     * edit_music_dialog_music_volume at 2131755151 precedes edit_music_dialog_original_volume at
     * 2131755152. At the first character where the names differ, m, 109, is below o, 111.
     */
    public static final int edit_music_dialog_music_volume = 2131755151;
    public static final int edit_music_dialog_original_volume = 2131755152;
    public static final int edit_reverse = 2131755153;
    public static final int edit_rotate = 2131755154;
    public static final int edit_rotate_flipH = 2131755155;
    public static final int edit_rotate_flipV = 2131755156;
    public static final int edit_rotate_left = 2131755157;
    public static final int edit_rotate_right = 2131755158;
    public static final int edit_time = 2131755159;
    /**
     * exit is 2131755162 and the next field, fab_transformation_scrim_behavior, is 2131755195. The
     * 32 values between are the widest run that no field here holds.
     */
    public static final int exit = 2131755162;
    public static final int fab_transformation_scrim_behavior = 2131755195;
    public static final int fab_transformation_sheet_behavior = 2131755196;
    public static final int facebook = 2131755197;
    public static final int fcm_fallback_notification_channel_label = 2131755199;
    public static final int file_wrong = 2131755201;
    public static final int frame_all = 2131755204;
    public static final int frame_end = 2131755205;
    public static final int frame_start = 2131755206;
    public static final int go = 2131755210;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755217;
    public static final int hint_material_used = 2131755218;
    public static final int hint_quit_management_mode = 2131755219;
    public static final int history_music_title = 2131755220;
    public static final int home_gallery = 2131755223;
    public static final int home_recommend = 2131755224;
    public static final int home_share_introduce = 2131755230;
    public static final int home_share_url = 2131755231;
    public static final int ijkplayer_dummy = 2131755232;
    public static final int instagram = 2131755234;
    public static final int is_saving_are_you_back = 2131755235;
    public static final int is_saving_are_you_quite = 2131755236;
    public static final int lens_blur_fragment_shader = 2131755237;
    public static final int lens_blur_vertex_shader = 2131755238;
    public static final int lib_album = 2131755239;
    public static final int lib_back = 2131755240;
    public static final int lib_confirm = 2131755241;
    public static final int local_music = 2131755242;
    public static final int local_music_title = 2131755243;
    /**
     * Like every field here, these hold identifiers, 2131755247 and 2131755248, not limit values.
     * Comparing an item count against them compares it against an identifier.
     */
    public static final int max_effect_num = 2131755247;
    public static final int max_text_num = 2131755248;
    public static final int menu_settings = 2131755249;
    public static final int more = 2131755250;
    public static final int mtrl_chip_close_icon_content_description = 2131755251;
    public static final int music_add = 2131755253;
    public static final int music_clean = 2131755254;
    public static final int music_down = 2131755255;
    public static final int music_local = 2131755256;
    public static final int music_my = 2131755257;
    public static final int music_online = 2131755258;
    public static final int music_select = 2131755259;
    public static final int music_str = 2131755260;
    public static final int music_title = 2131755261;
    public static final int music_volume = 2131755262;
    /**
     * muti_sel at 2131755263 leads the muti_ fields because s, 115, is below v, 118. The six
     * muti_video_ names then fill 2131755264 to 2131755269 with no skip. The spelling muti is part
     * of each name and must be used as it stands.
     */
    public static final int muti_sel = 2131755263;
    public static final int muti_video_hint_add_images = 2131755264;
    public static final int muti_video_info_image_count = 2131755265;
    public static final int muti_video_lib_confirm = 2131755266;
    public static final int muti_video_title_activity_main2 = 2131755267;
    public static final int muti_video_today = 2131755268;
    public static final int muti_video_warning_out_of_max = 2131755269;
    /**
     * Nine nav_ fields fill 2131755270 to 2131755278 with no skip. nav_video_editor,
     * nav_video_effect and nav_video_to_audio keep that order because editor and effect first
     * differ at d, 100, versus f, 102, and t sorts after both.
     */
    public static final int nav_about = 2131755270;
    public static final int nav_audio_edit = 2131755271;
    public static final int nav_follow = 2131755272;
    public static final int nav_rate = 2131755273;
    public static final int nav_share = 2131755274;
    public static final int nav_swipe = 2131755275;
    public static final int nav_video_editor = 2131755276;
    public static final int nav_video_effect = 2131755277;
    public static final int nav_video_to_audio = 2131755278;
    public static final int no = 2131755279;
    public static final int no_gallery = 2131755280;
    public static final int no_image = 2131755281;
    public static final int no_network = 2131755282;
    public static final int no_network_connection_toast = 2131755283;
    public static final int no_sd_card = 2131755284;
    public static final int online_music_title = 2131755285;
    public static final int password_toggle_content_description = 2131755286;
    public static final int path_password_eye = 2131755287;
    public static final int path_password_eye_mask_strike_through = 2131755288;
    public static final int path_password_eye_mask_visible = 2131755289;
    public static final int path_password_strike_through = 2131755290;
    /**
     * The double underscore is part of the name as written and must be spelled that way. It also
     * places this field at 2131755291, ahead of permission_denied at 2131755292, because the
     * underscore, 95, is below d, 100.
     */
    public static final int permission__never_askagain = 2131755291;
    public static final int permission_denied = 2131755292;
    public static final int permission_rationale = 2131755293;
    public static final int photo_selected = 2131755294;
    public static final int photoselector_common_photo_atleast = 2131755295;
    public static final int photoselector_common_photo_deleteall = 2131755296;
    public static final int photoselector_common_photo_max_number = 2131755297;
    public static final int photoselector_common_photo_selected_number = 2131755298;
    public static final int photoselector_common_select_photos = 2131755299;
    public static final int pic_not_exist = 2131755300;
    /**
     * From pic_not_exist at 2131755300 the values skip often: privacy is 2131755303,
     * prompt_max_photo_count is 2131755305 and quit_string is 2131755307. That leaves 301, 302,
     * 304 and 306 held by no field here.
     */
    public static final int privacy = 2131755303;
    public static final int prompt_max_photo_count = 2131755305;
    /**
     * quit_string at 2131755307 and quit_string2 at 2131755308 are adjacent, because a name that
     * only adds characters to another sorts straight after it.
     */
    public static final int quit_string = 2131755307;
    public static final int quit_string2 = 2131755308;
    public static final int s1 = 2131755312;
    public static final int s2 = 2131755313;
    public static final int s3 = 2131755314;
    public static final int s4 = 2131755315;
    public static final int s5 = 2131755316;
    public static final int s6 = 2131755317;
    public static final int s7 = 2131755318;
    public static final int save = 2131755319;
    public static final int search_menu_title = 2131755320;
    public static final int sel_all = 2131755321;
    /**
     * The select_ fields take 2131755322 to 2131755329, and selected follows at 2131755330. After
     * the shared letters select, the underscore, 95, is below e, 101, so every select_ name sorts
     * before selected.
     */
    public static final int select_audio_destroy = 2131755322;
    public static final int select_audio_no_decodec = 2131755323;
    public static final int select_none = 2131755324;
    public static final int select_pic_doc = 2131755325;
    public static final int select_video_destroy = 2131755326;
    public static final int select_video_no_audio = 2131755327;
    public static final int select_video_no_decodec = 2131755328;
    public static final int select_video_no_support = 2131755329;
    public static final int selected = 2131755330;
    public static final int set_default_alarm = 2131755332;
    public static final int set_default_notification = 2131755333;
    public static final int set_default_ringtone = 2131755334;
    public static final int share = 2131755335;
    public static final int share_app_name = 2131755336;
    public static final int share_facebook = 2131755337;
    public static final int share_instagram = 2131755338;
    public static final int share_more = 2131755339;
    public static final int share_qq = 2131755340;
    public static final int share_save = 2131755341;
    public static final int share_to = 2131755342;
    public static final int share_weibo = 2131755343;
    public static final int single_sel = 2131755345;
    public static final int status_bar_notification_info_overflow = 2131755346;
    /**
     * The stickerbar_ fields fill 2131755348 to 2131755357 with no skip.
     * stickerbar_store_zip_content_m directly follows stickerbar_store_zip_content, 2131755356
     * then 2131755357, since no other name falls between a name and its suffixed form.
     */
    public static final int stickerbar_onlinestore_title = 2131755348;
    public static final int stickerbar_setting_delete = 2131755349;
    public static final int stickerbar_setting_done = 2131755350;
    public static final int stickerbar_setting_title = 2131755351;
    public static final int stickerbar_store_download = 2131755352;
    public static final int stickerbar_store_downloaded = 2131755353;
    public static final int stickerbar_store_downloadget = 2131755354;
    public static final int stickerbar_store_service_life = 2131755355;
    public static final int stickerbar_store_zip_content = 2131755356;
    public static final int stickerbar_store_zip_content_m = 2131755357;
    public static final int sys_setting = 2131755358;
    public static final int tab_history = 2131755359;
    public static final int tab_library = 2131755360;
    public static final int tag_app_from = 2131755361;
    public static final int tag_made_with = 2131755362;
    public static final int take_pic_fail = 2131755363;
    public static final int text_downloaded = 2131755367;
    public static final int text_store = 2131755368;
    public static final int theme_butterfly = 2131755369;
    public static final int theme_circle = 2131755370;
    public static final int theme_dynamic = 2131755371;
    public static final int theme_enter = 2131755372;
    public static final int theme_exit = 2131755373;
    public static final int theme_fence = 2131755374;
    public static final int theme_flower = 2131755375;
    public static final int theme_gate = 2131755376;
    public static final int theme_push = 2131755377;
    public static final int theme_random = 2131755378;
    public static final int theme_transparency = 2131755379;
    public static final int theme_wave = 2131755380;
    public static final int title_activity_main = 2131755381;
    public static final int title_archive = 2131755382;
    public static final int title_gif = 2131755383;
    public static final int title_magic = 2131755384;
    public static final int title_search = 2131755385;
    public static final int toast_no_folder_manager = 2131755387;
    public static final int tool_gif = 2131755388;
    public static final int top_label_bar_back = 2131755389;
    /**
     * The trans_ fields form one unbroken run from trans_blinds at 2131755390 to trans_wave_4 at
     * 2131755517, 128 values with no skip. Within the run, numbered names sort by characters, not
     * by number, as the following groups show.
     */
    public static final int trans_blinds = 2131755390;
    public static final int trans_blinds_1 = 2131755391;
    public static final int trans_blinds_2 = 2131755392;
    public static final int trans_blinds_3 = 2131755393;
    public static final int trans_blinds_4 = 2131755394;
    public static final int trans_blinds_5 = 2131755395;
    public static final int trans_blinds_6 = 2131755396;
    public static final int trans_burn = 2131755397;
    public static final int trans_color_gradient = 2131755398;
    public static final int trans_diamond = 2131755399;
    public static final int trans_diamond_1 = 2131755400;
    public static final int trans_diamond_2 = 2131755401;
    public static final int trans_diamond_3 = 2131755402;
    public static final int trans_diamond_4 = 2131755403;
    public static final int trans_diamond_5 = 2131755404;
    public static final int trans_diamond_6 = 2131755405;
    public static final int trans_diamond_7 = 2131755406;
    public static final int trans_diamond_8 = 2131755407;
    public static final int trans_feather = 2131755408;
    public static final int trans_feather_1 = 2131755409;
    public static final int trans_feather_2 = 2131755410;
    public static final int trans_feather_3 = 2131755411;
    public static final int trans_feather_4 = 2131755412;
    public static final int trans_feather_5 = 2131755413;
    public static final int trans_feather_6 = 2131755414;
    public static final int trans_fence = 2131755415;
    public static final int trans_gate = 2131755416;
    public static final int trans_gate_1 = 2131755417;
    /**
     * trans_gate_10 at 2131755418 sits between trans_gate_1 at 2131755417 and trans_gate_2 at
     * 2131755419, because comparing the text 10 with 2 looks first at 1 against 2. Code that maps
     * a suffix number to an identifier must name each field, not count upward.
     */
    public static final int trans_gate_10 = 2131755418;
    public static final int trans_gate_2 = 2131755419;
    public static final int trans_gate_3 = 2131755420;
    public static final int trans_gate_4 = 2131755421;
    public static final int trans_gate_5 = 2131755422;
    public static final int trans_gate_6 = 2131755423;
    public static final int trans_gate_7 = 2131755424;
    public static final int trans_gate_8 = 2131755425;
    public static final int trans_gate_9 = 2131755426;
    public static final int trans_gradient = 2131755427;
    public static final int trans_none = 2131755428;
    /**
     * After trans_o at 2131755429 and trans_o_1 at 2131755430, the suffixes 10 to 16 take
     * 2131755431 to 2131755437. That puts trans_o_2 at 2131755438, eight above trans_o_1. Every
     * trans_o_ name precedes trans_oval at 2131755446, because the underscore, 95, sorts below v,
     * 118.
     */
    public static final int trans_o = 2131755429;
    public static final int trans_o_1 = 2131755430;
    public static final int trans_o_10 = 2131755431;
    public static final int trans_o_11 = 2131755432;
    public static final int trans_o_12 = 2131755433;
    public static final int trans_o_13 = 2131755434;
    public static final int trans_o_14 = 2131755435;
    public static final int trans_o_15 = 2131755436;
    public static final int trans_o_16 = 2131755437;
    public static final int trans_o_2 = 2131755438;
    public static final int trans_o_3 = 2131755439;
    public static final int trans_o_4 = 2131755440;
    public static final int trans_o_5 = 2131755441;
    public static final int trans_o_6 = 2131755442;
    public static final int trans_o_7 = 2131755443;
    public static final int trans_o_8 = 2131755444;
    public static final int trans_o_9 = 2131755445;
    /**
     * The same text ordering repeats with more numbers: trans_oval_1 is 2131755447 and suffixes 10
     * to 19 take 2131755448 to 2131755457. trans_oval_2 is 2131755458 and trans_oval_20 is
     * 2131755459, so trans_oval_3 comes only at 2131755462.
     */
    public static final int trans_oval = 2131755446;
    public static final int trans_oval_1 = 2131755447;
    public static final int trans_oval_10 = 2131755448;
    public static final int trans_oval_11 = 2131755449;
    public static final int trans_oval_12 = 2131755450;
    public static final int trans_oval_13 = 2131755451;
    public static final int trans_oval_14 = 2131755452;
    public static final int trans_oval_15 = 2131755453;
    public static final int trans_oval_16 = 2131755454;
    public static final int trans_oval_17 = 2131755455;
    public static final int trans_oval_18 = 2131755456;
    public static final int trans_oval_19 = 2131755457;
    public static final int trans_oval_2 = 2131755458;
    public static final int trans_oval_20 = 2131755459;
    public static final int trans_oval_21 = 2131755460;
    public static final int trans_oval_22 = 2131755461;
    public static final int trans_oval_3 = 2131755462;
    public static final int trans_oval_4 = 2131755463;
    public static final int trans_oval_5 = 2131755464;
    public static final int trans_oval_6 = 2131755465;
    public static final int trans_oval_7 = 2131755466;
    public static final int trans_oval_8 = 2131755467;
    public static final int trans_oval_9 = 2131755468;
    public static final int trans_random = 2131755469;
    public static final int trans_ripple = 2131755470;
    public static final int trans_screw = 2131755471;
    /**
     * Twenty-seven trans_sector fields span 2131755472 to 2131755498. trans_sector_1 is
     * 2131755473, trans_sector_2 is 2131755484 after the ten-to-nineteen block, and trans_sector_3
     * is 2131755492 after twenty to twenty-six.
     */
    public static final int trans_sector = 2131755472;
    public static final int trans_sector_1 = 2131755473;
    public static final int trans_sector_10 = 2131755474;
    public static final int trans_sector_11 = 2131755475;
    public static final int trans_sector_12 = 2131755476;
    public static final int trans_sector_13 = 2131755477;
    public static final int trans_sector_14 = 2131755478;
    public static final int trans_sector_15 = 2131755479;
    public static final int trans_sector_16 = 2131755480;
    public static final int trans_sector_17 = 2131755481;
    public static final int trans_sector_18 = 2131755482;
    public static final int trans_sector_19 = 2131755483;
    public static final int trans_sector_2 = 2131755484;
    public static final int trans_sector_20 = 2131755485;
    public static final int trans_sector_21 = 2131755486;
    public static final int trans_sector_22 = 2131755487;
    public static final int trans_sector_23 = 2131755488;
    public static final int trans_sector_24 = 2131755489;
    public static final int trans_sector_25 = 2131755490;
    public static final int trans_sector_26 = 2131755491;
    public static final int trans_sector_3 = 2131755492;
    public static final int trans_sector_4 = 2131755493;
    public static final int trans_sector_5 = 2131755494;
    public static final int trans_sector_6 = 2131755495;
    public static final int trans_sector_7 = 2131755496;
    public static final int trans_sector_8 = 2131755497;
    public static final int trans_sector_9 = 2131755498;
    /**
     * trans_t is 2131755499, trans_t_1 is 2131755500, suffixes 10 to 12 follow, and trans_t_2 is
     * 2131755504. trans_t_9 at 2131755511 still precedes trans_transparency at 2131755512, because
     * the underscore, 95, is below r, 114.
     */
    public static final int trans_t = 2131755499;
    public static final int trans_t_1 = 2131755500;
    public static final int trans_t_10 = 2131755501;
    public static final int trans_t_11 = 2131755502;
    public static final int trans_t_12 = 2131755503;
    public static final int trans_t_2 = 2131755504;
    public static final int trans_t_3 = 2131755505;
    public static final int trans_t_4 = 2131755506;
    public static final int trans_t_5 = 2131755507;
    public static final int trans_t_6 = 2131755508;
    public static final int trans_t_7 = 2131755509;
    public static final int trans_t_8 = 2131755510;
    public static final int trans_t_9 = 2131755511;
    public static final int trans_transparency = 2131755512;
    public static final int trans_wave = 2131755513;
    public static final int trans_wave_1 = 2131755514;
    public static final int trans_wave_2 = 2131755515;
    public static final int trans_wave_3 = 2131755516;
    public static final int trans_wave_4 = 2131755517;
    /**
     * trans_wave_4 ends the trans_ run at 2131755517 and this field is 2131755519, so 2131755518
     * is held by no field here.
     */
    public static final int use_other_music_finder = 2131755519;
    public static final int vetips = 2131755520;
    public static final int video = 2131755521;
    public static final int video_award_message = 2131755522;
    public static final int video_choose_wrong = 2131755523;
    public static final int video_great3 = 2131755524;
    public static final int video_greats = 2131755525;
    public static final int video_is_failure = 2131755526;
    public static final int video_is_saving = 2131755527;
    public static final int video_lib_album = 2131755528;
    public static final int video_lib_back = 2131755529;
    public static final int video_lib_confirm = 2131755530;
    public static final int video_lib_video = 2131755531;
    public static final int video_min_length = 2131755532;
    public static final int video_no_gallery = 2131755533;
    public static final int video_no_sd_card = 2131755534;
    public static final int video_photo_selected = 2131755535;
    public static final int video_pic_not_exist = 2131755536;
    public static final int video_save_finish = 2131755537;
    public static final int video_saved_to_gallary = 2131755538;
    public static final int video_saveing = 2131755539;
    public static final int video_select_pic_doc = 2131755540;
    public static final int video_take_pic_fail = 2131755541;
    /**
     * video_take_pic_fail is 2131755541 and video_total is 2131755543, again skipping one value.
     * The video_ fields before it run without a break from 2131755521.
     */
    public static final int video_total = 2131755543;
    public static final int video_volume = 2131755544;
    /**
     * Fourteen warning_ fields fill 2131755545 to 2131755558 with no skip. warning_no_sd at
     * 2131755556 precedes warning_no_sdmemory at 2131755557, since it is that name's prefix.
     */
    public static final int warning_failed_connectnet = 2131755545;
    public static final int warning_failed_connectnet_new = 2131755546;
    public static final int warning_failed_download = 2131755547;
    public static final int warning_failed_save = 2131755548;
    public static final int warning_failed_wallpaper = 2131755549;
    public static final int warning_gif_count_overflow = 2131755550;
    public static final int warning_no_camera = 2131755551;
    public static final int warning_no_gallery = 2131755552;
    public static final int warning_no_image = 2131755553;
    public static final int warning_no_installed = 2131755554;
    public static final int warning_no_memory = 2131755555;
    public static final int warning_no_sd = 2131755556;
    public static final int warning_no_sdmemory = 2131755557;
    public static final int warning_weichat_no_installed = 2131755558;
    /**
     * Eighteen xrefreshview_ fields fill 2131755559 to 2131755576 with no skip. The footer names
     * come before the header names because f, 102, is below h, 104, and the refresh_ names come
     * last.
     */
    public static final int xrefreshview_footer_hint_click = 2131755559;
    public static final int xrefreshview_footer_hint_complete = 2131755560;
    public static final int xrefreshview_footer_hint_fail = 2131755561;
    public static final int xrefreshview_footer_hint_normal = 2131755562;
    public static final int xrefreshview_footer_hint_ready = 2131755563;
    public static final int xrefreshview_footer_hint_release = 2131755564;
    public static final int xrefreshview_header_hint_loaded = 2131755565;
    public static final int xrefreshview_header_hint_loaded_fail = 2131755566;
    public static final int xrefreshview_header_hint_loading = 2131755567;
    public static final int xrefreshview_header_hint_normal = 2131755568;
    public static final int xrefreshview_header_hint_ready = 2131755569;
    public static final int xrefreshview_header_hint_refreshing = 2131755570;
    public static final int xrefreshview_header_last_time = 2131755571;
    public static final int xrefreshview_never_refresh = 2131755572;
    public static final int xrefreshview_refresh_days_ago = 2131755573;
    public static final int xrefreshview_refresh_hours_ago = 2131755574;
    public static final int xrefreshview_refresh_justnow = 2131755575;
    public static final int xrefreshview_refresh_minutes_ago = 2131755576;
    /**
     * Highest value in the table, 2131755577, which is 569 above Total_Cnt. Every value lies
     * between these two, positive and below Integer.MAX_VALUE, 2147483647, so all of them fit in
     * an int without wrapping.
     */
    public static final int yes = 2131755577;
}
