package com.ixsanix;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int dialog_in_anim = 2130772009;
        public static final int dialog_out_anim = 2130772010;

        private anim() {
        }
    }

    public static final class attr {
        public static final int arcHeight = 2130968673;
        public static final int bgColor = 2130968750;
        public static final int lgColor = 2130969608;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099685;
        public static final int indicator_color = 2131099777;
        public static final int indicator_select_color = 2131099778;
        public static final int line_grey = 2131099787;
        public static final int main_color = 2131100115;
        public static final int main_grey = 2131100116;
        public static final int page_background_color = 2131100292;
        public static final int purple_200 = 2131100303;
        public static final int purple_500 = 2131100304;
        public static final int purple_700 = 2131100305;
        public static final int selector_site_city_color = 2131100315;
        public static final int splash_color = 2131100316;
        public static final int teal_200 = 2131100333;
        public static final int teal_700 = 2131100334;
        public static final int white = 2131100344;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int menu_icon_size = 2131165773;
        public static final int spacing_medium = 2131166011;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_button_primary = 2131230847;
        public static final int bg_button_primary_gradient = 2131230848;
        public static final int bg_dialog_avatar = 2131230849;
        public static final int bg_grey_label = 2131230850;
        public static final int bg_group_radio_shape = 2131230851;
        public static final int bg_group_radio_shape_check = 2131230852;
        public static final int bg_login_input = 2131230853;
        public static final int bg_real_name_green = 2131230854;
        public static final int bg_real_name_orange = 2131230855;
        public static final int bg_real_name_red = 2131230856;
        public static final int bg_title_bar = 2131230857;
        public static final int btn_radio_shape = 2131230866;
        public static final int ic_dashboard_black_24dp = 2131230887;
        public static final int ic_home_black_24dp = 2131230888;
        public static final int ic_launcher_background = 2131230890;
        public static final int ic_launcher_foreground = 2131230891;
        public static final int ic_notifications_black_24dp = 2131230899;
        public static final int img_blue_square = 2131230900;
        public static final int ios_back_drawable = 2131230901;
        public static final int ios_thumb_selector = 2131230902;
        public static final int launch_image = 2131230904;
        public static final int selector_bottomnav = 2131230999;
        public static final int selector_btn_radio_color = 2131231000;
        public static final int selector_checkbox = 2131231001;
        public static final int selector_site = 2131231002;
        public static final int selector_site_city_bg = 2131231003;
        public static final int splash = 2131231004;

        private drawable() {
        }
    }

    public static final class id {
        public static final int address = 2131296362;
        public static final int agree_btn = 2131296364;
        public static final int agreement3_btn = 2131296365;
        public static final int agreement4_btn = 2131296366;
        public static final int avatar_list = 2131296386;
        public static final int banner = 2131296387;
        public static final int bottom_list = 2131296403;
        public static final int btn_all = 2131296418;
        public static final int btn_new = 2131296419;
        public static final int btn_today = 2131296420;
        public static final int cache_tv = 2131296435;
        public static final int cancel = 2131296438;
        public static final int cant_revices_btn = 2131296441;
        public static final int cardList = 2131296442;
        public static final int card_item_container = 2131296443;
        public static final int city_list = 2131296459;
        public static final int container = 2131296472;
        public static final int dept_name = 2131296501;
        public static final int disagree_btn = 2131296515;
        public static final int enroll = 2131296543;
        public static final int get_vcode_btn = 2131296581;
        public static final int image = 2131296620;
        public static final int item_image = 2131296629;
        public static final int item_title = 2131296631;
        public static final int job_time = 2131296640;
        public static final int login_btn = 2131296670;
        public static final int logoff_view = 2131296671;
        public static final int mobile_navigation = 2131296722;
        public static final int modify_phone_view = 2131296740;
        public static final int nav_host_fragment_activity_main = 2131296775;
        public static final int nav_view = 2131296777;
        public static final int navigation_entry = 2131296784;
        public static final int navigation_home = 2131296786;
        public static final int navigation_mine = 2131296787;
        public static final int navigation_position = 2131296788;
        public static final int navigation_recommend = 2131296789;
        public static final int navigation_service = 2131296790;
        public static final int notify_switch = 2131296807;
        public static final int phone_input = 2131296836;
        public static final int phone_tv = 2131296837;
        public static final int policies_content_textview = 2131296840;
        public static final int profile_image = 2131296844;
        public static final int project_name = 2131296847;
        public static final int quick_list = 2131296848;
        public static final int radio_group = 2131296851;
        public static final int read_checkbox = 2131296854;
        public static final int real_name_ra = 2131296855;
        public static final int real_name_status_tv = 2131296856;
        public static final int real_name_tag = 2131296857;
        public static final int real_name_view = 2131296858;
        public static final int refresh_layout = 2131296861;
        public static final int role_tv = 2131296872;
        public static final int salary = 2131296887;
        public static final int show_all = 2131296923;
        public static final int show_all_btn = 2131296924;
        public static final int signin_btn = 2131296925;
        public static final int site_city_tv = 2131296929;
        public static final int stats_view = 2131296967;
        public static final int stay_tv = 2131296969;
        public static final int switch_role_btn = 2131296981;
        public static final int tag = 2131296984;
        public static final int tag1 = 2131296985;
        public static final int tag2 = 2131296986;
        public static final int tag3 = 2131296987;
        public static final int tag4 = 2131296988;
        public static final int tag5 = 2131296989;
        public static final int tag_list = 2131296994;
        public static final int text = 2131297005;
        public static final int textView = 2131297012;
        public static final int text_view = 2131297016;
        public static final int title = 2131297025;
        public static final int title_bar = 2131297027;
        public static final int titlebar = 2131297029;
        public static final int today_push_tv = 2131297033;
        public static final int update_body = 2131297069;
        public static final int update_desc = 2131297070;
        public static final int username_tv = 2131297072;
        public static final int vcode_input = 2131297073;
        public static final int version_name = 2131297074;
        public static final int version_tv = 2131297075;
        public static final int versionchecklib_version_dialog_cancel = 2131297079;
        public static final int versionchecklib_version_dialog_commit = 2131297080;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131492892;
        public static final int activity_login = 2131492893;
        public static final int activity_main = 2131492894;
        public static final int activity_rich_text = 2131492896;
        public static final int activity_setting = 2131492897;
        public static final int activity_site = 2131492898;
        public static final int activity_splash = 2131492899;
        public static final int activity_web = 2131492900;
        public static final int agentweb_error_page = 2131492901;
        public static final int dialog_avatar = 2131492920;
        public static final int dialog_complete_info = 2131492921;
        public static final int dialog_policies = 2131492922;
        public static final int dialog_upate = 2131492923;
        public static final int fragment_entry = 2131492925;
        public static final int fragment_home = 2131492926;
        public static final int fragment_home_header = 2131492927;
        public static final int fragment_mine = 2131492928;
        public static final int fragment_position = 2131492929;
        public static final int fragment_position_header = 2131492930;
        public static final int fragment_recommend = 2131492931;
        public static final int fragment_services = 2131492932;
        public static final int item_avatar = 2131492935;
        public static final int item_banner = 2131492936;
        public static final int item_city = 2131492937;
        public static final int item_job_card = 2131492938;
        public static final int item_job_tag = 2131492939;
        public static final int item_radio_group = 2131492940;
        public static final int item_service_card = 2131492941;
        public static final int item_top_snack_bar = 2131492942;
        public static final int mine_bottom_item = 2131492987;
        public static final int mine_card_item = 2131492988;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131623936;
        public static final int bottom_nav_menu_emp = 2131623937;
        public static final int bottom_nav_menu_fty = 2131623938;
        public static final int bottom_nav_menu_rec = 2131623939;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int about = 2131689472;
        public static final int bg_site_check = 2131689473;
        public static final int bg_site_uncheck = 2131689474;
        public static final int contract_list = 2131689475;
        public static final int emp_search = 2131689476;
        public static final int guide = 2131689477;
        public static final int ic_bell = 2131689481;
        public static final int ic_bell_red = 2131689482;
        public static final int ic_close = 2131689483;
        public static final int ic_close_circle = 2131689484;
        public static final int ic_entry = 2131689485;
        public static final int ic_home = 2131689486;
        public static final int ic_inverted_triangle = 2131689487;
        public static final int ic_landmark = 2131689488;
        public static final int ic_landmark_blue = 2131689489;
        public static final int ic_landmark_white = 2131689490;
        public static final int ic_launcher = 2131689491;
        public static final int ic_mine = 2131689492;
        public static final int ic_new = 2131689493;
        public static final int ic_operate = 2131689494;
        public static final int ic_phone = 2131689495;
        public static final int ic_position = 2131689496;
        public static final int ic_profile_image = 2131689497;
        public static final int ic_real_name = 2131689498;
        public static final int ic_recommend = 2131689499;
        public static final int ic_service = 2131689500;
        public static final int ic_share = 2131689501;
        public static final int ic_update_rocket = 2131689502;
        public static final int ic_vcode = 2131689503;
        public static final int icon_filter = 2131689504;
        public static final int ios_thumb = 2131689505;
        public static final int ios_thumb_disable = 2131689506;
        public static final int item_agreement = 2131689507;
        public static final int item_bankcard = 2131689508;
        public static final int item_borrow = 2131689509;
        public static final int item_calling = 2131689510;
        public static final int item_contact = 2131689511;
        public static final int item_data = 2131689512;
        public static final int item_entry = 2131689513;
        public static final int item_interview = 2131689514;
        public static final int item_jiezhi = 2131689515;
        public static final int item_questionnaire = 2131689516;
        public static final int item_salary = 2131689517;
        public static final int item_suggestion = 2131689518;
        public static final int launch_image = 2131689519;
        public static final int login_logo = 2131689520;
        public static final int my_agreement = 2131689521;
        public static final int my_man_hour = 2131689522;
        public static final int my_salary = 2131689523;
        public static final int question = 2131689524;
        public static final int read_check = 2131689525;
        public static final int read_uncheck = 2131689526;
        public static final int right_arrow = 2131689527;
        public static final int right_arrow_white = 2131689528;
        public static final int setting = 2131689529;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131755008;
        public static final int mobile_navigation_emp = 2131755009;
        public static final int mobile_navigation_fty = 2131755010;
        public static final int mobile_navigation_rec = 2131755011;

        private navigation() {
        }
    }

    public static final class string {
        public static final int agree = 2131951673;
        public static final int agreement1 = 2131951674;
        public static final int agreement2 = 2131951675;
        public static final int agreement3 = 2131951676;
        public static final int agreement4 = 2131951677;
        public static final int all_day = 2131951678;
        public static final int already_read = 2131951680;
        public static final int app_name = 2131951682;
        public static final int band_card = 2131951686;
        public static final int cancel = 2131951700;
        public static final int cant_revices_sms = 2131951701;
        public static final int change_phone = 2131951702;
        public static final int check_update = 2131951706;
        public static final int clear_cache = 2131951707;
        public static final int copyright = 2131951712;
        public static final int current_day = 2131951714;
        public static final int dialog_complete_info_content1 = 2131951717;
        public static final int dialog_complete_info_content2 = 2131951718;
        public static final int dialog_complete_info_content3 = 2131951719;
        public static final int dialog_complete_info_title = 2131951720;
        public static final int dialog_policies_content1 = 2131951721;
        public static final int dialog_policies_content2 = 2131951722;
        public static final int dialog_policies_title = 2131951723;
        public static final int disagree = 2131951724;
        public static final int enroll = 2131951735;
        public static final int get_vcode = 2131951741;
        public static final int in_the_city = 2131951744;
        public static final int locating = 2131951752;
        public static final int login = 2131951753;
        public static final int login_title = 2131951754;
        public static final int logoff_account = 2131951755;
        public static final int logout = 2131951756;
        public static final int mine_item_about = 2131951796;
        public static final int mine_item_bankcard = 2131951797;
        public static final int mine_item_data = 2131951798;
        public static final int mine_item_guide = 2131951799;
        public static final int mine_item_interview = 2131951800;
        public static final int mine_item_question = 2131951801;
        public static final int mine_item_salary = 2131951802;
        public static final int mine_item_setting = 2131951803;
        public static final int new_item = 2131951889;
        public static final int notify = 2131951890;
        public static final int phone_input_hint = 2131951896;
        public static final int role_worker = 2131951899;
        public static final int select_area = 2131951901;
        public static final int signin_now = 2131951902;
        public static final int site = 2131951903;
        public static final int switch_role = 2131951916;
        public static final int title_entry = 2131951917;
        public static final int title_home = 2131951918;
        public static final int title_mine = 2131951919;
        public static final int title_position = 2131951920;
        public static final int title_recommend = 2131951921;
        public static final int title_service = 2131951922;
        public static final int vcode_input_hint = 2131951924;
        public static final int verified = 2131951925;

        private string() {
        }
    }

    public static final class style {
        public static final int AppSplash = 2132017166;
        public static final int AppTheme = 2132017167;
        public static final int SwitchButtonStyle = 2132017610;
        public static final int Theme_Dialog = 2132017951;
        public static final int Theme_HumanResources = 2132017772;
        public static final int bottom_nav_menu_title = 2132018341;
        public static final int main_menu_animStyle = 2132018343;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ArcLinearLayout_arcHeight = 0;
        public static final int ArcLinearLayout_bgColor = 1;
        public static final int ArcLinearLayout_lgColor = 2;
        public static final int[] ArcLinearLayout = {R.attr.arcHeight, R.attr.bgColor, R.attr.lgColor};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int file_paths = 2132148227;
        public static final int network_security_config = 2132148228;

        private xml() {
        }
    }
}
