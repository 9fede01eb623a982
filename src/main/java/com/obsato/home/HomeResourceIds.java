/*
 * Holds named int values for the home screen in six nested holders (layout, drawable, id, color,
 * string and style), each final with a private constructor, under an outer class that likewise
 * cannot be created from outside. No method reads, computes or validates anything, and callers
 * read a value as a qualified static field such as HomeResourceIds.id.iv_banner. The fields are
 * public static and not final, so they are not compile-time constants and any code may reassign
 * them. The binding classes beside this one read identically named fields from com.obsato.home.R
 * instead, so editing a number here does not change what they inflate or look up.
 */
package com.obsato.home;

public final class HomeResourceIds {

    /**
     * Empty and private, because the outer class is only a namespace and has no instance state.
     */
    private HomeResourceIds() {
    }

    /**
     * Each holder is a separate class that is initialized on first use of one of its fields, so
     * touching layout does not run the initializers of id or string.
     */
    public static final class layout {
        private layout() {
        }

        /**
         * In every holder of this file the values strictly increase down the list, so no two
         * fields in one holder repeat a value. The numeric ranges of the holders also stay apart,
         * and none of them meets a value in DesignResources.
         */
        public static int activity_car_rental = 2131558430;
        public static int activity_home_page = 2131558434;
        public static int dialog_outer_flight_service = 2131558483;
        public static int fragment_new_home = 2131558507;
        public static int home_ai_floating = 2131558511;
        /**
         * HomeArticleEmptyDataLayoutBinding inflates R.layout.home_article_empty_data_layout
         * rather than this field, so a change here leaves that binding unaffected.
         */
        public static int home_article_empty_data_layout = 2131558512;
        public static int home_empty_data_layout = 2131558513;
        public static int home_new_page_skeleton = 2131558514;
        public static int home_top_business_enter = 2131558515;
        public static int home_top_business_second_enter = 2131558516;
        public static int item_home_article = 2131558548;
        /**
         * ItemHomeBannerBinding inflates the same-named R.layout field, not this one, and nothing
         * in these files checks that the two numbers agree.
         */
        public static int item_home_banner = 2131558549;
    }

    /**
     * Drawable values sit in two runs, 2131230878 to 2131230968 and 2131231060 to 2131231081, and
     * no field in this file falls in the gap between them.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int dialog_home_outer_bg = 2131230878;
        public static int home_article_item_bg = 2131230962;
        public static int home_banner_bg = 2131230963;
        public static int home_bottom_nav_bg = 2131230964;
        public static int home_bottom_nav_normal_bg = 2131230965;
        public static int home_bottom_nav_selected_bg = 2131230966;
        public static int home_business_btn_normal_bg = 2131230967;
        public static int home_query_form_bg = 2131230968;
        public static int icon_home_ai_assistant = 2131231060;
        public static int icon_home_article_eye = 2131231061;
        public static int icon_home_car_normal = 2131231062;
        public static int icon_home_day_tour = 2131231063;
        public static int icon_home_free_stroke = 2131231064;
        public static int icon_home_mine_normal = 2131231065;
        public static int icon_home_mine_selected = 2131231066;
        public static int icon_home_new_air = 2131231067;
        public static int icon_home_new_car = 2131231068;
        public static int icon_home_new_hotel = 2131231069;
        public static int icon_home_new_league = 2131231070;
        public static int icon_home_new_strategy = 2131231071;
        public static int icon_home_new_ticket = 2131231072;
        public static int icon_home_new_top_bg = 2131231073;
        public static int icon_home_new_top_tag = 2131231074;
        public static int icon_home_new_tour = 2131231075;
        public static int icon_home_order_normal = 2131231076;
        public static int icon_home_order_selected = 2131231077;
        public static int icon_home_package_tour = 2131231078;
        public static int icon_home_page_normal = 2131231079;
        public static int icon_home_page_selected = 2131231080;
        public static int icon_home_top_indicator = 2131231081;
    }

    /**
     * This is the largest holder, and its names mix snake_case with refreshLay. Each value is
     * unique within the holder, so a lookup by one of these ints can match at most one name here.
     */
    public static final class id {
        private id() {
        }

        public static int air_view = 2131361874;
        public static int banner = 2131361900;
        public static int banner_view = 2131361903;
        public static int bottom_nav_layout = 2131361919;
        public static int btn_close = 2131361932;
        public static int btn_continue = 2131361937;
        public static int business_enter = 2131361954;
        public static int business_second_enter = 2131361955;
        public static int car_view = 2131361963;
        public static int custom_tour_view = 2131362022;
        public static int day_tour_view = 2131362028;
        public static int empty_data_layout = 2131362084;
        public static int free_stroke_view = 2131362186;
        public static int home_layout = 2131362210;
        public static int hotel_view = 2131362218;
        public static int indicator = 2131362237;
        public static int iv_air = 2131362262;
        public static int iv_article = 2131362266;
        /**
         * ItemHomeBannerBinding.bind searches for R.id.iv_banner, not this field, and throws if
         * that view is missing.
         */
        public static int iv_banner = 2131362267;
        public static int iv_bottom_bg = 2131362271;
        public static int iv_car = 2131362273;
        public static int iv_coming = 2131362278;
        public static int iv_custom_tour = 2131362280;
        public static int iv_day_tour = 2131362281;
        public static int iv_eye = 2131362287;
        public static int iv_free_stroke = 2131362291;
        public static int iv_head = 2131362295;
        public static int iv_home = 2131362297;
        public static int iv_hotel = 2131362298;
        public static int iv_league = 2131362304;
        public static int iv_logo = 2131362307;
        public static int iv_mine = 2131362308;
        public static int iv_order = 2131362316;
        public static int iv_package_tour = 2131362317;
        public static int iv_strategy = 2131362341;
        public static int iv_ticket = 2131362344;
        public static int iv_top = 2131362346;
        public static int league_view = 2131362360;
        public static int left_1 = 2131362363;
        public static int left_2 = 2131362364;
        public static int left_3 = 2131362365;
        public static int main = 2131362421;
        public static int mine_layout = 2131362457;
        public static int order_layout = 2131362534;
        public static int package_tour_view = 2131362541;
        public static int refreshLay = 2131362609;
        public static int right_1 = 2131362620;
        public static int right_2 = 2131362621;
        public static int right_3 = 2131362622;
        public static int rv_list = 2131362653;
        public static int scroll_view = 2131362685;
        public static int skeleton_layout = 2131362714;
        public static int strategy_view = 2131362755;
        public static int ticket_view = 2131362801;
        public static int toolbar = 2131362812;
        public static int toolbar_container = 2131362813;
        public static int toolbar_title = 2131362814;
        public static int toolbar_view = 2131362815;
        public static int tv_air = 2131362842;
        public static int tv_author = 2131362851;
        public static int tv_car = 2131362867;
        public static int tv_coming = 2131362879;
        public static int tv_custom_tour = 2131362890;
        public static int tv_day_tour = 2131362896;
        public static int tv_free_stroke = 2131362921;
        public static int tv_greeting = 2131362924;
        public static int tv_hint_four = 2131362928;
        public static int tv_hint_one = 2131362929;
        public static int tv_hint_three = 2131362930;
        public static int tv_hint_title = 2131362931;
        public static int tv_hint_two = 2131362932;
        public static int tv_hits = 2131362935;
        public static int tv_home = 2131362936;
        public static int tv_hotel = 2131362938;
        public static int tv_league = 2131362962;
        public static int tv_look_privacy = 2131362973;
        public static int tv_look_service = 2131362974;
        public static int tv_mine = 2131362977;
        public static int tv_order = 2131362992;
        public static int tv_package_tour = 2131363003;
        public static int tv_policy = 2131363015;
        public static int tv_strategy = 2131363068;
        public static int tv_ticket = 2131363075;
        public static int tv_title = 2131363076;
        public static int view_pager = 2131363149;
        public static int web_view = 2131363163;
    }

    /**
     * Only two values, both just above the highest value in DesignResources.color, 2131099765, and
     * DesignResources.color declares neither name.
     */
    public static final class color {
        private color() {
        }

        public static int home_banner_indicator_normal = 2131099783;
        public static int home_banner_indicator_select = 2131099784;
    }

    /**
     * exit_app is the only string name without the home_ prefix, and its value sits below all the
     * others.
     */
    public static final class string {
        private string() {
        }

        public static int exit_app = 2131951699;
        public static int home_air = 2131951756;
        public static int home_article_empty_data = 2131951757;
        public static int home_custom_tour = 2131951758;
        public static int home_day_tour = 2131951759;
        public static int home_free_stroke = 2131951760;
        public static int home_hotel = 2131951761;
        public static int home_league = 2131951762;
        public static int home_mine = 2131951763;
        public static int home_order = 2131951764;
        /**
         * The home_outer_ entries take consecutive values from 2131951765 to 2131951775, one per
         * name, so the four key_points names get adjacent values in alphabetical order: four, one,
         * three, two.
         */
        public static int home_outer_access_alert = 2131951765;
        public static int home_outer_base_hint_info = 2131951766;
        public static int home_outer_close = 2131951767;
        public static int home_outer_continue = 2131951768;
        public static int home_outer_hint_title = 2131951769;
        public static int home_outer_key_points_four = 2131951770;
        public static int home_outer_key_points_one = 2131951771;
        public static int home_outer_key_points_three = 2131951772;
        public static int home_outer_key_points_two = 2131951773;
        public static int home_outer_privacy = 2131951774;
        public static int home_outer_service = 2131951775;
        public static int home_package_tour = 2131951776;
        public static int home_page = 2131951777;
        public static int home_rent_car = 2131951778;
        public static int home_strategy = 2131951779;
        public static int home_ticket = 2131951780;
        public static int home_train = 2131951781;
    }

    /**
     * Style names start with a capital letter, unlike every other field in this file, and are
     * referenced exactly as spelled, as in HomeResourceIds.style.BottomNavRounded.
     */
    public static final class style {
        private style() {
        }

        public static int BottomNavRounded = 2132017446;
        public static int HomeArticleImgRounded = 2132017486;
        public static int HomeAuthorImgRounded = 2132017487;
        public static int HomeBannerImgRounded = 2132017488;
    }
}
