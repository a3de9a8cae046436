package com.velneria.games.adventuresinair;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ba_adunit3_background=0x7f020000;
        public static final int ba_close_black_shadow=0x7f020001;
        public static final int ba_close_white=0x7f020002;
        public static final int ba_close_white_shadow=0x7f020003;
        public static final int ba_cta_shadow=0x7f020004;
        public static final int ba_star_empty=0x7f020005;
        public static final int ba_star_full=0x7f020006;
        public static final int ba_star_glow_empty=0x7f020007;
        public static final int ba_star_glow_full=0x7f020008;
        public static final int ba_star_glow_half=0x7f020009;
        public static final int ba_star_half=0x7f02000a;
        public static final int com_facebook_close=0x7f02000b;
        public static final int com_facebook_icon=0x7f02000c;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02000d;
        public static final int com_facebook_loginbutton_blue_normal=0x7f02000e;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f02000f;
        public static final int com_facebook_logo=0x7f020010;
        public static final int corona_statusbar_icon_default=0x7f020011;
        public static final int gc_overlay_spinner=0x7f020012;
        public static final int ic_maps_indicator_current_position=0x7f020013;
        public static final int ic_maps_indicator_current_position_anim1=0x7f020014;
        public static final int ic_maps_indicator_current_position_anim2=0x7f020015;
        public static final int ic_maps_indicator_current_position_anim3=0x7f020016;
        public static final int ic_menu_camera=0x7f020017;
        public static final int ic_menu_refresh=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int ouya_icon=0x7f02001a;
        public static final int rounded_corners=0x7f02001b;
        public static final int spinner_1=0x7f02001c;
        public static final int spinner_10=0x7f02001d;
        public static final int spinner_11=0x7f02001e;
        public static final int spinner_12=0x7f02001f;
        public static final int spinner_2=0x7f020020;
        public static final int spinner_3=0x7f020021;
        public static final int spinner_4=0x7f020022;
        public static final int spinner_5=0x7f020023;
        public static final int spinner_6=0x7f020024;
        public static final int spinner_7=0x7f020025;
        public static final int spinner_8=0x7f020026;
        public static final int spinner_9=0x7f020027;
    }
    public static final class id {
        public static final int modal_alert_container=0x7f070000;
        public static final int modal_overlay_container=0x7f070001;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
        public static final int modal_alert_container=0x7f030000;
        public static final int modal_overlay_container=0x7f030001;
    }
    public static final class raw {
        public static final int corona_asset_widget_theme_android=0x7f040000;
        public static final int corona_asset_widget_theme_android_2x=0x7f040001;
        public static final int corona_asset_widget_theme_ios=0x7f040002;
        public static final int corona_asset_widget_theme_ios7=0x7f040003;
        public static final int corona_asset_widget_theme_ios7_2x=0x7f040004;
        public static final int corona_asset_widget_theme_ios_2x=0x7f040005;
        public static final int corona_asset_widget_theme_onoff_mask=0x7f040006;
        public static final int corona_asset_widget_theme_pickerwheel_mask=0x7f040007;
    }
    public static final class string {
        public static final int app_id=0x7f050000;
    }
}
