package com.dalvenor.offlinewallpapers;

public final class R {
    private R() {}

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903042;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903043;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903044;
        public static final int preloaded_fonts = 2130903045;

        private array() {}
    }

    public static final class color {
        public static final int black = 2131099715;
        public static final int black_overlay = 2131099716;
        public static final int light_blue_600 = 2131099792;
        public static final int light_blue_900 = 2131099793;
        public static final int light_blue_A200 = 2131099794;
        public static final int light_blue_A400 = 2131099795;
        public static final int purple_200 = 2131100487;
        public static final int purple_500 = 2131100488;
        public static final int purple_700 = 2131100489;
        public static final int teal_200 = 2131100502;
        public static final int teal_700 = 2131100503;
        public static final int white = 2131100506;

        private color() {}
    }

    public static final class dimen {
        public static final int banner_height = 2131165312;
        public static final int mrec_height = 2131165801;
        public static final int mrec_width = 2131165802;

        private dimen() {}
    }

    public static final class drawable {
        public static final int baby_car = 2131230985;
        public static final int background = 2131230986;
        public static final int buttonbg = 2131230995;
        public static final int city = 2131230996;
        public static final int deer = 2131231016;
        public static final int g1578 = 2131231022;
        public static final int gradientbg = 2131231025;
        public static final int heart = 2131231026;
        public static final int ic_baseline_search_24 = 2131231028;
        public static final int ic_launcher_background = 2131231032;
        public static final int ic_launcher_foreground = 2131231033;
        public static final int ic_launcher_round = 2131231034;
        public static final int imageviewbg = 2131231043;
        public static final int leaf = 2131231044;
        public static final int lock_ = 2131231045;
        public static final int lovetxt = 2131231046;
        public static final int model = 2131231203;
        public static final int rectangel_1 = 2131231254;
        public static final int rectangle_2 = 2131231255;
        public static final int rectangle_6418 = 2131231256;
        public static final int rectangle_6419 = 2131231257;
        public static final int rectangle_6420 = 2131231258;
        public static final int rectangle_6421 = 2131231259;
        public static final int rectangle_6422 = 2131231260;
        public static final int rectangle_6426 = 2131231261;
        public static final int rectangle_6427 = 2131231262;
        public static final int reward = 2131231263;
        public static final int running = 2131231264;
        public static final int search = 2131231265;
        public static final int textviewbg = 2131231267;
        public static final int trending = 2131231270;

        private drawable() {}
    }

    public static final class font {
        public static final int lily_script_one = 2131296256;

        private font() {}
    }

    public static final class id {
        public static final int ad_view = 2131361866;
        public static final int ad_view_container = 2131361867;
        public static final int animals = 2131361920;
        public static final int athletes = 2131361948;
        public static final int btnLock = 2131361974;
        public static final int btnNo = 2131361975;
        public static final int btnyes = 2131361976;
        public static final int button = 2131361977;
        public static final int cancel_text = 2131361982;
        public static final int car = 2131361983;
        public static final int finalimage = 2131362081;
        public static final int gaming = 2131362097;
        public static final int imageView = 2131362120;
        public static final int imageview = 2131362122;
        public static final int linear = 2131362145;
        public static final int linearLayout = 2131362146;
        public static final int linearLayout2 = 2131362147;
        public static final int linearLayout3 = 2131362148;
        public static final int linearLayout4 = 2131362149;
        public static final int loadingPanel = 2131362153;
        public static final int love = 2131362154;
        public static final int models = 2131362345;
        public static final int nature = 2131362383;
        public static final int okay_text = 2131362403;
        public static final int progressBar = 2131362431;
        public static final int recylcerview = 2131362437;
        public static final int roads = 2131362449;
        public static final int searchView = 2131362463;
        public static final int set = 2131362491;
        public static final int textView2 = 2131362557;
        public static final int textView3 = 2131362558;
        public static final int textView4 = 2131362559;
        public static final int textview = 2131362570;
        public static final int timer = 2131362572;
        public static final int trending = 2131362588;

        private id() {}
    }

    public static final class layout {
        public static final int activity_exit = 2131558428;
        public static final int activity_getting_started = 2131558429;
        public static final int activity_grid = 2131558430;
        public static final int activity_main_new = 2131558431;
        public static final int activity_setwallpaper = 2131558432;
        public static final int activity_splash = 2131558433;
        public static final int bottom_dialog_layout = 2131558452;
        public static final int dialog_layout = 2131558472;
        public static final int item_layout = 2131558473;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_adaptive_back = 2131755009;
        public static final int ic_launcher_adaptive_fore = 2131755010;
        public static final int ic_launcher_round = 2131755011;

        private mipmap() {}
    }

    public static final class string {
        public static final int CHANNEL_ID = 2131951616;
        public static final int app_name = 2131951700;
        public static final int channel_description = 2131951744;
        public static final int channel_name = 2131951745;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951750;
        public static final int gcm_defaultSenderId = 2131951797;
        public static final int google_api_key = 2131951798;
        public static final int google_app_id = 2131951799;
        public static final int google_crash_reporting_api_key = 2131951800;
        public static final int google_storage_bucket = 2131951801;
        public static final int project_id = 2131951950;

        private string() {}
    }

    public static final class style {
        public static final int GenericProgressBackground = 2132017470;
        public static final int GenericProgressIndicator = 2132017471;
        public static final int Theme_HDWallpapers = 2132017733;
        public static final int Widget_Theme_MyWallpaper_ActionBar_Fullscreen = 2132018294;
        public static final int Widget_Theme_MyWallpaper_ButtonBar_Fullscreen = 2132018295;
        public static final int animation = 2132018296;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {}
    }
}
