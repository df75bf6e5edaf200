package com.zennedex.categorytherapy;

public final class R {

    public static final class anim {
        public static final int wiggle = 2130771993;

        private anim() {
        }
    }

    public static final class array {
        public static final int category_type_titles = 2130903040;
        public static final int category_type_values = 2130903041;
        public static final int difficulty_titles = 2130903042;
        public static final int difficulty_titles_small = 2130903043;
        public static final int difficulty_values = 2130903044;
        public static final int instructions_titles = 2130903045;
        public static final int instructions_values = 2130903046;
        public static final int settings_field_size_list_values = 2130903047;
        public static final int settings_number_of_choices_titles = 2130903048;
        public static final int settings_number_trials_list_titles = 2130903049;
        public static final int settings_number_trials_list_values = 2130903050;
        public static final int settings_target_type = 2130903051;
        public static final int settings_target_type_values = 2130903052;

        private array() {
        }
    }

    public static final class attr {
        public static final int advertId = 2130968615;
        public static final int state_answer_correct = 2130969093;
        public static final int state_answer_delay = 2130969094;
        public static final int state_answer_hover = 2130969095;
        public static final int state_answer_incorrect = 2130969096;
        public static final int state_answer_incorrect_hover = 2130969097;

        private attr() {
        }
    }

    public static final class bool {
        public static final int tablet_screen = 2131034115;

        private bool() {
        }
    }

    public static final class color {
        public static final int blue_text = 2131099681;
        public static final int choose_background = 2131099692;
        public static final int colorAccent = 2131099693;
        public static final int colorBlue = 2131099694;
        public static final int colorHelpOverlay = 2131099695;
        public static final int colorPrimary = 2131099696;
        public static final int colorPrimaryDark = 2131099697;
        public static final int green = 2131099706;
        public static final int green_progress = 2131099707;
        public static final int grey = 2131099708;
        public static final int grey_border = 2131099709;
        public static final int grey_faded = 2131099710;
        public static final int grey_text = 2131099711;
        public static final int light_grey = 2131099714;
        public static final int magenta_incorrect = 2131099715;
        public static final int main_link_faded = 2131099716;
        public static final int pink_progress = 2131099731;
        public static final int settings_grey_text = 2131099747;
        public static final int statusbar_dark = 2131099748;
        public static final int text_btn_selector = 2131099755;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_list_left_margin = 2131165266;
        public static final int activity_list_right_margin = 2131165267;
        public static final int activity_main_buttons_margin_top = 2131165268;
        public static final int activity_play_horizontal_margin = 2131165269;
        public static final int activity_play_vertical_margin = 2131165270;
        public static final int activity_vertical_margin = 2131165271;
        public static final int adv_settings_width = 2131165272;
        public static final int advert_alert_size = 2131165273;
        public static final int advert_dialog_padding = 2131165274;
        public static final int advert_image_height = 2131165275;
        public static final int advert_image_width = 2131165276;
        public static final int advert_one_bottom_shift = 2131165277;
        public static final int advert_one_left_shift = 2131165278;
        public static final int animation_scale = 2131165279;
        public static final int animation_scale_3 = 2131165280;
        public static final int answer_box_height = 2131165281;
        public static final int answer_box_width = 2131165282;
        public static final int black_line_width = 2131165283;
        public static final int border_large_size = 2131165284;
        public static final int border_size = 2131165285;
        public static final int category_play_item_horizontal_margin = 2131165286;
        public static final int choose_bottom_height = 2131165287;
        public static final int choose_bottom_width = 2131165288;
        public static final int choose_category_hint = 2131165289;
        public static final int choose_category_lbl_height = 2131165290;
        public static final int choose_category_next_btn_size = 2131165291;
        public static final int choose_category_selector_height = 2131165292;
        public static final int choose_category_vertical_margin = 2131165293;
        public static final int choose_selector_text = 2131165294;
        public static final int classify_2_item_padding = 2131165295;
        public static final int classify_3_item_padding = 2131165296;
        public static final int classify_foil_height = 2131165297;
        public static final int classify_foil_text = 2131165298;
        public static final int classify_hint_margin = 2131165299;
        public static final int classify_target_image = 2131165300;
        public static final int classify_target_margin = 2131165301;
        public static final int classify_target_text = 2131165302;
        public static final int classify_target_top_margin = 2131165303;
        public static final int ct_main_button_height = 2131165311;
        public static final int ct_main_button_width = 2131165312;
        public static final int ct_main_container_margin = 2131165313;
        public static final int ct_main_hint_margin_left = 2131165314;
        public static final int ct_main_hint_margin_top = 2131165315;
        public static final int ct_main_hint_size = 2131165316;
        public static final int ct_main_logo_size = 2131165317;
        public static final int ct_main_logo_text_height = 2131165318;
        public static final int ct_main_logo_text_width = 2131165319;
        public static final int ct_main_logo_top_margin = 2131165320;
        public static final int dialog_button_padding = 2131165321;
        public static final int dialog_setting_padding = 2131165322;
        public static final int dont_show_again_height = 2131165325;
        public static final int dont_show_again_width = 2131165326;
        public static final int exclude_2_padding = 2131165327;
        public static final int exclude_3_padding = 2131165328;
        public static final int exclude_3_sound_margin = 2131165329;
        public static final int exclude_6_padding = 2131165330;
        public static final int exclude_item_height = 2131165331;
        public static final int exclude_item_height_3 = 2131165332;
        public static final int exclude_item_height_4 = 2131165333;
        public static final int exclude_item_height_animated = 2131165334;
        public static final int exclude_item_target_animated = 2131165335;
        public static final int exclude_small_margin = 2131165336;
        public static final int hint_button_height = 2131165345;
        public static final int hint_button_width = 2131165346;
        public static final int hint_container_width = 2131165347;
        public static final int hint_settings_width = 2131165350;
        public static final int hint_sound = 2131165351;
        public static final int hint_sound_animated = 2131165352;
        public static final int hint_text_animated = 2131165353;
        public static final int hint_text_margin_bottom = 2131165354;
        public static final int hint_text_margin_top = 2131165355;
        public static final int home_logo_bottom_padding = 2131165356;
        public static final int home_logo_top_padding = 2131165357;
        public static final int ic_result_margin = 2131165358;
        public static final int image_text_size = 2131165359;
        public static final int info_link_width = 2131165360;
        public static final int info_logo_height = 2131165361;
        public static final int list_item_height = 2131165365;
        public static final int list_item_left_margin = 2131165366;
        public static final int list_item_right_margin = 2131165367;
        public static final int list_item_word_count_margin = 2131165368;
        public static final int list_line_padding_bottom = 2131165369;
        public static final int lite_image_padding = 2131165370;
        public static final int main_bottom_panel_height = 2131165371;
        public static final int main_bottom_text_size = 2131165372;
        public static final int main_button_height = 2131165373;
        public static final int main_button_margin = 2131165374;
        public static final int main_button_padding = 2131165375;
        public static final int main_button_padding_small = 2131165376;
        public static final int main_button_width = 2131165377;
        public static final int main_links_horizontal_padding = 2131165378;
        public static final int message_text_size_result = 2131165379;
        public static final int other_apps_height = 2131165395;
        public static final int overlay_button_padding = 2131165396;
        public static final int play_hint_height = 2131165397;
        public static final int play_hint_margin = 2131165398;
        public static final int play_hint_padding = 2131165399;
        public static final int play_hint_size = 2131165400;
        public static final int play_hint_width = 2131165401;
        public static final int play_item_bg_stroke_width = 2131165402;
        public static final int play_item_bg_stroke_width_animated = 2131165403;
        public static final int play_item_horizontal_margin = 2131165404;
        public static final int play_item_padding = 2131165405;
        public static final int play_main_text_size = 2131165406;
        public static final int play_next = 2131165407;
        public static final int play_progress_height = 2131165408;
        public static final int play_progress_width = 2131165409;
        public static final int play_score_image_padding = 2131165410;
        public static final int play_score_text_margin = 2131165411;
        public static final int play_score_text_width = 2131165412;
        public static final int play_settings_height = 2131165413;
        public static final int play_settings_height_small = 2131165414;
        public static final int play_settings_width = 2131165415;
        public static final int play_target_text_horizontal_margin = 2131165416;
        public static final int play_text_score = 2131165417;
        public static final int play_toolbar_height = 2131165418;
        public static final int play_top_margin = 2131165419;
        public static final int popup_height = 2131165420;
        public static final int popup_padding = 2131165421;
        public static final int popup_width = 2131165422;
        public static final int result_dialog_icon = 2131165428;
        public static final int result_dialog_width = 2131165429;
        public static final int result_list_item_height = 2131165430;
        public static final int review_answer_padding = 2131165431;
        public static final int review_bottom_padding = 2131165432;
        public static final int review_contact_width = 2131165433;
        public static final int review_dialog_height = 2131165434;
        public static final int review_dialog_width = 2131165435;
        public static final int review_height = 2131165436;
        public static final int review_line_padding_vertical = 2131165437;
        public static final int review_line_width = 2131165438;
        public static final int review_not_height = 2131165439;
        public static final int review_not_width = 2131165440;
        public static final int review_size = 2131165441;
        public static final int review_top_padding = 2131165442;
        public static final int review_yes_padding_vertical = 2131165443;
        public static final int select_all_height = 2131165444;
        public static final int select_all_margin = 2131165445;
        public static final int setting_dialog_max_height = 2131165446;
        public static final int settings_category_height = 2131165447;
        public static final int settings_fragment_height = 2131165448;
        public static final int settings_fragment_height_large = 2131165449;
        public static final int settings_hint_margin = 2131165450;
        public static final int settings_hint_size = 2131165451;
        public static final int settings_hint_size_small = 2131165452;
        public static final int settings_list_size = 2131165453;
        public static final int sound_hint_margin_top = 2131165454;
        public static final int text_item_animated = 2131165455;
        public static final int text_size_list = 2131165456;
        public static final int text_size_list_small = 2131165457;
        public static final int text_size_result = 2131165458;
        public static final int text_size_result_secondary = 2131165459;
        public static final int text_size_review = 2131165460;
        public static final int title_text_size_result = 2131165461;
        public static final int tl_overlay_text_height = 2131165462;
        public static final int tl_overlay_text_size_large = 2131165463;
        public static final int tl_overlay_text_size_medium = 2131165464;
        public static final int tl_overlay_text_size_small = 2131165465;
        public static final int tl_overlay_text_width = 2131165466;
        public static final int tl_overlay_text_width_small = 2131165467;
        public static final int toolbar_button_padding = 2131165468;
        public static final int toolbar_choose = 2131165469;
        public static final int toolbar_height = 2131165470;
        public static final int toolbar_hint = 2131165471;
        public static final int toolbar_horizontal_margin = 2131165472;
        public static final int toolbar_navigation_size = 2131165473;
        public static final int toolbar_secondary_text_size = 2131165474;
        public static final int toolbar_title_size = 2131165475;
        public static final int underline_size = 2131165484;
        public static final int update_button_height = 2131165485;
        public static final int update_button_width = 2131165486;
        public static final int update_horizontal_margin = 2131165487;
        public static final int update_main_bottom_margin = 2131165488;
        public static final int vertical_margin_small = 2131165489;
        public static final int view_report_horizontal_padding = 2131165490;
        public static final int view_report_vertical_padding = 2131165491;
        public static final int width_exclude = 2131165492;
        public static final int width_exclude_3 = 2131165493;
        public static final int width_exclude_4 = 2131165494;
        public static final int width_exclude_animated = 2131165495;
        public static final int wt_difficulty_button_height = 2131165496;
        public static final int wt_difficulty_button_width = 2131165497;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_round_blue = 2131230799;
        public static final int bg_round_darkblue = 2131230800;
        public static final int bg_round_green = 2131230801;
        public static final int bg_round_less_white = 2131230802;
        public static final int bg_round_white = 2131230803;
        public static final int cataddonebutton = 2131230812;
        public static final int catadvancedsettingsbutton = 2131230813;
        public static final int catbackbutton = 2131230814;
        public static final int catbuynowbutton = 2131230815;
        public static final int catbuynowbuttoniphone = 2131230816;
        public static final int catclassifybutton = 2131230817;
        public static final int catconnectbutton = 2131230818;
        public static final int catconnectbuttoniphone = 2131230819;
        public static final int catcorrecticon = 2131230820;
        public static final int catdeleterecordingbutton = 2131230821;
        public static final int catdontshowagainbutton = 2131230822;
        public static final int categorystartbutton = 2131230823;
        public static final int catexcludebutton = 2131230824;
        public static final int catfindbutton = 2131230825;
        public static final int catforwardbutton = 2131230826;
        public static final int cathelpbutton = 2131230827;
        public static final int cathelpbuttonplay = 2131230828;
        public static final int cathintbutton = 2131230829;
        public static final int cathomescreenicon = 2131230830;
        public static final int cathomescreentitle = 2131230831;
        public static final int catincorrecticon = 2131230832;
        public static final int catinterstitialcasesipad = 2131230833;
        public static final int catinterstitialfeaturesipad = 2131230834;
        public static final int catinterstitialnotnowbuttonipad = 2131230835;
        public static final int catinterstitialquoteipad = 2131230836;
        public static final int catinterstitialupgradebuttonipad = 2131230837;
        public static final int catlaststepbutton = 2131230838;
        public static final int catlitehomescreentitle = 2131230839;
        public static final int catnextbutton = 2131230840;
        public static final int catnextstepbutton = 2131230841;
        public static final int catnullimage = 2131230842;
        public static final int catotherappsbutton = 2131230843;
        public static final int catotherappsbuttoniphone = 2131230844;
        public static final int catplaybutton = 2131230845;
        public static final int catrationaleaddone = 2131230846;
        public static final int catrationaleclassify = 2131230847;
        public static final int catrationaleexclude = 2131230848;
        public static final int catrationalefind = 2131230849;
        public static final int catrationalenextbutton = 2131230850;
        public static final int catrecordbutton = 2131230851;
        public static final int catresultspopupcontinueicon = 2131230852;
        public static final int catresultspopupcontinueiconiphone = 2131230853;
        public static final int catresultspopupemailicon = 2131230854;
        public static final int catresultspopupemailiconiphone = 2131230855;
        public static final int catresultspopupemailrecordingicon = 2131230856;
        public static final int catresultspopupemailrecordingiconiphone = 2131230857;
        public static final int catresultspopupfullversionicon = 2131230858;
        public static final int catresultspopupfullversioniconiphone = 2131230859;
        public static final int catresultspopuphomeicon = 2131230860;
        public static final int catresultspopuphomeiconiphone = 2131230861;
        public static final int catresultspopupreporticon = 2131230862;
        public static final int catresultspopupreporticoniphone = 2131230863;
        public static final int catresultspopuptryagainicon = 2131230864;
        public static final int catresultspopuptryagainiconiphone = 2131230865;
        public static final int catsettingsbutton32px = 2131230866;
        public static final int catsettingsbutton40px = 2131230867;
        public static final int catsettingsiconaddone = 2131230868;
        public static final int catsettingsiconattach = 2131230869;
        public static final int catsettingsiconaudio = 2131230870;
        public static final int catsettingsiconautoadvance = 2131230871;
        public static final int catsettingsiconchildmode = 2131230872;
        public static final int catsettingsiconclassify = 2131230873;
        public static final int catsettingsicondifficulty = 2131230874;
        public static final int catsettingsiconemail = 2131230875;
        public static final int catsettingsiconexclude = 2131230876;
        public static final int catsettingsiconfieldsize = 2131230877;
        public static final int catsettingsiconfind = 2131230878;
        public static final int catsettingsicongeneral = 2131230879;
        public static final int catsettingsiconhint = 2131230880;
        public static final int catsettingsiconinstructions = 2131230881;
        public static final int catsettingsiconscore = 2131230882;
        public static final int catsettingsicontarget = 2131230883;
        public static final int catsettingsicontrials = 2131230884;
        public static final int catsettingsicontype = 2131230885;
        public static final int catspeakerbutton = 2131230886;
        public static final int catspeakerbuttonblue = 2131230887;
        public static final int catspeakerbuttonblueiphone = 2131230888;
        public static final int catspeakerbuttoniphone = 2131230889;
        public static final int catspeakerbuttonteal = 2131230890;
        public static final int catspeakerbuttontealiphone = 2131230891;
        public static final int catstartbutton = 2131230892;
        public static final int catstartbuttongreen = 2131230893;
        public static final int catstartbuttonhorizgreen = 2131230894;
        public static final int catstopbutton = 2131230895;
        public static final int cattab1grey = 2131230896;
        public static final int cattab1teal = 2131230897;
        public static final int cattab2grey = 2131230898;
        public static final int cattab2teal = 2131230899;
        public static final int checkbox = 2131230900;
        public static final int checkedbox = 2131230901;
        public static final int choose_background = 2131230902;
        public static final int choose_category_checkbox = 2131230903;
        public static final int classify_play_item = 2131230904;
        public static final int closebutton = 2131230905;
        public static final int contactuspopup = 2131230906;
        public static final int custom_progress_bar = 2131230907;
        public static final int dontshowagainbutton = 2131230908;
        public static final int email = 2131230909;
        public static final int exclude_item_animated = 2131230910;
        public static final int facebook = 2131230911;
        public static final int helpbuttonltgrey = 2131230912;
        public static final int homebutton = 2131230913;
        public static final int ic_actionbar_home = 2131230914;
        public static final int ic_add_one = 2131230915;
        public static final int ic_advert_bg = 2131230916;
        public static final int ic_answer_box = 2131230917;
        public static final int ic_btn_advert_done = 2131230919;
        public static final int ic_btn_advert_other_apps = 2131230920;
        public static final int ic_connect_amazon_appstore = 2131230927;
        public static final int ic_connect_facebook = 2131230928;
        public static final int ic_connect_google_play = 2131230929;
        public static final int ic_connect_news_letter = 2131230930;
        public static final int ic_connect_pinterest = 2131230931;
        public static final int ic_connect_twitter = 2131230932;
        public static final int ic_correct = 2131230933;
        public static final int ic_incorrect = 2131230934;
        public static final int ic_instruction_addone = 2131230935;
        public static final int ic_instruction_classify = 2131230936;
        public static final int ic_instruction_exclude = 2131230937;
        public static final int ic_instruction_find = 2131230938;
        public static final int ic_left_arrow = 2131230939;
        public static final int ic_lite_easy = 2131230940;
        public static final int ic_lite_hard = 2131230941;
        public static final int ic_lite_medium = 2131230942;
        public static final int ic_main_contact = 2131230943;
        public static final int ic_main_logo = 2131230944;
        public static final int ic_null_image = 2131230945;
        public static final int ic_other_apps_alert = 2131230946;
        public static final int ic_pinterest = 2131230947;
        public static final int ic_review_done = 2131230948;
        public static final int ic_right_arrow = 2131230949;
        public static final int ic_speaker = 2131230950;
        public static final int ic_splash_logo = 2131230951;
        public static final int ic_start_button = 2131230952;
        public static final int ic_x_overlay = 2131230953;
        public static final int icon_bg = 2131230954;
        public static final int icon_foreground = 2131230955;
        public static final int infobutton = 2131230956;
        public static final int listview_bg = 2131230957;
        public static final int newsletter = 2131230958;
        public static final int nullimage = 2131230972;
        public static final int otherappsalert = 2131230973;
        public static final int overlayexitbutton = 2131230974;
        public static final int overlayexitbuttoniphone = 2131230975;
        public static final int pinteresticon30 = 2131230976;
        public static final int play_item_bg = 2131230977;
        public static final int play_score_text_bg = 2131230978;
        public static final int reviewpopupcontactbutton = 2131230980;
        public static final int reviewpopupfrownface = 2131230981;
        public static final int reviewpopuphappyface = 2131230982;
        public static final int reviewpopupnotnowbutton = 2131230983;
        public static final int settingsbutton = 2131230984;
        public static final int settingshelpbutton = 2131230985;
        public static final int shape_checked = 2131230986;
        public static final int shape_unchecked = 2131230987;
        public static final int topbar = 2131230991;
        public static final int ttlogogreywatermark = 2131230992;
        public static final int ttreportdone = 2131230993;
        public static final int ttreportshare = 2131230994;
        public static final int twitter = 2131230995;
        public static final int wt_line_top = 2131230996;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actionButtons = 2131296300;
        public static final int action_home = 2131296314;
        public static final int action_info = 2131296316;
        public static final int action_settings = 2131296322;
        public static final int add_one_expand = 2131296327;
        public static final int add_one_fragment = 2131296328;
        public static final int add_one_title = 2131296329;
        public static final int advSettingsBtn = 2131296330;
        public static final int black_line = 2131296351;
        public static final int bottomButtons = 2131296354;
        public static final int bottom_controls = 2131296355;
        public static final int btn_add_one = 2131296360;
        public static final int btn_add_one_hint = 2131296361;
        public static final int btn_classify = 2131296362;
        public static final int btn_classify_hint = 2131296363;
        public static final int btn_done = 2131296364;
        public static final int btn_exlude = 2131296365;
        public static final int btn_exlude_hint = 2131296366;
        public static final int btn_find = 2131296367;
        public static final int btn_find_hint = 2131296368;
        public static final int btn_help = 2131296369;
        public static final int btn_notnow = 2131296370;
        public static final int btn_overlay = 2131296371;
        public static final int btn_prev = 2131296372;
        public static final int btn_share = 2131296373;
        public static final int btn_yesplease = 2131296374;
        public static final int buyNowButton = 2131296376;
        public static final int categories_line = 2131296380;
        public static final int categories_tab = 2131296381;
        public static final int categoryCheckBox = 2131296382;
        public static final int categoryName = 2131296383;
        public static final int cb_value = 2131296384;
        public static final int centerView = 2131296386;
        public static final int choose_radio_group = 2131296393;
        public static final int classify_expand = 2131296395;
        public static final int classify_fragment = 2131296396;
        public static final int classify_title = 2131296397;
        public static final int close_play_settings = 2131296401;
        public static final int connectButton = 2131296404;
        public static final int container1 = 2131296406;
        public static final int container2 = 2131296407;
        public static final int container3 = 2131296408;
        public static final int container4 = 2131296409;
        public static final int container5 = 2131296410;
        public static final int container6 = 2131296411;
        public static final int container7 = 2131296412;
        public static final int container8 = 2131296413;
        public static final int container_settings = 2131296414;
        public static final int content_webview = 2131296417;
        public static final int content_wrapper = 2131296418;
        public static final int correctImage = 2131296420;
        public static final int correctText = 2131296421;
        public static final int delete_record = 2131296430;
        public static final int dialog_list_container = 2131296434;
        public static final int doneButton = 2131296441;
        public static final int dont_show = 2131296442;
        public static final int email_text = 2131296457;
        public static final int exclude_animation1 = 2131296459;
        public static final int exclude_animation2 = 2131296460;
        public static final int exclude_animation3 = 2131296461;
        public static final int exclude_animation4 = 2131296462;
        public static final int exclude_animation5 = 2131296463;
        public static final int exclude_animation6 = 2131296464;
        public static final int exclude_expand = 2131296465;
        public static final int exclude_fragment = 2131296466;
        public static final int exclude_title = 2131296467;
        public static final int find_expand = 2131296473;
        public static final int find_fragment = 2131296474;
        public static final int find_image = 2131296475;
        public static final int find_text = 2131296476;
        public static final int find_title = 2131296477;
        public static final int general_expand = 2131296482;
        public static final int general_fragment = 2131296483;
        public static final int general_title = 2131296484;
        public static final int help_frame_layout = 2131296491;
        public static final int help_image_view = 2131296492;
        public static final int help_image_view_small = 2131296493;
        public static final int help_linear_layout = 2131296494;
        public static final int hint1 = 2131296496;
        public static final int hint2 = 2131296497;
        public static final int hint3 = 2131296498;
        public static final int hint4 = 2131296499;
        public static final int hint5 = 2131296500;
        public static final int hint6 = 2131296501;
        public static final int hintButton = 2131296502;
        public static final int hintContainer = 2131296503;
        public static final int hintLayout = 2131296504;
        public static final int hintText = 2131296505;
        public static final int image = 2131296516;
        public static final int imageView1 = 2131296517;
        public static final int image_categories = 2131296518;
        public static final int image_settings = 2131296519;
        public static final int incorrectImage = 2131296522;
        public static final int incorrectText = 2131296523;
        public static final int item1 = 2131296527;
        public static final int item2 = 2131296528;
        public static final int item3 = 2131296529;
        public static final int item4 = 2131296530;
        public static final int item5 = 2131296531;
        public static final int item6 = 2131296532;
        public static final int item7 = 2131296533;
        public static final int item8 = 2131296534;
        public static final int iv_dialog = 2131296536;
        public static final int iv_item_1 = 2131296537;
        public static final int iv_item_2 = 2131296538;
        public static final int iv_item_3 = 2131296539;
        public static final int iv_item_4 = 2131296540;
        public static final int iv_item_5 = 2131296541;
        public static final int iv_item_6 = 2131296542;
        public static final int iv_item_7 = 2131296543;
        public static final int iv_item_8 = 2131296544;
        public static final int iv_item_animated_1 = 2131296545;
        public static final int iv_item_animated_2 = 2131296546;
        public static final int iv_item_animated_3 = 2131296547;
        public static final int iv_item_animated_4 = 2131296548;
        public static final int iv_item_animated_5 = 2131296549;
        public static final int iv_item_animated_6 = 2131296550;
        public static final int iv_target = 2131296551;
        public static final int iv_target_hint = 2131296552;
        public static final int iv_upgrade = 2131296553;
        public static final int lbl_choose = 2131296557;
        public static final int linearLayout1 = 2131296563;
        public static final int listview = 2131296566;
        public static final int logo = 2131296567;
        public static final int logoText = 2131296568;
        public static final int logo_container = 2131296569;
        public static final int logo_name = 2131296570;
        public static final int main_text = 2131296571;
        public static final int message = 2131296574;
        public static final int navigationPanel = 2131296578;
        public static final int nextBtn = 2131296582;
        public static final int nextFragmentBtn = 2131296583;
        public static final int nt_dialog_list = 2131296591;
        public static final int otherAppsAlert = 2131296595;
        public static final int otherAppsButton = 2131296596;
        public static final int otherAppsText = 2131296597;
        public static final int overlay = 2131296598;
        public static final int overlay_targets = 2131296599;
        public static final int phraseCompletionContainer = 2131296608;
        public static final int phraseMatchingContainer = 2131296609;
        public static final int play_settings = 2131296610;
        public static final int prevBtn = 2131296613;
        public static final int progressBar = 2131296614;
        public static final int progressLayout = 2131296615;
        public static final int progressText = 2131296616;
        public static final int record_button = 2131296621;
        public static final int records_layout = 2131296622;
        public static final int root = 2131296629;
        public static final int row1 = 2131296630;
        public static final int row_items = 2131296631;
        public static final int scoring_container = 2131296633;
        public static final int scrollView = 2131296637;
        public static final int selectAllCheckBox = 2131296650;
        public static final int selectAllCheckBoxText = 2131296651;
        public static final int sentenceMatchingContainer = 2131296653;
        public static final int settings_background = 2131296654;
        public static final int settings_container = 2131296655;
        public static final int settings_email_result_to = 2131296656;
        public static final int settings_line = 2131296657;
        public static final int settings_tab = 2131296658;
        public static final int setup_fragment = 2131296659;
        public static final int sound_title = 2131296668;
        public static final int target = 2131296707;
        public static final int targets = 2131296708;
        public static final int text = 2131296709;
        public static final int textSecondary = 2131296711;
        public static final int text_categories = 2131296714;
        public static final int text_settings = 2131296715;
        public static final int text_target = 2131296716;
        public static final int text_url = 2131296717;
        public static final int title = 2131296719;
        public static final int title_container = 2131296721;
        public static final int toolbar = 2131296724;
        public static final int toolbar_container = 2131296725;
        public static final int toolbar_main = 2131296726;
        public static final int toolbar_sound_lbl = 2131296727;
        public static final int tv_hint_title = 2131296733;
        public static final int tv_item_1 = 2131296734;
        public static final int tv_item_2 = 2131296735;
        public static final int tv_item_3 = 2131296736;
        public static final int tv_item_4 = 2131296737;
        public static final int tv_item_5 = 2131296738;
        public static final int tv_item_6 = 2131296739;
        public static final int tv_item_7 = 2131296740;
        public static final int tv_item_8 = 2131296741;
        public static final int tv_item_animated_1 = 2131296742;
        public static final int tv_item_animated_2 = 2131296743;
        public static final int tv_item_animated_3 = 2131296744;
        public static final int tv_item_animated_4 = 2131296745;
        public static final int tv_item_animated_5 = 2131296746;
        public static final int tv_item_animated_6 = 2131296747;
        public static final int tv_target = 2131296748;
        public static final int tv_title = 2131296749;
        public static final int tv_value = 2131296750;
        public static final int viewPager = 2131296756;
        public static final int we = 2131296763;
        public static final int we1 = 2131296764;
        public static final int we2 = 2131296765;
        public static final int we3 = 2131296766;
        public static final int we4 = 2131296767;
        public static final int we5 = 2131296768;
        public static final int we6 = 2131296769;
        public static final int wordCount = 2131296772;

        private id() {
        }
    }

    public static final class integer {
        public static final int pref_default_field_size = 2131361797;
        public static final int pref_default_number_trials = 2131361798;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_info = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int activity_play = 2131492894;
        public static final int activity_settings = 2131492895;
        public static final int activity_splash = 2131492896;
        public static final int activity_upgrade = 2131492897;
        public static final int add_one_four_items = 2131492898;
        public static final int categories_fragment = 2131492899;
        public static final int categories_setting_fragment = 2131492900;
        public static final int choose_category_screen = 2131492901;
        public static final int classify_2_items = 2131492902;
        public static final int classify_four_items = 2131492903;
        public static final int dialog_advert = 2131492905;
        public static final int dialog_title_result = 2131492906;
        public static final int fragment_add_one_2 = 2131492908;
        public static final int fragment_add_one_3 = 2131492909;
        public static final int fragment_add_one_4 = 2131492910;
        public static final int fragment_add_one_targets = 2131492911;
        public static final int fragment_classify_2 = 2131492912;
        public static final int fragment_classify_3 = 2131492913;
        public static final int fragment_classify_3_items = 2131492914;
        public static final int fragment_classify_4 = 2131492915;
        public static final int fragment_exclude_3 = 2131492916;
        public static final int fragment_exclude_4 = 2131492917;
        public static final int fragment_exclude_6 = 2131492918;
        public static final int fragment_exclude_animation_3 = 2131492919;
        public static final int fragment_exclude_animation_4 = 2131492920;
        public static final int fragment_exclude_animation_6 = 2131492921;
        public static final int fragment_exclude_items_3 = 2131492922;
        public static final int fragment_exclude_items_4 = 2131492923;
        public static final int fragment_exclude_items_6 = 2131492924;
        public static final int fragment_find_3 = 2131492925;
        public static final int fragment_find_4 = 2131492926;
        public static final int fragment_find_6 = 2131492927;
        public static final int fragment_item_classify = 2131492928;
        public static final int fragment_item_target = 2131492929;
        public static final int list_item_category_item = 2131492933;
        public static final int list_item_connect_social = 2131492934;
        public static final int list_item_play_image = 2131492935;
        public static final int list_item_play_text = 2131492936;
        public static final int list_item_result_dialog = 2131492937;
        public static final int nt_activity_explanation = 2131492944;
        public static final int play_whats_next_dialog = 2131492945;
        public static final int popup_connect = 2131492946;
        public static final int preference_edit = 2131492953;
        public static final int preference_listitem_list = 2131492957;
        public static final int preferences_hint = 2131492965;
        public static final int preferences_listitem_checkbox = 2131492966;
        public static final int settings_new = 2131492970;
        public static final int start_fragment = 2131492971;
        public static final int toolbar = 2131492973;
        public static final int toolbar_main = 2131492974;
        public static final int toolbar_play = 2131492975;
        public static final int toolbar_recording_simple = 2131492976;
        public static final int view_other_apps = 2131492977;
        public static final int wt_result_dialog_list = 2131492978;
        public static final int wt_settings_hint_dialog = 2131492979;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static final int further_correct_answers = 2131623936;
        public static final int items = 2131623937;
        public static final int trials = 2131623938;

        private plurals() {
        }
    }

    public static final class raw {
        public static final int catcategories = 2131689472;
        public static final int catcorrect = 2131689473;
        public static final int catdata = 2131689474;
        public static final int catincorrect = 2131689475;

        private raw() {
        }
    }

    public static final class string {
        public static final int add_one = 2131755035;
        public static final int add_one_play_result_email_begin = 2131755036;
        public static final int add_one_play_result_email_correct = 2131755037;
        public static final int add_one_play_result_email_hint = 2131755038;
        public static final int add_one_play_result_email_total = 2131755039;
        public static final int advanced_settings = 2131755040;
        public static final int advanced_settings_start = 2131755041;
        public static final int advert_id = 2131755042;
        public static final int alert_nothing_selected = 2131755043;
        public static final int app_name = 2131755045;
        public static final int auto_advance = 2131755046;
        public static final int categories = 2131755054;
        public static final int categories_2 = 2131755055;
        public static final int categories_2_checked = 2131755056;
        public static final int categories_email = 2131755057;
        public static final int category = 2131755058;
        public static final int category_therapy = 2131755059;
        public static final int category_type_add_one = 2131755060;
        public static final int category_type_classify = 2131755061;
        public static final int category_type_exclude = 2131755062;
        public static final int category_type_find = 2131755063;
        public static final int child_friendly_mode = 2131755064;
        public static final int choice_of_2_small = 2131755065;
        public static final int choice_of_3 = 2131755066;
        public static final int choice_of_3_small = 2131755067;
        public static final int choice_of_4 = 2131755068;
        public static final int choice_of_4_small = 2131755069;
        public static final int choice_of_6 = 2131755070;
        public static final int choose_category_title = 2131755071;
        public static final int choose_you_settings = 2131755072;
        public static final int classify = 2131755073;
        public static final int classify_play_result_email_begin = 2131755074;
        public static final int classify_play_result_email_total = 2131755075;
        public static final int constant = 2131755077;
        public static final int correct_with_hint = 2131755079;
        public static final int data_collection = 2131755080;
        public static final int deselect_all = 2131755081;
        public static final int difficulty_add_one = 2131755082;
        public static final int difficulty_classify = 2131755083;
        public static final int difficulty_exclude = 2131755084;
        public static final int difficulty_find = 2131755085;
        public static final int email_all_categories = 2131755086;
        public static final int email_field_size = 2131755087;
        public static final int email_for = 2131755088;
        public static final int email_pictures = 2131755089;
        public static final int email_results_to = 2131755090;
        public static final int email_stimuli = 2131755091;
        public static final int email_the = 2131755092;
        public static final int email_used_hint = 2131755093;
        public static final int email_varied = 2131755094;
        public static final int email_words = 2131755095;
        public static final int email_words_and_pictures = 2131755096;
        public static final int errors = 2131755097;
        public static final int exclude = 2131755098;
        public static final int exclude_play_result_email_begin = 2131755099;
        public static final int exclude_play_result_email_hint = 2131755100;
        public static final int exclude_play_result_email_total = 2131755101;
        public static final int exclude_play_result_email_total_with_hint = 2131755102;
        public static final int faded = 2131755104;
        public static final int final_result = 2131755105;
        public static final int find = 2131755106;
        public static final int find_play_result_email_begin = 2131755107;
        public static final int find_play_result_email_total = 2131755108;
        public static final int flurry_key = 2131755109;
        public static final int follow_pinterest = 2131755110;
        public static final int follow_twitter = 2131755111;
        public static final int full_version_category_message = 2131755112;
        public static final int full_version_dialog_buy = 2131755113;
        public static final int full_version_dialog_message = 2131755114;
        public static final int full_version_dialog_title = 2131755115;
        public static final int general = 2131755116;
        public static final int go_to_settings = 2131755117;
        public static final int hint = 2131755118;
        public static final int hint_add_one = 2131755119;
        public static final int hint_exclude = 2131755120;
        public static final int include_recordings = 2131755121;
        public static final int info_email_subject = 2131755122;
        public static final int info_url = 2131755123;
        public static final int info_web_path = 2131755124;
        public static final int lbl_categories = 2131755125;
        public static final int lbl_choose = 2131755126;
        public static final int lbl_choose_settings = 2131755127;
        public static final int lbl_go_back = 2131755128;
        public static final int lbl_let_us_know = 2131755129;
        public static final int lbl_send_anyway = 2131755130;
        public static final int lbl_thank_you = 2131755131;
        public static final int like_facebook = 2131755132;
        public static final int main_buy_now = 2131755133;
        public static final int main_other_apps = 2131755134;
        public static final int main_weight_logo = 2131755135;
        public static final int microphone_is_busy = 2131755136;
        public static final int msg_auto_advance = 2131755137;
        public static final int msg_child_friendly_mode = 2131755138;
        public static final int msg_difficulty = 2131755139;
        public static final int msg_email_results_to = 2131755140;
        public static final int msg_hint = 2131755141;
        public static final int msg_include_recordings = 2131755142;
        public static final int msg_instructions = 2131755143;
        public static final int msg_large_attachment = 2131755144;
        public static final int msg_mirophone_permission_denied = 2131755145;
        public static final int msg_num_trials = 2131755146;
        public static final int msg_number_choices = 2131755147;
        public static final int msg_reinforce_category = 2131755148;
        public static final int msg_show_score = 2131755149;
        public static final int msg_target_type = 2131755150;
        public static final int news_letter = 2131755151;
        public static final int next = 2131755152;
        public static final int number_trials_add_one = 2131755154;
        public static final int number_trials_classify = 2131755155;
        public static final int number_trials_default = 2131755156;
        public static final int number_trials_exclude = 2131755157;
        public static final int number_trials_find = 2131755158;
        public static final int oh_no = 2131755159;
        public static final int ok = 2131755160;
        public static final int overlay_add_one = 2131755161;
        public static final int overlay_classify = 2131755162;
        public static final int overlay_exclude = 2131755163;
        public static final int overlay_find = 2131755164;
        public static final int page = 2131755165;
        public static final int permissions_denied = 2131755166;
        public static final int pin_description = 2131755167;
        public static final int pin_image_url = 2131755168;
        public static final int pin_url = 2131755169;
        public static final int pinterest_url = 2131755170;
        public static final int play_dialog_result_title = 2131755171;
        public static final int play_progress_text = 2131755172;
        public static final int play_result_email_abstract = 2131755173;
        public static final int play_result_email_concrete = 2131755174;
        public static final int play_result_email_signature = 2131755175;
        public static final int play_result_email_subcategory = 2131755176;
        public static final int play_result_email_subject = 2131755177;
        public static final int play_results_get_full = 2131755178;
        public static final int prev = 2131755180;
        public static final int provider_authority = 2131755181;
        public static final int rate_amazon = 2131755182;
        public static final int rate_google = 2131755183;
        public static final int record_yourself = 2131755184;
        public static final int reinforce_category = 2131755185;
        public static final int reinforce_category_add_one = 2131755186;
        public static final int reinforce_category_exclude = 2131755187;
        public static final int result_dialog_continue = 2131755188;
        public static final int result_dialog_done = 2131755189;
        public static final int result_dialog_email_recordings = 2131755190;
        public static final int result_dialog_email_results = 2131755191;
        public static final int result_dialog_try_again = 2131755192;
        public static final int result_dialog_view_report = 2131755193;
        public static final int review_title = 2131755194;
        public static final int see_the_category = 2131755196;
        public static final int select_all = 2131755197;
        public static final int selected_activity = 2131755198;
        public static final int settings = 2131755199;
        public static final int settings_1 = 2131755200;
        public static final int settings_1_checked = 2131755201;
        public static final int settings_audio_reinforcement_of_category = 2131755202;
        public static final int settings_auto_advance = 2131755203;
        public static final int settings_child_friendly_mode = 2131755204;
        public static final int settings_difficulty = 2131755205;
        public static final int settings_email = 2131755206;
        public static final int settings_email_extended = 2131755207;
        public static final int settings_email_results_to = 2131755208;
        public static final int settings_field_size = 2131755209;
        public static final int settings_field_size_large = 2131755210;
        public static final int settings_field_size_medium = 2131755211;
        public static final int settings_field_size_small = 2131755212;
        public static final int settings_include_recordings = 2131755213;
        public static final int settings_instructions = 2131755214;
        public static final int settings_num_choices = 2131755215;
        public static final int settings_number_trials = 2131755216;
        public static final int settings_number_trials_all = 2131755217;
        public static final int settings_pictures = 2131755218;
        public static final int settings_show_score = 2131755219;
        public static final int settings_start = 2131755220;
        public static final int settings_words = 2131755221;
        public static final int settings_words_and_pictures = 2131755222;
        public static final int show_score = 2131755223;
        public static final int start = 2131755224;
        public static final int target_type = 2131755227;
        public static final int target_type_add_one = 2131755228;
        public static final int target_type_classify = 2131755229;
        public static final int target_type_exclude = 2131755230;
        public static final int target_type_find = 2131755231;
        public static final int testfairy_app_token = 2131755232;
        public static final int title_large_attechment = 2131755233;
        public static final int tl_connect_social_title = 2131755234;
        public static final int tl_follow_contact_us = 2131755235;
        public static final int total_recordings = 2131755236;
        public static final int was_set = 2131755239;
        public static final int what_next_title = 2131755240;
        public static final int wonderful = 2131755241;
        public static final int word_items_count = 2131755242;
        public static final int you_need_allow_microphone_access = 2131755243;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820549;
        public static final int AppTheme_DarkStatusBar = 2131820550;
        public static final int AppTheme_LightStatusBar = 2131820551;
        public static final int Button = 2131820708;
        public static final int CTMainActionContainer = 2131820709;
        public static final int CTMainButton = 2131820710;
        public static final int CTMainButtonContainer = 2131820711;
        public static final int CTMainHintButton = 2131820712;
        public static final int CategoryPlayItemLayout = 2131820713;
        public static final int CategoryPlayItemVerticalGap = 2131820714;
        public static final int ChooseCategoryBottomControls = 2131820715;
        public static final int ChooseImageTab = 2131820716;
        public static final int ChooseRadio = 2131820717;
        public static final int ChooseTextTab = 2131820718;
        public static final int ClassifyPlayItemContainer = 2131820719;
        public static final int ClassifyPlayItemLayout = 2131820720;
        public static final int CustomCheckBox = 2131820721;
        public static final int DifficultyButton = 2131820722;
        public static final int ExcludeHintAnimated6 = 2131820723;
        public static final int ExcludeHintContainer6 = 2131820724;
        public static final int FoilItemAnimated = 2131820725;
        public static final int MainButton = 2131820726;
        public static final int PlayContainerPadding = 2131820737;
        public static final int PlayItemContainer = 2131820738;
        public static final int PlayItemHorizontalGap = 2131820739;
        public static final int PlayItemVerticalGap = 2131820740;
        public static final int PlayMainText = 2131820741;
        public static final int ReviewButton = 2131820773;
        public static final int SettingsExpand = 2131820791;
        public static final int SettingsFragment = 2131820792;
        public static final int SettingsTitle = 2131820793;
        public static final int SettingsTitleImage = 2131820794;
        public static final int SettingsView = 2131820795;
        public static final int SoundHint = 2131820796;
        public static final int SoundHintAnimated = 2131820797;
        public static final int StartFragmentText = 2131820798;
        public static final int TextHint = 2131820855;
        public static final int TextHintAnimated = 2131820856;
        public static final int ToolbarButton = 2131820889;
        public static final int ToolbarScoreImage = 2131820890;
        public static final int ToolbarScoreText = 2131820891;
        public static final int ToolbarSecondaryText = 2131820892;

        private style() {
        }
    }

    public static final class styleable {
        public static final int OtherApps_advertId = 0;
        public static final int PlayItemState_state_answer_correct = 0;
        public static final int PlayItemState_state_answer_delay = 1;
        public static final int PlayItemState_state_answer_hover = 2;
        public static final int PlayItemState_state_answer_incorrect = 3;
        public static final int PlayItemState_state_answer_incorrect_hover = 4;
        public static final int[] OtherApps = {R.attr.advertId};
        public static final int[] PlayItemState = {R.attr.state_answer_correct, R.attr.state_answer_delay, R.attr.state_answer_hover, R.attr.state_answer_incorrect, R.attr.state_answer_incorrect_hover};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int paths = 2131951616;
        public static final int pref_category_settings = 2131951617;
        public static final int pref_general = 2131951618;
        public static final int pref_general_settings = 2131951619;
        public static final int pref_play = 2131951620;

        private xml() {
        }
    }

    private R() {
    }
}
