package com.garbera.mq;

/**
 * Each field is a view id name mapped to an int, for lookups such as findViewById. The fields are
 * compile-time constants, so Java copies each value into every class that reads it. A changed
 * value only reaches classes that are recompiled against this one. Being constants, they can also
 * serve as switch case labels. The 1726 constants run from 2131492864 to 2131494589, a span of
 * exactly 1726 values. All are positive, so none equals View.NO_ID (-1). Having a constant here
 * does not mean a given layout holds that view; findViewById returns null when the view is missing
 * from the hierarchy it searches.
 */
public final class R$id {
    /**
     * The sixteen capitalized names from Accordion to ZoomOutSlide take consecutive values in
     * alphabetical order of name: Accordion is 2131492938, Default is 2131492941, ZoomOutSlide is
     * 2131492953. Subtracting 2131492938 gives the alphabetical rank, not a position in any other
     * ordering.
     */
    public static final int Accordion = 2131492938;
    public static final int Background2Foreground = 2131492939;
    /**
     * CONSUME (2131492923) and INTAKE (2131492924) are view ids, distinct from the lowercase
     * consume_* and takein_* names further down. Names here are case-sensitive.
     */
    public static final int CONSUME = 2131492923;
    public static final int CubeIn = 2131492940;
    public static final int Default = 2131492941;
    public static final int DepthPage = 2131492942;
    /**
     * FILL (2131492921) and STROKE (2131492922) are plain int view ids. They are not Paint.Style
     * values, which are enum constants, so one cannot stand in for the other.
     */
    public static final int FILL = 2131492921;
    public static final int Fade = 2131492943;
    public static final int FlipHorizontal = 2131492944;
    public static final int FlipPage = 2131492945;
    public static final int Foreground2Background = 2131492946;
    public static final int INTAKE = 2131492924;
    /**
     * This is the only capitalized name outside 2131492921 to 2131492953. Its value, 2131494315,
     * sits among the lowercase names, so case gives no hint of value range.
     */
    public static final int RelativeLayout01 = 2131494315;
    public static final int RotateDown = 2131492947;
    public static final int RotateUp = 2131492948;
    public static final int STROKE = 2131492922;
    public static final int Stack = 2131492949;
    public static final int Tablet = 2131492950;
    public static final int ZoomIn = 2131492951;
    public static final int ZoomOut = 2131492952;
    public static final int ZoomOutSlide = 2131492953;
    public static final int about = 2131493580;
    public static final int about_acount = 2131494018;
    public static final int about_expert_medal = 2131493006;
    public static final int aboutmeiqu_policy = 2131493005;
    public static final int account = 2131493712;
    public static final int account_manager_qqicon = 2131493013;
    public static final int account_next_iv = 2131493705;
    public static final int action_bar = 2131492970;
    /**
     * This holds the smallest value in the class, 2131492864. The other action_bar_* names are not
     * adjacent to it. For example, action_bar_root is 2131492968 and action_bar_title is
     * 2131492976.
     */
    public static final int action_bar_activity_content = 2131492864;
    public static final int action_bar_container = 2131492969;
    public static final int action_bar_overlay_layout = 2131492973;
    public static final int action_bar_root = 2131492968;
    public static final int action_bar_subtitle = 2131492977;
    public static final int action_bar_title = 2131492976;
    public static final int action_btn = 2131493449;
    public static final int action_context_bar = 2131492971;
    public static final int action_menu_divider = 2131492865;
    public static final int action_menu_presenter = 2131492866;
    public static final int action_mode_close_button = 2131492978;
    public static final int activity_chooser_view_content = 2131492979;
    public static final int activity_collect_tips = 2131493099;
    public static final int activity_collect_topic = 2131493098;
    public static final int activity_collect_viewpager = 2131493101;
    public static final int activity_food_picker_viewpager = 2131493615;
    public static final int activity_foodpick_custom = 2131493416;
    public static final int activity_foodpick_selected = 2131493415;
    public static final int activity_myfriends_viewpager = 2131493399;
    public static final int activity_pedometer_average_caloric = 2131494036;
    public static final int activity_pedometer_average_distance = 2131494038;
    public static final int activity_pedometer_average_step = 2131494037;
    public static final int activity_pedometer_caloric = 2131493430;
    public static final int activity_pedometer_distance = 2131493432;
    public static final int activity_pedometer_distance_unit = 2131493433;
    public static final int activity_pedometer_today_steps = 2131493434;
    public static final int activity_scrollview = 2131493658;
    public static final int activity_setting_line = 2131493583;
    public static final int activity_sportpick_custom = 2131493425;
    public static final int activity_sportpick_selected = 2131493424;
    public static final int activity_tips_content = 2131493652;
    public static final int activity_topic_detail_fl = 2131493668;
    public static final int activity_topic_reply_detail_fl = 2131493686;
    public static final int activity_view = 2131493657;
    public static final int add = 2131494103;
    public static final int add_dynamic = 2131493271;
    public static final int add_line = 2131494571;
    public static final int add_mission_btn = 2131493341;
    public static final int add_result = 2131494572;
    public static final int add_title = 2131494569;
    public static final int add_value = 2131494570;
    public static final int address_show = 2131493474;
    public static final int address_title = 2131493480;
    public static final int address_tv = 2131493482;
    public static final int allToggle = 2131493218;
    public static final int all_lay = 2131493156;
    /**
     * always, collapseActionView, ifRoom, never and withText are view ids 2131492914 to
     * 2131492918. They are not MenuItem show-as-action flags, where NEVER is 0, IF_ROOM is 1,
     * ALWAYS is 2, WITH_TEXT is 4 and COLLAPSE_ACTION_VIEW is 8. Passing one of these ids to
     * setShowAsAction does not give the behaviour its name suggests.
     */
    public static final int always = 2131492914;
    public static final int app_recommend = 2131493584;
    public static final int app_recommend_detail = 2131494140;
    public static final int app_recommend_image = 2131494138;
    public static final int app_recommend_name = 2131494139;
    public static final int apply_btn = 2131493011;
    public static final int apply_reason = 2131493179;
    public static final int area_tv = 2131493481;
    public static final int armline_label = 2131493758;
    public static final int armline_lay = 2131493757;
    public static final int armline_value = 2131493760;
    public static final int arrow = 2131493619;
    public static final int arrow_left = 2131493968;
    public static final int arrow_right = 2131493970;
    public static final int arrow_to = 2131493362;
    public static final int arrow_to_intro = 2131493358;
    public static final int arrow_tv = 2131493965;
    public static final int back = 2131493955;
    public static final int banner_pointContainerId = 2131492867;
    public static final int base_image = 2131494339;
    /**
     * beginning (2131492897), end (2131492898), middle (2131492899) and none (2131492900) are ids,
     * not LinearLayout divider flags, where NONE is 0, BEGINNING is 1, MIDDLE is 2 and END is 4.
     * They cannot be OR-ed together as showDividers values.
     */
    public static final int beginning = 2131492897;
    public static final int best_weight_tip = 2131494077;
    public static final int birthday = 2131493175;
    public static final int birthday_label = 2131493593;
    public static final int birthday_lay = 2131493592;
    public static final int birthday_value = 2131493594;
    public static final int blank_bottom = 2131494342;
    public static final int blank_right = 2131494341;
    public static final int body_info = 2131493776;
    public static final int bodyinfo_footer = 2131493067;
    /**
     * both, disabled, manualOnly and the four pull* names take consecutive values 2131492929 to
     * 2131492935 in alphabetical order. pullDownFromTop is 2131492932 and pullUpFromBottom is
     * 2131492935, so the numbers say nothing about direction.
     */
    public static final int both = 2131492929;
    /**
     * bottom, left, right and top are ids 2131492956 to 2131492959, with bottom lowest because of
     * alphabetical order. They are not Gravity values (TOP 48, BOTTOM 80, LEFT 3, RIGHT 5) and
     * cannot be passed where a gravity is expected.
     */
    public static final int bottom = 2131492956;
    public static final int bottom_lay = 2131493802;
    public static final int bottom_line = 2131493964;
    public static final int bottom_share = 2131494338;
    public static final int bottom_share_cancel = 2131494336;
    public static final int bottom_share_layout = 2131494337;
    public static final int bottom_tip = 2131493899;
    public static final int bottom_tv = 2131493528;
    public static final int bottom_view = 2131494132;
    /**
     * Each meal block uses six consecutive values in the order title, value, line, defvalue,
     * grayline, result. breakfast runs 2131494550 to 2131494555, lunch runs 2131494557 to
     * 2131494562, and dinner runs 2131494563 to 2131494568. length_view (2131494556) sits between
     * breakfast and lunch. The add_* block (2131494569 to 2131494572) has no defvalue or grayline.
     * Offsets from a block start therefore differ between blocks and should not be computed.
     */
    public static final int breakfast_defvalue = 2131494553;
    public static final int breakfast_grayline = 2131494554;
    public static final int breakfast_line = 2131494552;
    public static final int breakfast_result = 2131494555;
    public static final int breakfast_title = 2131494550;
    public static final int breakfast_value = 2131494551;
    public static final int bt_email_bind = 2131493032;
    public static final int bt_phone_bind = 2131493027;
    public static final int bt_qq_bind = 2131493015;
    public static final int bt_save_share = 2131493041;
    public static final int bt_wb_bind = 2131493019;
    public static final int bt_wx_bind = 2131493023;
    public static final int btn_action_1 = 2131493814;
    public static final int btn_gallery_pre_select = 2131493246;
    public static final int btn_pedometer_switch = 2131493439;
    public static final int button = 2131494159;
    public static final int cache = 2131493561;
    public static final int calculator_bar = 2131493217;
    public static final int calendarview = 2131493859;
    public static final int calfline_label = 2131493766;
    public static final int calfline_lay = 2131493765;
    public static final int calfline_value = 2131493768;
    public static final int caloric_search_name = 2131494145;
    public static final int caloric_search_unit = 2131494147;
    public static final int caloric_search_value = 2131494146;
    public static final int calorie = 2131493222;
    public static final int calorie_expend = 2131494209;
    public static final int calory_value = 2131494109;
    public static final int calory_value_unit = 2131494108;
    public static final int camera = 2131493943;
    public static final int camera_button = 2131493944;
    public static final int camera_tip = 2131493945;
    public static final int cancel = 2131494311;
    public static final int cancel_btn = 2131493870;
    public static final int cb_message_item = 2131494185;
    public static final int cb_select_all = 2131493304;
    public static final int certification = 2131493722;
    public static final int certification_item = 2131493725;
    public static final int change_icon = 2131493602;
    public static final int chat_content = 2131493946;
    public static final int checkbox = 2131492987;
    public static final int chest_label = 2131493746;
    public static final int chest_lay = 2131493745;
    public static final int chest_value = 2131493748;
    public static final int circle = 2131494246;
    public static final int circles = 2131493783;
    public static final int ck_policy = 2131493083;
    public static final int clear_inputtext = 2131494310;
    public static final int close_btn = 2131493184;
    public static final int close_cell = 2131494580;
    public static final int collapseActionView = 2131492915;
    public static final int column_name1 = 2131494105;
    public static final int column_name2 = 2131494106;
    public static final int comment = 2131493572;
    public static final int comment_icon = 2131494130;
    public static final int comment_right = 2131493774;
    public static final int comment_value = 2131494131;
    public static final int commit = 2131493139;
    public static final int confirm_btn = 2131493871;
    public static final int congradulations = 2131493639;
    public static final int consume_desp = 2131493155;
    public static final int consume_icon = 2131493152;
    public static final int consume_label = 2131493153;
    public static final int consume_lay = 2131493151;
    public static final int consume_value = 2131493154;
    public static final int contact_item = 2131493539;
    public static final int contact_phone = 2131493541;
    public static final int contact_qq = 2131493180;
    public static final int container = 2131493797;
    /**
     * The numeric suffixes do not follow value order. container1 is 2131493524, container2 is
     * 2131493526, container3 is 2131493525 and container4 is 2131493527. container1 + 1 gives
     * container3, so each one has to be named directly.
     */
    public static final int container1 = 2131493524;
    public static final int container2 = 2131493526;
    public static final int container3 = 2131493525;
    public static final int container4 = 2131493527;
    /**
     * content is this class's own id, 2131493456. It is not android.R.id.content, so a lookup with
     * one will not find a view tagged with the other.
     */
    public static final int content = 2131493456;
    public static final int content_container = 2131494044;
    public static final int content_lay = 2131493445;
    public static final int content_layout = 2131494126;
    public static final int content_ll = 2131493850;
    public static final int content_process = 2131493464;
    public static final int content_product = 2131493459;
    public static final int content_right = 2131493773;
    public static final int content_statement = 2131493466;
    public static final int content_tv = 2131493849;
    public static final int count_value = 2131493421;
    public static final int create_new_record = 2131494358;
    public static final int create_new_record_text = 2131494359;
    public static final int curr_price = 2131493451;
    public static final int cursor = 2131493974;
    public static final int customtabhost = 2131493301;
    public static final int daimajia_indicator_wrapper = 2131494137;
    public static final int daimajia_slider_image = 2131494345;
    public static final int daimajia_slider_viewpager = 2131494427;
    public static final int data_from_where = 2131493212;
    public static final int date_content = 2131494202;
    public static final int date_detal = 2131494292;
    public static final int date_detal_label = 2131493770;
    public static final int date_label = 2131494201;
    public static final int date_tv = 2131493160;
    public static final int default_activity_button = 2131492982;
    public static final int default_bottom_left_indicator = 2131494430;
    public static final int default_bottom_right_indicator = 2131494429;
    public static final int default_center_bottom_indicator = 2131494428;
    public static final int default_center_top_indicator = 2131494431;
    public static final int default_center_top_left_indicator = 2131494433;
    public static final int default_center_top_right_indicator = 2131494432;
    public static final int default_iv = 2131493805;
    public static final int default_lay = 2131493804;
    public static final int delete = 2131493306;
    public static final int delete_lay = 2131493807;
    public static final int delete_mission_btn = 2131493364;
    public static final int delete_title = 2131494366;
    public static final int delmistips = 2131493365;
    public static final int description = 2131494403;
    public static final int description_layout = 2131494402;
    /**
     * dialog (2131492954) and dropdown (2131492955) are ids, not the Spinner modes MODE_DIALOG (0)
     * and MODE_DROPDOWN (1).
     */
    public static final int dialog = 2131492954;
    /**
     * These three are listed alphabetically, but their values follow the count: one is 2131493881,
     * two is 2131493882, three is 2131493883.
     */
    public static final int dialog_bottom_btn_one = 2131493881;
    public static final int dialog_bottom_btn_three = 2131493883;
    public static final int dialog_bottom_btn_two = 2131493882;
    public static final int dialog_bottom_cancel = 2131493820;
    public static final int dialog_bottom_title = 2131493818;
    public static final int dialog_button = 2131493898;
    public static final int dialog_button_cancel = 2131493846;
    public static final int dialog_button_context = 2131493886;
    public static final int dialog_button_lottery = 2131493880;
    /**
     * dialog_button_ok (2131493845) and dialog_button_ok_pink (2131493887) are separate views, and
     * so is dialog_delete_ok (2131493873). Matching on one id does not catch clicks on the others.
     */
    public static final int dialog_button_ok = 2131493845;
    public static final int dialog_button_ok_pink = 2131493887;
    public static final int dialog_button_title = 2131493885;
    public static final int dialog_close = 2131493839;
    public static final int dialog_content = 2131493878;
    public static final int dialog_delete_cancel = 2131493874;
    public static final int dialog_delete_ok = 2131493873;
    public static final int dialog_delete_title = 2131493872;
    public static final int dialog_edit = 2131493875;
    public static final int dialog_lottery_title = 2131493876;
    public static final int dialog_lottery_title_close = 2131493877;
    public static final int dialog_message = 2131493840;
    public static final int dialog_mission_notify_button = 2131493844;
    public static final int dialog_mission_notify_close = 2131493843;
    public static final int dialog_mission_notify_open = 2131493842;
    public static final int dialog_mission_title = 2131493841;
    public static final int dialog_score_signin = 2131494404;
    public static final int dialog_share_close = 2131493861;
    public static final int dialog_share_message = 2131493862;
    public static final int dialog_share_title = 2131493860;
    public static final int dialog_share_wechat = 2131493865;
    public static final int dialog_share_wechatmoment = 2131493864;
    public static final int dialog_share_weibo = 2131493863;
    public static final int dialog_title = 2131493838;
    public static final int dialog_view_pager = 2131493857;
    public static final int diary_content = 2131493142;
    public static final int diary_delete = 2131494249;
    public static final int diary_detail_titlebar_more = 2131493135;
    public static final int diary_from = 2131494228;
    public static final int diary_from_image = 2131494229;
    public static final int diary_layout_root = 2131493317;
    public static final int diary_line = 2131494247;
    public static final int diary_mission = 2131494127;
    public static final int diary_mission_include = 2131493922;
    public static final int diary_privacy = 2131494128;
    public static final int diary_replies = 2131493338;
    public static final int diary_time = 2131494129;
    public static final int dinner_defvalue = 2131494566;
    public static final int dinner_grayline = 2131494567;
    public static final int dinner_line = 2131494565;
    public static final int dinner_result = 2131494568;
    public static final int dinner_title = 2131494563;
    public static final int dinner_value = 2131494564;
    /**
     * disableHome through useLogo are consecutive ids 2131492891 to 2131492896. They are not
     * ActionBar display-option bits such as DISPLAY_USE_LOGO (1) or DISPLAY_SHOW_HOME (2), so
     * combining them with | yields a meaningless int.
     */
    public static final int disableHome = 2131492891;
    public static final int disabled = 2131492930;
    public static final int discover_food_calorie = 2131493199;
    public static final int discover_food_data = 2131493198;
    public static final int discover_pedometer = 2131493549;
    public static final int divider = 2131493374;
    public static final int divider_line = 2131494314;
    public static final int divider_text = 2131493092;
    public static final int dollar_icon = 2131493450;
    public static final int done_date = 2131493351;
    public static final int done_date_label = 2131493350;
    public static final int done_icon = 2131493327;
    public static final int dropdown = 2131492955;
    public static final int dynamic_and_topic = 2131494021;
    public static final int dynamic_content = 2131493529;
    public static final int dynamic_delete = 2131493927;
    public static final int dynamic_done_mission = 2131493915;
    public static final int dynamic_editor_flag = 2131493913;
    public static final int dynamic_images = 2131493916;
    public static final int dynamic_list = 2131493981;
    public static final int dynamic_mission = 2131493921;
    public static final int dynamic_old_diary = 2131493923;
    public static final int dynamic_recommend_close = 2131493931;
    public static final int dynamic_recommend_flag = 2131493914;
    public static final int dynamic_reply = 2131493925;
    public static final int dynamic_reply_body = 2131493930;
    public static final int dynamic_reply_content = 2131493936;
    public static final int dynamic_reply_from_name = 2131493933;
    public static final int dynamic_reply_ll_body = 2131493929;
    public static final int dynamic_reply_more_tip = 2131493937;
    public static final int dynamic_reply_time = 2131493934;
    public static final int dynamic_time = 2131493926;
    public static final int dynamic_topic_icon = 2131493940;
    public static final int dynamic_topic_title = 2131493941;
    public static final int dynamic_totop = 2131493983;
    public static final int dynamic_user_dosomthing = 2131493938;
    public static final int dynamic_user_icon = 2131493909;
    public static final int dynamic_user_icon_vip = 2131494395;
    public static final int dynamic_user_name = 2131493912;
    public static final int editText = 2131494312;
    public static final int edit_lay = 2131493806;
    public static final int edit_query = 2131492990;
    public static final int email_address = 2131493488;
    public static final int emoji_tab1 = 2131493956;
    public static final int emoji_tab2 = 2131493957;
    public static final int emojicons = 2131493987;
    public static final int emojicons_contain = 2131493986;
    public static final int emoticons_button = 2131493942;
    public static final int emoticons_button_gray = 2131494423;
    public static final int emoticons_cell = 2131494422;
    public static final int emoticons_grid = 2131493951;
    public static final int emoticons_pager = 2131493954;
    /**
     * empty (2131494575) is separate from android.R.id.empty, and also from empty_content,
     * empty_image, empty_record and empty_text.
     */
    public static final int empty = 2131494575;
    public static final int empty_content = 2131493467;
    public static final int empty_image = 2131493321;
    public static final int empty_record = 2131493827;
    public static final int empty_text = 2131493322;
    public static final int end = 2131492898;
    public static final int error = 2131494577;
    public static final int et_account = 2131493493;
    public static final int et_captcha = 2131493075;
    public static final int et_lottery_phone = 2131493879;
    public static final int etg_account = 2131493289;
    public static final int etg_address = 2131493051;
    public static final int etg_area = 2131493050;
    public static final int etg_name = 2131493048;
    public static final int etg_nickname = 2131493079;
    public static final int etg_phone = 2131493049;
    public static final int etg_pswd = 2131493080;
    public static final int exchange_history = 2131493517;
    public static final int exchange_history_text = 2131493518;
    public static final int exchange_product_image = 2131493383;
    public static final int exchange_product_name = 2131493385;
    public static final int exchange_product_time = 2131493963;
    public static final int exit = 2131493726;
    public static final int expand_activities_button = 2131492980;
    public static final int expanded_menu = 2131492986;
    public static final int expert_benefits = 2131493010;
    public static final int expert_benefits_label = 2131493009;
    public static final int expert_condition = 2131493008;
    public static final int expert_condition_label = 2131493007;
    public static final int express_com = 2131493391;
    public static final int express_id = 2131493392;
    public static final int extra = 2131494242;
    public static final int fb_reply_item_view_line = 2131494527;
    public static final int fb_reply_item_view_tag = 2131494526;
    public static final int female_icon_view = 2131493590;
    public static final int firend_topic = 2131494355;
    public static final int first_label = 2131493736;
    public static final int first_lay = 2131493735;
    public static final int first_tv = 2131493853;
    public static final int first_value = 2131493737;
    /**
     * The wheel and label ids interleave. first_wheel is 2131493852, first_tv is 2131493853,
     * second_wheel is 2131493854, second_tv is 2131493855 and third_wheel is 2131493856. Stepping
     * by 1 from a wheel reaches a label, not the next wheel.
     */
    public static final int first_wheel = 2131493852;
    public static final int five_left = 2131493288;
    public static final int fl_home_container = 2131493053;
    public static final int fl_inner = 2131494387;
    public static final int fl_share_piccontent = 2131493227;
    public static final int fl_tip_tags = 2131493664;
    public static final int fl_viewpager = 2131493446;
    public static final int flip = 2131492936;
    public static final int food = 2131493976;
    public static final int food_calorie = 2131493206;
    public static final int food_calorie_label = 2131493207;
    public static final int food_calory_title = 2131493205;
    public static final int food_categoryname = 2131494316;
    public static final int food_create_calory = 2131493107;
    public static final int food_create_name = 2131493104;
    public static final int food_create_num = 2131493105;
    public static final int food_create_unit = 2131493106;
    public static final int food_desc = 2131493162;
    public static final int food_detail_extra = 2131493210;
    public static final int food_detail_lay = 2131494548;
    public static final int food_detail_listview = 2131493211;
    public static final int food_lay = 2131493171;
    public static final int food_name = 2131494156;
    public static final int food_num = 2131494546;
    public static final int food_rate = 2131493174;
    public static final int food_rate_lay = 2131493172;
    public static final int food_rate_ques = 2131493173;
    public static final int food_result = 2131494547;
    public static final int food_share_tip = 2131493112;
    public static final int food_tag = 2131494001;
    public static final int food_title = 2131493102;
    public static final int food_titlebar_more = 2131493201;
    public static final int food_unit = 2131494158;
    public static final int food_value = 2131494157;
    public static final int footer_for_emoticons = 2131493137;
    public static final int footer_for_pop = 2131493144;
    public static final int footer_layout = 2131493136;
    public static final int footer_layout1 = 2131493143;
    public static final int footer_view_lay = 2131493117;
    public static final int four_left = 2131493287;
    /**
     * The weekday names run alphabetically from friday (2131492907) to wednesday (2131492913):
     * friday, monday, saturday, sunday, thursday, tuesday, wednesday. monday is 2131492908 and
     * tuesday is 2131492912, so differences between ids are not day distances. These are not
     * Calendar constants, where SUNDAY is 1 and MONDAY is 2.
     */
    public static final int friday = 2131492907;
    public static final int friend_image = 2131494082;
    public static final int friend_nickname = 2131494084;
    public static final int friend_search = 2131493978;
    public static final int friend_title_text = 2131493237;
    public static final int friend_vertical_line = 2131494083;
    public static final int gif_item = 2131494166;
    public static final int gif_layout = 2131494165;
    public static final int gif_mark = 2131494340;
    /**
     * gray (2131492919) and pink (2131492920) are view ids, not colour values. Passing them to a
     * colour setter gives an arbitrary colour.
     */
    public static final int gray = 2131492919;
    public static final int gridGallery = 2131493241;
    public static final int gridView = 2131493111;
    public static final int group = 2131494097;
    public static final int group_banner_close = 2131493789;
    public static final int group_content = 2131493999;
    public static final int group_des = 2131494099;
    public static final int group_detail_description = 2131493253;
    public static final int group_detail_editor = 2131493256;
    public static final int group_detail_image = 2131493251;
    public static final int group_detail_rule = 2131493259;
    public static final int group_detail_title = 2131493252;
    public static final int group_detail_topicnum = 2131493254;
    public static final int group_message = 2131493055;
    public static final int group_message_tip = 2131493057;
    public static final int group_recommend = 2131494114;
    public static final int group_sign_background = 2131494000;
    public static final int group_tip = 2131494096;
    public static final int group_title = 2131494095;
    public static final int group_today_topic = 2131494115;
    public static final int group_topic = 2131494100;
    public static final int grouplist = 2131493054;
    public static final int groups_image = 2131494094;
    public static final int guest_login = 2131493085;
    public static final int gv_activity = 2131493441;
    public static final int header_bar = 2131493059;
    public static final int header_right_btn = 2131494136;
    public static final int header_right_lay = 2131494135;
    public static final int header_title = 2131494134;
    public static final int heavy_manual = 2131494081;
    public static final int heavyphysicallabor_desp = 2131493132;
    public static final int heavyphysicallabor_icon = 2131493130;
    public static final int heavyphysicallabor_label = 2131493131;
    public static final int heavyphysicallabor_lay = 2131493129;
    public static final int heavyphysicallabor_selected = 2131493133;
    public static final int height_label = 2131493596;
    public static final int height_lay = 2131493595;
    public static final int height_value = 2131493597;
    public static final int hide_keyboard = 2131494426;
    public static final int high_tv = 2131493276;
    public static final int hipline_label = 2131493754;
    public static final int hipline_lay = 2131493753;
    public static final int hipline_value = 2131493756;
    public static final int his_price = 2131493452;
    public static final int history_date = 2131494031;
    /**
     * home is this class's own id, 2131492868. It is not android.R.id.home, which is what the
     * framework reports when the action-bar home button is selected. A menu check written against
     * one does not match the other.
     */
    public static final int home = 2131492868;
    public static final int homeAsUp = 2131492892;
    public static final int home_page_content = 2131493269;
    public static final int homepage_fans = 2131494324;
    public static final int homepage_follow = 2131494321;
    public static final int homepage_line = 2131494322;
    public static final int horizontal_listview = 2131494415;
    public static final int hour = 2131494060;
    public static final int how_to = 2131493769;
    public static final int https = 2131493565;
    public static final int icon = 2131492984;
    public static final int icon_item = 2131493603;
    /**
     * id_holder through id_stickynavlayout_viewpager hold 2131492869 to 2131492878. They are
     * consecutive, but the suffix order (done, process, recommend, tasks) is alphabetical, not any
     * flow order.
     */
    public static final int id_holder = 2131492869;
    public static final int id_holder_done = 2131492870;
    public static final int id_holder_process = 2131492871;
    public static final int id_holder_recommend = 2131492872;
    public static final int id_holder_tasks = 2131492873;
    public static final int id_message_count = 2131492874;
    public static final int id_stickynavlayout_indicator = 2131492875;
    public static final int id_stickynavlayout_innerscrollview = 2131492876;
    public static final int id_stickynavlayout_topview = 2131492877;
    public static final int id_stickynavlayout_viewpager = 2131492878;
    public static final int ifRoom = 2131492916;
    public static final int image = 2131492981;
    public static final int imageBack = 2131493002;
    public static final int imageView_detail = 2131494329;
    public static final int imageView_done = 2131494198;
    public static final int imageView_icon = 2131494189;
    public static final int imageView_process = 2131494214;
    public static final int imageView_setting = 2131493348;
    public static final int imageView_task = 2131494207;
    public static final int imageYes = 2131493103;
    public static final int image_box = 2131494121;
    public static final int image_item = 2131494175;
    public static final int image_layout = 2131494164;
    public static final int image_list = 2131493461;
    public static final int image_more = 2131493655;
    public static final int image_progress = 2131494239;
    public static final int image_viewer_container = 2131493281;
    public static final int image_viewer_pager = 2131493245;
    public static final int imgNoMedia = 2131493242;
    public static final int imgQueue = 2131494089;
    public static final int indicator = 2131493100;
    public static final int input_method = 2131493418;
    public static final int input_num = 2131493949;
    public static final int input_panel = 2131493473;
    public static final int inputmethod_unit = 2131493422;
    /**
     * insideInset through outsideOverlay are ids 2131492964 to 2131492967. They are not the View
     * scrollbar styles, where SCROLLBARS_INSIDE_OVERLAY is 0. They cannot be used with
     * setScrollBarStyle.
     */
    public static final int insideInset = 2131492964;
    public static final int insideOverlay = 2131492965;
    public static final int intake_edit = 2131493219;
    public static final int intake_finishedit = 2131493220;
    /**
     * invisible (2131492925) and visible (2131492926) are view ids. They are not View.INVISIBLE
     * (4) or View.VISIBLE (0), so passing one to setVisibility does not set the state its name
     * suggests.
     */
    public static final int invisible = 2131492925;
    public static final int item = 2131493953;
    public static final int item_container = 2131493952;
    public static final int item_left = 2131494294;
    public static final int item_line = 2131494238;
    public static final int item_mission_process_line = 2131494219;
    public static final int item_name = 2131493796;
    public static final int item_notice_message = 2131494240;
    public static final int item_right = 2131494295;
    public static final int item_tip_detail_tag_name = 2131494267;
    public static final int iv_account_mail = 2131493029;
    public static final int iv_account_phone = 2131493024;
    public static final int iv_account_qq = 2131493012;
    public static final int iv_account_weibo = 2131493016;
    public static final int iv_account_wx = 2131493020;
    public static final int iv_accounticon_mail = 2131493711;
    public static final int iv_accounticon_phone = 2131493710;
    public static final int iv_accounticon_qq = 2131493707;
    public static final int iv_accounticon_weibo = 2131493708;
    public static final int iv_accounticon_weixin = 2131493709;
    public static final int iv_bucket = 2131494141;
    public static final int iv_bucket_select = 2131494144;
    public static final int iv_camera = 2131494093;
    public static final int iv_close = 2131493891;
    public static final int iv_delete = 2131493494;
    public static final int iv_dynamic_one = 2131494122;
    public static final int iv_dynamic_oneshow = 2131494125;
    public static final int iv_dynamic_three = 2131494124;
    public static final int iv_dynamic_two = 2131494123;
    public static final int iv_edit = 2131494224;
    public static final int iv_faild = 2131494223;
    public static final int iv_friend_already_follow = 2131494087;
    public static final int iv_friend_follow = 2131494086;
    public static final int iv_friend_unfollow = 2131494088;
    public static final int iv_group_editor = 2131494354;
    public static final int iv_group_message = 2131493056;
    public static final int iv_groupedit = 2131494150;
    public static final int iv_header_left = 2131493829;
    public static final int iv_header_right = 2131493831;
    public static final int iv_heat_more = 2131494003;
    public static final int iv_heatstatictisc_back = 2131493261;
    public static final int iv_icon = 2131494221;
    public static final int iv_image = 2131493442;
    public static final int iv_left = 2131494168;
    /**
     * iv_loading1 to iv_loading3 are consecutive, 2131494349 to 2131494351. Unlike container1 to
     * container4, their suffixes follow value order, but the two groups show the pattern is not
     * general.
     */
    public static final int iv_loading1 = 2131494349;
    public static final int iv_loading2 = 2131494350;
    public static final int iv_loading3 = 2131494351;
    public static final int iv_message = 2131493988;
    public static final int iv_more = 2131493202;
    public static final int iv_product = 2131493447;
    public static final int iv_recommenduser_already_follow = 2131494400;
    public static final int iv_recommenduser_follow = 2131494399;
    public static final int iv_recommenduser_unfollow = 2131494401;
    public static final int iv_reddot = 2131493832;
    public static final int iv_reply_tip = 2131494133;
    public static final int iv_right = 2131494170;
    public static final int iv_score = 2131494420;
    public static final int iv_share_dynamic = 2131494306;
    public static final int iv_share_qqzone = 2131494302;
    public static final int iv_share_wechat = 2131494301;
    public static final int iv_share_wechatmoment = 2131494300;
    public static final int iv_share_weibo = 2131494299;
    public static final int iv_share_wxfavorit = 2131494304;
    public static final int iv_sharecontent_icon = 2131493230;
    public static final int iv_sharefood_linecycle = 2131493791;
    public static final int iv_sharefood_linedown = 2131493792;
    public static final int iv_sharefood_lineup = 2131493790;
    public static final int iv_sharefoodsport_content = 2131493228;
    public static final int iv_sharefoodsport_content_bg = 2131493229;
    public static final int iv_sharetitles = 2131493226;
    public static final int iv_statictisc = 2131494172;
    public static final int iv_topic_banner_close = 2131493408;
    public static final int iv_topic_collect = 2131494455;
    public static final int iv_topic_collect_holder = 2131493677;
    public static final int iv_topic_edit_group = 2131494289;
    public static final int iv_topic_message = 2131493690;
    public static final int iv_topic_one = 2131493917;
    public static final int iv_topic_oneshow = 2131493920;
    public static final int iv_topic_three = 2131493919;
    public static final int iv_topic_two = 2131493918;
    public static final int iv_up = 2131493892;
    public static final int iv_user_editor = 2131493935;
    public static final int job_lay = 2131493177;
    public static final int job_name = 2131493178;
    public static final int keep_weight_btn = 2131493641;
    public static final int key = 2131494251;
    public static final int keyboard = 2131493044;
    public static final int keyboardLayout = 2131493140;
    public static final int keyword_history = 2131493071;
    public static final int keyword_history_nodata = 2131493616;
    public static final int knowledge_image = 2131493283;
    public static final int label = 2131493455;
    public static final int label_icon = 2131493454;
    public static final int label_icon_process = 2131493462;
    public static final int label_icon_product = 2131493457;
    public static final int label_process = 2131493463;
    public static final int label_product = 2131493458;
    public static final int label_statement = 2131493465;
    public static final int lay_down = 2131492960;
    public static final int layout_ = 2131493190;
    public static final int layout_con = 2131494348;
    public static final int layout_content = 2131493808;
    public static final int layout_edit = 2131494162;
    public static final int layout_editgroup = 2131493073;
    public static final int layout_hasdata = 2131494352;
    public static final int layout_history = 2131493036;
    public static final int layout_list = 2131493039;
    public static final int layout_mqkeyborad = 2131493043;
    public static final int layout_nodata = 2131494353;
    public static final int layout_post_pic = 2131493109;
    public static final int layout_root = 2131493492;
    public static final int layout_search = 2131493035;
    public static final int layout_searchbar = 2131494308;
    public static final int layout_share = 2131493443;
    public static final int layout_share_root = 2131494297;
    public static final int layout_title = 2131493200;
    public static final int layout_title_bg = 2131493260;
    public static final int layout_titlebar = 2131493809;
    public static final int left = 2131492957;
    public static final int left_btn = 2131493847;
    public static final int left_cb = 2131494184;
    public static final int left_date = 2131493355;
    public static final int left_date_label = 2131493354;
    public static final int left_of_calory_value = 2131494110;
    public static final int length_view = 2131494556;
    public static final int light_physical = 2131494079;
    public static final int lightphysicallabor_desp = 2131493122;
    public static final int lightphysicallabor_icon = 2131493120;
    public static final int lightphysicallabor_label = 2131493121;
    public static final int lightphysicallabor_lay = 2131493119;
    public static final int lightphysicallabor_selected = 2131493123;
    public static final int limit_num = 2131493950;
    public static final int lin_account_policy = 2131493082;
    public static final int lin_historyfoods = 2131493193;
    public static final int lin_historysports = 2131493609;
    public static final int lin_mycreateandhistoryfood = 2131493191;
    public static final int lin_mycreateandhistorysport = 2131493607;
    public static final int lin_mycreatefood = 2131493192;
    public static final int lin_mycreatesport = 2131493608;
    public static final int lin_other_btns = 2131493815;
    public static final int lin_serachresult = 2131493195;
    public static final int lin_share_titletype = 2131493225;
    public static final int lin_sharelayout_linetwo = 2131494303;
    public static final int lin_topic_uname = 2131494457;
    public static final int line = 2131493715;
    /**
     * line1 to line3 are 2131494445, 2131494447 and 2131494449. The odd values between them belong
     * to tv_tab2 (2131494446) and tv_tab3 (2131494448), so line1 + 1 is a tab label, not line2.
     */
    public static final int line1 = 2131494445;
    public static final int line2 = 2131494447;
    public static final int line3 = 2131494449;
    public static final int lineProgressBar = 2131493777;
    public static final int line_accountmanage_email = 2131493033;
    public static final int line_below_mayfollow = 2131493403;
    public static final int line_bottom = 2131494101;
    public static final int line_top = 2131494245;
    public static final int line_v = 2131493803;
    /**
     * list (2131493058) is separate from android.R.id.list. Code that looks up the framework list
     * id does not find a view carrying this one.
     */
    public static final int list = 2131493058;
    /**
     * listMode (2131492888), normal (2131492889) and tabMode (2131492890) are ids, not ActionBar
     * navigation modes. Those run from 0 for standard, through 1 for list, to 2 for tabs.
     */
    public static final int listMode = 2131492888;
    public static final int list_account = 2131493095;
    public static final int list_container = 2131493417;
    public static final int list_custom = 2131493188;
    public static final int list_food = 2131493040;
    public static final int list_header = 2131493197;
    public static final int list_history = 2131493189;
    public static final int list_historyfoods = 2131493194;
    public static final int list_historysports = 2131493610;
    public static final int list_item = 2131492983;
    public static final int list_parent = 2131493134;
    public static final int list_recommend_user = 2131493485;
    public static final int list_record = 2131493427;
    public static final int list_search = 2131493038;
    public static final int list_sport = 2131493046;
    public static final int listview_footview_ly = 2131494318;
    public static final int listview_footview_textview = 2131494319;
    public static final int ll_accept_info = 2131493393;
    public static final int ll_activity_score = 2131493497;
    public static final int ll_activity_tip_class_detail_parent = 2131493647;
    public static final int ll_add_mission_btn = 2131493340;
    public static final int ll_below_toggle = 2131493309;
    public static final int ll_below_webview = 2131493662;
    public static final int ll_bottom_menu = 2131493303;
    public static final int ll_bottom_select_box = 2131493819;
    public static final int ll_bottom_share_cancel = 2131494335;
    public static final int ll_chart_menu = 2131493262;
    public static final int ll_container = 2131494378;
    public static final int ll_content_users = 2131493932;
    public static final int ll_continue_sigin_score = 2131493506;
    public static final int ll_exchange_product_firstline = 2131493384;
    public static final int ll_floor_one = 2131493508;
    public static final int ll_floor_two = 2131493510;
    public static final int ll_food_tip = 2131493208;
    public static final int ll_footer_layout = 2131493116;
    public static final int ll_friend_title = 2131493236;
    public static final int ll_group = 2131494279;
    public static final int ll_group_detail_editor = 2131493255;
    public static final int ll_group_detail_rule = 2131493258;
    public static final int ll_group_recommond_user = 2131493257;
    public static final int ll_group_recommond_users = 2131492879;
    public static final int ll_group_recommond_users_container = 2131493412;
    public static final int ll_iscollect = 2131494266;
    public static final int ll_limitinput = 2131493948;
    public static final int ll_mall = 2131493979;
    public static final int ll_message_user = 2131494186;
    public static final int ll_mq_dialog_title = 2131493884;
    public static final int ll_nofindfriend = 2131493234;
    public static final int ll_nonet_error = 2131493398;
    public static final int ll_nonet_recommend_user = 2131493486;
    public static final int ll_pedometer_touch_average_step = 2131494032;
    public static final int ll_relate_tips_box = 2131493666;
    public static final int ll_relation_tips = 2131493665;
    public static final int ll_repacket = 2131494413;
    public static final int ll_score_detail_content = 2131493513;
    public static final int ll_sport_tip = 2131493626;
    public static final int ll_tags = 2131494262;
    public static final int ll_tags_box = 2131494264;
    public static final int ll_tipclass_nonet = 2131493651;
    public static final int ll_topic_collection = 2131494454;
    public static final int ll_topic_collection_holder = 2131493676;
    public static final int ll_topic_delete = 2131494375;
    public static final int ll_topic_groupname_header = 2131494452;
    public static final int ll_topic_groupname_holder = 2131493674;
    public static final int ll_topic_images = 2131494491;
    public static final int ll_topic_reply_holder = 2131493679;
    public static final int ll_topic_reply_item = 2131494460;
    public static final int ll_topic_reply_reply = 2131494488;
    public static final int ll_topic_title_holder = 2131493672;
    public static final int ll_trans_info = 2131493390;
    public static final int ll_user_icon = 2131494461;
    public static final int loading = 2131494576;
    /**
     * loadingView (2131494327) and loading_view (2131494326) are two constants that differ only in
     * spelling. They are unrelated to loading (2131494576) and loading_bar (2131494346). The
     * spelling used must match the id in the layout being searched.
     */
    public static final int loadingView = 2131494327;
    public static final int loading_bar = 2131494346;
    public static final int loading_view = 2131494326;
    public static final int loadingdots = 2131494344;
    public static final int login = 2131493290;
    public static final int login_email = 2131493487;
    public static final int login_nickname = 2131493491;
    public static final int login_or_register = 2131493091;
    public static final int login_password = 2131493489;
    public static final int login_qq = 2131493087;
    public static final int login_wb = 2131493088;
    public static final int login_wx = 2131493089;
    public static final int lost_desc = 2131493167;
    public static final int lost_num = 2131493166;
    public static final int lottery_history = 2131493295;
    public static final int lottery_title = 2131493294;
    public static final int low_tv = 2131493279;
    public static final int lunch_defvalue = 2131494560;
    public static final int lunch_grayline = 2131494561;
    public static final int lunch_line = 2131494559;
    public static final int lunch_result = 2131494562;
    public static final int lunch_title = 2131494557;
    public static final int lunch_value = 2131494558;
    public static final int lv_activity_filter = 2131493187;
    public static final int lv_buckets = 2131494379;
    public static final int lv_exchange_product = 2131493381;
    public static final int lv_footer = 2131494317;
    public static final int lv_friendsearch = 2131493238;
    public static final int lv_score_detail = 2131493515;
    public static final int lv_share_foodlist = 2131493231;
    public static final int lv_sportscategory = 2131493621;
    public static final int lv_totop_topiclist = 2131493413;
    public static final int lv_user_today_score_mission = 2131493509;
    public static final int ly_all_class = 2131494276;
    public static final int ly_already_sync = 2131493631;
    public static final int ly_empty_view = 2131493958;
    public static final int ly_first = 2131494273;
    public static final int ly_header_food_picker_hot = 2131494102;
    public static final int ly_nodata = 2131493401;
    public static final int ly_parent = 2131493428;
    public static final int ly_second = 2131494274;
    public static final int ly_third = 2131494275;
    public static final int male_icon_view = 2131493588;
    public static final int mall = 2131493980;
    public static final int mall_list = 2131493302;
    public static final int manualOnly = 2131492931;
    public static final int mark_read = 2131493305;
    public static final int mcv_pager = 2131492880;
    public static final int me_fans_value = 2131494325;
    public static final int me_follow_value = 2131494323;
    public static final int me_username = 2131494017;
    public static final int menu_icon_lay = 2131494177;
    public static final int menubar_arrow = 2131494181;
    public static final int menubar_desp = 2131494182;
    public static final int menubar_icon = 2131494178;
    public static final int menubar_lay = 2131494176;
    public static final int menubar_title = 2131494180;
    public static final int message = 2131494009;
    public static final int message_avoid = 2131493548;
    public static final int message_avoid_state = 2131493551;
    public static final int message_content = 2131493637;
    public static final int message_icon = 2131493635;
    public static final int message_image = 2131494010;
    public static final int message_time = 2131493638;
    public static final int message_tip = 2131494011;
    public static final int message_title = 2131494188;
    public static final int message_title_name = 2131494241;
    public static final int message_user = 2131493636;
    public static final int message_user_editor = 2131494187;
    public static final int method = 2131494195;
    public static final int method_label = 2131494194;
    public static final int method_label_done = 2131494203;
    public static final int method_label_pro = 2131494217;
    public static final int method_pro = 2131494218;
    public static final int middle = 2131492899;
    public static final int middlephysicallabor_desp = 2131493127;
    public static final int middlephysicallabor_icon = 2131493125;
    public static final int middlephysicallabor_label = 2131493126;
    public static final int middlephysicallabor_lay = 2131493124;
    public static final int middlephysicallabor_selected = 2131493128;
    public static final int mins = 2131494061;
    public static final int mission = 2131493316;
    public static final int mission_container = 2131494117;
    public static final int mission_degree_tip = 2131493328;
    public static final int mission_detail_header = 2131494328;
    public static final int mission_detail_lay = 2131493323;
    public static final int mission_diary_lay = 2131493318;
    public static final int mission_doing = 2131494197;
    public static final int mission_done_btn = 2131493324;
    public static final int mission_info = 2131493532;
    public static final int mission_intro = 2131493357;
    public static final int mission_intro_layout = 2131493356;
    public static final int mission_overview = 2131493342;
    public static final int mission_preview_header = 2131494332;
    public static final int mission_preview_lay = 2131493339;
    public static final int mission_progress_text = 2131494215;
    public static final int mission_progress_text_detail = 2131494331;
    public static final int mission_state_text = 2131494213;
    public static final int mission_statu = 2131494196;
    public static final int mission_statu_lay = 2131494191;
    public static final int mission_status = 2131494205;
    public static final int mission_tip_text1 = 2131494333;
    public static final int mission_tip_text2 = 2131494357;
    public static final int mission_title = 2131494152;
    public static final int mission_undone_num = 2131494199;
    public static final int mobile = 2131493182;
    public static final int mobile_value = 2131493183;
    public static final int moderate_physical = 2131494080;
    public static final int modify_btn = 2131493477;
    public static final int monday = 2131492908;
    public static final int mood_item = 2131493319;
    public static final int more_progress = 2131494573;
    public static final int mq_bottom_share_parent = 2131494334;
    public static final int mq_toast_msg = 2131494347;
    public static final int mqcalendar = 2131493366;
    public static final int mqchart = 2131494004;
    public static final int myChartView = 2131493400;
    public static final int myCountView = 2131494063;
    public static final int my_address = 2131493719;
    public static final int my_address_item = 2131493721;
    public static final int my_address_title = 2131493720;
    public static final int my_score = 2131493997;
    public static final int my_score_parent = 2131493496;
    public static final int my_statistics_content = 2131493379;
    public static final int mybody = 2131494026;
    public static final int mycollection = 2131494028;
    public static final int mydiarys = 2131494024;
    public static final int myfriends = 2131494027;
    public static final int mynews = 2131494022;
    public static final int myrecord_calender_iv = 2131493370;
    public static final int myrecord_viewpager = 2131493378;
    public static final int myscore = 2131494020;
    public static final int mystatistics = 2131494025;
    public static final int mytopic = 2131493692;
    public static final int mytopicreply = 2131493693;
    public static final int mytopics = 2131494023;
    public static final int name = 2131494119;
    public static final int name_title = 2131493475;
    public static final int name_tv = 2131493476;
    public static final int never = 2131492917;
    public static final int next_step = 2131493118;
    public static final int nickname = 2131493701;
    public static final int nickname_item = 2131493544;
    public static final int nickname_value = 2131493538;
    public static final int no_dynamic_lay = 2131494356;
    public static final int nodata_tip = 2131493320;
    public static final int none = 2131492900;
    public static final int nonet_data_lay = 2131493516;
    public static final int nonet_error = 2131493810;
    public static final int nonet_error_lay = 2131493298;
    public static final int normal = 2131492889;
    public static final int notice_nodata = 2131493426;
    public static final int notification_content = 2131493836;
    public static final int notification_icon = 2131493834;
    public static final int notification_time = 2131493837;
    public static final int notification_title = 2131493835;
    public static final int now_btn = 2131493866;
    public static final int num_avg = 2131494067;
    public static final int num_period = 2131494065;
    public static final int num_stand = 2131494071;
    public static final int num_total = 2131494069;
    /**
     * number, numberDecimal, phone, text, textEmailAddress and textPassword are ids 2131492901 to
     * 2131492906. They are not InputType values (TYPE_CLASS_TEXT is 1, TYPE_CLASS_NUMBER is 2,
     * TYPE_CLASS_PHONE is 3), so none of them can be passed to setInputType.
     */
    public static final int number = 2131492901;
    public static final int numberDecimal = 2131492902;
    public static final int ok = 2131493213;
    public static final int ok_tip = 2131493214;
    /**
     * one_left to five_left follow the count: 2131493284, 2131493285, 2131493286, 2131493287,
     * 2131493288. They appear out of that order here only because the listing is alphabetical.
     */
    public static final int one_left = 2131493284;
    public static final int onepic_bottomtext = 2131493826;
    public static final int onepic_close_btn = 2131493825;
    public static final int onepic_img = 2131493824;
    public static final int onepic_upload = 2131493823;
    public static final int onpic_add_photo = 2131493822;
    public static final int open_camera = 2131494369;
    public static final int outsideInset = 2131492966;
    public static final int outsideOverlay = 2131492967;
    /**
     * oval (2131492927) and rect (2131492928) are ids, not GradientDrawable shapes, where
     * RECTANGLE is 0 and OVAL is 1.
     */
    public static final int oval = 2131492927;
    /**
     * page0 to page2 are consecutive, 2131493784 to 2131493786. page0 is the lowest, so page0 + n
     * matches pageN for these three only.
     */
    public static final int page0 = 2131493784;
    public static final int page1 = 2131493785;
    public static final int page2 = 2131493786;
    public static final int pager = 2131493694;
    public static final int parent = 2131493069;
    public static final int parentLayout = 2131493292;
    public static final int parent_lay = 2131493138;
    public static final int parent_name = 2131494272;
    public static final int passwd_new = 2131493547;
    public static final int passwd_old = 2131493546;
    public static final int password = 2131493716;
    public static final int password_item = 2131493545;
    public static final int pedometer = 2131493975;
    public static final int pedometer_average = 2131494035;
    public static final int pedometer_caloric_unit = 2131493431;
    public static final int pedometer_history = 2131493435;
    public static final int pedometer_history_chart = 2131494039;
    public static final int pedometer_history_pager = 2131493438;
    public static final int pedometer_history_tabs = 2131493437;
    public static final int pedometer_item = 2131493550;
    public static final int pedometer_more = 2131493429;
    public static final int pedometer_today_char = 2131493267;
    public static final int pedometer_touch_average_step = 2131494034;
    public static final int pedometer_touch_average_step_text = 2131494033;
    public static final int percent = 2131494204;
    public static final int phone = 2131492903;
    public static final int phone_title = 2131493478;
    public static final int phone_tv = 2131493798;
    public static final int photo = 2131493557;
    public static final int pick_button = 2131494370;
    public static final int picker = 2131493047;
    public static final int pink = 2131492920;
    public static final int plan_time = 2131494210;
    public static final int plan_time_text = 2131494211;
    public static final int plan_time_tip = 2131494212;
    public static final int plan_title = 2131494549;
    public static final int point_view_group = 2131493858;
    public static final int pop_topic_f_menu = 2131494380;
    public static final int pop_topic_f_one = 2131494381;
    public static final int pop_topic_f_three = 2131494385;
    public static final int pop_topic_f_two = 2131494383;
    public static final int pop_topic_tv_one = 2131494382;
    public static final int pop_topic_tv_three = 2131494386;
    public static final int pop_topic_tv_two = 2131494384;
    public static final int popwindow_cancel = 2131494365;
    public static final int popwindow_collect_tip = 2131494442;
    public static final int popwindow_pedometer_close = 2131494363;
    public static final int popwindow_pedometer_instroduction = 2131494364;
    public static final int post_button = 2131493947;
    public static final int pre_title_tv = 2131493164;
    public static final int predict_ques = 2131493165;
    public static final int product_invaild = 2131493961;
    public static final int product_name = 2131493448;
    public static final int product_pic = 2131494244;
    public static final int product_score = 2131493388;
    public static final int product_statu = 2131494243;
    public static final int progress_circular = 2131492881;
    public static final int progress_container = 2131494042;
    public static final int progress_horizontal = 2131492882;
    public static final int progress_status = 2131494220;
    public static final int progress_text = 2131494043;
    public static final int ptr_layout = 2131494574;
    public static final int public_dynamic = 2131493998;
    public static final int publish_topic_content = 2131493471;
    public static final int publish_topic_parent = 2131493468;
    public static final int publish_topic_title = 2131493470;
    public static final int pullDownFromTop = 2131492932;
    public static final int pullFromEnd = 2131492933;
    public static final int pullFromStart = 2131492934;
    public static final int pullUpFromBottom = 2131492935;
    public static final int pull_out = 2131492961;
    public static final int pull_to_refresh_image = 2131494388;
    public static final int pull_to_refresh_progress = 2131494389;
    public static final int pull_to_refresh_sub_text = 2131494391;
    public static final int pull_to_refresh_text = 2131494390;
    public static final int qq_value = 2131493181;
    public static final int qqzone_share_btn = 2131493332;
    public static final int qu_tv = 2131493801;
    public static final int radio = 2131492989;
    public static final int realtabcontent = 2131493300;
    public static final int recommend = 2131494248;
    public static final int recommenduser_fans = 2131494398;
    public static final int recommenduser_follows = 2131494397;
    public static final int recommenduser_icon = 2131494394;
    public static final int recommenduser_name = 2131494396;
    public static final int record_date = 2131493369;
    public static final int record_feel_btn = 2131493334;
    public static final int record_feel_text = 2131493333;
    public static final int record_food_caloris = 2131493372;
    public static final int record_food_caloris_unit = 2131493373;
    public static final int record_food_lay = 2131493371;
    public static final int record_sport_caloris = 2131493376;
    public static final int record_sport_caloris_unit = 2131493377;
    public static final int record_sport_lay = 2131493375;
    public static final int record_time_lay = 2131493367;
    public static final int record_year = 2131493368;
    public static final int recover_default_btn = 2131493343;
    public static final int rect = 2131492928;
    public static final int register = 2131493093;
    public static final int remark1_tv = 2131493483;
    public static final int remind_num = 2131493453;
    public static final int replies_num = 2131494193;
    public static final int reply_detail_comments = 2131494479;
    public static final int reply_detail_content = 2131494474;
    public static final int reply_detail_floor = 2131494472;
    public static final int reply_detail_time = 2131494473;
    public static final int reply_detail_user_image = 2131494470;
    public static final int reply_detail_username = 2131494471;
    public static final int reply_diary_content = 2131494227;
    public static final int reply_diary_time = 2131494230;
    public static final int reply_from_mission = 2131494153;
    public static final int reply_icon = 2131494250;
    public static final int reply_topic_content = 2131494231;
    public static final int reply_topic_time = 2131494233;
    public static final int reply_user_icon_vip = 2131494463;
    public static final int reply_user_image = 2131494462;
    public static final int report_body = 2131493145;
    public static final int reset_time_tip = 2131493347;
    public static final int retrieve = 2131493094;
    public static final int return_top = 2131493270;
    public static final int right = 2131492958;
    public static final int right_btn = 2131493436;
    public static final int right_delete = 2131494183;
    public static final int rl_accountmanage_email = 2131493028;
    public static final int rl_accout_manager = 2131493704;
    public static final int rl_bottom = 2131494167;
    public static final int rl_dynamic = 2131493992;
    public static final int rl_dynamic_fir = 2131493910;
    public static final int rl_dynamic_time_reply = 2131493924;
    public static final int rl_dynamic_topic_content = 2131493939;
    public static final int rl_dynamic_username = 2131493911;
    public static final int rl_error_view = 2131493959;
    public static final int rl_exchange_product_score = 2131493386;
    public static final int rl_failsync_num_tip = 2131494046;
    public static final int rl_gallery_item_camera = 2131494092;
    public static final int rl_group = 2131493989;
    public static final int rl_group_title = 2131494098;
    public static final int rl_hd = 2131493275;
    public static final int rl_header_image = 2131494320;
    public static final int rl_image_bannar = 2131493406;
    public static final int rl_imgSelected = 2131494090;
    public static final int rl_intelligence = 2131493272;
    public static final int rl_iv_friend_follow = 2131494085;
    public static final int rl_new_topic_title = 2131493250;
    public static final int rl_nodata = 2131493984;
    public static final int rl_nonet_error = 2131493656;
    public static final int rl_recommenduser_status_follow = 2131494393;
    public static final int rl_saveflow = 2131493278;
    public static final int rl_score = 2131493503;
    public static final int rl_score_dialog_parent = 2131494412;
    public static final int rl_setting_end_time = 2131493313;
    public static final int rl_setting_start_time = 2131493310;
    public static final int rl_sharelist_parent = 2131493224;
    public static final int rl_sportscategorysearch = 2131493620;
    public static final int rl_topic_title_middle = 2131494482;
    public static final int rl_user = 2131494190;
    public static final int rl_user_pro = 2131494216;
    public static final int rl_userinfo = 2131494392;
    public static final int rotate = 2131492937;
    public static final int roundProgressBar = 2131493633;
    public static final int saturday = 2131492909;
    public static final int save_icon = 2131493604;
    public static final int save_text = 2131493068;
    public static final int say = 2131494120;
    public static final int score = 2131493387;
    public static final int score_detail_title = 2131493514;
    public static final int score_loadingview = 2131493512;
    public static final int score_mall = 2131493498;
    public static final int score_mall_tip = 2131493499;
    public static final int score_mission_all_line = 2131494411;
    public static final int score_mission_countortime = 2131494409;
    public static final int score_mission_iv_socre = 2131494407;
    public static final int score_mission_line = 2131494410;
    public static final int score_mission_name = 2131494406;
    public static final int score_mission_score = 2131494408;
    public static final int score_mission_special = 2131494405;
    public static final int score_right_line = 2131494418;
    public static final int score_rules = 2131493511;
    public static final int score_signin = 2131493996;
    public static final int score_signin_msg = 2131494414;
    public static final int score_tv = 2131493161;
    public static final int score_up_down = 2131494419;
    public static final int score_user_icon = 2131493501;
    public static final int score_user_name = 2131493502;
    public static final int scratch_view = 2131493893;
    public static final int scroll = 2131493696;
    public static final int scrollView = 2131493141;
    public static final int search_badge = 2131492992;
    public static final int search_bar = 2131492991;
    public static final int search_button = 2131492993;
    public static final int search_close_btn = 2131492998;
    public static final int search_edit_frame = 2131492994;
    public static final int search_go_btn = 2131493000;
    public static final int search_mag_icon = 2131492995;
    public static final int search_plate = 2131492996;
    public static final int search_src_text = 2131492997;
    public static final int search_text = 2131494309;
    public static final int search_voice_btn = 2131493001;
    public static final int searchbar = 2131493034;
    public static final int second_icon = 2131493741;
    public static final int second_label = 2131493739;
    public static final int second_lay = 2131493738;
    public static final int second_line = 2131493960;
    public static final int second_tv = 2131493855;
    public static final int second_value = 2131493740;
    public static final int second_wheel = 2131493854;
    public static final int select_tip = 2131494078;
    public static final int set_goal_btn = 2131493640;
    public static final int setting = 2131494012;
    public static final int setting_about = 2131493581;
    public static final int setting_about_item = 2131493582;
    public static final int setting_app_recommend = 2131493585;
    public static final int setting_app_recommend_item = 2131493586;
    public static final int setting_cache = 2131493562;
    public static final int setting_cache_item = 2131493563;
    public static final int setting_cache_size = 2131493564;
    public static final int setting_comment = 2131493573;
    public static final int setting_comment_item = 2131493574;
    public static final int setting_end_time_iv = 2131493314;
    public static final int setting_https = 2131493566;
    public static final int setting_https_item = 2131493567;
    public static final int setting_icon = 2131494013;
    public static final int setting_login = 2131493727;
    public static final int setting_photo = 2131493558;
    public static final int setting_photo_hd = 2131493277;
    public static final int setting_photo_intelligence = 2131493274;
    public static final int setting_photo_item = 2131493559;
    public static final int setting_photo_modle = 2131493560;
    public static final int setting_photo_saveflow = 2131493280;
    public static final int setting_start_time_iv = 2131493311;
    public static final int setting_text = 2131494014;
    public static final int setting_user_help = 2131493570;
    public static final int setting_user_help_item = 2131493571;
    public static final int setting_version_code = 2131493579;
    public static final int setting_version_new = 2131493578;
    /**
     * setting_vesion (2131493576) and vesion (2131493575) are the names as declared. They are
     * distinct from setting_version_code (2131493579) and setting_version_new (2131493578). A
     * lookup by name through Resources.getIdentifier must use this exact spelling, because an
     * unmatched name returns 0.
     */
    public static final int setting_vesion = 2131493576;
    public static final int setting_vesion_item = 2131493577;
    public static final int sex = 2131493176;
    public static final int sex_female = 2131493591;
    public static final int sex_label = 2131493587;
    public static final int sex_male = 2131493589;
    public static final int shadow_left = 2131494436;
    public static final int share = 2131493293;
    public static final int sheng_tv = 2131493799;
    public static final int shi_tv = 2131493800;
    public static final int shortcut = 2131492988;
    public static final int showCustom = 2131492893;
    public static final int showHome = 2131492894;
    public static final int showTitle = 2131492895;
    public static final int show_edit = 2131494313;
    public static final int show_icon_root = 2131493601;
    public static final int size = 2131493221;
    public static final int sl_food_detail = 2131493204;
    public static final int slider = 2131493407;
    public static final int slimdairy = 2131493542;
    public static final int smart_tv = 2131493273;
    public static final int spinner_item = 2131494434;
    public static final int spinner_listview = 2131494435;
    public static final int splash_active_img = 2131493606;
    public static final int splash_img = 2131493605;
    public static final int split_action_bar = 2131492972;
    public static final int sport_calorie = 2131493625;
    public static final int sport_calory = 2131493115;
    public static final int sport_create_name = 2131493114;
    public static final int sport_desc = 2131493163;
    public static final int sport_lay = 2131493168;
    public static final int sport_lost = 2131493169;
    public static final int sport_result = 2131493170;
    public static final int sport_tag = 2131494002;
    public static final int sport_title = 2131493113;
    public static final int sport_titlebar_more = 2131493623;
    public static final int sports = 2131493977;
    public static final int sports_calory_title = 2131493624;
    public static final int sports_name = 2131494252;
    public static final int sports_title = 2131493622;
    public static final int sports_value = 2131494253;
    public static final int stand_ques = 2131494072;
    public static final int startButton = 2131493787;
    public static final int start_label = 2131493778;
    public static final int start_value = 2131493779;
    public static final int start_weight = 2131493060;
    public static final int status_btn_text = 2131493325;
    public static final int step_icon = 2131493645;
    public static final int step_last_icon = 2131493646;
    public static final int submit_area = 2131492999;
    public static final int summary = 2131494154;
    public static final int sunday = 2131492910;
    public static final int sv_group_detail_content = 2131493249;
    public static final int sv_myaward_detail = 2131493382;
    public static final int sv_score = 2131493500;
    public static final int sv_share_content = 2131493223;
    public static final int sv_tip = 2131493660;
    public static final int swipe_layout = 2131494148;
    public static final int swipe_layout_sync = 2131494254;
    public static final int switch1 = 2131493359;
    public static final int sync = 2131493552;
    public static final int sync_all = 2131493628;
    public static final int sync_content = 2131493629;
    public static final int sync_failure_icon = 2131493555;
    public static final int sync_ignore = 2131494255;
    public static final int sync_list = 2131493630;
    public static final int sync_photo = 2131493553;
    public static final int sync_photo_item = 2131493554;
    public static final int sync_state = 2131493556;
    public static final int sync_time = 2131494256;
    public static final int tabIcon = 2131494438;
    public static final int tabMode = 2131492890;
    public static final int tabText = 2131494439;
    public static final int tab_lay = 2131493097;
    public static final int tab_picker_custom_empty = 2131494440;
    public static final int tab_picker_custom_not_found = 2131494441;
    public static final int tabs = 2131494030;
    public static final int tabsLayout = 2131494437;
    /**
     * tag and the tag_* names sit low in the range, at 2131492883 to 2131492887. As resource ids
     * they are valid keys for View.setTag(int, Object). That method throws
     * IllegalArgumentException for keys not tied to an application package, such as small literal
     * ints.
     */
    public static final int tag = 2131492883;
    public static final int tag_expandable_text_view_reused = 2131492884;
    public static final int tag_recordcost = 2131492885;
    public static final int tag_recorddate = 2131492886;
    public static final int tag_recordget = 2131492887;
    public static final int takein_desp = 2131493150;
    public static final int takein_icon = 2131493147;
    public static final int takein_label = 2131493148;
    public static final int takein_lay = 2131493146;
    public static final int takein_value = 2131493149;
    public static final int target_label = 2131493780;
    public static final int target_value = 2131493781;
    public static final int target_weight = 2131493061;
    public static final int target_weight_num = 2131493642;
    public static final int target_weight_point = 2131493643;
    public static final int target_weight_tip = 2131493644;
    public static final int task_detail = 2131493326;
    public static final int task_info = 2131493533;
    public static final int tasklist = 2131493337;
    public static final int tasks_setting = 2131493335;
    public static final int tehui = 2131493522;
    public static final int tehui_img = 2131493523;
    public static final int telephone_tv = 2131493479;
    public static final int text = 2131492904;
    public static final int textEmailAddress = 2131492905;
    public static final int textPassword = 2131492906;
    public static final int textView = 2131494029;
    public static final int text_num = 2131494579;
    public static final int textview_tip = 2131494443;
    public static final int thighline_label = 2131493762;
    public static final int thighline_lay = 2131493761;
    public static final int thighline_value = 2131493764;
    public static final int third_label = 2131493743;
    public static final int third_lay = 2131493742;
    public static final int third_login_layout = 2131494296;
    public static final int third_value = 2131493744;
    public static final int third_wheel = 2131493856;
    public static final int thirdparty = 2131493090;
    public static final int thirdparty_lay = 2131493086;
    public static final int three_left = 2131493286;
    public static final int thursday = 2131492911;
    public static final int time = 2131494160;
    public static final int time_dialog_title = 2131493900;
    public static final int time_label = 2131493361;
    public static final int time_name_tv = 2131494059;
    public static final int time_picker = 2131493344;
    public static final int time_reset = 2131493360;
    public static final int time_reset_confirm_btn = 2131493346;
    public static final int time_reset_line = 2131494257;
    public static final int time_setting = 2131493363;
    public static final int time_setting_container = 2131493345;
    public static final int time_tv = 2131493969;
    public static final int tip = 2131494104;
    public static final int tip_class_detail_title = 2131493648;
    public static final int tip_class_detial_list = 2131493650;
    public static final int tip_class_detial_more = 2131493649;
    public static final int tip_detail_parent = 2131493659;
    public static final int tip_icon = 2131494179;
    public static final int tip_line = 2131493632;
    public static final int tip_relation_imageView = 2131494269;
    public static final int tip_relation_item = 2131494268;
    public static final int tip_relation_title = 2131494270;
    public static final int tip_tag_image = 2131494263;
    public static final int tip_tags_box = 2131493663;
    public static final int tips = 2131493243;
    public static final int tips_imageView = 2131494259;
    public static final int tips_item = 2131494258;
    public static final int tips_pager = 2131493654;
    public static final int tips_summary = 2131494261;
    public static final int tips_tabs = 2131493653;
    public static final int tips_title = 2131494260;
    public static final int tipsvalue = 2131493244;
    public static final int title = 2131492985;
    public static final int title_avg = 2131494066;
    public static final int title_bar = 2131493052;
    public static final int title_caloric_search = 2131493070;
    public static final int title_detail = 2131494330;
    public static final int title_done = 2131494200;
    public static final int title_dynamic = 2131493993;
    public static final int title_dynamic_bottom_line = 2131493994;
    public static final int title_group = 2131493990;
    public static final int title_group_bottom_line = 2131493991;
    public static final int title_layout = 2131493967;
    public static final int title_period = 2131494064;
    public static final int title_process = 2131494116;
    public static final int title_recommend = 2131494118;
    public static final int title_right = 2131493772;
    public static final int title_setting = 2131493349;
    public static final int title_stand = 2131494070;
    public static final int title_task = 2131494208;
    public static final int title_tips = 2131493215;
    public static final int title_tips_close = 2131493216;
    public static final int title_total = 2131494068;
    public static final int title_tv = 2131493848;
    public static final int toast_image = 2131494451;
    public static final int toast_layout_root = 2131494450;
    public static final int today_undone_tip = 2131494206;
    public static final int toggleButton_avoid_time = 2131493308;
    public static final int toggleButton_https = 2131493568;
    public static final int top = 2131492959;
    public static final int top_action_bar = 2131492974;
    public static final int top_title = 2131493003;
    public static final int top_title_define = 2131493614;
    public static final int top_title_hot = 2131493612;
    public static final int top_title_normal = 2131493613;
    public static final int top_title_iv = 2131493239;
    public static final int topic = 2131494490;
    public static final int topic_cancel = 2131494373;
    public static final int topic_collect = 2131494377;
    public static final int topic_comments = 2131494237;
    public static final int topic_comments_icon = 2131494235;
    public static final int topic_content = 2131493531;
    public static final int topic_delete = 2131494376;
    public static final int topic_description = 2131493411;
    public static final int topic_detail_data_arrowup = 2131494480;
    public static final int topic_detail_footer_for_emoticons_camera = 2131493671;
    public static final int topic_detail_image_box = 2131494459;
    public static final int topic_detail_links = 2131494458;
    public static final int topic_detail_parent = 2131493669;
    public static final int topic_detail_photo = 2131494476;
    public static final int topic_detail_reply_img = 2131494487;
    public static final int topic_detail_rl_reply = 2131494486;
    public static final int topic_detail_totop = 2131493682;
    public static final int topic_from = 2131494232;
    public static final int topic_group = 2131494234;
    public static final int topic_header_line = 2131493414;
    public static final int topic_host_image1 = 2131494465;
    public static final int topic_image = 2131493409;
    public static final int topic_item = 2131494278;
    public static final int topic_message_tip = 2131493691;
    public static final int topic_panel = 2131493530;
    public static final int topic_parent = 2131493404;
    public static final int topic_reply_body = 2131494489;
    public static final int topic_reply_cancel = 2131494368;
    public static final int topic_reply_content = 2131494467;
    public static final int topic_reply_delete = 2131494367;
    public static final int topic_reply_detail_a = 2131494477;
    public static final int topic_reply_detail_parent = 2131493683;
    public static final int topic_reply_detail_totop = 2131493688;
    public static final int topic_reply_floor = 2131494484;
    public static final int topic_reply_floor_host = 2131494483;
    public static final int topic_reply_footer_for_emoticons = 2131493687;
    public static final int topic_reply_image = 2131494291;
    public static final int topic_reply_links = 2131494475;
    public static final int topic_reply_message = 2131493689;
    public static final int topic_reply_num = 2131494290;
    public static final int topic_reply_photo = 2131494485;
    public static final int topic_reply_reply_bottom = 2131494468;
    public static final int topic_reply_replytime = 2131494466;
    public static final int topic_reply_time = 2131494286;
    public static final int topic_reply_titlebar_more = 2131493684;
    public static final int topic_reply_titlebar_to_topic = 2131493685;
    public static final int topic_reply_user_image = 2131494481;
    public static final int topic_reply_username = 2131494464;
    public static final int topic_replya_img = 2131494478;
    public static final int topic_share = 2131494374;
    public static final int topic_time = 2131494236;
    public static final int topic_title = 2131493410;
    public static final int topic_title_best = 2131494284;
    public static final int topic_title_ding = 2131494280;
    public static final int topic_title_holder = 2131493673;
    public static final int topic_title_hot = 2131494282;
    public static final int topic_title_image = 2131494285;
    public static final int topic_title_new = 2131494281;
    public static final int topic_title_recommend = 2131494283;
    public static final int topic_totop = 2131494062;
    public static final int topic_user_image = 2131494287;
    public static final int topic_username = 2131494288;
    public static final int topiclist = 2131493248;
    public static final int topiclist_stickynavlayout = 2131493405;
    public static final int toppic_detail_header_line = 2131493681;
    public static final int total_count = 2131494161;
    public static final int total_date = 2131493353;
    public static final int total_date_label = 2131493352;
    public static final int total_items = 2131494112;
    public static final int total_items_unit = 2131494111;
    public static final int total_lost = 2131493775;
    public static final int trash = 2131494149;
    public static final int triangle = 2131492962;
    public static final int tuesday = 2131492912;
    public static final int tv_accept_address = 2131493396;
    public static final int tv_accept_name = 2131493394;
    public static final int tv_accept_phone = 2131493395;
    public static final int tv_account_manager = 2131493706;
    public static final int tv_account_manager_email = 2131493030;
    public static final int tv_account_manager_phone = 2131493025;
    public static final int tv_account_manager_wb = 2131493017;
    public static final int tv_account_manager_wx = 2131493021;
    public static final int tv_accountcontent_mail = 2131493031;
    public static final int tv_accountcontent_phone = 2131493026;
    public static final int tv_accountcontent_qq = 2131493014;
    public static final int tv_accountcontent_wb = 2131493018;
    public static final int tv_accountcontent_wx = 2131493022;
    public static final int tv_activity = 2131493282;
    public static final int tv_activity_button = 2131494424;
    public static final int tv_add = 2131493203;
    public static final int tv_add_account = 2131493096;
    public static final int tv_attend_topic_activity = 2131493186;
    public static final int tv_avoid_message = 2131493307;
    public static final int tv_blank = 2131493903;
    public static final int tv_breakfast = 2131494052;
    public static final int tv_bucket_name = 2131494142;
    public static final int tv_bucket_num = 2131494143;
    public static final int tv_calory_unit = 2131493108;
    public static final int tv_captcha = 2131493074;
    public static final int tv_collection = 2131494456;
    public static final int tv_collection_holder = 2131493678;
    public static final int tv_confirm = 2131493890;
    public static final int tv_content = 2131493889;
    public static final int tv_continue_sigin_day = 2131493507;
    public static final int tv_cost_add = 2131493535;
    public static final int tv_countdown = 2131493076;
    public static final int tv_cratchdate = 2131493897;
    public static final int tv_cratchtimes = 2131493896;
    public static final int tv_current_account = 2131494151;
    public static final int tv_dinner = 2131494054;
    public static final int tv_down = 2131494174;
    public static final int tv_dynamic_goto_group = 2131493985;
    public static final int tv_dynamic_indicator = 2131493995;
    public static final int tv_end_time = 2131493315;
    public static final int tv_exchange_from = 2131493397;
    public static final int tv_exchange_status_logistics = 2131493389;
    public static final int tv_failsync_num_tip = 2131494047;
    public static final int tv_findfriend = 2131493235;
    public static final int tv_finish = 2131493081;
    public static final int tv_food = 2131493263;
    public static final int tv_food_cancel = 2131493420;
    public static final int tv_food_detail_more = 2131494155;
    public static final int tv_food_ok = 2131493419;
    public static final int tv_food_persevenday = 2131494005;
    public static final int tv_food_tip = 2131493209;
    public static final int tv_goon_shopping = 2131493444;
    public static final int tv_groupname_header = 2131494453;
    public static final int tv_groupname_holder = 2131493675;
    public static final int tv_header_title = 2131493828;
    public static final int tv_historyfood = 2131493037;
    public static final int tv_historysport = 2131493045;
    public static final int tv_imgSelected = 2131494091;
    public static final int tv_iscollected = 2131494265;
    public static final int tv_lable_phone = 2131493072;
    public static final int tv_lable_photo = 2131493110;
    public static final int tv_line = 2131494056;
    public static final int tv_link = 2131494469;
    public static final int tv_loading = 2131494343;
    public static final int tv_lunch = 2131494053;
    public static final int tv_mayfollow = 2131493402;
    public static final int tv_meiquversion = 2131493004;
    public static final int tv_mets = 2131493536;
    public static final int tv_misson_name = 2131493537;
    public static final int tv_more = 2131494277;
    public static final int tv_name = 2131494360;
    public static final int tv_new_dynamic_tip = 2131493982;
    public static final int tv_no_record = 2131494113;
    public static final int tv_num = 2131494169;
    public static final int tv_perconsume_sevenday = 2131494008;
    public static final int tv_pertakein_sevenday = 2131494006;
    public static final int tv_policy = 2131493084;
    public static final int tv_product_tip = 2131493962;
    public static final int tv_question = 2131493291;
    public static final int tv_record = 2131494058;
    public static final int tv_recordtype = 2131494222;
    public static final int tv_register = 2131493440;
    public static final int tv_remark_arm = 2131493759;
    public static final int tv_remark_calf = 2131493767;
    public static final int tv_remark_chest = 2131493747;
    public static final int tv_remark_hip = 2131493755;
    public static final int tv_remark_thigh = 2131493763;
    public static final int tv_remark_waist = 2131493751;
    public static final int tv_resend = 2131493077;
    public static final int tv_right = 2131494225;
    public static final int tv_save = 2131493042;
    public static final int tv_score = 2131493894;
    public static final int tv_score_detail = 2131493505;
    public static final int tv_score_signin = 2131494417;
    public static final int tv_score_unsignin = 2131494421;
    public static final int tv_scroll_today = 2131493268;
    public static final int tv_select = 2131493247;
    public static final int tv_select_item = 2131493821;
    public static final int tv_selected_lable = 2131493266;
    public static final int tv_selected_time = 2131493265;
    public static final int tv_send = 2131493495;
    public static final int tv_share_label = 2131494298;
    public static final int tv_sharefood_food = 2131493793;
    public static final int tv_sharefoodsport_date = 2131493232;
    public static final int tv_sharefoodsport_week = 2131493233;
    public static final int tv_shares_qqzone = 2131494371;
    public static final int tv_shares_wxfavorit = 2131494372;
    public static final int tv_signin = 2131494416;
    public static final int tv_snack = 2131494055;
    public static final int tv_sport = 2131493264;
    public static final int tv_sport_ok = 2131493617;
    public static final int tv_sport_persevenday = 2131494007;
    public static final int tv_sport_preview = 2131493618;
    public static final int tv_sport_tip = 2131493627;
    public static final int tv_start_time = 2131493312;
    public static final int tv_submit = 2131493484;
    /**
     * tv_tab1 to tv_tab3 are 2131494444, 2131494446 and 2131494448, each followed directly by
     * line1 to line3. Tab labels are two apart, so tv_tab1 + 1 is line1.
     */
    public static final int tv_tab1 = 2131494444;
    public static final int tv_tab2 = 2131494446;
    public static final int tv_tab3 = 2131494448;
    public static final int tv_task_name = 2131493534;
    public static final int tv_text = 2131494171;
    public static final int tv_time = 2131494361;
    public static final int tv_tip_tag = 2131494271;
    public static final int tv_title = 2131493888;
    public static final int tv_titlebar_left = 2131493830;
    public static final int tv_titlebar_right = 2131493240;
    public static final int tv_titlebar_right_btn = 2131493833;
    public static final int tv_tocreatefood = 2131493196;
    public static final int tv_tocreatesport = 2131493611;
    public static final int tv_today_topic = 2131493469;
    public static final int tv_topic_activity_title = 2131493185;
    public static final int tv_topic_reply_num_holder = 2131493680;
    public static final int tv_toptopic_title = 2131493794;
    public static final int tv_up = 2131494173;
    public static final int tv_username = 2131493634;
    public static final int tv_weight = 2131494057;
    public static final int two_left = 2131493285;
    public static final int txt_action_2 = 2131493816;
    public static final int txt_action_3 = 2131493817;
    public static final int txt_main_tip = 2131493812;
    public static final int txt_minor_tip = 2131493813;
    public static final int txt_title = 2131493811;
    public static final int type_num = 2131494425;
    public static final int type_tv = 2131493966;
    public static final int umeng_common_icon_view = 2131494493;
    public static final int umeng_common_notification = 2131494497;
    public static final int umeng_common_notification_controller = 2131494494;
    public static final int umeng_common_progress_bar = 2131494500;
    public static final int umeng_common_progress_text = 2131494499;
    public static final int umeng_common_rich_notification_cancel = 2131494496;
    public static final int umeng_common_rich_notification_continue = 2131494495;
    public static final int umeng_common_title = 2131494498;
    public static final int umeng_fb_action_collapse = 2131494511;
    public static final int umeng_fb_audio_dialog_count_down_tag_tv = 2131494509;
    public static final int umeng_fb_audio_dialog_count_down_tv = 2131494507;
    public static final int umeng_fb_audio_dialog_count_tv = 2131494508;
    public static final int umeng_fb_audio_dialog_layout = 2131494506;
    public static final int umeng_fb_back = 2131494503;
    public static final int umeng_fb_contact_spinner = 2131494521;
    public static final int umeng_fb_contact_title = 2131494510;
    public static final int umeng_fb_container = 2131494501;
    public static final int umeng_fb_conversation_header = 2131494502;
    public static final int umeng_fb_help_pager = 2131494505;
    public static final int umeng_fb_help_tabs = 2131494504;
    public static final int umeng_fb_image_detail_imageview = 2131494517;
    public static final int umeng_fb_input_layout = 2131494518;
    public static final int umeng_fb_keyboard_tag_btn = 2131494528;
    public static final int umeng_fb_plus_btn = 2131494525;
    public static final int umeng_fb_question = 2131494516;
    public static final int umeng_fb_record_btn = 2131494529;
    public static final int umeng_fb_record_tag_btn = 2131494524;
    public static final int umeng_fb_reply_audio_duration = 2131494533;
    public static final int umeng_fb_reply_audio_layout = 2131494531;
    public static final int umeng_fb_reply_audio_play_anim = 2131494532;
    public static final int umeng_fb_reply_content = 2131494536;
    public static final int umeng_fb_reply_content_layout = 2131494530;
    public static final int umeng_fb_reply_date = 2131494534;
    public static final int umeng_fb_reply_image = 2131494537;
    public static final int umeng_fb_reply_item_view_line = 2131494520;
    public static final int umeng_fb_reply_item_view_tag = 2131494519;
    public static final int umeng_fb_reply_list = 2131494515;
    public static final int umeng_fb_resend = 2131494535;
    public static final int umeng_fb_send_btn = 2131494522;
    public static final int umeng_fb_send_content = 2131494523;
    public static final int umeng_fb_send_layout = 2131494513;
    public static final int umeng_fb_spinnerTarget = 2131494512;
    public static final int umeng_fb_swipe_container = 2131494514;
    public static final int umeng_fb_welcome_info = 2131494538;
    public static final int umeng_update_content = 2131494541;
    public static final int umeng_update_id_cancel = 2131494544;
    public static final int umeng_update_id_check = 2131494542;
    public static final int umeng_update_id_close = 2131494540;
    public static final int umeng_update_id_ignore = 2131494545;
    public static final int umeng_update_id_ok = 2131494543;
    public static final int umeng_update_wifi_indicator = 2131494539;
    public static final int underline = 2131492963;
    public static final int unfinish_icon = 2131493519;
    public static final int unit_wheel = 2131493423;
    public static final int up = 2131492975;
    public static final int url_list = 2131493460;
    public static final int useLogo = 2131492896;
    public static final int userInfo = 2131494015;
    public static final int userInfo_image = 2131494016;
    public static final int userInfo_item = 2131494019;
    public static final int userInfo_user_image = 2131493699;
    public static final int user_help = 2131493569;
    public static final int user_icon = 2131493158;
    public static final int user_icon_vip = 2131494492;
    public static final int user_lay = 2131493157;
    public static final int user_nickname = 2131493159;
    public static final int user_password = 2131493490;
    public static final int user_score = 2131493504;
    public static final int userimage = 2131493697;
    public static final int userimage_item = 2131493700;
    public static final int userinfo_account = 2131493713;
    public static final int userinfo_account_value = 2131493714;
    public static final int userinfo_birthday_value = 2131493064;
    public static final int userinfo_certification = 2131493723;
    public static final int userinfo_certificationvalue = 2131493724;
    public static final int userinfo_height_value = 2131493065;
    public static final int userinfo_movementvalue = 2131493066;
    public static final int userinfo_nickname = 2131493702;
    public static final int userinfo_nickname_value = 2131493703;
    public static final int userinfo_password = 2131493717;
    public static final int userinfo_password_new = 2131493543;
    public static final int userinfo_password_old = 2131493540;
    public static final int userinfo_passwordvalue = 2131493718;
    public static final int userinfo_sex_value = 2131493063;
    public static final int userinfo_userimage = 2131493698;
    public static final int users_num = 2131494192;
    public static final int vLine = 2131494226;
    public static final int v_blank = 2131494305;
    public static final int v_first = 2131493895;
    public static final int v_line_top = 2131494362;
    public static final int value = 2131494163;
    public static final int vectabhost = 2131493973;
    public static final int verify = 2131493732;
    public static final int verify_code = 2131493729;
    public static final int verify_email = 2131493728;
    public static final int verify_passwd = 2131493731;
    public static final int verify_password = 2131493730;
    public static final int verify_resend = 2131493733;
    public static final int vesion = 2131493575;
    public static final int view_below_dyanmic_fir = 2131493928;
    public static final int view_blackbg = 2131493472;
    public static final int view_captcha_line = 2131493078;
    public static final int view_line_bottom = 2131493795;
    public static final int view_share_dynamic = 2131494307;
    public static final int view_switch = 2131493336;
    public static final int visible = 2131492926;
    public static final int vline = 2131494050;
    public static final int vp = 2131493380;
    /**
     * The viewpager ids do not follow screen order. vp_top is 2131494045, vp_left is 2131494048,
     * vp_middle is 2131494049, vline is 2131494050 and vp_right is 2131494051.
     */
    public static final int vp_left = 2131494048;
    public static final int vp_middle = 2131494049;
    public static final int vp_right = 2131494051;
    public static final int vp_top = 2131494045;
    public static final int waistline_label = 2131493750;
    public static final int waistline_lay = 2131493749;
    public static final int waistline_value = 2131493752;
    public static final int webview = 2131493734;
    public static final int webview_lottery = 2131493297;
    public static final int webview_lottery_record = 2131493299;
    public static final int webview_tips = 2131493661;
    public static final int webview_topic = 2131493667;
    public static final int webview_userhelp = 2131493695;
    public static final int wechat_share_btn = 2131493331;
    public static final int wechatm_share_btn = 2131493330;
    public static final int wednesday = 2131492913;
    public static final int week_target = 2131493062;
    public static final int weibo_share_btn = 2131493329;
    public static final int weidu_big_wheel = 2131493905;
    public static final int weidu_small_wheel = 2131493906;
    public static final int weidu_title = 2131493904;
    public static final int weight_big_wheel = 2131493907;
    public static final int weight_detal = 2131494293;
    public static final int weight_detal_label = 2131493771;
    public static final int weight_label = 2131493599;
    public static final int weight_lay = 2131493598;
    public static final int weight_small_wheel = 2131493908;
    public static final int weight_value = 2131493600;
    public static final int welcome = 2131493788;
    public static final int what_done = 2131494107;
    public static final int whatsnew_viewpager = 2131493782;
    /**
     * wheel is 2131494073 and wheel1 to wheel3 follow at 2131494074 to 2131494076. wheel is a
     * separate view, not an alias for wheel1.
     */
    public static final int wheel = 2131494073;
    public static final int wheel1 = 2131494074;
    public static final int wheel2 = 2131494075;
    public static final int wheel3 = 2131494076;
    public static final int wheel_container = 2131493972;
    public static final int wheel_day = 2131493869;
    public static final int wheel_hour = 2131493901;
    public static final int wheel_mins = 2131493902;
    public static final int wheel_month = 2131493868;
    public static final int wheel_num = 2131494040;
    public static final int wheel_panel = 2131493851;
    public static final int wheel_point = 2131494041;
    public static final int wheel_text_lay = 2131494578;
    public static final int wheel_title = 2131493971;
    /**
     * wheel_year (2131493867), wheel_month (2131493868) and wheel_day (2131493869) ascend in
     * date-field order. wheel_hour (2131493901) and wheel_mins (2131493902) sit in a different
     * block, so one offset does not reach all date and time wheels.
     */
    public static final int wheel_year = 2131493867;
    public static final int withText = 2131492918;
    public static final int wv_error = 2131493670;
    public static final int wv_loading = 2131493296;
    public static final int xlistview_footer_content = 2131494581;
    public static final int xlistview_footer_hint_textview = 2131494583;
    public static final int xlistview_footer_progressbar = 2131494582;
    public static final int xlistview_header_arrow = 2131494588;
    public static final int xlistview_header_content = 2131494584;
    public static final int xlistview_header_hint_textview = 2131494586;
    /**
     * This holds the largest value in the class, 2131494589. That leaves 2147483647 − 2131494589 =
     * 15989058 below Integer.MAX_VALUE, so every id fits a signed int as a positive number.
     */
    public static final int xlistview_header_progressbar = 2131494589;
    public static final int xlistview_header_text = 2131494585;
    public static final int xlistview_header_time = 2131494587;
    public static final int zhuanpan = 2131493520;
    public static final int zhuanpan_img = 2131493521;
}
