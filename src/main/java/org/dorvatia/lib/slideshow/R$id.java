/*
 * Declares a fixed table of 775 named int constants so that other code can refer to each number by
 * name instead of by the raw literal. Each field is a public static final int set from a literal,
 * which makes it a compile-time constant. javac copies the value into every class that reads it,
 * and such a read does not trigger initialization of this class. Apart from the fields there is
 * only an empty public constructor, so there is no mutable state and no call order to respect.
 * Fields are listed by name, not by value, and the values have holes, so neither a field's
 * position nor arithmetic between two values carries any meaning the class declares.
 */
package org.dorvatia.lib.slideshow;

/**
 * The class is final and every field is static, so it cannot be subclassed and an instance would
 * hold nothing; each lookup goes through the class name, as in R$id.BgBtn. The dollar sign is an
 * ordinary identifier character here, so this is a top-level class spelled R$id, and the dotted
 * form R.id would not name it in source. Because every field is a constant expression, any of them
 * can serve as a case label in a switch on an int.
 */
public final class R$id {
    /**
     * This is the smallest value in the class; the largest is zip_content at 2131297297, which is
     * 1040 higher. Capitalised names (BgBtn through ThemeBtn) are declared first, ahead of every
     * lower-case name, and their values are also the lowest. No field here takes 2131296258:
     * ChangeStyleImage jumps straight to 2131296259, the first of many holes in the range.
     */
    public static final int BgBtn = 2131296257;
    public static final int ChangeStyleImage = 2131296259;
    public static final int EffectBtn = 2131296260;
    public static final int EffectImageView = 2131296261;
    public static final int EffectTextView = 2131296262;
    public static final int ExpendBtn = 2131296263;
    /**
     * FILL and the lower-case fill are separate fields because Java names are case-sensitive. They
     * hold different values, 2131296264 here and 2131296580 for fill, which are 316 apart. Picking
     * the wrong one compiles cleanly and silently yields the other number.
     */
    public static final int FILL = 2131296264;
    /**
     * FrameLayout1 (2131296266) and video_sel_FrameLayout1 (2131297235) share a suffix but not a
     * value. The value just below, 2131296265, falls between FILL and this field and is not
     * declared.
     */
    public static final int FrameLayout1 = 2131296266;
    public static final int GifBtn = 2131296267;
    public static final int GifImageView = 2131296268;
    public static final int GifTextView = 2131296269;
    public static final int MainEditBtn = 2131296271;
    public static final int MusicBtn = 2131296272;
    public static final int ReverseBtn = 2131296273;
    /**
     * The capitalised constants skip single values on both sides of this one: ReverseBtn is
     * 2131296273, STROKE is 2131296275 and StickerBtn is 2131296277. So stepping by one from any
     * of them lands on an undeclared number.
     */
    public static final int STROKE = 2131296275;
    public static final int StickerBtn = 2131296277;
    public static final int StickerImageView = 2131296278;
    public static final int StickerTextView = 2131296279;
    public static final int TextBtn = 2131296280;
    public static final int TextImageView = 2131296281;
    public static final int TextTextView = 2131296282;
    public static final int ThemeBtn = 2131296283;
    /**
     * The nineteen names from action0 to actions hold the unbroken run 2131296284 to 2131296302.
     * For example, action0 + 7 gives 2131296291, which is action_bar_title. That relation exists
     * only because of the literals as written; nothing in the class enforces it.
     */
    public static final int action0 = 2131296284;
    public static final int action_bar = 2131296285;
    public static final int action_bar_activity_content = 2131296286;
    public static final int action_bar_container = 2131296287;
    public static final int action_bar_root = 2131296288;
    public static final int action_bar_spinner = 2131296289;
    public static final int action_bar_subtitle = 2131296290;
    public static final int action_bar_title = 2131296291;
    public static final int action_container = 2131296292;
    public static final int action_context_bar = 2131296293;
    public static final int action_divider = 2131296294;
    public static final int action_image = 2131296295;
    public static final int action_menu_divider = 2131296296;
    public static final int action_menu_presenter = 2131296297;
    public static final int action_mode_bar = 2131296298;
    public static final int action_mode_bar_stub = 2131296299;
    public static final int action_mode_close_button = 2131296300;
    public static final int action_text = 2131296301;
    public static final int actions = 2131296302;
    /**
     * activity_about through activity_music_library take 2131296303 to 2131296306, and ad_banner
     * follows at 2131296307. After that, 2131296308 is skipped and add resumes at 2131296310.
     */
    public static final int activity_about = 2131296303;
    public static final int activity_chooser_view_content = 2131296304;
    public static final int activity_multi_photo_selector = 2131296305;
    public static final int activity_music_library = 2131296306;
    public static final int ad_banner = 2131296307;
    public static final int add = 2131296310;
    public static final int addRes = 2131296311;
    public static final int add_btn = 2131296312;
    public static final int add_btn_container = 2131296313;
    public static final int add_color = 2131296314;
    public static final int add_image = 2131296315;
    public static final int add_video = 2131296316;
    /**
     * This field breaks the ordering: it holds 2131296309, a value lower than add (2131296310) and
     * add_video (2131296316), which are declared above it. Code that scans the fields in
     * declaration order cannot assume the values rise.
     */
    public static final int adchoicesLayout = 2131296309;
    public static final int adjust_height = 2131296318;
    public static final int adjust_width = 2131296319;
    public static final int album_back = 2131296324;
    public static final int alertTitle = 2131296325;
    public static final int all = 2131296326;
    public static final int alwaysScroll = 2131296328;
    public static final int animation_imgView = 2131296329;
    public static final int animation_view = 2131296330;
    public static final int app_info = 2131296332;
    public static final int app_name = 2131296333;
    public static final int archive = 2131296334;
    public static final int async = 2131296335;
    public static final int audioPath = 2131296336;
    public static final int audio_paly_btn = 2131296337;
    public static final int audio_paly_img = 2131296338;
    public static final int auto = 2131296339;
    public static final int back = 2131296340;
    public static final int backImg = 2131296341;
    public static final int back_container = 2131296342;
    public static final int base_edit_arrow_down = 2131296343;
    public static final int base_edit_toolBar = 2131296344;
    public static final int base_edit_view = 2131296345;
    public static final int base_frame_edit_toolBar = 2131296346;
    public static final int base_trans_view = 2131296347;
    public static final int basic = 2131296348;
    public static final int basic_bottom_line = 2131296349;
    public static final int basic_color = 2131296350;
    public static final int basic_color_layout = 2131296351;
    public static final int basic_shadow = 2131296352;
    public static final int basic_shadow_layout = 2131296353;
    public static final int basic_stoke = 2131296354;
    public static final int basic_stoke_layout = 2131296355;
    public static final int basic_top_line = 2131296356;
    public static final int bg_layout = 2131296358;
    public static final int bg_list = 2131296360;
    public static final int bg_seekbar_layout = 2131296361;
    /**
     * The values jump here: bg_seekbar_layout is 2131296361 and blocking is 2131296367, so
     * 2131296362 to 2131296366 belong to no field. Likewise, blur_seekbar at 2131296369 is
     * followed by bottom at 2131296375.
     */
    public static final int blocking = 2131296367;
    public static final int blur_seekbar = 2131296369;
    public static final int bottom = 2131296375;
    public static final int bottomLinearLayout = 2131296376;
    public static final int bottomScrollBar = 2131296377;
    public static final int bottom_bar = 2131296378;
    public static final int bottom_basic = 2131296379;
    public static final int bottom_bg_image = 2131296380;
    public static final int bottom_bubble = 2131296381;
    public static final int bottom_emoji = 2131296382;
    public static final int bottom_finish = 2131296383;
    public static final int bottom_key = 2131296384;
    public static final int bottom_line = 2131296385;
    public static final int bottom_typeface = 2131296387;
    /**
     * btBack (2131296394) follows bottom_typeface (2131296387) with six undeclared values between
     * them, 2131296388 to 2131296393. btBack, btNext, btOK and btRight then run consecutively to
     * 2131296397.
     */
    public static final int btBack = 2131296394;
    public static final int btNext = 2131296395;
    public static final int btOK = 2131296396;
    public static final int btRight = 2131296397;
    public static final int btn_back = 2131296398;
    public static final int btn_confirm = 2131296399;
    public static final int btn_delete = 2131296400;
    public static final int btn_done = 2131296401;
    public static final int btn_download = 2131296402;
    public static final int btn_drag = 2131296403;
    public static final int btn_giftad_delete = 2131296406;
    public static final int btn_label_label = 2131296407;
    public static final int btn_label_love = 2131296408;
    public static final int btn_label_new_year = 2131296409;
    public static final int btn_negative = 2131296410;
    public static final int btn_positive = 2131296411;
    public static final int btn_select_none = 2131296415;
    public static final int btn_self_store = 2131296416;
    public static final int btn_setting = 2131296417;
    public static final int btn_start = 2131296418;
    public static final int btn_store = 2131296419;
    public static final int btn_view = 2131296421;
    public static final int btn_view_bg = 2131296422;
    public static final int buttonPanel = 2131296423;
    public static final int button_back = 2131296424;
    /**
     * The sixteen button_ fields from button_basic_Stroke to button_underline_single fill
     * 2131296425 to 2131296440 without a hole. Each shadow name and its _img twin are adjacent, so
     * button_top_shadow + 1 equals button_top_shadow_img (2131296437). That pairing holds only
     * because of the literals as written.
     */
    public static final int button_basic_Stroke = 2131296425;
    public static final int button_bottom_shadow = 2131296426;
    public static final int button_bottom_shadow_img = 2131296427;
    public static final int button_left_bottom_shadow = 2131296428;
    public static final int button_left_bottom_shadow_img = 2131296429;
    public static final int button_left_top_shadow = 2131296430;
    public static final int button_left_top_shadow_img = 2131296431;
    public static final int button_right_bottom_shadow = 2131296432;
    public static final int button_right_bottom_shadow_img = 2131296433;
    public static final int button_right_top_shadow = 2131296434;
    public static final int button_right_top_shadow_img = 2131296435;
    public static final int button_top_shadow = 2131296436;
    public static final int button_top_shadow_img = 2131296437;
    public static final int button_underline_dashed = 2131296438;
    public static final int button_underline_double = 2131296439;
    public static final int button_underline_single = 2131296440;
    public static final int cancel_action = 2131296442;
    public static final int card = 2131296444;
    public static final int card_new = 2131296445;
    public static final int center = 2131296447;
    public static final int centerTimerDesc = 2131296448;
    public static final int center_horizontal = 2131296449;
    public static final int center_vertical = 2131296450;
    public static final int chains = 2131296451;
    /**
     * checkBox1 (2131296452) and checkbox (2131296453) differ in case and in a trailing digit but
     * have adjacent values, so they are easy to confuse. A third name, video_sel_checkBox1, is a
     * separate constant at 2131297240.
     */
    public static final int checkBox1 = 2131296452;
    public static final int checkbox = 2131296453;
    public static final int chronometer = 2131296454;
    public static final int circle_progress = 2131296455;
    public static final int clip_horizontal = 2131296458;
    public static final int clip_vertical = 2131296459;
    public static final int close_btn = 2131296460;
    /**
     * color1, color1Image, color2 and color2Image run from 2131296462 to 2131296465, so each
     * colorN is directly followed by its Image field. The value 2131296466 is then skipped before
     * color_gallery_view at 2131296467.
     */
    public static final int color1 = 2131296462;
    public static final int color1Image = 2131296463;
    public static final int color2 = 2131296464;
    public static final int color2Image = 2131296465;
    public static final int color_gallery_view = 2131296467;
    public static final int color_grid = 2131296468;
    public static final int color_picker_view = 2131296469;
    public static final int container = 2131296471;
    public static final int content = 2131296472;
    public static final int contentPanel = 2131296473;
    public static final int coordinator = 2131296475;
    public static final int copy_view = 2131296476;
    public static final int curTimeView = 2131296477;
    public static final int currentTimeView = 2131296478;
    public static final int custom = 2131296479;
    public static final int customPanel = 2131296480;
    public static final int cutBtn = 2131296481;
    public static final int cut_bar_cancel = 2131296482;
    public static final int cut_bar_confirm = 2131296483;
    public static final int cut_container = 2131296484;
    public static final int cut_root = 2131296485;
    public static final int cut_time_container = 2131296486;
    public static final int cut_top_bar = 2131296487;
    public static final int dark = 2131296489;
    public static final int decor_content_parent = 2131296490;
    public static final int default_activity_button = 2131296491;
    public static final int delete = 2131296492;
    public static final int delete_icon = 2131296493;
    public static final int design_bottom_sheet = 2131296494;
    public static final int design_menu_item_action_area = 2131296495;
    public static final int design_menu_item_action_area_stub = 2131296496;
    public static final int design_menu_item_text = 2131296497;
    public static final int design_navigation_view = 2131296498;
    public static final int dialog_text = 2131296499;
    public static final int disabled = 2131296501;
    public static final int down_btn = 2131296502;
    public static final int down_btn_container = 2131296503;
    public static final int downing_bar_1 = 2131296504;
    public static final int download_cursor = 2131296505;
    public static final int download_down_icon = 2131296506;
    public static final int download_progress = 2131296507;
    public static final int download_view = 2131296508;
    public static final int drag_icon = 2131296509;
    /**
     * edit, editText1 and edit_container hold 2131296512, 2131296513 and 2131296515. Then
     * edit_item_container jumps to 2131296524, leaving 2131296516 to 2131296523 undeclared.
     */
    public static final int edit = 2131296512;
    public static final int editText1 = 2131296513;
    public static final int edit_container = 2131296515;
    public static final int edit_item_container = 2131296524;
    public static final int edit_layout = 2131296525;
    public static final int edit_query = 2131296528;
    public static final int edit_toolbar = 2131296532;
    public static final int edit_view_cancel = 2131296535;
    public static final int edit_view_confirm = 2131296536;
    public static final int effect_add = 2131296537;
    public static final int effect_container = 2131296538;
    public static final int effect_ok = 2131296539;
    public static final int email_imageview = 2131296540;
    public static final int emojiGridView = 2131296541;
    public static final int emoji_list_layout = 2131296542;
    public static final int end = 2131296543;
    public static final int end_padder = 2131296544;
    /**
     * Between end_padder (2131296544) and this field (2131296569) there are 24 undeclared values,
     * 2131296545 to 2131296568. This is one of the widest holes in the list.
     */
    public static final int expand_activities_button = 2131296569;
    public static final int expanded_menu = 2131296570;
    /**
     * facebook_imageview (2131296579) comes after expanded_menu (2131296570) with eight undeclared
     * values, 2131296571 to 2131296578, between them.
     */
    public static final int facebook_imageview = 2131296579;
    /**
     * This lower-case fill is distinct from the capitalised FILL near the top of the class; see
     * that field for the values of both.
     */
    public static final int fill = 2131296580;
    public static final int fill_horizontal = 2131296581;
    public static final int fill_vertical = 2131296582;
    public static final int filled = 2131296583;
    public static final int filter = 2131296584;
    public static final int fitBg = 2131296586;
    public static final int fitBg_imgView = 2131296587;
    public static final int fitBg_view = 2131296588;
    public static final int fixed = 2131296589;
    /**
     * The fl_ fields are not one run. fl_automagic_transtion through fl_cancle occupy 2131296594
     * to 2131296597, then fl_push jumps to 2131296603. fl_stickerlistview is at 2131296605 and
     * fl_time at 2131296606.
     */
    public static final int fl_automagic_transtion = 2131296594;
    public static final int fl_banner = 2131296595;
    public static final int fl_button = 2131296596;
    public static final int fl_cancle = 2131296597;
    public static final int fl_push = 2131296603;
    public static final int fl_stickerlistview = 2131296605;
    public static final int fl_time = 2131296606;
    public static final int fl_title = 2131296607;
    public static final int font_list = 2131296609;
    public static final int font_name1 = 2131296610;
    public static final int font_name2 = 2131296611;
    public static final int forever = 2131296612;
    public static final int frameLayout = 2131296613;
    public static final int frameLayout2 = 2131296614;
    public static final int frameLayout3 = 2131296615;
    public static final int frame_edit_back = 2131296616;
    public static final int frame_edit_msgView = 2131296617;
    public static final int frame_edit_play = 2131296618;
    public static final int frame_view = 2131296619;
    public static final int frm_container = 2131296620;
    public static final int gallery = 2131296622;
    public static final int gallerybottom = 2131296623;
    public static final int gallerytop = 2131296624;
    public static final int ghost_view = 2131296625;
    public static final int gif_container = 2131296627;
    public static final int gif_download_icon = 2131296628;
    public static final int gif_grid_image = 2131296630;
    public static final int gif_grid_view = 2131296631;
    public static final int gif_group_name = 2131296632;
    public static final int gif_pager = 2131296633;
    public static final int gif_recycler = 2131296634;
    public static final int gradient = 2131296635;
    public static final int gradientContent = 2131296636;
    public static final int gradientImage = 2131296637;
    public static final int gridView = 2131296638;
    public static final int group_divider = 2131296642;
    public static final int head_gif_layout = 2131296647;
    public static final int heavy_ad_title = 2131296648;
    public static final int hex_val = 2131296649;
    public static final int home = 2131296650;
    public static final int home_top_gif = 2131296654;
    public static final int horizontal = 2131296655;
    public static final int hrzFilter = 2131296656;
    /**
     * The ten fields hrzlvFilter0 to hrzlvFilter9 hold the consecutive values 2131296657 to
     * 2131296666. So, as written, hrzlvFilter0 + 7 equals hrzlvFilter7 (2131296664). Nothing here
     * declares that relation, and changing any one literal breaks it without a compile error.
     */
    public static final int hrzlvFilter0 = 2131296657;
    public static final int hrzlvFilter1 = 2131296658;
    public static final int hrzlvFilter2 = 2131296659;
    public static final int hrzlvFilter3 = 2131296660;
    public static final int hrzlvFilter4 = 2131296661;
    public static final int hrzlvFilter5 = 2131296662;
    public static final int hrzlvFilter6 = 2131296663;
    public static final int hrzlvFilter7 = 2131296664;
    public static final int hrzlvFilter8 = 2131296665;
    public static final int hrzlvFilter9 = 2131296666;
    public static final int icon = 2131296667;
    public static final int icon_card = 2131296668;
    public static final int icon_group = 2131296670;
    public static final int icon_only = 2131296671;
    public static final int image = 2131296675;
    public static final int imageLike = 2131296676;
    /**
     * imageView2, imageView3 and imageView4 are 2131296678 to 2131296680. There is no imageView1
     * or imageView5, and imageView6 sits at 2131296682. So counting up from imageView2 by index
     * only works up to imageView4; imageView2 + 4 gives 2131296682, which is imageView6.
     */
    public static final int imageView2 = 2131296678;
    public static final int imageView3 = 2131296679;
    public static final int imageView4 = 2131296680;
    public static final int imageView6 = 2131296682;
    public static final int imageView7 = 2131296683;
    public static final int image_basic = 2131296684;
    public static final int image_bg_image = 2131296685;
    public static final int image_bubble = 2131296686;
    public static final int image_emoji = 2131296687;
    public static final int image_finish = 2131296688;
    public static final int image_key = 2131296690;
    public static final int image_typeface = 2131296691;
    public static final int imagebgGridView = 2131296692;
    public static final int imagebg_list_layout = 2131296693;
    public static final int img = 2131296694;
    public static final int imgListView = 2131296695;
    public static final int imgSelectView = 2131296696;
    public static final int imgTouchView = 2131296697;
    public static final int imgView = 2131296698;
    /**
     * imgView (2131296698) is followed by imgView1 to imgView5 at 2131296699 to 2131296703. The
     * unsuffixed field therefore sits directly below imgView1, and imgView + n equals imgViewN for
     * n from 1 to 5.
     */
    public static final int imgView1 = 2131296699;
    public static final int imgView2 = 2131296700;
    public static final int imgView3 = 2131296701;
    public static final int imgView4 = 2131296702;
    public static final int imgView5 = 2131296703;
    /**
     * img_FilterGroup_icon (2131296713) has no 0 suffix; icon1 to icon9 follow at 2131296714 to
     * 2131296722. For example, img_FilterGroup_icon + 5 gives 2131296718, which is
     * img_FilterGroup_icon5. This differs from hrzlvFilter, whose numbering starts with an
     * explicit 0.
     */
    public static final int img_FilterGroup_icon = 2131296713;
    public static final int img_FilterGroup_icon1 = 2131296714;
    public static final int img_FilterGroup_icon2 = 2131296715;
    public static final int img_FilterGroup_icon3 = 2131296716;
    public static final int img_FilterGroup_icon4 = 2131296717;
    public static final int img_FilterGroup_icon5 = 2131296718;
    public static final int img_FilterGroup_icon6 = 2131296719;
    public static final int img_FilterGroup_icon7 = 2131296720;
    public static final int img_FilterGroup_icon8 = 2131296721;
    public static final int img_FilterGroup_icon9 = 2131296722;
    public static final int img_ad = 2131296723;
    public static final int img_adlock = 2131296724;
    public static final int img_clear = 2131296725;
    public static final int img_fit = 2131296727;
    public static final int img_full = 2131296728;
    public static final int img_header = 2131296730;
    public static final int img_lock = 2131296731;
    public static final int img_main = 2131296733;
    public static final int img_morestore = 2131296734;
    public static final int img_newicon = 2131296735;
    public static final int img_ok = 2131296736;
    public static final int img_original = 2131296737;
    public static final int img_shadow = 2131296738;
    public static final int img_shadow_horizontal = 2131296739;
    public static final int img_text_basic_color = 2131296740;
    public static final int img_text_basic_shadow = 2131296741;
    public static final int img_text_basic_stoke = 2131296742;
    public static final int img_text_image_bg = 2131296743;
    public static final int img_top_back = 2131296744;
    public static final int img_top_right = 2131296745;
    public static final int indicator = 2131296747;
    public static final int info = 2131296748;
    public static final int instaTextView = 2131296749;
    public static final int instagram_imageview = 2131296750;
    public static final int italic = 2131296751;
    public static final int itemDelete = 2131296752;
    public static final int item_delete = 2131296753;
    public static final int item_icon = 2131296754;
    public static final int item_icon_filter = 2131296755;
    public static final int item_icon_select_view = 2131296756;
    public static final int item_icon_select_view_normal = 2131296757;
    public static final int item_listView = 2131296758;
    public static final int item_recycler_view = 2131296759;
    public static final int item_touch_helper_previous_elevation = 2131296760;
    public static final int item_tv_hint = 2131296761;
    public static final int iv_img_watermask = 2131296765;
    public static final int iv_item = 2131296766;
    public static final int iv_material_icon = 2131296768;
    public static final int iv_push = 2131296769;
    public static final int iv_to_music_library = 2131296777;
    public static final int iv_to_music_library_match = 2131296778;
    public static final int iv_wm = 2131296779;
    public static final int iv_wm_close = 2131296780;
    public static final int label_bottom_bar_fl = 2131296781;
    public static final int label_view_pager = 2131296782;
    public static final int labeled = 2131296783;
    public static final int largeLabel = 2131296784;
    public static final int layout_bottom = 2131296785;
    public static final int layout_current = 2131296786;
    public static final int left = 2131296787;
    public static final int leftTimerDesc = 2131296788;
    public static final int left_images = 2131296789;
    public static final int light = 2131296790;
    public static final int line1 = 2131296791;
    public static final int line3 = 2131296792;
    public static final int linearLayout1 = 2131296793;
    public static final int linear_layout = 2131296794;
    public static final int listMode = 2131296795;
    public static final int listView1 = 2131296796;
    public static final int list_item = 2131296797;
    public static final int list_layout = 2131296798;
    public static final int list_view = 2131296799;
    /**
     * ll_main_container (2131296802) and ll_parent (2131296804) are two apart, and 2131296803 is
     * declared by no field between them.
     */
    public static final int ll_main_container = 2131296802;
    public static final int ll_parent = 2131296804;
    public static final int lv_folder = 2131296805;
    public static final int lv_sel_image = 2131296806;
    public static final int ly_back_ad_container = 2131296807;
    public static final int ly_blur_bg = 2131296808;
    public static final int ly_center = 2131296809;
    public static final int ly_color_bg = 2131296810;
    public static final int ly_container = 2131296811;
    public static final int ly_download_container = 2131296812;
    public static final int ly_fit = 2131296813;
    public static final int ly_full = 2131296814;
    public static final int ly_home_nativead = 2131296816;
    public static final int ly_img_main = 2131296817;
    public static final int ly_item = 2131296818;
    public static final int ly_mian = 2131296819;
    /**
     * ly_full is 2131296814 and ly_home_nativead is 2131296816, so a single value, 2131296815, is
     * skipped inside the ly_ group.
     */
    public static final int ly_nativead = 2131296820;
    public static final int ly_original = 2131296821;
    public static final int ly_root_container = 2131296822;
    public static final int ly_shadow = 2131296823;
    public static final int ly_shadow_horizontal = 2131296824;
    public static final int ly_share = 2131296825;
    public static final int ly_sticker_control_bar_confirm = 2131296826;
    public static final int ly_sticker_control_bar_play = 2131296827;
    public static final int ly_sticker_control_bar_restart = 2131296828;
    public static final int ly_texture = 2131296829;
    public static final int ly_top = 2131296830;
    public static final int ly_video_share_top_home = 2131296831;
    /**
     * main_edit_arrow_down (2131296841) follows ly_video_share_top_home (2131296831), leaving nine
     * undeclared values, 2131296832 to 2131296840.
     */
    public static final int main_edit_arrow_down = 2131296841;
    public static final int masked = 2131296842;
    public static final int material_img_back = 2131296843;
    public static final int material_img_setting = 2131296844;
    public static final int material_name = 2131296845;
    public static final int media_actions = 2131296846;
    public static final int menu_container = 2131296848;
    public static final int menu_toolbar = 2131296851;
    public static final int message = 2131296852;
    public static final int middlelayout = 2131296854;
    public static final int mini = 2131296855;
    public static final int movieSticker = 2131296860;
    public static final int msg_container = 2131296861;
    public static final int mtrl_child_content_container = 2131296862;
    public static final int mtrl_internal_children_alpha_tag = 2131296863;
    public static final int multiply = 2131296864;
    public static final int music = 2131296865;
    public static final int music_container = 2131296866;
    public static final int music_control_delete_view = 2131296867;
    public static final int music_control_splite_view = 2131296868;
    public static final int music_cut_bar = 2131296869;
    public static final int music_cut_bar_container = 2131296870;
    public static final int music_cut_container = 2131296871;
    public static final int music_cut_play_btn = 2131296872;
    public static final int music_cut_play_btn_container = 2131296873;
    public static final int music_cut_view = 2131296874;
    public static final int music_duration = 2131296875;
    public static final int music_name = 2131296876;
    public static final int music_select_layout = 2131296879;
    public static final int music_starttime = 2131296880;
    public static final int music_starttime_seekbar = 2131296881;
    public static final int music_title_container = 2131296882;
    public static final int music_volume_container = 2131296884;
    public static final int music_volume_imgView = 2131296885;
    public static final int music_volume_text = 2131296886;
    public static final int muti_sel = 2131296887;
    /**
     * native_layout (2131296900) follows muti_sel (2131296887), with twelve undeclared values,
     * 2131296888 to 2131296899, between them.
     */
    public static final int native_layout = 2131296900;
    public static final int navigation_header_container = 2131296902;
    public static final int new_color_panel = 2131296904;
    public static final int no = 2131296905;
    public static final int none = 2131296906;
    public static final int normal = 2131296907;
    public static final int notification_background = 2131296908;
    public static final int notification_main_column = 2131296909;
    public static final int notification_main_column_container = 2131296910;
    public static final int ok = 2131296911;
    public static final int old_color_panel = 2131296912;
    public static final int onlinestore = 2131296914;
    public static final int original_reverse = 2131296915;
    public static final int original_volume_imgView = 2131296916;
    public static final int original_volume_text = 2131296917;
    public static final int outline = 2131296918;
    public static final int packed = 2131296919;
    public static final int page_indicator = 2131296920;
    public static final int parallax = 2131296922;
    public static final int parent = 2131296923;
    public static final int parentPanel = 2131296924;
    public static final int parent_matrix = 2131296925;
    public static final int pb_download_res = 2131296926;
    public static final int photoChooseBarView1 = 2131296928;
    public static final int photoChooseScrollView1 = 2131296929;
    public static final int piccontainer = 2131296933;
    public static final int pin = 2131296934;
    public static final int playBtn = 2131296935;
    public static final int play_btn = 2131296936;
    public static final int plv_image = 2131296937;
    public static final int pointer = 2131296938;
    public static final int privacy = 2131296940;
    public static final int proc_textView = 2131296941;
    public static final int progressBar = 2131296943;
    public static final int progress_circular = 2131296944;
    public static final int progress_horizontal = 2131296945;
    public static final int psts_tab_title = 2131296946;
    public static final int push_imgview = 2131296947;
    public static final int push_view = 2131296948;
    public static final int radio = 2131296949;
    /**
     * radioButton_all, radioButton_end and radioButton_start hold 2131296950 to 2131296952, and
     * radio_group is 2131296953. The rb_ fields then resume at 2131296959, so 2131296954 to
     * 2131296958 are undeclared.
     */
    public static final int radioButton_all = 2131296950;
    public static final int radioButton_end = 2131296951;
    public static final int radioButton_start = 2131296952;
    public static final int radio_group = 2131296953;
    /**
     * The five rb_ fields, rb_add_music through rb_ringtone, hold the unbroken run 2131296959 to
     * 2131296963.
     */
    public static final int rb_add_music = 2131296959;
    public static final int rb_alarm = 2131296960;
    public static final int rb_notification = 2131296961;
    public static final int rb_ori_music = 2131296962;
    public static final int rb_ringtone = 2131296963;
    public static final int record = 2131296964;
    public static final int recyclerview = 2131296966;
    public static final int recyclerview_1 = 2131296967;
    public static final int resType = 2131296969;
    public static final int reverse = 2131296970;
    public static final int reverse_back = 2131296971;
    public static final int reverse_original = 2131296972;
    public static final int rg_reverse_style = 2131296973;
    public static final int rg_ringtone = 2131296974;
    public static final int right = 2131296975;
    public static final int rightTimerDesc = 2131296976;
    public static final int right_icon = 2131296977;
    public static final int right_side = 2131296978;
    public static final int right_text = 2131296979;
    public static final int rl_item = 2131296981;
    public static final int root = 2131296982;
    public static final int root_view = 2131296983;
    public static final int rotate_edit_toolBar = 2131296984;
    /**
     * rotate_edit_toolBar (2131296984) sits just below rotate_hflip, rotate_left, rotate_right and
     * rotate_vflip, which take 2131296985 to 2131296988.
     */
    public static final int rotate_hflip = 2131296985;
    public static final int rotate_left = 2131296986;
    public static final int rotate_right = 2131296987;
    public static final int rotate_vflip = 2131296988;
    public static final int row = 2131296989;
    public static final int rv_data = 2131296990;
    public static final int rv_gif_library = 2131296991;
    public static final int rv_selected = 2131296992;
    public static final int savePathView = 2131296994;
    public static final int save_image_matrix = 2131296995;
    public static final int save_non_transition_alpha = 2131296996;
    public static final int save_scale_type = 2131296997;
    public static final int screen = 2131296998;
    /**
     * screen is 2131296998, and this field is 2131297000; 2131296999 is declared by no field.
     */
    public static final int scrollIndicatorDown = 2131297000;
    public static final int scrollIndicatorUp = 2131297001;
    public static final int scrollView = 2131297002;
    public static final int scrollable = 2131297003;
    public static final int search_badge = 2131297004;
    public static final int search_bar = 2131297005;
    public static final int search_button = 2131297006;
    public static final int search_close_btn = 2131297007;
    public static final int search_edit_frame = 2131297008;
    public static final int search_go_btn = 2131297009;
    public static final int search_mag_icon = 2131297010;
    public static final int search_plate = 2131297011;
    public static final int search_src_text = 2131297012;
    public static final int search_voice_btn = 2131297013;
    /**
     * selectDoc, selectDoc_container and selectView hold 2131297021 to 2131297023, yet they are
     * declared above the seek fields, whose values are lower (2131297014 to 2131297020). This is
     * the second place, after adchoicesLayout, where declaration order and value order disagree.
     */
    public static final int selectDoc = 2131297021;
    public static final int selectDoc_container = 2131297022;
    public static final int selectView = 2131297023;
    /**
     * seekBar (2131297014) and seekbar (2131297017) differ only in the case of one letter. They
     * are separate constants three apart, and seekBar1 (2131297015) sits between them; a wrong
     * capital picks a different number without any compiler error.
     */
    public static final int seekBar = 2131297014;
    public static final int seekBar1 = 2131297015;
    public static final int seek_splite = 2131297016;
    public static final int seekbar = 2131297017;
    public static final int seekbar_bg_transparency = 2131297018;
    public static final int seekbar_text_horizontal_offset = 2131297019;
    public static final int seekbar_text_vertical_offset = 2131297020;
    /**
     * With select_dialog_listview at 2131297024, declaration order and value order line up again
     * after the selectDoc and seek fields above.
     */
    public static final int select_dialog_listview = 2131297024;
    public static final int selected = 2131297027;
    public static final int service_life = 2131297029;
    public static final int setting_item_delete = 2131297030;
    public static final int setting_item_icon = 2131297031;
    /**
     * The six shadow_align_ fields, from shadow_align_centre to shadow_align_right_img, hold
     * 2131297032 to 2131297037. Each name is directly followed by its _img twin, for example
     * shadow_align_left + 1 equals shadow_align_left_img (2131297035).
     */
    public static final int shadow_align_centre = 2131297032;
    public static final int shadow_align_centre_img = 2131297033;
    public static final int shadow_align_left = 2131297034;
    public static final int shadow_align_left_img = 2131297035;
    public static final int shadow_align_right = 2131297036;
    public static final int shadow_align_right_img = 2131297037;
    public static final int share_back = 2131297038;
    public static final int share_container = 2131297039;
    public static final int share_cover = 2131297040;
    public static final int share_email = 2131297041;
    public static final int share_facebook = 2131297042;
    public static final int share_instagram = 2131297043;
    public static final int share_more = 2131297044;
    public static final int share_to_bg_line = 2131297045;
    public static final int share_whatsapp = 2131297046;
    public static final int shortcut = 2131297047;
    public static final int show_duration = 2131297051;
    public static final int show_duration2 = 2131297052;
    public static final int show_text_view = 2131297053;
    public static final int single_select_tools_bar = 2131297054;
    public static final int single_selector_camera = 2131297055;
    public static final int single_selector_gallery = 2131297056;
    /**
     * smallLabel (2131297057) and largeLabel (2131296784) look paired by name but are 273 apart,
     * so neither can be derived from the other.
     */
    public static final int smallLabel = 2131297057;
    public static final int snackbar_action = 2131297058;
    public static final int snackbar_text = 2131297059;
    public static final int spacer = 2131297062;
    public static final int specialEffect = 2131297063;
    public static final int spinnerImageView = 2131297065;
    public static final int split_action_bar = 2131297066;
    public static final int spread = 2131297067;
    public static final int spread_inside = 2131297068;
    public static final int src_atop = 2131297069;
    public static final int src_in = 2131297070;
    public static final int src_over = 2131297071;
    public static final int standard = 2131297072;
    public static final int start = 2131297073;
    public static final int start_reverse = 2131297074;
    public static final int status_bar_latest_event_content = 2131297075;
    public static final int sticker = 2131297076;
    public static final int stickerListView = 2131297077;
    public static final int sticker_container = 2131297080;
    public static final int sticker_control_bar_add = 2131297081;
    public static final int sticker_control_row_img = 2131297082;
    public static final int sticker_control_row_seekbar = 2131297083;
    public static final int sticker_g_name = 2131297084;
    public static final int sticker_name = 2131297086;
    public static final int sticker_view = 2131297088;
    public static final int stoke_color_gallery_view = 2131297089;
    public static final int store_view = 2131297090;
    public static final int stretch = 2131297091;
    public static final int submenuarrow = 2131297092;
    public static final int submit_area = 2131297093;
    public static final int switch_btn = 2131297095;
    public static final int tab = 2131297096;
    public static final int tabMode = 2131297098;
    /**
     * The three tag_ fields hold 2131297099 to 2131297101 in a row, right after tabMode at
     * 2131297098.
     */
    public static final int tag_transition_group = 2131297099;
    public static final int tag_unhandled_key_event_manager = 2131297100;
    public static final int tag_unhandled_key_listeners = 2131297101;
    public static final int tb_trans = 2131297102;
    public static final int text = 2131297103;
    public static final int text2 = 2131297104;
    public static final int textItem = 2131297105;
    public static final int textSpacerNoButtons = 2131297106;
    public static final int textSpacerNoTitle = 2131297107;
    public static final int textView1 = 2131297110;
    public static final int textView2 = 2131297111;
    public static final int textView3 = 2131297112;
    public static final int text_basic_layout = 2131297113;
    public static final int text_bg_iamge = 2131297114;
    public static final int text_caontainer = 2131297115;
    public static final int text_emoji_iamge = 2131297118;
    public static final int text_hex_wrapper = 2131297120;
    public static final int text_hint = 2131297121;
    public static final int text_input_password_toggle = 2131297122;
    public static final int text_name = 2131297125;
    public static final int text_surface_view = 2131297128;
    /**
     * textinput_counter, textinput_error and textinput_helper_text take 2131297131 to 2131297133.
     * The value just below, 2131297130, is not declared here; text_surface_view is 2131297128.
     */
    public static final int textinput_counter = 2131297131;
    public static final int textinput_error = 2131297132;
    public static final int textinput_helper_text = 2131297133;
    public static final int theme_container = 2131297135;
    public static final int theme_list = 2131297136;
    public static final int time = 2131297137;
    public static final int timeSeekBar = 2131297138;
    public static final int timeSeekBarBg = 2131297139;
    public static final int time_container = 2131297140;
    public static final int time_container_view = 2131297141;
    public static final int time_root = 2131297142;
    public static final int time_textView = 2131297143;
    public static final int time_view = 2131297144;
    public static final int title = 2131297145;
    public static final int titleDividerNoCustom = 2131297146;
    public static final int title_template = 2131297147;
    public static final int toolbar = 2131297148;
    public static final int top = 2131297149;
    public static final int topPanel = 2131297150;
    public static final int top_bar = 2131297151;
    public static final int top_layout = 2131297152;
    public static final int top_name_image = 2131297153;
    public static final int topbar = 2131297154;
    public static final int topbar_share = 2131297155;
    public static final int totalTimeView = 2131297156;
    public static final int total_text = 2131297157;
    public static final int touch_outside = 2131297158;
    public static final int trans = 2131297159;
    public static final int trans_animation_edit = 2131297160;
    public static final int trans_config_btn = 2131297161;
    public static final int trans_config_container = 2131297162;
    public static final int trans_config_img = 2131297163;
    public static final int trans_frame_edit = 2131297164;
    public static final int trans_random = 2131297165;
    public static final int trans_random_image = 2131297166;
    public static final int trans_time_edit = 2131297167;
    public static final int trans_toolBar = 2131297168;
    /**
     * The five transition_ fields run from 2131297169 to 2131297173, continuing directly from
     * trans_toolBar at 2131297168.
     */
    public static final int transition_current_scene = 2131297169;
    public static final int transition_layout_save = 2131297170;
    public static final int transition_position = 2131297171;
    public static final int transition_scene_layoutid_cache = 2131297172;
    public static final int transition_transform = 2131297173;
    public static final int tv_cancel = 2131297174;
    public static final int tv_current = 2131297175;
    public static final int tv_export = 2131297176;
    public static final int tv_high = 2131297177;
    public static final int tv_hint = 2131297178;
    public static final int tv_list_title = 2131297179;
    public static final int tv_low = 2131297180;
    public static final int tv_mid = 2131297181;
    public static final int tv_progress = 2131297182;
    public static final int tv_selected_info = 2131297185;
    public static final int tv_start_reverse = 2131297186;
    public static final int tv_time = 2131297187;
    public static final int tv_top_image = 2131297188;
    public static final int tv_top_title = 2131297189;
    public static final int tv_top_video = 2131297190;
    public static final int tv_watch_ad = 2131297191;
    /**
     * tx_middle (2131297192) and tx_title (2131297193) have video_sel_ counterparts at 2131297258
     * and 2131297259. The prefixed and unprefixed forms never share a value.
     */
    public static final int tx_middle = 2131297192;
    public static final int tx_title = 2131297193;
    public static final int txt_download = 2131297194;
    public static final int txt_name = 2131297195;
    public static final int txt_title = 2131297196;
    public static final int txt_video_save_progress = 2131297197;
    public static final int uniform = 2131297198;
    public static final int unlabeled = 2131297199;
    public static final int up = 2131297200;
    public static final int vTopBack = 2131297202;
    public static final int vertical = 2131297205;
    public static final int videoContentView = 2131297206;
    public static final int videoCutView = 2131297207;
    public static final int videoView = 2131297208;
    public static final int video_container = 2131297211;
    public static final int video_cut = 2131297212;
    public static final int video_cut_imgView = 2131297213;
    public static final int video_cut_textView = 2131297214;
    public static final int video_icon_imgView = 2131297215;
    public static final int video_play_btn = 2131297217;
    /**
     * video_progress (2131297227) follows video_play_btn (2131297217), so 2131297218 to 2131297226
     * are undeclared.
     */
    public static final int video_progress = 2131297227;
    public static final int video_reverse = 2131297228;
    public static final int video_reverse_imgView = 2131297229;
    public static final int video_reverse_textView = 2131297230;
    public static final int video_rotate = 2131297231;
    /**
     * The 28 video_sel_ fields run without a hole from 2131297233 to 2131297260. Several repeat an
     * unprefixed name with a different value: video_sel_btBack is 2131297236 while btBack is
     * 2131296394, and video_sel_gridView is 2131297243 while gridView is 2131296638. The prefix is
     * the only thing that selects between them.
     */
    public static final int video_sel_ChooseBarView1 = 2131297233;
    public static final int video_sel_ChooseScrollView1 = 2131297234;
    public static final int video_sel_FrameLayout1 = 2131297235;
    public static final int video_sel_btBack = 2131297236;
    public static final int video_sel_btNext = 2131297237;
    public static final int video_sel_btOK = 2131297238;
    public static final int video_sel_btRight = 2131297239;
    public static final int video_sel_checkBox1 = 2131297240;
    public static final int video_sel_container = 2131297241;
    public static final int video_sel_delete_icon = 2131297242;
    public static final int video_sel_gridView = 2131297243;
    public static final int video_sel_img = 2131297244;
    public static final int video_sel_imgView = 2131297245;
    public static final int video_sel_info = 2131297246;
    public static final int video_sel_item_icon = 2131297247;
    public static final int video_sel_layout_bottom = 2131297248;
    public static final int video_sel_linearLayout1 = 2131297249;
    public static final int video_sel_listView1 = 2131297250;
    public static final int video_sel_middlelayout = 2131297251;
    public static final int video_sel_piccontainer = 2131297252;
    public static final int video_sel_single_select_tools_bar = 2131297253;
    public static final int video_sel_single_selector_camera = 2131297254;
    public static final int video_sel_single_selector_gallery = 2131297255;
    public static final int video_sel_title = 2131297256;
    public static final int video_sel_topbar = 2131297257;
    public static final int video_sel_tx_middle = 2131297258;
    public static final int video_sel_tx_title = 2131297259;
    public static final int video_sel_video_img = 2131297260;
    public static final int video_texture = 2131297263;
    public static final int video_time_imgView = 2131297264;
    public static final int video_time_textView = 2131297265;
    /**
     * video_view (2131297269) follows video_time_textView (2131297265), with 2131297266 to
     * 2131297268 undeclared.
     */
    public static final int video_view = 2131297269;
    public static final int view_expandable_contentLayout = 2131297271;
    public static final int view_expandable_headerlayout = 2131297272;
    public static final int view_no = 2131297273;
    public static final int view_offset_helper = 2131297274;
    public static final int view_yes = 2131297275;
    public static final int viewpager = 2131297276;
    public static final int viewpager_1 = 2131297277;
    public static final int visible = 2131297278;
    public static final int whatsapp_imageview = 2131297280;
    public static final int wide = 2131297282;
    public static final int wrap = 2131297284;
    public static final int wrap_content = 2131297285;
    /**
     * From xrefreshview at 2131297286, the eleven xrefreshview fields and zip_content fill
     * 2131297286 to 2131297297 without a hole.
     */
    public static final int xrefreshview = 2131297286;
    public static final int xrefreshview_footer_click_textview = 2131297287;
    public static final int xrefreshview_footer_content = 2131297288;
    public static final int xrefreshview_footer_hint_textview = 2131297289;
    public static final int xrefreshview_footer_progressbar = 2131297290;
    public static final int xrefreshview_header_arrow = 2131297291;
    public static final int xrefreshview_header_hint_textview = 2131297292;
    public static final int xrefreshview_header_ok = 2131297293;
    public static final int xrefreshview_header_progressbar = 2131297294;
    public static final int xrefreshview_header_text = 2131297295;
    public static final int xrefreshview_header_time = 2131297296;
    /**
     * This is the largest value in the class. It is 16186350 below Integer.MAX_VALUE, so adding
     * 16186351 to it would wrap to Integer.MIN_VALUE. All 775 fields lie between 2131296257 and
     * this value, a span of 1041 numbers, so at least 266 numbers in that span belong to no field.
     */
    public static final int zip_content = 2131297297;

    /**
     * The empty body means creating an instance runs no code and stores nothing. Since every field
     * is static, a new R$id() gives no access to anything the class name alone does not already
     * give.
     */
    public R$id() {
    }
}
