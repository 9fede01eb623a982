package com.obsato.aitour;

public final class R {
    private R() {}

    public static final class anim {
        public static int fade_in = 2130772002;
        public static int fade_out = 2130772003;

        private anim() {}
    }

    public static final class drawable {
        public static int dialog_compliance_bg = 2131230877;
        public static int icon_splash_logo = 2131231153;
        public static int icon_splash_slogan = 2131231154;
        public static int splash_background = 2131231360;

        private drawable() {}
    }

    public static final class id {
        public static int btn_consent = 2131361936;
        public static int main = 2131362421;
        public static int tv_disagree = 2131362901;
        public static int tv_policy = 2131363015;
        public static int tv_title = 2131363076;

        private id() {}
    }

    public static final class layout {
        public static int activity_launch = 2131558446;
        public static int dialog_privacy_compliance = 2131558485;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_round = 2131755009;

        private mipmap() {}
    }

    public static final class string {
        public static int app_consent = 2131951667;
        public static int app_disagree_exit = 2131951668;
        public static int app_friendly_reminder = 2131951669;
        public static int app_name = 2131951670;
        public static int app_privacy_policy = 2131951671;
        public static int app_privacy_policy_info = 2131951672;

        private string() {}
    }

    public static final class style {
        public static int Theme_ObsaTo_AITour = 2132017766;
        public static int Theme_Splash = 2132017844;

        private style() {}
    }

    public static final class xml {
        public static int authorized_paths = 2132148224;
        public static int backup_rules = 2132148225;
        public static int data_extraction_rules = 2132148226;
        public static int network_security = 2132148227;

        private xml() {}
    }
}
