package com.jalrorio.st200.resources;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int actions = 0x7f020000;
        public static final int methods = 0x7f020001;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0c001f;
        public static final int btn_payment_execute = 0x7f0c0020;
        public static final int btn_query_execute = 0x7f0c0021;
        public static final int com_facebook_choose_friends = 0x7f0c0022;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f0c0024;
        public static final int com_facebook_internet_permission_error_message = 0x7f0c0026;
        public static final int com_facebook_internet_permission_error_title = 0x7f0c0027;
        public static final int com_facebook_loading = 0x7f0c002a;
        public static final int com_facebook_loginview_cancel_action = 0x7f0c002b;
        public static final int com_facebook_loginview_log_in_button = 0x7f0c002c;
        public static final int com_facebook_loginview_log_out_action = 0x7f0c002f;
        public static final int com_facebook_loginview_log_out_button = 0x7f0c0030;
        public static final int com_facebook_loginview_logged_in_as = 0x7f0c0031;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0c0032;
        public static final int com_facebook_logo_content_description = 0x7f0c0033;
        public static final int com_facebook_nearby = 0x7f0c0034;
        public static final int com_facebook_picker_done_button_text = 0x7f0c0035;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f0c0036;
        public static final int com_facebook_placepicker_subtitle_format = 0x7f0c0037;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f0c0038;
        public static final int com_facebook_requesterror_password_changed = 0x7f0c0039;
        public static final int com_facebook_requesterror_permissions = 0x7f0c003a;
        public static final int com_facebook_requesterror_reconnect = 0x7f0c003b;
        public static final int com_facebook_requesterror_relogin = 0x7f0c003c;
        public static final int com_facebook_requesterror_web_login = 0x7f0c003d;
        public static final int com_facebook_tooltip_default = 0x7f0c0045;
        public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f0c0046;
        public static final int com_facebook_usersettingsfragment_logged_in = 0x7f0c0047;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f0c0048;
        public static final int edit_product_hint = 0x7f0c005c;
        public static final int menu_settings = 0x7f0c0064;
        public static final int spinner_action = 0x7f0c006f;
        public static final int spinner_method = 0x7f0c0070;
        public static final int title_action = 0x7f0c007b;
        public static final int title_app = 0x7f0c007c;
        public static final int title_appid = 0x7f0c007d;
        public static final int title_bpinfo = 0x7f0c007e;
        public static final int title_command = 0x7f0c007f;
        public static final int title_method = 0x7f0c0080;
        public static final int title_payment = 0x7f0c0081;
        public static final int title_product = 0x7f0c0082;
        public static final int title_productid = 0x7f0c0083;
        public static final int title_productname = 0x7f0c0084;
        public static final int title_tid = 0x7f0c0085;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 2131689472;
    }
}
