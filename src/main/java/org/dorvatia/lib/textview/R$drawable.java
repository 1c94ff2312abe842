/*
 * Maps drawable resource names to the integer ids that Android's resource system gives them, so
 * code can pass an id to calls such as getDrawable or setImageResource instead of naming a file.
 * The class has only public static final int fields, with no methods or mutable state. Each value
 * is a compile-time constant, so javac copies it into every class that reads it, and a changed id
 * reaches a caller only when that caller is recompiled too. The fields are sorted by name
 * character by character, and their values rise in that same order.
 */
package org.dorvatia.lib.textview;

/**
 * Final, so it cannot be subclassed, and nothing here creates an instance; callers read the fields
 * statically, for example R$drawable.vep_on.
 */
public final class R$drawable {
    /**
     * The abc_ fields form one unbroken run with a step of one, from 2131230727 here to 2131230810
     * at abc_vector_test, which makes 84 ids. The run does not carry on past it, so no code should
     * reach one id by adding an offset to another.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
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
     * The values jump here from 2131230810 to 2131230934, a gap of 124, and again from
     * back_pressed 2131230935 to blackimg 2131230937. Neighbouring fields therefore need not
     * differ by one, and each id must be looked up through its own field.
     */
    public static final int back_normal = 2131230934;
    public static final int back_pressed = 2131230935;
    public static final int blackimg = 2131230937;
    /**
     * The values step by one again from 2131231011 to 2131231025 at translucent_background, 15
     * ids, though code must not rely on that spacing. Ids like these can change when resources are
     * rebuilt, so a raw int saved to disk or preferences may point at a different drawable or at
     * nothing in a later build.
     */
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
     * The vep_ fields begin at 2131231212, a gap of 187 after translucent_background. Inside this
     * group the values skip in several places, for example from 2131231221 to 2131231225 before
     * vep_edit_ok_btn, so a loop over an id range would hit values that match no field in this
     * class.
     */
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
    /**
     * vep_edit_ok_btn and vep_gradient_change are 2131231225 and 2131231226, and the next id jumps
     * to 2131231229.
     */
    public static final int vep_edit_ok_btn = 2131231225;
    public static final int vep_gradient_change = 2131231226;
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
    /**
     * vep_none follows vep_label_pager_bottom_flag with a gap of 35, from 2131231245 to
     * 2131231280. From here the vep_ns_ fields run by one up to vep_ns_white_radius at 2131231326.
     */
    public static final int vep_none = 2131231280;
    public static final int vep_ns_bmsticker_del = 2131231281;
    public static final int vep_ns_bmsticker_zoom = 2131231282;
    public static final int vep_ns_btn_mosaic_eraser = 2131231283;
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
    /**
     * The mosaic drawables come in plain and _select pairs, each with its own id
     * (vep_ns_mosaic_eraser 2131231305, vep_ns_mosaic_eraser_select 2131231306). A caller that
     * swaps between the two states must pick the right field for each state.
     */
    public static final int vep_ns_mosaic_eraser = 2131231305;
    public static final int vep_ns_mosaic_eraser_select = 2131231306;
    public static final int vep_ns_mosaic_redo = 2131231307;
    public static final int vep_ns_mosaic_redo_select = 2131231308;
    public static final int vep_ns_mosaic_undo = 2131231309;
    public static final int vep_ns_mosaic_undo_select = 2131231310;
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
    public static final int vep_off = 2131231327;
    public static final int vep_on = 2131231328;
    /**
     * Each vep_online_ field has an id separate from its like-named vep_ field. For example,
     * vep_online_text_seekbar_button is 2131231335 and vep_text_seekbar_button is 2131231378, so
     * passing one where the other was meant loads a different drawable.
     */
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
    /**
     * Since the fields are sorted by name, vep_process_dlg_icon_10 and _11 sit between _1 and _2,
     * and their ids follow that order. So vep_process_dlg_icon_2 is 2131231348, which is icon_0
     * (2131231344) plus 4, not plus 2. Code that builds the frames 0 to 9 must name each field and
     * not add the frame number to icon_0's id.
     */
    public static final int vep_process_dlg_anim = 2131231343;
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
    /**
     * The ids skip again after vep_progress_custom_bg, from 2131231356 to 2131231358.
     */
    public static final int vep_progress_custom_bg = 2131231356;
    public static final int vep_res_tranparent = 2131231358;
    public static final int vep_seekbar_white_color = 2131231359;
    /**
     * vep_shadow_alpha_seekbar starts after a gap from 2131231359 to 2131231363, and the pair
     * vep_shadow_alpha_seekbar and vep_shadow_alpha_seekbar_color take 2131231363 and 2131231364.
     */
    public static final int vep_shadow_alpha_seekbar = 2131231363;
    public static final int vep_shadow_alpha_seekbar_color = 2131231364;
    /**
     * The last jump, from 2131231364 to 2131231374, opens the final run. That run goes by one up
     * to vep_underline_top_offset at 2131231381, the highest id in the class.
     */
    public static final int vep_text_edit_bg = 2131231374;
    public static final int vep_text_edit_btn_nor = 2131231375;
    public static final int vep_text_edit_btn_pressed = 2131231376;
    public static final int vep_text_edit_normal = 2131231377;
    public static final int vep_text_seekbar_button = 2131231378;
    public static final int vep_text_tool_bar_shape = 2131231379;
    /**
     * Field names here must match the resource names they stand for, exactly as spelled. Renaming
     * a field alone would leave callers pointing at a name that no longer matches any resource,
     * and the ids would not follow the change.
     */
    public static final int vep_underline_buttom_offset = 2131231380;
    public static final int vep_underline_top_offset = 2131231381;

}
