/*
 * Maps each drawable name to a fixed int, giving the rest of the program one place to look up
 * these numbers by field name. Nothing here runs or changes at runtime, because every member is a
 * public static final int with a literal value.
 */
package org.dorvatia.lib.belvonix;

/**
 * The class has no methods or instance fields, so there is nothing to set up or call. Each field
 * is a compile-time constant, so javac copies its value into every class that reads it. A changed
 * number here therefore takes effect in those classes only once they are recompiled as well.
 */
public final class R$drawable {
    /**
     * Fields are listed in ascending name order, and their values rise strictly with them, so no
     * two fields share a number and all of them can serve together as case labels in one switch.
     * This first run is contiguous: 84 fields, one apart each, from 2131230727 up to 2131230810.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The numeric suffix in a name is not an offset: _000 holds 2131230731 and _015 holds
     * 2131230732, just one higher, not fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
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
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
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
    /**
     * The same holds here: _000 and _005 hold 2131230785 and 2131230786, consecutive values
     * whatever the suffixes say.
     */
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
    public static final int abc_vector_test = 2131230810;
    /**
     * The run breaks here, jumping from 2131230810 to 2131230932, a gap of 122. Code must not
     * derive one constant from another by adding an offset across groups; read each field by name.
     */
    public static final int avd_hide_password = 2131230932;
    public static final int avd_show_password = 2131230933;
    /**
     * Another gap: the previous value is 2131230933 and this one is 2131230939, six apart.
     */
    public static final int btn_single_select_camera = 2131230939;
    public static final int btn_single_select_gallery = 2131230940;
    public static final int design_bottom_navigation_item_background = 2131230960;
    public static final int design_fab_background = 2131230961;
    public static final int design_ic_visibility = 2131230962;
    public static final int design_ic_visibility_off = 2131230963;
    public static final int design_password_eye = 2131230964;
    public static final int design_snackbar_background = 2131230965;
    /**
     * Values skip from 2131230965 to 2131231000 before this group of three contiguous fields.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231000;
    public static final int ic_mtrl_chip_checked_circle = 2131231001;
    public static final int ic_mtrl_chip_close_circle = 2131231002;
    /**
     * From here through tooltip_frame_light, the 17 fields are contiguous, running from 2131231008
     * to 2131231024.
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
    /**
     * The largest gap in the class, 186, separates the previous 2131231024 from this 2131231210.
     */
    public static final int vep_album_list_divider = 2131231210;
    public static final int vep_album_top_back = 2131231211;
    public static final int vep_camera_icon = 2131231222;
    public static final int vep_confirm_btn = 2131231223;
    public static final int vep_del_icon = 2131231224;
    public static final int vep_ic_action_previous_item = 2131231227;
    public static final int vep_img_confirm_bg = 2131231228;
    public static final int vep_list_icon_item = 2131231246;
    /**
     * These 18 fields run without holes from 2131231262 to 2131231279.
     */
    public static final int vep_mms_app_del = 2131231262;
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
    /**
     * Values resume at 2131231341, and the next 17 fields stay contiguous up to 2131231357.
     */
    public static final int vep_pic_thumb = 2131231341;
    public static final int vep_previous_item = 2131231342;
    public static final int vep_process_dlg_anim = 2131231343;
    /**
     * Values follow the string order of the names, not the number in the suffix: icon_0 is
     * 2131231344, icon_1 is 2131231345, icon_10 is 2131231346, icon_11 is 2131231347 and icon_2 is
     * only 2131231348. Adding n to icon_0 does not give icon_n; for n = 2 the sum lands on icon_10
     * instead. Code that picks one of these twelve frames by index needs its own array listing the
     * fields in the wanted order.
     */
    public static final int vep_process_dlg_icon_0 = 2131231344;
    public static final int vep_process_dlg_icon_1 = 2131231345;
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
    /**
     * The ordering also holds for names that share a prefix. vep_select_dir sorts before
     * vep_select_dir_hide, which sorts before vep_selected_border, because a shorter prefix comes
     * first and the underscore sorts before lower-case letters. Their values, 2131231360,
     * 2131231361 and 2131231362, follow that order.
     */
    public static final int vep_select_dir = 2131231360;
    public static final int vep_select_dir_hide = 2131231361;
    public static final int vep_selected_border = 2131231362;
    /**
     * vep_sp_back at 2131231365 and vep_sp_back_press at 2131231366 sit one apart only because
     * their names sort next to each other. The same is true of the other press pairs below, so
     * look each one up by name rather than adding one to its partner.
     */
    public static final int vep_sp_back = 2131231365;
    public static final int vep_sp_back_press = 2131231366;
    public static final int vep_sp_camera = 2131231367;
    public static final int vep_sp_camera_press = 2131231368;
    public static final int vep_sp_common_line = 2131231369;
    public static final int vep_sp_dir_hide = 2131231370;
    public static final int vep_sp_dir_show = 2131231371;
    public static final int vep_sp_gallery_ = 2131231372;
    public static final int vep_sp_gallery_press = 2131231373;
    /**
     * The final group of 14 fields runs contiguously from 2131231382 to 2131231395.
     */
    public static final int vep_video_album_list_divider = 2131231382;
    public static final int vep_video_confirm_btn_bg = 2131231383;
    public static final int vep_video_del = 2131231384;
    public static final int vep_video_list_item = 2131231385;
    public static final int vep_video_select_camera = 2131231386;
    public static final int vep_video_select_dir = 2131231387;
    public static final int vep_video_select_gallery = 2131231388;
    public static final int vep_video_selected_bg = 2131231389;
    public static final int vep_video_selector_camera = 2131231390;
    public static final int vep_video_selector_camera_press = 2131231391;
    public static final int vep_video_selector_gallery = 2131231392;
    public static final int vep_video_selector_gallery_press = 2131231393;
    public static final int vep_video_thumb_icon = 2131231394;
    /**
     * 2131231395 is the largest value in the class. Like every other value here, it lies below
     * Integer.MAX_VALUE (2147483647), so each constant is positive and fits an int without
     * overflow.
     */
    public static final int vep_video_video = 2131231395;
}
