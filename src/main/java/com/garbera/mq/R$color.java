package com.garbera.mq;

/**
 * Each field is the ID of a color resource, not a color. Passing one straight to a method that
 * expects an ARGB int, such as TextView.setTextColor, paints with the ID's bits. Resolve it first
 * with Resources.getColor or an equivalent call. Every field is a static final int with a constant
 * initializer, so Java copies the number into each class that reads it when that class is
 * compiled. Changing a value here without rebuilding those classes leaves them holding the old
 * number. The class has only static members, so nothing here needs an instance.
 */
public final class R$color
{
    /**
     * The IDs run one apart, from 2131427328 here to 2131427552 on the last field. The 225 names
     * therefore take 2131427552 - 2131427328 + 1 = 225 values, with no gaps and no shared values.
     * Adding a name shifts the IDs that follow it, so a raw number stored by one build cannot be
     * trusted in another.
     */
    public static final int abc_search_url_text_normal = 2131427328;
    /**
     * The normal, pressed and selected variants sit one apart only because their names sort
     * together. Code must not reach one from another by adding 1 to an ID, since an entry inserted
     * between them would change which name the neighbour belongs to.
     */
    public static final int abc_search_url_text_pressed = 2131427329;
    public static final int abc_search_url_text_selected = 2131427330;
    public static final int analyse_line_blue = 2131427331;
    public static final int analyse_line_dark_red = 2131427332;
    public static final int analyse_line_gray = 2131427333;
    public static final int analyse_line_green = 2131427334;
    public static final int analyse_line_orange = 2131427335;
    public static final int app_delete_blue = 2131427336;
    public static final int app_dialog_title_bg = 2131427337;
    public static final int app_grid_orange = 2131427338;
    public static final int app_line = 2131427339;
    public static final int app_mqbtn_gray_normal = 2131427340;
    public static final int app_mqbtn_gray_pressed = 2131427341;
    public static final int app_mqbtn_pink_normal = 2131427342;
    public static final int app_mqbtn_pink_pressed = 2131427343;
    public static final int app_pink = 2131427344;
    public static final int app_red = 2131427345;
    public static final int app_reply_backgroud = 2131427346;
    public static final int app_text_blue = 2131427347;
    public static final int app_text_brown = 2131427348;
    public static final int app_text_gray = 2131427349;
    public static final int app_text_gray79 = 2131427350;
    public static final int app_text_gray90 = 2131427351;
    public static final int app_text_gray92 = 2131427352;
    public static final int app_text_hint = 2131427353;
    public static final int app_text_light_gray = 2131427354;
    public static final int app_text_pink = 2131427355;
    public static final int app_text_yellow = 2131427356;
    public static final int app_title_text_44 = 2131427357;
    public static final int app_title_text_66 = 2131427358;
    public static final int app_title_text_77 = 2131427359;
    public static final int base_background = 2131427360;
    public static final int bf_number_keyboard_ext = 2131427361;
    public static final int black = 2131427362;
    public static final int blackfifty = 2131427363;
    public static final int blackthirty = 2131427364;
    public static final int blacktrans = 2131427365;
    public static final int blue_sky = 2131427366;
    public static final int bmi_bottom_background = 2131427367;
    public static final int brown = 2131427368;
    public static final int btn_dissable = 2131427369;
    public static final int btn_pink_pressed = 2131427370;
    public static final int button_pink_dissable = 2131427371;
    public static final int button_pink_pressed = 2131427372;
    public static final int calory_unit_select_color = 2131427373;
    public static final int calory_unit_unselect_color = 2131427374;
    public static final int chart_bg = 2131427375;
    public static final int click_focus = 2131427376;
    public static final int coffee = 2131427377;
    public static final int color_83 = 2131427378;
    public static final int color_96 = 2131427379;
    public static final int default_circle_indicator_fill_color = 2131427380;
    public static final int default_circle_indicator_page_color = 2131427381;
    public static final int default_circle_indicator_stroke_color = 2131427382;
    public static final int default_line_indicator_selected_color = 2131427383;
    public static final int default_line_indicator_unselected_color = 2131427384;
    public static final int default_title_indicator_footer_color = 2131427385;
    public static final int default_title_indicator_selected_color = 2131427386;
    public static final int default_title_indicator_text_color = 2131427387;
    public static final int default_underline_indicator_selected_color = 2131427388;
    public static final int diary_author_name_background_color = 2131427389;
    public static final int diary_author_name_color = 2131427390;
    public static final int diary_detail_extra_textcolor = 2131427391;
    public static final int diary_detail_textcolor = 2131427392;
    public static final int diary_hint_color = 2131427393;
    public static final int diary_item_back_color = 2131427394;
    public static final int diary_item_click_focus = 2131427395;
    public static final int diary_item_color = 2131427396;
    public static final int diary_item_text_color = 2131427397;
    public static final int diary_item_tip_color = 2131427398;
    public static final int diary_item_weight_color = 2131427399;
    public static final int diary_recommend = 2131427400;
    public static final int diary_text_color = 2131427401;
    public static final int diary_time_text_color = 2131427402;
    public static final int discover_item_description_color = 2131427403;
    public static final int drop_down_list_footer_font_color = 2131427404;
    public static final int drop_down_list_header_font_color = 2131427405;
    public static final int drop_down_list_header_second_font_color = 2131427406;
    public static final int dynamic_gray_reply = 2131427407;
    public static final int edge_effect_red = 2131427408;
    public static final int emoji_cover_background_color = 2131427409;
    public static final int emoji_tab_select = 2131427410;
    public static final int emoji_tab_unselect = 2131427411;
    public static final int food_add_background = 2131427412;
    public static final int gray = 2131427413;
    public static final int gray_tint = 2131427414;
    public static final int green = 2131427415;
    public static final int grid_color = 2131427416;
    public static final int hind_color = 2131427417;
    public static final int histogram_color = 2131427418;
    public static final int histogram_pressed_color = 2131427419;
    public static final int histogram_pressed_line_color = 2131427420;
    public static final int histogram_x_line_steps_color = 2131427421;
    public static final int home_9b_title = 2131427422;
    public static final int home_backgroud_color = 2131427423;
    public static final int home_btn_text = 2131427424;
    public static final int home_main_num = 2131427425;
    public static final int home_quick_record_background = 2131427426;
    public static final int home_record_diary_pressed = 2131427427;
    public static final int home_small_num = 2131427428;
    public static final int item_content_number = 2131427429;
    public static final int item_content_unit = 2131427430;
    public static final int item_title = 2131427431;
    public static final int itemlist_titlebanner_backgroud = 2131427432;
    public static final int jiuyao_diver = 2131427433;
    public static final int keyboard_background = 2131427434;
    public static final int keyboard_number_background = 2131427435;
    public static final int keyboard_number_pressed = 2131427436;
    public static final int launch_bg = 2131427437;
    public static final int launch_text_color = 2131427438;
    public static final int line_color = 2131427439;
    public static final int line_color_white = 2131427440;
    public static final int list_background = 2131427441;
    public static final int login_active = 2131427442;
    public static final int login_inactive = 2131427443;
    public static final int login_press = 2131427444;
    public static final int main_color = 2131427445;
    public static final int mask = 2131427446;
    public static final int message_bottom_markread_bg = 2131427447;
    public static final int mibai = 2131427448;
    public static final int mission_process_label = 2131427449;
    public static final int mq_content = 2131427450;
    public static final int mq_title1 = 2131427451;
    public static final int mq_title2 = 2131427452;
    public static final int mqchart_touched_color = 2131427453;
    public static final int number_keyboard_ext_line = 2131427454;
    public static final int pager_tab_background = 2131427455;
    public static final int pager_tab_underlineColor = 2131427456;
    public static final int pedometer_calory_color = 2131427457;
    public static final int pedometer_distance_color = 2131427458;
    public static final int pedometer_history_normal = 2131427459;
    public static final int pedometer_light_green_color = 2131427460;
    public static final int pedometer_listview_color = 2131427461;
    public static final int pedometer_listview_title_text_color = 2131427462;
    public static final int pedometer_middle_text_color = 2131427463;
    public static final int pedometer_nodata_text_color = 2131427464;
    public static final int pedometer_step_num_color = 2131427465;
    public static final int pedometer_text_default_color = 2131427466;
    public static final int pink = 2131427467;
    public static final int publish_content_gray = 2131427468;
    public static final int puce = 2131427469;
    public static final int red = 2131427470;
    public static final int reply_edit_text_background_color = 2131427471;
    public static final int reply_item_click_focus = 2131427472;
    public static final int reply_list_background = 2131427473;
    public static final int report_text_color = 2131427474;
    public static final int report_time = 2131427475;
    public static final int report_unit_color = 2131427476;
    public static final int report_value_color = 2131427477;
    public static final int round_color = 2131427478;
    public static final int score_done_mission_text = 2131427479;
    public static final int score_signin_line = 2131427480;
    public static final int score_signin_text = 2131427481;
    public static final int score_signined_line = 2131427482;
    public static final int score_signined_text = 2131427483;
    public static final int score_undone_mission_text = 2131427484;
    public static final int search_background = 2131427485;
    public static final int server_item_background = 2131427486;
    public static final int text_green = 2131427487;
    public static final int textcolor_content = 2131427488;
    public static final int textcolor_date = 2131427489;
    public static final int textcolor_diary_delete = 2131427490;
    public static final int textcolor_home_mission_bottom = 2131427491;
    public static final int textcolor_home_recommend_title = 2131427492;
    public static final int textcolor_no_data = 2131427493;
    public static final int textcolor_sync_content = 2131427494;
    public static final int textcolor_tips = 2131427495;
    public static final int textcolor_title = 2131427496;
    public static final int textcolor_value_black = 2131427497;
    public static final int textcolor_value_red = 2131427498;
    public static final int tip_collected = 2131427499;
    public static final int tip_content = 2131427500;
    public static final int tip_tag_nomal = 2131427501;
    public static final int tip_tag_selected = 2131427502;
    public static final int tip_title = 2131427503;
    public static final int titlebar_background = 2131427504;
    public static final int titlebar_text = 2131427505;
    public static final int today_record_item_line = 2131427506;
    public static final int today_record_item_name = 2131427507;
    public static final int today_record_item_parent = 2131427508;
    public static final int today_record_item_weight = 2131427509;
    public static final int topic_reply_backgroud = 2131427510;
    /**
     * The transparent field is an ID like any other, and its value, 2131427511, is not zero. A
     * caller cannot compare it with 0 to detect a transparent color; it must resolve the color and
     * check the alpha.
     */
    public static final int transparent = 2131427511;
    public static final int umeng_fb_audo_dialog_bg = 2131427512;
    public static final int umeng_fb_background = 2131427513;
    public static final int umeng_fb_gray = 2131427514;
    public static final int umeng_fb_lightblue = 2131427515;
    public static final int umeng_fb_line = 2131427516;
    public static final int umeng_fb_secondary_text_light = 2131427517;
    public static final int umeng_fb_tab_bg_pressed = 2131427518;
    public static final int umeng_fb_white = 2131427519;
    public static final int undone_num_bg = 2131427520;
    /**
     * vordiplom_1 through vordiplom_6 hold the consecutive IDs 2131427521 to 2131427526. Code that
     * picks one by number should keep an explicit array of these six fields rather than compute
     * 2131427521 + n - 1, because an insertion earlier in the list moves the whole run.
     */
    public static final int vordiplom_1 = 2131427521;
    public static final int vordiplom_2 = 2131427522;
    public static final int vordiplom_3 = 2131427523;
    public static final int vordiplom_4 = 2131427524;
    public static final int vordiplom_5 = 2131427525;
    public static final int vordiplom_6 = 2131427526;
    public static final int vpi__background_holo_dark = 2131427527;
    public static final int vpi__background_holo_light = 2131427528;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131427529;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131427530;
    public static final int vpi__bright_foreground_holo_dark = 2131427531;
    public static final int vpi__bright_foreground_holo_light = 2131427532;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131427533;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131427534;
    public static final int weight_backgroud = 2131427535;
    public static final int wheel_inactive = 2131427536;
    public static final int white = 2131427537;
    public static final int whitefifty = 2131427538;
    public static final int wite_alpha = 2131427539;
    public static final int xy_color = 2131427540;
    /**
     * The alphabetical order restarts here. abc_search_url_text_holo through vpi__light_theme form
     * a second sorted run after xy_color. Their IDs still continue the same sequence, from
     * 2131427541 onward, so lookups by ID are unaffected; only the name order breaks.
     */
    public static final int abc_search_url_text_holo = 2131427541;
    public static final int border = 2131427542;
    public static final int bucket_gallery_text = 2131427543;
    public static final int calandar_arrow_selector = 2131427544;
    public static final int home_record_diary_text = 2131427545;
    public static final int mcv_text_date_dark = 2131427546;
    public static final int mcv_text_date_light = 2131427547;
    public static final int preview_text_dark_light = 2131427548;
    public static final int tab_text_color_selector = 2131427549;
    public static final int titlebar_text_right = 2131427550;
    public static final int vpi__dark_theme = 2131427551;
    public static final int vpi__light_theme = 2131427552;
}
