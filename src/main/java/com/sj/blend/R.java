package com.sj.blend;

public final class R {
    public static final class color {
        public static final int sj_blue=0x7f060001;
        public static final int sj_blue_c=0x7f060002;
        public static final int sj_coupon_yellow=0x7f06000f;
        public static final int sj_dark_gray=0x7f060003;
        public static final int sj_dark_gray_c=0x7f060005;
        public static final int sj_deep_dark_gray=0x7f060004;
        public static final int sj_float_gray=0x7f06000e;
        public static final int sj_gray=0x7f060000;
        public static final int sjgray_white=0x7f060008;
        public static final int sjgray_white_title=0x7f060007;
        public static final int sjother=0x7f060006;
        public static final int sjpay_bggrayblack=0x7f06000d;
        public static final int sjpay_font_grayblack=0x7f06000b;
        public static final int sjpay_font_pgrayblack=0x7f06000c;
        public static final int sjrecharge_txt_name=0x7f06000a;
        public static final int sjtransparent_background=0x7f060009;
    }
    public static final class drawable {
        public static final int blend_bg1=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int close=0x7f0b0006;
        public static final int result_url=0x7f0b0007;
        public static final int sj_title=0x7f0b0005;
    }
    public static final class layout {
        public static final int blend_notice_main=0x7f030001;
    }
    public static final class style {
        public static final int Sj_MyDialog=0x7f070001;
        public static final int Sj_Transparent=0x7f070000;
        public static final int Theme_UPPay=0x7f070002;
    }
}
