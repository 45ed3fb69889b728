package zalnoza.com.umenglib;

public final class R {
    public static final class drawable {
        public static final int umeng_socialize_back_icon = 0x7f02024e;
        public static final int umeng_socialize_btn_bg = 0x7f02024f;
        public static final int umeng_socialize_copy = 0x7f020250;
        public static final int umeng_socialize_copyurl = 0x7f020251;
        public static final int umeng_socialize_delete = 0x7f020252;
        public static final int umeng_socialize_edit_bg = 0x7f020253;
        public static final int umeng_socialize_fav = 0x7f020254;
        public static final int umeng_socialize_menu_default = 0x7f020255;
        public static final int umeng_socialize_more = 0x7f020256;
        public static final int umeng_socialize_qq = 0x7f020257;
        public static final int umeng_socialize_qzone = 0x7f020258;
        public static final int umeng_socialize_share_music = 0x7f020259;
        public static final int umeng_socialize_share_video = 0x7f02025a;
        public static final int umeng_socialize_share_web = 0x7f02025b;
        public static final int umeng_socialize_sina = 0x7f02025c;
        public static final int umeng_socialize_wechat = 0x7f02025d;
        public static final int umeng_socialize_wxcircle = 0x7f02025e;
    }
    public static final class id {
        public static final int notification_bar_image = 0x7f0f032e;
        public static final int notification_large_icon1 = 0x7f0f0330;
        public static final int notification_large_icon2 = 0x7f0f0334;
        public static final int notification_text = 0x7f0f0332;
        public static final int notification_title = 0x7f0f0331;
        public static final int progress_bar_parent = 0x7f0f0324;
        public static final int root = 0x7f0f0325;
        public static final int socialize_image_view = 0x7f0f031c;
        public static final int socialize_text_view = 0x7f0f031d;
        public static final int umeng_back = 0x7f0f0320;
        public static final int umeng_del = 0x7f0f032d;
        public static final int umeng_image_edge = 0x7f0f032a;
        public static final int umeng_share_btn = 0x7f0f0321;
        public static final int umeng_share_icon = 0x7f0f032b;
        public static final int umeng_socialize_follow = 0x7f0f0322;
        public static final int umeng_socialize_follow_check = 0x7f0f0323;
        public static final int umeng_socialize_share_bottom_area = 0x7f0f0329;
        public static final int umeng_socialize_share_edittext = 0x7f0f0327;
        public static final int umeng_socialize_share_titlebar = 0x7f0f0326;
        public static final int umeng_socialize_share_word_num = 0x7f0f0328;
        public static final int umeng_socialize_titlebar = 0x7f0f031e;
        public static final int umeng_title = 0x7f0f031f;
        public static final int umeng_web_title = 0x7f0f032c;
        public static final int upush_notification1 = 0x7f0f032f;
        public static final int upush_notification2 = 0x7f0f0333;
        public static final int webView = 0x7f0f00c2;
    }
    public static final class layout {
        public static final int activity_mipush = 0x7f04002e;
        public static final int socialize_share_menu_item = 0x7f040108;
        public static final int umeng_socialize_oauth_dialog = 0x7f04010d;
        public static final int umeng_socialize_share = 0x7f04010e;
        public static final int upush_bar_image_notification = 0x7f04010f;
        public static final int upush_notification = 0x7f040110;
    }
    public static final class string {
        public static final int umeng_socialize_sharetodouban = 0x7f0900b1;
        public static final int umeng_socialize_sharetolinkin = 0x7f0900b2;
        public static final int umeng_socialize_sharetorenren = 0x7f0900b3;
        public static final int umeng_socialize_sharetosina = 0x7f0900b4;
        public static final int umeng_socialize_sharetotencent = 0x7f0900b5;
        public static final int umeng_socialize_sharetotwitter = 0x7f0900b6;
    }
    public static final class style {
        public static final int Theme_UMDefault = 0x7f0b0136;
        public static final int umeng_socialize_popup_dialog = 0x7f0b01a6;
    }
}
