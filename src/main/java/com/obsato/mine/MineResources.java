/*
 * Collects the integer resource identifiers of the mine package in nested drawable, id, layout,
 * style and string holders, named after Android's resource categories. Private constructors stop
 * the holders from being instantiated outside MineResources, so every field is read statically.
 * The fields are public static ints without final, so Java treats none of them as a compile-time
 * constant: they cannot appear as switch case labels, and any code may reassign them. Values from
 * LoginResources fall into gaps between these in several holders.
 */
package com.obsato.mine;

public final class MineResources {
    /**
     * Drawable identifiers, declared alphabetically, with values rising in the same order. They
     * form two consecutive runs: the icon_mine_ entries, and the block from
     * mine_collect_edit_delete_bg to mine_vertical_line. icon_image_black lies below the first run
     * and update_version_dialog_bg well above the second.
     */
    public static final class drawable {
        /**
         * LoginResources.drawable's three icon_login_agreement entries have values inside the gap
         * between this entry and icon_mine_agreement.
         */
        public static int icon_image_black = 2131231103;
        /**
         * The eleven icon_mine_ entries, agreement through unused, hold eleven consecutive values.
         */
        public static int icon_mine_agreement = 2131231113;
        public static int icon_mine_all_order = 2131231114;
        public static int icon_mine_check = 2131231115;
        public static int icon_mine_hotel_star = 2131231116;
        public static int icon_mine_refund_serve = 2131231117;
        public static int icon_mine_setting_white = 2131231118;
        /**
         * icon_mine_switch_off and icon_mine_switch_on form an off/on pair one value apart; the id
         * holder has exactly two entries ending in _switch, iv_individuality_switch and
         * iv_privacy_switch.
         */
        public static int icon_mine_switch_off = 2131231119;
        public static int icon_mine_switch_on = 2131231120;
        public static int icon_mine_top_bg = 2131231121;
        public static int icon_mine_unpaid = 2131231122;
        public static int icon_mine_unused = 2131231123;
        /**
         * The run from here to mine_vertical_line has no gaps; LoginResources.drawable's
         * login_cursor_drawable and login_input_phone_edit_bg sit in the gap between
         * icon_mine_unused and this entry.
         */
        public static int mine_collect_edit_delete_bg = 2131231189;
        public static int mine_collect_list_item_bg = 2131231190;
        public static int mine_collect_tab_text = 2131231191;
        public static int mine_download_progress_bar = 2131231192;
        public static int mine_edit_nickname_bg = 2131231193;
        public static int mine_feedback_add_img_bg = 2131231194;
        public static int mine_feedback_image_delete_bg = 2131231195;
        public static int mine_head_circle = 2131231196;
        public static int mine_hotel_label_bg = 2131231197;
        public static int mine_hotel_score_bg = 2131231198;
        public static int mine_hotel_star_bg = 2131231199;
        public static int mine_logout_btn_bg = 2131231200;
        /**
         * mine_menu_item_bg is followed by its _bottom_bg and _top_bg variants, with bottom before
         * top by alphabetical order.
         */
        public static int mine_menu_item_bg = 2131231201;
        public static int mine_menu_item_bottom_bg = 2131231202;
        public static int mine_menu_item_top_bg = 2131231203;
        /**
         * mine_radio_indicator precedes its _normal and _select variants, each one value higher
         * than the entry before it.
         */
        public static int mine_radio_indicator = 2131231204;
        public static int mine_radio_indicator_normal = 2131231205;
        public static int mine_radio_indicator_select = 2131231206;
        /**
         * The four mine_step_ backgrounds cover normal and selected states for both the icon form
         * and the plain form; the id holder's step_one_layout, step_two_layout, tv_step_one,
         * tv_step_two and btn_step share the step wording.
         */
        public static int mine_step_icon_normal_bg = 2131231207;
        public static int mine_step_icon_selected_bg = 2131231208;
        public static int mine_step_normal_bg = 2131231209;
        public static int mine_step_selected_bg = 2131231210;
        /**
         * mine_suggest_bg is followed by normal and selected variants of mine_suggest_item_; the
         * id holder also has an entry named suggest_bg.
         */
        public static int mine_suggest_bg = 2131231211;
        public static int mine_suggest_item_normal_bg = 2131231212;
        public static int mine_suggest_item_selected_bg = 2131231213;
        public static int mine_vertical_line = 2131231214;
        public static int update_version_dialog_bg = 2131231387;

        /**
         * Private, so no drawable instance is created outside MineResources.
         */
        private drawable() {}
    }

    /**
     * View identifiers, declared alphabetically by name, with scrollView kept as spelled.
     * btn_cancel, check_agreement, cl_agreement, iv_logo, main, toolbar, toolbar_view,
     * tv_agreement and tv_title have the same names and values as entries in LoginResources.id, so
     * changing one of them here puts it out of step with its login counterpart.
     */
    public static final class id {
        public static int all_order_layout = 2131361880;
        public static int bg = 2131361910;
        public static int bottom_lay = 2131361915;
        public static int bottom_view = 2131361921;
        public static int btn_cancel = 2131361930;
        public static int btn_clear = 2131361931;
        public static int btn_complete = 2131361934;
        public static int btn_confirm = 2131361935;
        public static int btn_deleted = 2131361938;
        public static int btn_login = 2131361940;
        public static int btn_logout = 2131361942;
        public static int btn_step = 2131361950;
        public static int btn_update = 2131361953;
        /**
         * camera_layout, location_layout, phone_layout and storage_layout each have matching iv_,
         * tv_, tv_*_hint and tv_*_set entries further down; the string holder has mine_permission_
         * title and hint entries for the same four words.
         */
        public static int camera_layout = 2131361960;
        public static int check_agreement = 2131361975;
        public static int check_all = 2131361976;
        public static int choose_layout = 2131361979;
        public static int cl_agreement = 2131361983;
        public static int code_input_box = 2131361991;
        public static int code_layout = 2131361992;
        public static int collect_btn = 2131361995;
        public static int collect_view = 2131361996;
        public static int content_lay = 2131362008;
        public static int delete_bg = 2131362033;
        public static int edit_bg = 2131362066;
        public static int edit_nickname = 2131362075;
        public static int edit_suggest = 2131362079;
        public static int empty_layout = 2131362085;
        public static int error_layout = 2131362090;
        public static int feedback_view = 2131362152;
        public static int icon_one_bg = 2131362221;
        public static int icon_two_bg = 2131362222;
        public static int individuality_layout = 2131362238;
        public static int individuality_view = 2131362239;
        /**
         * The item1_ entries form an f series of four, a single p and a v series of three,
         * numbered from 1, and their values run consecutively in that order.
         */
        public static int item1_f_1 = 2131362246;
        public static int item1_f_2 = 2131362247;
        public static int item1_f_3 = 2131362248;
        public static int item1_f_4 = 2131362249;
        public static int item1_p = 2131362250;
        public static int item1_v_1 = 2131362251;
        public static int item1_v_2 = 2131362252;
        public static int item1_v_3 = 2131362253;
        public static int iv_1 = 2131362259;
        public static int iv_arrows = 2131362265;
        /**
         * iv_birthday_arrows, iv_gender_arrows, iv_head_arrows and iv_nickname_arrows pair by name
         * with tv_birthday, tv_gender, tv_head and tv_nickname below. Birthday, gender and
         * nickname also have a tv_*_content entry, while head has none.
         */
        public static int iv_birthday_arrows = 2131362269;
        public static int iv_camera = 2131362272;
        public static int iv_choose = 2131362274;
        public static int iv_clear = 2131362275;
        public static int iv_collect = 2131362277;
        public static int iv_feedback = 2131362288;
        public static int iv_gender_arrows = 2131362292;
        public static int iv_head = 2131362295;
        public static int iv_head_arrows = 2131362296;
        public static int iv_hotel = 2131362298;
        public static int iv_image = 2131362301;
        /**
         * Pairs by name with tv_individuality_title and tv_individuality_hint, in the same way
         * that iv_privacy_switch pairs with tv_privacy_title and tv_privacy_hint.
         */
        public static int iv_individuality_switch = 2131362303;
        public static int iv_location = 2131362306;
        public static int iv_logo = 2131362307;
        public static int iv_nickname_arrows = 2131362313;
        public static int iv_permission = 2131362318;
        public static int iv_phone = 2131362320;
        public static int iv_privacy_switch = 2131362328;
        public static int iv_star = 2131362339;
        public static int iv_storage = 2131362340;
        public static int iv_top = 2131362346;
        public static int left_view = 2131362366;
        /**
         * like_btn, lived_btn and look_btn, together with collect_btn, match the mine_tab_like,
         * mine_tab_lived, mine_tab_look and mine_tab_collect strings by name; rg_tab shares the
         * tab wording.
         */
        public static int like_btn = 2131362368;
        public static int lived_btn = 2131362379;
        public static int location_layout = 2131362415;
        public static int login_layout = 2131362417;
        public static int look_btn = 2131362418;
        public static int main = 2131362421;
        public static int menu_view = 2131362454;
        public static int not_login_layout = 2131362508;
        public static int permission_layout = 2131362556;
        public static int phone_layout = 2131362557;
        public static int privacy_view = 2131362577;
        public static int progress_bar = 2131362579;
        public static int progress_layout = 2131362582;
        public static int refresh = 2131362608;
        public static int refund_layout = 2131362610;
        public static int rg_tab = 2131362617;
        public static int right_menu = 2131362624;
        public static int right_view = 2131362626;
        public static int rv_head = 2131362646;
        public static int rv_img = 2131362651;
        public static int rv_label = 2131362652;
        public static int rv_list = 2131362653;
        public static int rv_suggest = 2131362670;
        public static int scrollView = 2131362684;
        public static int second_view = 2131362698;
        public static int setting_layout = 2131362703;
        public static int skeleton_layout = 2131362714;
        public static int state_view = 2131362748;
        /**
         * step_one_layout and step_two_layout hold consecutive values, as do tv_step_one and
         * tv_step_two further down.
         */
        public static int step_one_layout = 2131362751;
        public static int step_two_layout = 2131362752;
        public static int storage_layout = 2131362754;
        public static int suggest_bg = 2131362759;
        public static int swipe_layout = 2131362763;
        /**
         * toolbar and toolbar_view match LoginResources.id in value; toolbar_title, which falls
         * between them alphabetically, has no login counterpart.
         */
        public static int toolbar = 2131362812;
        public static int toolbar_title = 2131362814;
        public static int toolbar_view = 2131362815;
        public static int tv_about_us = 2131362839;
        public static int tv_address = 2131362840;
        public static int tv_agreement = 2131362841;
        public static int tv_all_check = 2131362843;
        /**
         * LoginResources.id.tv_area_code holds the one value between this entry and tv_area_line.
         */
        public static int tv_area = 2131362846;
        public static int tv_area_line = 2131362848;
        public static int tv_authentication = 2131362850;
        public static int tv_birthday = 2131362854;
        public static int tv_birthday_content = 2131362855;
        public static int tv_business = 2131362858;
        public static int tv_camera = 2131362860;
        public static int tv_camera_hint = 2131362861;
        public static int tv_camera_set = 2131362862;
        public static int tv_children_agreement = 2131362869;
        public static int tv_collect = 2131362878;
        public static int tv_content = 2131362884;
        public static int tv_countdown = 2131362886;
        public static int tv_detail = 2131362900;
        public static int tv_edit = 2131362905;
        public static int tv_feedback = 2131362914;
        public static int tv_gender = 2131362922;
        public static int tv_gender_content = 2131362923;
        public static int tv_head = 2131362926;
        public static int tv_hotel_name = 2131362942;
        public static int tv_icp = 2131362946;
        public static int tv_img_number = 2131362948;
        public static int tv_individuality_hint = 2131362952;
        public static int tv_individuality_title = 2131362953;
        public static int tv_label = 2131362961;
        public static int tv_line = 2131362964;
        public static int tv_location = 2131362966;
        public static int tv_location_hint = 2131362970;
        public static int tv_location_set = 2131362972;
        public static int tv_nickname = 2131362985;
        public static int tv_nickname_content = 2131362986;
        public static int tv_notice = 2131362988;
        public static int tv_notice_item_info = 2131362989;
        public static int tv_number = 2131362990;
        public static int tv_order = 2131362992;
        public static int tv_permission = 2131363006;
        public static int tv_permission_hint = 2131363007;
        public static int tv_personal_info = 2131363009;
        public static int tv_phone = 2131363010;
        public static int tv_phone_hint = 2131363011;
        public static int tv_phone_set = 2131363012;
        public static int tv_price = 2131363016;
        public static int tv_privacy_agreement = 2131363024;
        public static int tv_privacy_hint = 2131363025;
        public static int tv_privacy_setting = 2131363026;
        public static int tv_privacy_title = 2131363027;
        public static int tv_progress = 2131363028;
        public static int tv_remove_account = 2131363034;
        public static int tv_remove_hint = 2131363035;
        public static int tv_score = 2131363045;
        public static int tv_send_desc = 2131363052;
        public static int tv_step_one = 2131363063;
        public static int tv_step_two = 2131363064;
        public static int tv_storage = 2131363065;
        public static int tv_storage_hint = 2131363066;
        public static int tv_storage_set = 2131363067;
        public static int tv_suggest = 2131363071;
        public static int tv_third_list = 2131363074;
        public static int tv_title = 2131363076;
        public static int tv_uploading = 2131363089;
        public static int tv_user_agreement = 2131363090;
        public static int tv_version = 2131363091;
        public static int unpaid_layout = 2131363104;
        public static int unused_layout = 2131363106;
        public static int view_pager = 2131363149;
        /**
         * The four wheel_ entries hold four consecutive values in the order declared, with
         * wheel_view between wheel_month and wheel_year.
         */
        public static int wheel_day = 2131363165;
        public static int wheel_month = 2131363166;
        public static int wheel_view = 2131363167;
        public static int wheel_year = 2131363168;

        /**
         * Private, so no id instance is created outside MineResources.
         */
        private id() {}
    }

    /**
     * Layout identifiers, declared alphabetically with rising values, except that the last two
     * entries are swapped on both counts. LoginResources.layout's activity_login_register falls
     * between activity_feedback and activity_permission_set, and login_dialog_privacy_agreement
     * falls between item_suggest_type and mine_footprint_list_item_skeleton.
     */
    public static final class layout {
        public static int activity_about_us = 2131558428;
        public static int activity_account_remove = 2131558429;
        public static int activity_choose_head = 2131558431;
        public static int activity_collect_home = 2131558432;
        public static int activity_feedback = 2131558433;
        public static int activity_permission_set = 2131558452;
        public static int activity_personal_info = 2131558453;
        public static int activity_privacy_setting = 2131558454;
        public static int activity_setting = 2131558455;
        public static int dialog_birthday_select_view = 2131558476;
        public static int dialog_gender_select_view = 2131558477;
        public static int dialog_modify_nickname_view = 2131558480;
        public static int dialog_update_version_view = 2131558489;
        public static int fragment_mine = 2131558505;
        public static int fragment_mine_footprint = 2131558506;
        public static int item_collect_empty = 2131558541;
        public static int item_collect_hotel_view = 2131558542;
        public static int item_collect_label_view = 2131558543;
        public static int item_feedback_add_img = 2131558544;
        public static int item_feedback_image = 2131558545;
        public static int item_head_select = 2131558547;
        public static int item_suggest_type = 2131558590;
        /**
         * Declared before mine_footprint_list_item_skeleton yet one value higher; field order has
         * no effect on the values, so reordering these lines changes nothing.
         */
        public static int mine_footprint_list_skeleton = 2131558612;
        public static int mine_footprint_list_item_skeleton = 2131558611;

        private layout() {}
    }

    /**
     * Style identifiers in the same non-final int form as the other holders; the four entries are
     * declared alphabetically with rising values, and each name ends in Rounded.
     */
    public static final class style {
        public static int CollectImgRounded = 2132017450;
        public static int HeadImgRounded = 2132017484;
        public static int HeadSelectImgRounded = 2132017485;
        public static int UploadingImgRounded = 2132017960;

        private style() {}
    }

    /**
     * String identifiers, not declared in value order; for example, mine_login_register precedes
     * mine_login_desc even though mine_login_desc is one value lower. Every name here starts with
     * mine_, while every LoginResources.string name starts with account_, so the two holders share
     * no field name.
     */
    public static final class string {
        public static int mine_login_register = 2131951932;
        public static int mine_login_desc = 2131951931;
        public static int mine_order = 2131951938;
        public static int mine_all_order = 2131951905;
        public static int mine_unpaid = 2131951982;
        public static int mine_unused = 2131951983;
        public static int mine_refund_serve = 2131951959;
        public static int mine_setting = 2131951973;
        public static int mine_collect = 2131951915;
        public static int mine_collect_footprint = 2131951916;
        public static int mine_feedback = 2131951922;
        public static int mine_check_update = 2131951912;
        public static int mine_about_us = 2131951902;
        public static int mine_user_agreement = 2131951989;
        public static int mine_children_agreement = 2131951913;
        public static int mine_icp = 2131951927;
        public static int mine_logout = 2131951933;
        /**
         * The four mine_tab_ strings are declared in the order collect, like, look, lived, but
         * their values rise in the order collect, like, lived, look.
         */
        public static int mine_tab_collect = 2131951975;
        public static int mine_tab_like = 2131951976;
        public static int mine_tab_look = 2131951978;
        public static int mine_tab_lived = 2131951977;
        public static int mine_top_right_edit = 2131951981;
        public static int mine_top_right_cancel = 2131951980;
        public static int mine_all_selected = 2131951906;
        public static int mine_edit_deleted = 2131951921;
        public static int mine_affirm_deleted = 2131951903;
        public static int mine_affirm_remove = 2131951904;
        public static int mine_permission_close = 2131951941;
        public static int mine_permission_open = 2131951945;
        public static int mine_please_agree_with_the_agreement = 2131951954;
        public static int mine_confirm_logout_tips = 2131951918;
        public static int mine_remove_account = 2131951962;
        public static int mine_remove_hint = 2131951967;
        public static int mine_remove_authentication = 2131951966;
        /**
         * mine_verify_code_send, mine_regain_verify_code and mine_regain_verify_code_send share
         * their endings with account_ entries in LoginResources.string. VerifyCodeTimer formats
         * the login regain entry with the whole seconds left and shows the login regain-send entry
         * when its countdown ends.
         */
        public static int mine_verify_code_send = 2131951990;
        public static int mine_regain_verify_code = 2131951960;
        public static int mine_regain_verify_code_send = 2131951961;
        /**
         * mine_remove_step_one, mine_next_step and mine_remove_step_two are declared in that
         * sequence; the step ids step_one_layout, step_two_layout, tv_step_one, tv_step_two and
         * btn_step share the step wording.
         */
        public static int mine_remove_step_one = 2131951970;
        public static int mine_next_step = 2131951935;
        public static int mine_remove_step_two = 2131951971;
        public static int mine_btn_submit = 2131951909;
        public static int mine_remove_agreement_label = 2131951965;
        public static int mine_remove_agreement_info = 2131951964;
        public static int mine_remove_agreement = 2131951963;
        public static int mine_remove_notice_item_title = 2131951969;
        public static int mine_remove_notice_item_info = 2131951968;
        public static int mine_confirm = 2131951917;
        public static int mine_cancel = 2131951911;
        public static int mine_uploading_img_number = 2131951988;
        public static int mine_uploading_img = 2131951987;
        public static int mine_suggest_type = 2131951974;
        public static int mine_detail_suggest_hint = 2131951920;
        public static int mine_detail_suggest = 2131951919;
        public static int mine_business_license = 2131951910;
        /**
         * mine_head_img, mine_nickname, mine_birthday and mine_gender share their subject words
         * with the tv_head, tv_nickname, tv_birthday and tv_gender ids.
         */
        public static int mine_head_img = 2131951926;
        public static int mine_choose_head = 2131951914;
        public static int mine_nickname = 2131951936;
        public static int mine_modify_nickname = 2131951934;
        public static int mine_birthday = 2131951907;
        public static int mine_gender = 2131951924;
        public static int mine_not_set = 2131951937;
        public static int mine_gender_select = 2131951925;
        public static int mine_keep_secret = 2131951930;
        public static int mine_birthday_select = 2131951908;
        public static int mine_save_modify = 2131951972;
        public static int mine_individuality_title = 2131951929;
        public static int mine_individuality_hint = 2131951928;
        public static int mine_privacy_setting = 2131951958;
        public static int mine_privacy_agreement_title = 2131951957;
        public static int mine_privacy_agreement = 2131951955;
        public static int mine_privacy_agreement_hint = 2131951956;
        /**
         * mine_permission_title and mine_permission_hint head a family in which camera, location,
         * phone, storage and setting each get a plain entry and a _hint entry; the first four
         * match the tv_X and tv_X_hint ids.
         */
        public static int mine_permission_title = 2131951952;
        public static int mine_permission_hint = 2131951942;
        public static int mine_permission_camera = 2131951939;
        public static int mine_permission_camera_hint = 2131951940;
        public static int mine_permission_location = 2131951943;
        public static int mine_permission_location_hint = 2131951944;
        public static int mine_permission_phone = 2131951946;
        public static int mine_permission_phone_hint = 2131951947;
        public static int mine_permission_storage = 2131951950;
        public static int mine_permission_storage_hint = 2131951951;
        public static int mine_permission_setting = 2131951948;
        public static int mine_permission_setting_hint = 2131951949;
        public static int mine_third_info_list = 2131951979;
        public static int mine_personal_info = 2131951953;
        /**
         * mine_update, mine_update_version and mine_update_content share their subject with the
         * dialog_update_version_view layout, the update_version_dialog_bg drawable and the
         * btn_update id.
         */
        public static int mine_update = 2131951984;
        public static int mine_friendly_reminder = 2131951923;
        public static int mine_update_version = 2131951986;
        public static int mine_update_content = 2131951985;

        private string() {}
    }

    /**
     * Private, so MineResources itself is never instantiated from outside, and its holders are
     * reached only through static access.
     */
    private MineResources() {}
}
