package com.priravex.cgds;

public final class R {
    public static final class anim {
        /**
         * 退出
         */
        public static final int xy_fw_view_menu_left_anim_exit = 0x7f040000;
        /**
         * 显示
         */
        public static final int xy_fw_view_menu_left_anim_show = 0x7f040001;
        /**
         * 退出
         */
        public static final int xy_fw_view_menu_right_anim_exit = 0x7f040002;
        /**
         * 显示
         */
        public static final int xy_fw_view_menu_right_anim_show = 0x7f040003;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int black_overlay = 0x7f060010;

        public static final int sj_blue = 0x7f060001;

        public static final int sj_blue_c = 0x7f060002;

        public static final int sj_coupon_yellow = 0x7f06000f;

        public static final int sj_dark_gray = 0x7f060003;

        public static final int sj_dark_gray_c = 0x7f060005;

        public static final int sj_deep_dark_gray = 0x7f060004;

        public static final int sj_float_gray = 0x7f06000e;

        public static final int sj_gray = 0x7f060000;

        public static final int sjgray_white = 0x7f060008;

        public static final int sjgray_white_title = 0x7f060007;

        public static final int sjother = 0x7f060006;

        public static final int sjpay_bggrayblack = 0x7f06000d;

        public static final int sjpay_font_grayblack = 0x7f06000b;

        public static final int sjpay_font_pgrayblack = 0x7f06000c;

        public static final int sjrecharge_txt_name = 0x7f06000a;

        public static final int sjtransparent_background = 0x7f060009;

        public static final int xy_amount_text_selector = 0x7f06004b;

        public static final int xy_color_232323 = 0x7f060047;

        public static final int xy_color_2c67eb = 0x7f060019;

        public static final int xy_color_4dffffff = 0x7f06001c;

        public static final int xy_color_513d3c = 0x7f06001a;

        public static final int xy_color_51ffffff = 0x7f060016;

        public static final int xy_color_555555 = 0x7f06001e;

        public static final int xy_color_5e5e5e = 0x7f060020;

        public static final int xy_color_646464 = 0x7f060045;

        public static final int xy_color_6c6c6c = 0x7f060023;

        public static final int xy_color_7e7e7e = 0x7f060022;

        public static final int xy_color_80000000 = 0x7f060013;

        public static final int xy_color_a3a3a3 = 0x7f06001d;

        public static final int xy_color_b3000000 = 0x7f060014;

        public static final int xy_color_b3ffffff = 0x7f06001b;

        public static final int xy_color_beff5a00 = 0x7f060018;

        public static final int xy_color_bg_1 = 0x7f06002b;

        public static final int xy_color_bg_2 = 0x7f06002c;

        public static final int xy_color_bg_cancel_nor = 0x7f060033;

        public static final int xy_color_bg_cancel_sel = 0x7f060034;

        public static final int xy_color_bg_confirm_nor = 0x7f060031;

        public static final int xy_color_bg_confirm_sel = 0x7f060032;

        public static final int xy_color_bg_guest_login_nor = 0x7f060035;

        public static final int xy_color_bg_guest_login_sel = 0x7f060036;

        public static final int xy_color_bg_login_nor = 0x7f06002f;

        public static final int xy_color_bg_login_sel = 0x7f060030;

        public static final int xy_color_bg_register_nor = 0x7f06002d;

        public static final int xy_color_bg_register_sel = 0x7f06002e;

        public static final int xy_color_button_negative_normal = 0x7f06003e;

        public static final int xy_color_button_negative_pressed = 0x7f06003f;

        public static final int xy_color_button_positive_normal = 0x7f06003c;

        public static final int xy_color_button_positive_pressed = 0x7f06003d;

        public static final int xy_color_button_primary_normal = 0x7f060040;

        public static final int xy_color_button_primary_pressed = 0x7f060041;

        public static final int xy_color_c1 = 0x7f060025;

        public static final int xy_color_c2 = 0x7f060026;

        public static final int xy_color_c3 = 0x7f060027;

        public static final int xy_color_c4 = 0x7f060028;

        public static final int xy_color_c5 = 0x7f060029;

        public static final int xy_color_c9c9c9 = 0x7f060044;

        public static final int xy_color_cbcbcb = 0x7f060046;

        public static final int xy_color_cc000000 = 0x7f060012;

        public static final int xy_color_cfcfcf = 0x7f060021;

        public static final int xy_color_e5e5e5 = 0x7f06001f;

        public static final int xy_color_e6000000 = 0x7f060015;

        public static final int xy_color_f9ffff = 0x7f060043;

        public static final int xy_color_ff5a00 = 0x7f060017;

        public static final int xy_color_fffffd = 0x7f060042;

        public static final int xy_color_line = 0x7f06002a;

        public static final int xy_color_pay_fm_count_text_color = 0x7f06003a;

        public static final int xy_color_pay_fm_method_bg = 0x7f060038;

        public static final int xy_color_pay_fm_method_text_color = 0x7f060039;

        public static final int xy_color_pay_fm_pay_bt_bg = 0x7f06003b;

        public static final int xy_color_pay_fm_title_bg = 0x7f060037;

        public static final int xy_color_text_highlight = 0x7f060049;

        public static final int xy_color_text_normal = 0x7f060048;

        public static final int xy_color_transparent = 0x7f060011;

        public static final int xy_color_warning = 0x7f060024;

        public static final int xy_common_btn_text_selector = 0x7f06004c;

        public static final int xy_download_color_c1 = 0x7f06004a;

        public static final int xy_white_ff5a00_selector = 0x7f06004d;

        public static final int xyw_price_text_selector = 0x7f06004e;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f08001c;

        /**
         * 公用
         */
        public static final int xy_common_border_padding = 0x7f080000;

        public static final int xy_common_border_padding_land = 0x7f080001;

        public static final int xy_common_edittext_clear_size = 0x7f080004;

        public static final int xy_common_edittext_height = 0x7f080002;

        public static final int xy_common_edittext_width = 0x7f080003;

        public static final int xy_common_height_40dip = 0x7f080015;

        public static final int xy_common_info_edittext_height = 0x7f080009;

        public static final int xy_common_large_btn_height = 0x7f080006;

        public static final int xy_common_margin_10dip = 0x7f08000c;

        public static final int xy_common_margin_15dip = 0x7f08000d;

        public static final int xy_common_margin_20dip = 0x7f08000e;

        public static final int xy_common_margin_5dip = 0x7f08000b;

        public static final int xy_common_small_btn_height = 0x7f080007;

        public static final int xy_common_title_height = 0x7f080008;

        public static final int xy_common_width_15dip = 0x7f08000f;

        public static final int xy_common_xlarge_btn_height = 0x7f080005;

        /**
         * 下载
         */
        public static final int xy_download_margin_10dip = 0x7f080018;

        public static final int xy_download_margin_15dip = 0x7f080019;

        public static final int xy_download_margin_20dip = 0x7f08001a;

        public static final int xy_download_margin_5dip = 0x7f080017;

        public static final int xy_download_width_15dip = 0x7f08001b;

        /**
         * 头字体大小
         */
        public static final int xy_font_size_huge = 0x7f080010;

        /**
         * 内容字体大小
         */
        public static final int xy_font_size_large = 0x7f080011;

        /**
         * 内容字体大小
         */
        public static final int xy_font_size_middle = 0x7f080012;

        /**
         * 内容字体大小
         */
        public static final int xy_font_size_normal = 0x7f080013;

        public static final int xy_font_size_small = 0x7f080014;

        public static final int xy_input_height_big = 0x7f080016;

        public static final int xy_pay_fm_count_size = 0x7f08000a;
    }

    public static final class drawable {
        public static final int blend_bg1 = 0x7f020000;

        public static final int ic_launcher = 0x7f020001;

        public static final int xy_agreement_bg = 0x7f020002;

        public static final int xy_agreement_checkbox_chencked = 0x7f020003;

        public static final int xy_agreement_checkbox_selector = 0x7f020004;

        public static final int xy_agreement_checkbox_selector2 = 0x7f020005;

        public static final int xy_agreement_checkbox_unchencked = 0x7f020006;

        public static final int xy_alipay_icon = 0x7f020007;

        public static final int xy_alipay_radio_selector = 0x7f020008;

        public static final int xy_arrow = 0x7f020009;

        public static final int xy_back_nomal = 0x7f02000a;

        public static final int xy_back_pressed = 0x7f02000b;

        public static final int xy_back_selector = 0x7f02000c;

        public static final int xy_bg_cancel_nor = 0x7f02000d;

        public static final int xy_bg_cancel_sel = 0x7f02000e;

        public static final int xy_bg_confirm_nor = 0x7f02000f;

        public static final int xy_bg_confirm_sel = 0x7f020010;

        public static final int xy_bg_dialog = 0x7f020011;

        public static final int xy_bg_dialog_title = 0x7f020012;

        public static final int xy_bg_dialog_white = 0x7f020013;

        public static final int xy_bg_guest_login_nor = 0x7f020014;

        public static final int xy_bg_guest_login_sel = 0x7f020015;

        public static final int xy_bg_input = 0x7f020016;

        public static final int xy_bg_item = 0x7f020017;

        public static final int xy_bg_pay = 0x7f020018;

        public static final int xy_bg_price_nor = 0x7f020019;

        public static final int xy_bg_price_sel = 0x7f02001a;

        public static final int xy_bg_upgrade_white = 0x7f02001b;

        public static final int xy_btn_back = 0x7f02001c;

        public static final int xy_btn_cancel = 0x7f02001d;

        public static final int xy_btn_close = 0x7f02001e;

        public static final int xy_btn_confirm = 0x7f02001f;

        public static final int xy_btn_guest_login = 0x7f020020;

        public static final int xy_btn_price = 0x7f020021;

        public static final int xy_btn_user_center_float = 0x7f020022;

        public static final int xy_btn_user_center_logout = 0x7f020023;

        public static final int xy_button_border = 0x7f020024;

        public static final int xy_button_border_disable = 0x7f020025;

        public static final int xy_button_border_disable_normal = 0x7f020026;

        public static final int xy_button_border_normal = 0x7f020027;

        public static final int xy_button_border_pressed = 0x7f020028;

        public static final int xy_button_negative = 0x7f020029;

        public static final int xy_button_negative_normal = 0x7f02002a;

        public static final int xy_button_negative_pressed = 0x7f02002b;

        public static final int xy_button_positive = 0x7f02002c;

        public static final int xy_button_positive_normal = 0x7f02002d;

        public static final int xy_button_positive_pressed = 0x7f02002e;

        public static final int xy_button_primary = 0x7f02002f;

        public static final int xy_button_primary_normal = 0x7f020030;

        public static final int xy_button_primary_pressed = 0x7f020031;

        public static final int xy_checkbox_eye = 0x7f020032;

        public static final int xy_color_282828 = 0x7f02008b;

        public static final int xy_color_3b3b3b = 0x7f020089;

        public static final int xy_color_cc2d2d = 0x7f02008c;

        public static final int xy_color_ff3c3c = 0x7f02008a;

        public static final int xy_delete_icon = 0x7f020033;

        public static final int xy_download_notification_icon = 0x7f020034;

        public static final int xy_edit_text_focused = 0x7f020035;

        public static final int xy_edit_text_selector = 0x7f020036;

        public static final int xy_et_underline = 0x7f020037;

        public static final int xy_et_underline_selected = 0x7f020038;

        public static final int xy_et_underline_unselected = 0x7f020039;

        public static final int xy_fw_customer_normal = 0x7f02003a;

        public static final int xy_fw_customer_pressed = 0x7f02003b;

        public static final int xy_fw_hidden_normal = 0x7f02003c;

        public static final int xy_fw_hidden_pressed = 0x7f02003d;

        public static final int xy_fw_user_normal = 0x7f02003e;

        public static final int xy_fw_user_pressed = 0x7f02003f;

        public static final int xy_fw_view_menu_bg = 0x7f020040;

        public static final int xy_fw_view_menu_customer = 0x7f020041;

        public static final int xy_fw_view_menu_hidden = 0x7f020042;

        public static final int xy_fw_view_menu_user = 0x7f020043;

        public static final int xy_ic_alipay_nor = 0x7f020044;

        public static final int xy_ic_alipay_sel = 0x7f020045;

        public static final int xy_ic_back = 0x7f020046;

        public static final int xy_ic_back_nor = 0x7f020047;

        public static final int xy_ic_back_sel = 0x7f020048;

        public static final int xy_ic_checkbox_nor = 0x7f020049;

        public static final int xy_ic_checkbox_sel = 0x7f02004a;

        public static final int xy_ic_close_nor = 0x7f02004b;

        public static final int xy_ic_close_sel = 0x7f02004c;

        public static final int xy_ic_eye = 0x7f02004d;

        public static final int xy_ic_eye_checked = 0x7f02004e;

        public static final int xy_ic_float_nor = 0x7f02004f;

        public static final int xy_ic_float_sel = 0x7f020050;

        public static final int xy_ic_idcard = 0x7f020051;

        public static final int xy_ic_logo = 0x7f020052;

        public static final int xy_ic_nav_back = 0x7f020053;

        public static final int xy_ic_pwd = 0x7f020054;

        public static final int xy_ic_pwd_focus = 0x7f020055;

        public static final int xy_ic_radio_nor = 0x7f020056;

        public static final int xy_ic_radio_sel = 0x7f020057;

        public static final int xy_ic_sms = 0x7f020058;

        public static final int xy_ic_user = 0x7f020059;

        public static final int xy_ic_user_focus = 0x7f02005a;

        public static final int xy_ic_wangyin_nor = 0x7f02005b;

        public static final int xy_ic_wangyin_sel = 0x7f02005c;

        public static final int xy_ic_weixinpay_nor = 0x7f02005d;

        public static final int xy_ic_weixinpay_sel = 0x7f02005e;

        public static final int xy_icon_upgrade_downloading = 0x7f02005f;

        public static final int xy_icon_upgrade_prompt = 0x7f020060;

        public static final int xy_label = 0x7f020061;

        public static final int xy_large_btn_selector = 0x7f020062;

        public static final int xy_logo = 0x7f020063;

        public static final int xy_orange_shroke = 0x7f020064;

        public static final int xy_pay_bt_red_bg = 0x7f020065;

        public static final int xy_pay_close = 0x7f020066;

        public static final int xy_pay_logo = 0x7f020067;

        public static final int xy_pay_more_arrow = 0x7f020068;

        public static final int xy_phone_icon = 0x7f020069;

        public static final int xy_process_icon = 0x7f02006a;

        public static final int xy_progress_drawable = 0x7f02006b;

        public static final int xy_pwd_icon = 0x7f02006c;

        public static final int xy_radio = 0x7f02006d;

        public static final int xy_realname_defeat_info = 0x7f02006e;

        public static final int xy_realname_success_info = 0x7f02006f;

        public static final int xy_small_btn_selector = 0x7f020070;

        public static final int xy_splash_flash_screen = 0x7f020071;

        public static final int xy_splash_health_advice = 0x7f020072;

        public static final int xy_upgrade_btn_cancel = 0x7f020073;

        public static final int xy_upgrade_btn_confirm = 0x7f020074;

        public static final int xy_upgrade_progressbar = 0x7f020075;

        public static final int xy_wangyin_icon = 0x7f020076;

        public static final int xy_wangyin_radio_selector = 0x7f020077;

        public static final int xy_weixin_icon = 0x7f020078;

        public static final int xy_weixinpay_radio_selector = 0x7f020079;

        public static final int xy_welcome_title_bg = 0x7f02007a;

        public static final int xy_white_shroke = 0x7f02007b;

        public static final int xyw_amount_bg = 0x7f02007c;

        public static final int xyw_amount_text_bg_normal = 0x7f02007d;

        public static final int xyw_amount_text_bg_seleted = 0x7f02007e;

        public static final int xyw_bg_line = 0x7f02007f;

        public static final int xyw_defeated_icon = 0x7f020080;

        public static final int xyw_iphone_icon = 0x7f020081;

        public static final int xyw_ld_icon = 0x7f020082;

        public static final int xyw_pay_item_nor = 0x7f020083;

        public static final int xyw_pay_item_selected_pic = 0x7f020084;

        public static final int xyw_pay_reslut_bg = 0x7f020085;

        public static final int xyw_shape_bind_context_bg = 0x7f020086;

        public static final int xyw_success_icon = 0x7f020087;

        public static final int xyw_yzm_icon = 0x7f020088;
    }

    public static final class id {
        public static final int btn_close = 0x7f0b0013;

        public static final int button1 = 0x7f0b0000;

        public static final int button2 = 0x7f0b0002;

        public static final int button3 = 0x7f0b0001;

        public static final int button4 = 0x7f0b0003;

        public static final int button5 = 0x7f0b0004;

        public static final int close = 0x7f0b0006;

        public static final int result_url = 0x7f0b0007;

        public static final int sj_title = 0x7f0b0005;

        public static final int textView = 0x7f0b0029;

        public static final int xy_account_bind_bind = 0x7f0b001a;

        public static final int xy_account_bind_pwd = 0x7f0b0016;

        public static final int xy_account_bind_pwd_2 = 0x7f0b0018;

        public static final int xy_account_bind_pwd_2_switch = 0x7f0b0019;

        public static final int xy_account_bind_pwd_switch = 0x7f0b0017;

        public static final int xy_account_bind_username = 0x7f0b0015;

        public static final int xy_account_login_btn_split = 0x7f0b0022;

        public static final int xy_account_login_forgetpwd = 0x7f0b001f;

        public static final int xy_account_login_guest = 0x7f0b0023;

        public static final int xy_account_login_login = 0x7f0b0020;

        public static final int xy_account_login_sign = 0x7f0b0021;

        public static final int xy_agreement_back = 0x7f0b0024;

        public static final int xy_agreement_body = 0x7f0b0025;

        public static final int xy_agreement_body_layout = 0x7f0b0014;

        public static final int xy_agreement_layout = 0x7f0b0046;

        public static final int xy_btn_cancel = 0x7f0b0010;

        public static final int xy_btn_close = 0x7f0b001b;

        public static final int xy_btn_confirm = 0x7f0b0011;

        public static final int xy_btn_install = 0x7f0b0012;

        public static final int xy_change_phone_number_captcha = 0x7f0b0083;

        public static final int xy_change_phone_number_confirm = 0x7f0b0087;

        public static final int xy_change_phone_number_current = 0x7f0b0082;

        public static final int xy_change_phone_number_new = 0x7f0b0086;

        public static final int xy_change_phone_number_next = 0x7f0b0085;

        public static final int xy_change_phone_number_send_sms = 0x7f0b0084;

        public static final int xy_dialog_download_file_size = 0x7f0b000e;

        public static final int xy_dialog_download_layer_bottom = 0x7f0b000f;

        public static final int xy_dialog_download_layer_middle = 0x7f0b000b;

        public static final int xy_dialog_download_layer_top = 0x7f0b0009;

        public static final int xy_dialog_download_percent = 0x7f0b000d;

        public static final int xy_dialog_download_view_desc = 0x7f0b000a;

        public static final int xy_dialog_download_view_progressbar = 0x7f0b000c;

        public static final int xy_find_pwd_account = 0x7f0b0088;

        public static final int xy_find_pwd_captcha = 0x7f0b008c;

        public static final int xy_find_pwd_confirm_pwd = 0x7f0b0090;

        public static final int xy_find_pwd_confirm_show_checkbox = 0x7f0b0091;

        public static final int xy_find_pwd_form_account = 0x7f0b008a;

        public static final int xy_find_pwd_form_phone_or_mail = 0x7f0b008b;

        public static final int xy_find_pwd_new_pwd = 0x7f0b008e;

        public static final int xy_find_pwd_new_show_checkbox = 0x7f0b008f;

        public static final int xy_find_pwd_next_step = 0x7f0b0089;

        public static final int xy_find_pwd_no_bind = 0x7f0b0093;

        public static final int xy_find_pwd_online_customer = 0x7f0b0094;

        public static final int xy_find_pwd_reset_submit = 0x7f0b0092;

        public static final int xy_find_pwd_send_sms = 0x7f0b008d;

        public static final int xy_fw_body = 0x7f0b0063;

        public static final int xy_fw_body_menu_customer = 0x7f0b0065;

        public static final int xy_fw_body_menu_hidden = 0x7f0b0064;

        public static final int xy_fw_body_menu_user = 0x7f0b0066;

        public static final int xy_fw_icon = 0x7f0b0060;

        public static final int xy_fw_menu_left = 0x7f0b0061;

        public static final int xy_fw_menu_place_holder_left = 0x7f0b0062;

        public static final int xy_fw_menu_place_holder_right = 0x7f0b0067;

        public static final int xy_fw_menu_right = 0x7f0b0068;

        public static final int xy_h5_web_view = 0x7f0b006a;

        public static final int xy_ic_nav_back = 0x7f0b0069;

        public static final int xy_identity_auth_desc = 0x7f0b002e;

        public static final int xy_identity_auth_fragment_container = 0x7f0b002f;

        public static final int xy_identity_auth_switch = 0x7f0b0030;

        public static final int xy_login_phone = 0x7f0b001c;

        public static final int xy_login_pwd = 0x7f0b001d;

        public static final int xy_login_pwd_show_checkbox = 0x7f0b001e;

        public static final int xy_main_view = 0x7f0b0008;

        public static final int xy_pay_amount = 0x7f0b0027;

        public static final int xy_pay_back = 0x7f0b0026;

        public static final int xy_pay_game_des = 0x7f0b002a;

        public static final int xy_pay_game_name = 0x7f0b0028;

        public static final int xy_pay_goto_pay = 0x7f0b002d;

        public static final int xy_pay_list_item_method_ic = 0x7f0b006b;

        public static final int xy_pay_list_item_method_name = 0x7f0b006d;

        public static final int xy_pay_method_list = 0x7f0b002c;

        public static final int xy_pay_method_title = 0x7f0b002b;

        public static final int xy_pay_reslut_bt = 0x7f0b007a;

        public static final int xy_pay_webview = 0x7f0b005f;

        public static final int xy_realname_auth = 0x7f0b003b;

        public static final int xy_realname_back = 0x7f0b0035;

        public static final int xy_realname_body_layout = 0x7f0b0037;

        public static final int xy_realname_close = 0x7f0b0036;

        public static final int xy_realname_edit = 0x7f0b003e;

        public static final int xy_realname_idcard = 0x7f0b003a;

        public static final int xy_realname_layout_1 = 0x7f0b0038;

        public static final int xy_realname_layout_2 = 0x7f0b003c;

        public static final int xy_realname_layout_3 = 0x7f0b003d;

        public static final int xy_realname_name = 0x7f0b0039;

        public static final int xy_sigin_back = 0x7f0b003f;

        public static final int xy_sign_agreement_check_box = 0x7f0b0047;

        public static final int xy_sign_agreement_text = 0x7f0b0048;

        public static final int xy_sign_sign = 0x7f0b0045;

        public static final int xy_sign_switch_sign_up = 0x7f0b0055;

        public static final int xy_sign_type = 0x7f0b0040;

        public static final int xy_sign_up_phone_captcha = 0x7f0b004b;

        public static final int xy_sign_up_phone_number = 0x7f0b004a;

        public static final int xy_sign_up_phone_number_layout = 0x7f0b0049;

        public static final int xy_sign_up_phone_pwd = 0x7f0b004d;

        public static final int xy_sign_up_phone_pwd_switch = 0x7f0b004e;

        public static final int xy_sign_up_phone_send_sms = 0x7f0b004c;

        public static final int xy_sign_up_username = 0x7f0b0050;

        public static final int xy_sign_up_username_layout = 0x7f0b004f;

        public static final int xy_sign_up_username_pwd = 0x7f0b0051;

        public static final int xy_sign_up_username_pwd2 = 0x7f0b0053;

        public static final int xy_sign_up_username_pwd_confirm_switch = 0x7f0b0054;

        public static final int xy_sign_up_username_pwd_switch = 0x7f0b0052;

        public static final int xy_signin_phone = 0x7f0b0041;

        public static final int xy_signin_phone_clear = 0x7f0b0042;

        public static final int xy_signin_pwd = 0x7f0b0043;

        public static final int xy_signin_pwd_clear = 0x7f0b0044;

        public static final int xy_user_center_account_status = 0x7f0b0058;

        public static final int xy_user_center_bind_account = 0x7f0b005d;

        public static final int xy_user_center_flag = 0x7f0b0057;

        public static final int xy_user_center_id_status = 0x7f0b005c;

        public static final int xy_user_center_id_value = 0x7f0b005b;

        public static final int xy_user_center_logout = 0x7f0b005e;

        public static final int xy_user_center_phone_status = 0x7f0b005a;

        public static final int xy_user_center_phone_value = 0x7f0b0059;

        public static final int xy_user_center_username = 0x7f0b0056;

        public static final int xy_web_view = 0x7f0b006e;

        public static final int xyw_ac_bind_back_bt = 0x7f0b0070;

        public static final int xyw_ac_bind_context = 0x7f0b0072;

        public static final int xyw_ac_bind_prompt_context = 0x7f0b0074;

        public static final int xyw_ac_bind_prompt_negative = 0x7f0b0075;

        public static final int xyw_ac_bind_prompt_positive = 0x7f0b0076;

        public static final int xyw_ac_bind_prompt_rl = 0x7f0b0073;

        public static final int xyw_ac_bind_rl = 0x7f0b006f;

        public static final int xyw_ac_bind_title = 0x7f0b0071;

        public static final int xyw_amount_pay_et = 0x7f0b009a;

        public static final int xyw_amount_pay_symbol_tv = 0x7f0b0098;

        public static final int xyw_amount_pay_tv = 0x7f0b0099;

        public static final int xyw_fm_phone_bind_bt = 0x7f0b007e;

        public static final int xyw_fm_phone_code_et = 0x7f0b007c;

        public static final int xyw_fm_phone_getcode_bt = 0x7f0b007d;

        public static final int xyw_fm_phone_number_et = 0x7f0b007b;

        public static final int xyw_fm_usercard_bind_bt = 0x7f0b0081;

        public static final int xyw_fm_usercard_name_et = 0x7f0b007f;

        public static final int xyw_fm_usercard_namecard_et = 0x7f0b0080;

        public static final int xyw_nav_back = 0x7f0b0096;

        public static final int xyw_nav_close = 0x7f0b0097;

        public static final int xyw_nav_label = 0x7f0b0095;

        public static final int xyw_pay_amount_des = 0x7f0b0033;

        public static final int xyw_pay_amount_list_ly = 0x7f0b0032;

        public static final int xyw_pay_grid = 0x7f0b0034;

        public static final int xyw_pay_list_item_selete = 0x7f0b006c;

        public static final int xyw_pay_medthod_list_ly = 0x7f0b0031;

        public static final int xyw_pay_reslut_iv = 0x7f0b0077;

        public static final int xyw_pay_reslut_msg_tv = 0x7f0b0079;

        public static final int xyw_pay_reslut_statu_tv = 0x7f0b0078;
    }

    public static final class integer {
        public static final int xy_input_captcha_max_length = 0x7f090005;

        public static final int xy_input_id_max_length = 0x7f090003;

        public static final int xy_input_max_lines = 0x7f090000;

        public static final int xy_input_password_max_length = 0x7f090002;

        public static final int xy_input_phone_max_length = 0x7f090004;

        public static final int xy_input_text_max_length = 0x7f090001;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;

        public static final int blend_notice_main = 0x7f030001;

        public static final int xy_activity_main_layout = 0x7f030002;

        public static final int xy_activity_pay_layout = 0x7f030003;

        public static final int xy_dialog_download_view = 0x7f030004;

        public static final int xy_dialog_exit_view = 0x7f030005;

        public static final int xy_fragment_account_bind_layout = 0x7f030006;

        public static final int xy_fragment_account_login2 = 0x7f030007;

        public static final int xy_fragment_agreement_layout2 = 0x7f030008;

        public static final int xy_fragment_charge2 = 0x7f030009;

        public static final int xy_fragment_identity_auth = 0x7f03000a;

        public static final int xy_fragment_pay_layout2 = 0x7f03000b;

        public static final int xy_fragment_realname_layout = 0x7f03000c;

        public static final int xy_fragment_register_layout = 0x7f03000d;

        public static final int xy_fragment_sign_layout2 = 0x7f03000e;

        public static final int xy_fragment_user_center = 0x7f03000f;

        public static final int xy_fragment_web_pay_layout = 0x7f030010;

        public static final int xy_fw_view = 0x7f030011;

        public static final int xy_fw_view_menu = 0x7f030012;

        public static final int xy_h5_root_view = 0x7f030013;

        public static final int xy_pay_list_item = 0x7f030014;

        public static final int xy_proress_dialog_layout = 0x7f030015;

        public static final int xy_webview_activity = 0x7f030016;

        public static final int xyw_ac_bind_identity = 0x7f030017;

        public static final int xyw_dialog_pay_reslut = 0x7f030018;

        public static final int xyw_fm_bind_phone = 0x7f030019;

        public static final int xyw_fm_bind_usercard = 0x7f03001a;

        public static final int xyw_fm_change_phone_number = 0x7f03001b;

        public static final int xyw_fm_change_phone_number_set_new = 0x7f03001c;

        public static final int xyw_fm_find_pwd_account = 0x7f03001d;

        public static final int xyw_fm_find_pwd_bind_status = 0x7f03001e;

        public static final int xyw_fm_find_pwd_captcha = 0x7f03001f;

        public static final int xyw_fm_find_pwd_set_new = 0x7f030020;

        public static final int xyw_fm_find_pwd_unbind = 0x7f030021;

        public static final int xyw_fragment_navigation = 0x7f030022;

        public static final int xyw_pay_amount_gride_item = 0x7f030023;
    }

    public static final class string {
        public static final int app_name = 0x7f0a0098;

        public static final int digits_captcha = 0x7f0a007f;

        public static final int digits_identity = 0x7f0a0080;

        public static final int digits_password = 0x7f0a007e;

        public static final int digits_username = 0x7f0a007d;

        public static final int sjapp_name = 0x7f0a0099;

        public static final int xy_abs_yuan = 0x7f0a0019;

        public static final int xy_account_bind_bind = 0x7f0a0073;

        public static final int xy_account_bind_title = 0x7f0a0072;

        public static final int xy_agreement_sure = 0x7f0a0029;

        public static final int xy_agreement_title = 0x7f0a0028;

        public static final int xy_bind_set_name_pwd = 0x7f0a003f;

        public static final int xy_cancel = 0x7f0a0062;

        public static final int xy_captcha = 0x7f0a0082;

        public static final int xy_card = 0x7f0a0015;

        public static final int xy_change_phone_number = 0x7f0a008e;

        public static final int xy_code_init_err = 0x7f0a000b;

        public static final int xy_code_init_succ = 0x7f0a000a;

        public static final int xy_code_network_err = 0x7f0a0010;

        public static final int xy_code_network_err2 = 0x7f0a0011;

        public static final int xy_code_no_init = 0x7f0a000c;

        public static final int xy_code_no_login = 0x7f0a000d;

        public static final int xy_code_order_err = 0x7f0a000f;

        public static final int xy_code_param_err = 0x7f0a000e;

        public static final int xy_confirm = 0x7f0a0061;

        public static final int xy_confirm_update = 0x7f0a0091;

        public static final int xy_current_phone_number = 0x7f0a008f;

        public static final int xy_download_cancel = 0x7f0a0007;

        public static final int xy_download_confirm = 0x7f0a0008;

        public static final int xy_download_fail_please_retry = 0x7f0a0006;

        public static final int xy_download_file_error = 0x7f0a0003;

        public static final int xy_download_finish = 0x7f0a0002;

        public static final int xy_download_install = 0x7f0a0009;

        public static final int xy_download_percent_hint = 0x7f0a0004;

        public static final int xy_download_precess_hint = 0x7f0a0005;

        public static final int xy_download_processing = 0x7f0a0001;

        public static final int xy_download_prompts = 0x7f0a0000;

        public static final int xy_find_pwd = 0x7f0a0081;

        public static final int xy_find_pwd_bind_mail = 0x7f0a0089;

        public static final int xy_find_pwd_bind_phone = 0x7f0a008a;

        public static final int xy_find_pwd_form_account = 0x7f0a0083;

        public static final int xy_find_pwd_form_confirm_phone = 0x7f0a0087;

        public static final int xy_find_pwd_form_confirm_sms = 0x7f0a0088;

        public static final int xy_find_pwd_form_mail = 0x7f0a0085;

        public static final int xy_find_pwd_form_phone = 0x7f0a0086;

        public static final int xy_find_pwd_form_way = 0x7f0a0084;

        public static final int xy_find_pwd_no_bind = 0x7f0a008c;

        public static final int xy_find_pwd_notice = 0x7f0a008b;

        public static final int xy_find_pwd_online_customer = 0x7f0a008d;

        public static final int xy_finish = 0x7f0a0014;

        public static final int xy_forget_pwd_input_your_verification_code = 0x7f0a0036;

        public static final int xy_forget_pwd_invaild_ver_code = 0x7f0a003a;

        public static final int xy_forget_pwd_re_send = 0x7f0a0039;

        public static final int xy_forget_pwd_send_verification_code = 0x7f0a0037;

        public static final int xy_forget_pwd_send_verification_code_suc = 0x7f0a0038;

        public static final int xy_forget_pwd_signin_phone = 0x7f0a0035;

        public static final int xy_guest_login = 0x7f0a002a;

        public static final int xy_hint_guest = 0x7f0a0074;

        public static final int xy_ib_default_content_description = 0x7f0a0096;

        public static final int xy_idcard_regex = 0x7f0a005c;

        public static final int xy_identity_auth_id = 0x7f0a007c;

        public static final int xy_identity_auth_phone = 0x7f0a007b;

        public static final int xy_input_bind_phone = 0x7f0a003b;

        public static final int xy_input_idcard = 0x7f0a005b;

        public static final int xy_input_pwd = 0x7f0a002c;

        public static final int xy_input_realname = 0x7f0a005a;

        public static final int xy_input_uname = 0x7f0a002b;

        public static final int xy_login_forget_pwd = 0x7f0a0030;

        public static final int xy_login_input_pwd = 0x7f0a002e;

        public static final int xy_login_input_pwd_2 = 0x7f0a002f;

        public static final int xy_login_login = 0x7f0a002d;

        public static final int xy_login_unlogin_tip = 0x7f0a0031;

        public static final int xy_new_phone_number = 0x7f0a0090;

        public static final int xy_next_step = 0x7f0a0013;

        public static final int xy_pay_charge_tip = 0x7f0a004a;

        public static final int xy_pay_pay = 0x7f0a0048;

        public static final int xy_pay_sum_money = 0x7f0a0049;

        public static final int xy_pay_title = 0x7f0a0047;

        public static final int xy_phone_number = 0x7f0a0078;

        public static final int xy_please_choose = 0x7f0a0017;

        public static final int xy_price_10 = 0x7f0a0063;

        public static final int xy_price_100 = 0x7f0a0066;

        public static final int xy_price_200 = 0x7f0a0067;

        public static final int xy_price_30 = 0x7f0a0064;

        public static final int xy_price_50 = 0x7f0a0065;

        public static final int xy_price_500 = 0x7f0a0068;

        public static final int xy_pwd = 0x7f0a0016;

        public static final int xy_pwd_regex = 0x7f0a0012;

        public static final int xy_realname_auth = 0x7f0a005d;

        public static final int xy_realname_edit = 0x7f0a005e;

        public static final int xy_realname_idcard_info = 0x7f0a0060;

        public static final int xy_realname_name_info = 0x7f0a005f;

        public static final int xy_realname_title = 0x7f0a0059;

        public static final int xy_recharge_amount = 0x7f0a004e;

        public static final int xy_recharge_balance = 0x7f0a0053;

        public static final int xy_recharge_game_card = 0x7f0a004c;

        public static final int xy_recharge_game_card_type = 0x7f0a004d;

        public static final int xy_recharge_invaild_amount = 0x7f0a0052;

        public static final int xy_recharge_invaild_card_or_pwd = 0x7f0a0050;

        public static final int xy_recharge_invaild_game_type = 0x7f0a0051;

        public static final int xy_recharge_lack_of_balance = 0x7f0a0054;

        public static final int xy_recharge_phone_card = 0x7f0a004b;

        public static final int xy_recharge_recharge = 0x7f0a004f;

        public static final int xy_recharge_rechrage_cancel = 0x7f0a0058;

        public static final int xy_recharge_rechrage_failed = 0x7f0a0057;

        public static final int xy_recharge_rechrage_success = 0x7f0a0056;

        public static final int xy_recharge_rechrage_timeout = 0x7f0a0055;

        public static final int xy_reset_pwd_different_pwd = 0x7f0a0046;

        public static final int xy_reset_pwd_invaild_new = 0x7f0a0045;

        public static final int xy_reset_pwd_invaild_old = 0x7f0a0044;

        public static final int xy_reset_pwd_new = 0x7f0a0041;

        public static final int xy_reset_pwd_old = 0x7f0a0040;

        public static final int xy_reset_pwd_repeat_new = 0x7f0a0042;

        public static final int xy_reset_pwd_success = 0x7f0a0043;

        public static final int xy_sign_account_login = 0x7f0a0024;

        public static final int xy_sign_agreement = 0x7f0a0022;

        public static final int xy_sign_agreement_checkbox = 0x7f0a0020;

        public static final int xy_sign_agreement_title = 0x7f0a0021;

        public static final int xy_sign_guest_login = 0x7f0a0023;

        public static final int xy_sign_invaild_phone = 0x7f0a0025;

        public static final int xy_sign_invaild_pwd = 0x7f0a0026;

        public static final int xy_sign_phone = 0x7f0a001b;

        public static final int xy_sign_set_new_pwd = 0x7f0a001e;

        public static final int xy_sign_set_pwd = 0x7f0a001d;

        public static final int xy_sign_sign = 0x7f0a001f;

        public static final int xy_sign_title = 0x7f0a001a;

        public static final int xy_sign_uncheck_agreement = 0x7f0a0027;

        public static final int xy_sign_up_phone_number = 0x7f0a0076;

        public static final int xy_sign_up_right_now = 0x7f0a0075;

        public static final int xy_sign_up_user_name = 0x7f0a0077;

        public static final int xy_sign_username = 0x7f0a001c;

        public static final int xy_sms_captcha = 0x7f0a0079;

        public static final int xy_sms_captcha_request = 0x7f0a007a;

        public static final int xy_toast_hit_install_qq_or_tim = 0x7f0a0097;

        public static final int xy_unbind_bind_immediateme = 0x7f0a003e;

        public static final int xy_unbind_guide_tip = 0x7f0a003d;

        public static final int xy_unbind_tip = 0x7f0a003c;

        public static final int xy_user_append_information = 0x7f0a0095;

        public static final int xy_user_center_bind_account = 0x7f0a006c;

        public static final int xy_user_center_bind_success = 0x7f0a006d;

        public static final int xy_user_center_change_pwd = 0x7f0a006e;

        public static final int xy_user_center_form_id = 0x7f0a006b;

        public static final int xy_user_center_form_phone = 0x7f0a006a;

        public static final int xy_user_center_guest = 0x7f0a0070;

        public static final int xy_user_center_logout = 0x7f0a006f;

        public static final int xy_user_center_title = 0x7f0a0071;

        public static final int xy_user_center_username = 0x7f0a0069;

        public static final int xy_user_status_bind = 0x7f0a0092;

        public static final int xy_user_status_bind_update = 0x7f0a0094;

        public static final int xy_user_status_no_bind = 0x7f0a0093;

        public static final int xy_welcome_back_to_game = 0x7f0a0032;

        public static final int xy_welcome_go_to_game = 0x7f0a0034;

        public static final int xy_welcome_join_game = 0x7f0a0033;

        public static final int xy_yuan = 0x7f0a0018;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f070027;

        public static final int AppTheme = 0x7f070028;

        /**
         * APP
         */
        public static final int Sj_MyDialog = 0x7f070001;

        public static final int Sj_Transparent = 0x7f070000;

        /**
         * 支付
         */
        public static final int Theme_UPPay = 0x7f070002;

        public static final int GalvaFen_Theme_Transparent = 0x7f07000d;

        public static final int XyFloatWindowAnimationLeft2Right = 0x7f070012;

        public static final int XyFloatWindowAnimationRight2Left = 0x7f070013;

        public static final int XyFloatWindowItem = 0x7f07000e;

        public static final int XyFloatWindowItem_MenuCustomer = 0x7f070010;

        public static final int XyFloatWindowItem_MenuHidden = 0x7f07000f;

        public static final int XyFloatWindowItem_MenuUser = 0x7f070011;

        public static final int xy_button = 0x7f070014;

        public static final int xy_button_border = 0x7f070018;

        public static final int xy_button_border_disable = 0x7f070019;

        public static final int xy_button_negative = 0x7f070016;

        public static final int xy_button_positive = 0x7f070015;

        public static final int xy_button_primary = 0x7f070017;

        public static final int xy_dialog = 0x7f07000c;

        public static final int xy_edit_text = 0x7f070021;

        public static final int xy_edit_text_account = 0x7f070022;

        public static final int xy_edit_text_captcha = 0x7f070024;

        public static final int xy_edit_text_id = 0x7f070026;

        public static final int xy_edit_text_password = 0x7f070023;

        public static final int xy_edit_text_phone = 0x7f070025;

        public static final int xy_label = 0x7f07001a;

        public static final int xy_label_form = 0x7f070020;

        public static final int xy_label_huge = 0x7f07001b;

        public static final int xy_label_large = 0x7f07001c;

        public static final int xy_label_middle = 0x7f07001d;

        public static final int xy_label_normal = 0x7f07001e;

        public static final int xy_label_small = 0x7f07001f;

        public static final int xy_progress_dialog = 0x7f07000b;

        public static final int xy_style_big_btn_text = 0x7f070009;

        public static final int xy_style_edit_text = 0x7f070008;

        public static final int xy_style_small_btn_text = 0x7f07000a;

        public static final int xy_style_text_large = 0x7f070007;

        public static final int xy_style_text_middle = 0x7f070006;

        public static final int xy_style_text_small = 0x7f070005;

        public static final int xy_style_text_smallest = 0x7f070004;

        public static final int xy_transparent = 0x7f070003;
    }

    public static final class xml {
        public static final int xy_files_path = 0x7f050000;
    }
}
