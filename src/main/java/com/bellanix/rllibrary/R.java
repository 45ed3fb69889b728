package com.bellanix.rllibrary;

public final class R {
    public static final class anim {
        public static final int rotate_down = 0x7f05001e;
        public static final int rotate_up = 0x7f05001f;
    }

    public static final class attr {
        public static final int default_to_loading_more_scrolling_duration = 0x7f01018c;
        public static final int default_to_refreshing_scrolling_duration = 0x7f010187;
        public static final int drag_ratio = 0x7f01017e;
        public static final int load_more_complete_delay_duration = 0x7f01018a;
        public static final int load_more_complete_to_default_scrolling_duration = 0x7f01018b;
        public static final int load_more_enabled = 0x7f01017c;
        public static final int load_more_final_drag_offset = 0x7f010182;
        public static final int load_more_trigger_offset = 0x7f010180;
        public static final int refresh_complete_delay_duration = 0x7f010185;
        public static final int refresh_complete_to_default_scrolling_duration = 0x7f010186;
        public static final int refresh_enabled = 0x7f01017b;
        public static final int refresh_final_drag_offset = 0x7f010181;
        public static final int refresh_trigger_offset = 0x7f01017f;
        public static final int release_to_loading_more_scrolling_duration = 0x7f010189;
        public static final int release_to_refreshing_scrolling_duration = 0x7f010184;
        public static final int swipe_style = 0x7f01017d;
        public static final int swiping_to_load_more_to_default_scrolling_duration = 0x7f010188;
        public static final int swiping_to_refresh_to_default_scrolling_duration = 0x7f010183;
    }

    public static final class dimen {
        public static final int load_more_footer_height_classic = 0x7f0a00a7;
        public static final int refresh_header_height_twitter = 0x7f0a00dc;
    }

    public static final class drawable {
        public static final int qq_refresh_success = 0x7f0201e8;
        public static final int twitter_pull_arrow = 0x7f02024d;
    }

    public static final class id {
        public static final int above = 0x7f0f0121;
        public static final int blew = 0x7f0f0122;
        public static final int classic = 0x7f0f0123;
        public static final int ivArrow = 0x7f0f02ae;
        public static final int ivSuccess = 0x7f0f0289;
        public static final int progressbar = 0x7f0f0287;
        public static final int scale = 0x7f0f0124;
        public static final int swipe_load_more_footer = 0x7f0f008f;
        public static final int swipe_refresh_header = 0x7f0f0090;
        public static final int swipe_target = 0x7f0f0091;
        public static final int tvLoadMore = 0x7f0f0288;
        public static final int tvRefresh = 0x7f0f02af;
    }

    public static final class layout {
        public static final int layout_classic_footer = 0x7f0400bb;
        public static final int layout_twitter_header = 0x7f0400d3;
    }

    public static final class styleable {
        public static final int[] SwipeToLoadLayout = { 0x7f01017b, 0x7f01017c, 0x7f01017d,
                0x7f01017e, 0x7f01017f, 0x7f010180, 0x7f010181, 0x7f010182, 0x7f010183, 0x7f010184,
                0x7f010185, 0x7f010186, 0x7f010187, 0x7f010188, 0x7f010189, 0x7f01018a, 0x7f01018b,
                0x7f01018c };
        public static final int SwipeToLoadLayout_default_to_loading_more_scrolling_duration = 17;
        public static final int SwipeToLoadLayout_default_to_refreshing_scrolling_duration = 12;
        public static final int SwipeToLoadLayout_drag_ratio = 3;
        public static final int SwipeToLoadLayout_load_more_complete_delay_duration = 15;
        public static final int SwipeToLoadLayout_load_more_complete_to_default_scrolling_duration = 16;
        public static final int SwipeToLoadLayout_load_more_enabled = 1;
        public static final int SwipeToLoadLayout_load_more_final_drag_offset = 7;
        public static final int SwipeToLoadLayout_load_more_trigger_offset = 5;
        public static final int SwipeToLoadLayout_refresh_complete_delay_duration = 10;
        public static final int SwipeToLoadLayout_refresh_complete_to_default_scrolling_duration = 11;
        public static final int SwipeToLoadLayout_refresh_enabled = 0;
        public static final int SwipeToLoadLayout_refresh_final_drag_offset = 6;
        public static final int SwipeToLoadLayout_refresh_trigger_offset = 4;
        public static final int SwipeToLoadLayout_release_to_loading_more_scrolling_duration = 14;
        public static final int SwipeToLoadLayout_release_to_refreshing_scrolling_duration = 9;
        public static final int SwipeToLoadLayout_swipe_style = 2;
        public static final int SwipeToLoadLayout_swiping_to_load_more_to_default_scrolling_duration = 13;
        public static final int SwipeToLoadLayout_swiping_to_refresh_to_default_scrolling_duration = 8;
    }
}
