/*
 * Collects the integer resource identifiers the login code reads, grouped into nested drawable,
 * id, string, dimen and layout holders; VerifyCodeTimer, for one, passes string entries to
 * getString. Private constructors stop the holders from being instantiated outside LoginResources,
 * so the fields are reached statically. The fields are public static ints without final, so Java
 * does not treat them as compile-time constants: they cannot serve as switch case labels, and any
 * code can reassign them.
 */
package com.obsato.login;

public final class LoginResources {
    /**
     * Drawable identifiers; the three icon_login_agreement entries hold consecutive values, and so
     * do the two login_ entries.
     */
    public static final class drawable {
        public static int icon_login_agreement = 2131231109;
        public static int icon_login_agreement_checked = 2131231110;
        public static int icon_login_agreement_normal = 2131231111;
        public static int login_cursor_drawable = 2131231166;
        public static int login_input_phone_edit_bg = 2131231167;

        private drawable() {}
    }

    /**
     * View identifiers, declared alphabetically. btn_cancel, check_agreement, cl_agreement,
     * iv_logo, main, toolbar, toolbar_view, tv_agreement and tv_title hold the same values as the
     * same-named entries in MineResources.id.
     */
    public static final class id {
        public static int btn_affirm = 2131361928;
        public static int btn_cancel = 2131361930;
        public static int btn_login_register = 2131361941;
        public static int check_agreement = 2131361975;
        public static int cl_agreement = 2131361983;
        public static int et_code_bg = 2131362093;
        public static int et_input_code = 2131362094;
        public static int et_input_phone = 2131362095;
        public static int et_phone_bg = 2131362096;
        public static int iv_logo = 2131362307;
        public static int main = 2131362421;
        public static int surface_view = 2131362762;
        public static int toolbar = 2131362812;
        public static int toolbar_view = 2131362815;
        public static int tv_agreement = 2131362841;
        public static int tv_area_code = 2131362847;
        public static int tv_desc = 2131362899;
        public static int tv_send_code = 2131363051;
        public static int tv_title = 2131363076;
        public static int tv_way_desc = 2131363093;
        public static int tv_way_title = 2131363094;

        private id() {}
    }

    /**
     * String identifiers, not listed in value order. VerifyCodeTimer formats
     * account_regain_verify_code with the seconds left on each tick and shows
     * account_regain_verify_code_send once the countdown ends.
     */
    public static final class string {
        public static int account_login_agreement_checkbox_label = 2131951651;
        public static int account_login_agreement_policy_children = 2131951653;
        public static int account_login_agreement_policy_label = 2131951654;
        public static int account_login_agreement_user_label = 2131951655;
        public static int account_login_agreement_info = 2131951652;
        public static int account_dialog_agreement_title = 2131951646;
        public static int account_dialog_agreement_info = 2131951645;
        public static int account_input_phone_number = 2131951650;
        public static int account_get_auth_code = 2131951647;
        public static int account_verify_code_send = 2131951665;
        public static int account_regain_verify_code_send = 2131951663;
        public static int account_other_phone_login = 2131951658;
        public static int account_immediately_login = 2131951648;
        public static int account_input_phone_code = 2131951649;
        public static int account_regain_verify_code = 2131951662;
        public static int account_phone_oauth = 2131951661;
        public static int account_phone_code_login = 2131951660;
        public static int account_agreement_disagree = 2131951644;
        public static int account_agreement_agree = 2131951643;
        public static int account_unregistered_login_desc = 2131951664;
        public static int account_phone_area_code = 2131951659;
        public static int account_login_register = 2131951656;
        public static int account_login_register_desc = 2131951657;

        private string() {}
    }

    /**
     * Holds a single dimension identifier.
     */
    public static final class dimen {
        public static int code_box_height = 2131165270;

        private dimen() {}
    }

    /**
     * Layout identifiers; LoginDialogPrivacyAgreementBinding carries the class name that view
     * binding derives from login_dialog_privacy_agreement.
     */
    public static final class layout {
        public static int activity_login_register = 2131558447;
        public static int login_dialog_privacy_agreement = 2131558591;

        private layout() {}
    }

    private LoginResources() {}
}
