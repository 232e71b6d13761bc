package com.bradetor;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int MarqueeText = 2131361798;
        public static final int Switch = 2131361805;
        public static final int account_detail_title = 2131361842;
        public static final int account_number = 2131361843;
        public static final int account_transfer = 2131361844;
        public static final int add_btn = 2131361869;
        public static final int add_money = 2131361870;
        public static final int add_withdraw = 2131361871;
        public static final int addtxt = 2131361872;
        public static final int ah = 2131361875;
        public static final int amnt = 2131361881;
        public static final int amount = 2131361882;
        public static final int amt = 2131361883;
        public static final int andr_recy = 2131361884;
        public static final int app_bar_lay = 2131361889;
        public static final int app_log_lyt = 2131361890;
        public static final int back_animation = 2131361900;
        public static final int bh = 2131361906;
        public static final int bhr_recy = 2131361907;
        public static final int block = 2131361908;
        public static final int c_account_number = 2131361923;
        public static final int cancel_button = 2131361927;
        public static final int card = 2131361928;
        public static final int card_holder_name = 2131361929;
        public static final int card_number = 2131361930;
        public static final int change_password = 2131361940;
        public static final int city = 2131361950;
        public static final int close = 2131361956;
        public static final int com_amnt = 2131361960;
        public static final int commision = 2131361961;
        public static final int commision_recy = 2131361962;
        public static final int commission_rate = 2131361963;
        public static final int con_pass = 2131361965;
        public static final int confirm_button = 2131361966;
        public static final int confirm_password = 2131361967;
        public static final int contactNum = 2131361969;
        public static final int container = 2131361970;
        public static final int cross_rcy = 2131361978;
        public static final int cross_recy_lay = 2131361979;
        public static final int crossing = 2131361980;
        public static final int crossing_lay = 2131361981;
        public static final int cvv_number = 2131361986;
        public static final int date = 2131361988;
        public static final int delete = 2131361994;
        public static final int desc = 2131361997;
        public static final int divider = 2131362011;
        public static final int divider2 = 2131362012;
        public static final int divider3 = 2131362013;
        public static final int download = 2131362014;
        public static final int drawer_layout = 2131362023;
        public static final int e_account_holder_name = 2131362028;
        public static final int e_account_no = 2131362029;
        public static final int e_amnt = 2131362030;
        public static final int e_ifsc = 2131362031;
        public static final int e_mob = 2131362032;
        public static final int ed = 2131362037;
        public static final int edit = 2131362038;
        public static final int enter_account_title = 2131362048;
        public static final int enter_holder_title = 2131362049;
        public static final int enter_ifsc_title = 2131362050;
        public static final int enter_mobil_title = 2131362051;
        public static final int error = 2131362052;
        public static final int exo_fullscreen_button = 2131362073;
        public static final int exo_fullscreen_icon = 2131362074;
        public static final int f_name = 2131362107;
        public static final int first = 2131362113;
        public static final int first_name = 2131362114;
        public static final int front_message = 2131362128;
        public static final int full_name = 2131362130;
        public static final int g_name = 2131362132;
        public static final int game = 2131362133;
        public static final int game_name = 2131362134;
        public static final int game_name_recy = 2131362135;
        public static final int game_name_title = 2131362136;
        public static final int game_recy = 2131362137;
        public static final int gzb = 2131362148;
        public static final int help = 2131362152;
        public static final int help_btn = 2131362153;
        public static final int history = 2131362155;
        public static final int homepage = 2131362158;
        public static final int img = 2131362169;
        public static final int info = 2131362172;
        public static final int jantri = 2131362177;
        public static final int jantri_lay = 2131362178;
        public static final int jodi = 2131362179;
        public static final int l_name = 2131362182;
        public static final int last_name = 2131362184;
        public static final int layout1 = 2131362186;
        public static final int layout2 = 2131362187;
        public static final int layout3 = 2131362188;
        public static final int linearLayout = 2131362197;
        public static final int login_btn = 2131362201;
        public static final int logout = 2131362202;
        public static final int mob = 2131362235;
        public static final int mobberText = 2131362236;
        public static final int month = 2131362237;
        public static final int my_play_game = 2131362269;
        public static final int name = 2131362270;
        public static final int nameee = 2131362271;
        public static final int navigationView = 2131362272;
        public static final int navigation_albums = 2131362273;
        public static final int navigation_artists = 2131362274;
        public static final int navigation_home = 2131362282;
        public static final int navigation_menu = 2131362283;
        public static final int new_password = 2131362287;
        public static final int no = 2131362288;
        public static final int no_add_btn = 2131362291;
        public static final int no_amt = 2131362292;
        public static final int no_fst = 2131362293;
        public static final int no_sec = 2131362294;
        public static final int no_to_no = 2131362295;
        public static final int no_to_no_lay = 2131362296;
        public static final int no_to_no_rcy = 2131362297;
        public static final int no_to_no_recy_lay = 2131362298;
        public static final int number = 2131362305;
        public static final int nv = 2131362306;
        public static final int old_password = 2131362308;
        public static final int or = 2131362312;
        public static final int otp_message = 2131362313;
        public static final int pager = 2131362318;
        public static final int parentgrp = 2131362324;
        public static final int pass = 2131362325;
        public static final int pass2 = 2131362326;
        public static final int pay_option = 2131362330;
        public static final int payment_option = 2131362331;
        public static final int pinView = 2131362335;
        public static final int play = 2131362336;
        public static final int player = 2131362337;
        public static final int playgame = 2131362338;
        public static final int profile = 2131362341;
        public static final int progress = 2131362342;
        public static final int qr_btn = 2131362346;
        public static final int qr_image = 2131362347;
        public static final int re_pass = 2131362350;
        public static final int recy = 2131362353;
        public static final int ref_amnt = 2131362354;
        public static final int refer_code = 2131362355;
        public static final int reffer = 2131362356;
        public static final int reffer_1 = 2131362357;
        public static final int reg_btn = 2131362358;
        public static final int register = 2131362359;
        public static final int register1 = 2131362360;
        public static final int res = 2131362363;
        public static final int result = 2131362368;
        public static final int result_history = 2131362369;
        public static final int result_history_recy = 2131362370;
        public static final int save_account_detail = 2131362379;
        public static final int search = 2131362390;
        public static final int sec = 2131362401;
        public static final int send_change_password_request = 2131362405;
        public static final int share = 2131362406;
        public static final int share_earn = 2131362408;
        public static final int show_otp_process = 2131362416;
        public static final int slot = 2131362422;
        public static final int statement_recy = 2131362447;
        public static final int submit = 2131362455;
        public static final int submit2 = 2131362456;
        public static final int submit3 = 2131362457;
        public static final int t_1 = 2131362461;
        public static final int t_2 = 2131362462;
        public static final int t_3 = 2131362463;
        public static final int t_4 = 2131362464;
        public static final int t_5 = 2131362465;
        public static final int t_rc = 2131362466;
        public static final int tc = 2131362482;
        public static final int term = 2131362483;
        public static final int textWhatsapp = 2131362495;
        public static final int time = 2131362506;
        public static final int time1 = 2131362507;
        public static final int time2 = 2131362508;
        public static final int top = 2131362515;
        public static final int total = 2131362517;
        public static final int txt = 2131362528;
        public static final int un_block = 2131362529;
        public static final int update_btn = 2131362534;
        public static final int upi_number = 2131362535;
        public static final int upper = 2131362536;
        public static final int username = 2131362539;
        public static final int verifyButton = 2131362540;
        public static final int view_bal = 2131362543;
        public static final int wallet_bal = 2131362553;
        public static final int whatsAppIcon = 2131362555;
        public static final int winamt = 2131362558;
        public static final int withdraw = 2131362560;
        public static final int year = 2131362567;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_admin = 2131558428;
        public static final int activity_game_ = 2131558429;
        public static final int activity_home_ = 2131558430;
        public static final int activity_how_to_play_ = 2131558431;
        public static final int activity_login_ = 2131558432;
        public static final int activity_main = 2131558433;
        public static final int activity_qr = 2131558434;
        public static final int activity_register_ = 2131558435;
        public static final int activity_share__earn__activty = 2131558436;
        public static final int activity_term_condition_ = 2131558437;
        public static final int activity_wallet__history_ = 2131558439;
        public static final int add_money = 2131558440;
        public static final int card = 2131558443;
        public static final int change_password_dialog = 2131558444;
        public static final int commision = 2131558451;
        public static final int cross = 2131558452;
        public static final int custom_result_history = 2131558454;
        public static final int exo_playback_control_view = 2131558471;
        public static final int fragment_commision_fragment = 2131558482;
        public static final int fragment_edit__profile_ = 2131558483;
        public static final int fragment_home_farg = 2131558484;
        public static final int fragment_my__playgame = 2131558485;
        public static final int fragment_play_game = 2131558486;
        public static final int fragment_profile_fragment = 2131558487;
        public static final int fragment_result__history = 2131558488;
        public static final int fragment_wallet = 2131558489;
        public static final int game = 2131558490;
        public static final int game_list = 2131558491;
        public static final int game_name = 2131558492;
        public static final int game_name_adapter = 2131558493;
        public static final int nav_header = 2131558542;
        public static final int new_version = 2131558543;
        public static final int play_popup = 2131558559;
        public static final int playgame = 2131558560;
        public static final int result_history = 2131558561;
        public static final int statement = 2131558565;
        public static final int withdraw_money = 2131558583;

        private layout() {
        }
    }

    public static final class menu {
        public static final int navigation = 2131623938;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_fullscreen_open = 2131689472;
        public static final int ic_fullscreen_open_round = 2131689473;
        public static final int ic_launcher = 2131689474;
        public static final int ic_launcher_foreground = 2131689475;
        public static final int ic_launcher_round = 2131689476;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int cong = 2131820544;
        public static final int cong1 = 2131820545;
        public static final int myyy = 2131820547;

        private raw() {
        }
    }

    public static final class string {
        public static final int UniqueIndentifier = 2131886080;
        public static final int app_name = 2131886109;
        public static final int banner_image = 2131886111;
        public static final int default_web_client_id = 2131886165;
        public static final int downloading = 2131886166;
        public static final int firebase_database_url = 2131886227;
        public static final int gcm_defaultSenderId = 2131886228;
        public static final int google_api_key = 2131886229;
        public static final int google_app_id = 2131886230;
        public static final int google_crash_reporting_api_key = 2131886231;
        public static final int google_storage_bucket = 2131886232;
        public static final int hello_blank_fragment = 2131886233;
        public static final int notification_description = 2131886310;
        public static final int ok = 2131886311;
        public static final int project_id = 2131886317;
        public static final int storage_access_required = 2131886322;
        public static final int storage_permission_denied = 2131886323;
        public static final int title_file_download = 2131886324;
        public static final int update_app_url = 2131886326;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogTheme = 2131951893;
        public static final int MyDialog = 2131951948;
        public static final int Theme_KingApp = 2131952196;
        public static final int Theme_KingAppNoActionBar = 2131952197;
        public static final int edittext = 2131952719;

        private style() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2132082689;

        private xml() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int black1 = 2131099682;
        public static final int black2 = 2131099683;
        public static final int blue = 2131099684;
        public static final int dark_gold = 2131099725;
        public static final int gold = 2131099780;
        public static final int grey = 2131099781;
        public static final int grey1 = 2131099782;
        public static final int ic_fullscreen_open_background = 2131099785;
        public static final int ic_launcher_background = 2131099786;
        public static final int lc_launcher_background = 2131099787;
        public static final int light_black = 2131099788;
        public static final int light_blue = 2131099789;
        public static final int light_blue_600 = 2131099790;
        public static final int light_blue_900 = 2131099791;
        public static final int light_blue_A200 = 2131099792;
        public static final int light_blue_A400 = 2131099793;
        public static final int light_green = 2131099794;
        public static final int logo_launcher_background = 2131099795;
        public static final int orange = 2131100272;
        public static final int purple_500 = 2131100281;
        public static final int purple_700 = 2131100282;
        public static final int red = 2131100284;
        public static final int teal_200 = 2131100297;
        public static final int teal_700 = 2131100298;
        public static final int whatsapp_green = 2131100304;
        public static final int white = 2131100305;
        public static final int yellow = 2131100306;

        private color() {
        }
    }

    public static final class drawable {
        public static final int a = 2131230727;
        public static final int add_btn = 2131230807;
        public static final int add_money_curve = 2131230808;
        public static final int amount = 2131230809;
        public static final int b = 2131230812;
        public static final int button_grad = 2131230821;
        public static final int close = 2131230827;
        public static final int curve = 2131230847;
        public static final int edit_text_background = 2131230853;
        public static final int full = 2131230933;
        public static final int game_edit = 2131230934;
        public static final int game_number = 2131230935;
        public static final int grey_strok_background = 2131230938;
        public static final int hand_shake = 2131230939;
        public static final int history_tab_background = 2131230940;
        public static final int history_tab_background_white = 2131230941;
        public static final int home_grad = 2131230942;
        public static final int home_top = 2131230943;
        public static final int ic_baseline_access_time_24 = 2131230944;
        public static final int ic_baseline_account_balance_wallet_24 = 2131230945;
        public static final int ic_baseline_add_24 = 2131230946;
        public static final int ic_baseline_arrow_drop_down_24 = 2131230947;
        public static final int ic_baseline_call_24 = 2131230948;
        public static final int ic_baseline_close_24 = 2131230949;
        public static final int ic_baseline_edit_24 = 2131230950;
        public static final int ic_baseline_fullscreen_24 = 2131230951;
        public static final int ic_baseline_home_24 = 2131230952;
        public static final int ic_baseline_horizontal_rule_24 = 2131230953;
        public static final int ic_baseline_lock_24 = 2131230954;
        public static final int ic_baseline_mail_outline_24 = 2131230955;
        public static final int ic_baseline_menu_24 = 2131230956;
        public static final int ic_baseline_person_24 = 2131230957;
        public static final int ic_baseline_person_outline_24 = 2131230958;
        public static final int ic_baseline_play_arrow_24 = 2131230959;
        public static final int ic_baseline_search_24 = 2131230960;
        public static final int ic_baseline_videogame_asset_24 = 2131230961;
        public static final int ic_baseline_vpn_key_24 = 2131230962;
        public static final int ic_fullscreen_close = 2131230964;
        public static final int ic_fullscreen_open = 2131230965;
        public static final int ic_fullscreen_open_foreground = 2131230966;
        public static final int ic_launcher_foreground = 2131230968;
        public static final int ic_round_close_24 = 2131230976;
        public static final int ic_round_help_outline_24 = 2131230977;
        public static final int ic_round_history_24 = 2131230978;
        public static final int ic_sharp_person_24 = 2131230979;
        public static final int logo = 2131230980;
        public static final int logo_circle = 2131230981;
        public static final int minus_money_curve = 2131231000;
        public static final int play_btn = 2131231024;
        public static final int share = 2131231026;
        public static final int share1 = 2131231027;
        public static final int shower = 2131231028;
        public static final int state_ment_line = 2131231029;
        public static final int terms = 2131231030;
        public static final int time_left = 2131231033;
        public static final int timeout = 2131231034;
        public static final int turn_off = 2131231037;
        public static final int whatsapp = 2131231038;
        public static final int yourbuttonbackground = 2131231039;

        private drawable() {
        }
    }
}
