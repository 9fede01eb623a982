/*
 * Groups named int identifiers into nested holder classes, one per category: attr, drawable, id,
 * layout, string, style and styleable. Other code reaches a value by qualifying the field with its
 * category class, so the same field name in two classes stands for two unrelated numbers. Every
 * field is public static but not final, so each read happens at run time, the values are not
 * constant expressions and cannot be switch case labels, and any code can reassign them. The
 * styleable group ties back to attr: its array repeats the four attr values, and its index fields
 * point into that array.
 */
package com.obsato.hotel;

/**
 * 酒店模块资源文件
 */
public final class HotelResources {

    /**
     * The private constructor plus the final modifier means no instance is created outside the
     * class and none is created inside it, so the outer class acts only as a namespace for the
     * nested holders.
     */
    private HotelResources() {
    }

    /**
     * Holds four consecutive values, 2130969737 through 2130969740. styleable.SideIndexBar lists
     * exactly these numbers in the same order, so changing a value here without changing the
     * matching array slot breaks the correspondence the styleable index fields rely on.
     */
    public static final class attr {
        /**
         * As with every nested holder, the private constructor keeps the class a static container;
         * members are reached through the class name, for example attr.sib_text_size.
         */
        private attr() {
        }

        /**
         * Appears as element 0 of styleable.SideIndexBar, matching SideIndexBar_sib_item_spacing =
         * 0.
         */
        public static int sib_item_spacing = 2130969737;

        /**
         * Appears as element 1 of styleable.SideIndexBar.
         */
        public static int sib_normal_text_color = 2130969738;

        /**
         * Appears as element 2 of styleable.SideIndexBar.
         */
        public static int sib_selected_text_color = 2130969739;

        /**
         * The last attr value and element 3 of the array: SideIndexBar[3] yields 2130969740, the
         * same number held here.
         */
        public static int sib_text_size = 2130969740;
    }

    /**
     * Values rise with declaration order but are not contiguous: circle_number_theme is 2131230849
     * while the next field is 2131230969. Arithmetic on a neighbouring value can therefore land on
     * a number no field here holds.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int circle_number_theme = 2131230849;

        /**
         * The normal, placeholder and selected calendar item backgrounds are three separate
         * adjacent entries, 2131230969 to 2131230971; each state has its own identifier.
         */
        public static int hotel_calendar_item_normal_bg = 2131230969;

        public static int hotel_calendar_item_placeholder_bg = 2131230970;

        public static int hotel_calendar_item_selected_bg = 2131230971;

        public static int hotel_city_select_overlay_bg = 2131230972;

        public static int hotel_create_order_edit_bg = 2131230973;

        public static int hotel_create_order_item_bg = 2131230974;

        public static int hotel_detail_item_bg = 2131230975;

        public static int hotel_detail_navigation_bg = 2131230976;

        public static int hotel_detail_top_bg = 2131230977;

        /**
         * The normal and selected filter item backgrounds are separate entries, 2131230978 and
         * 2131230979, and not variants of one value.
         */
        public static int hotel_filter_item_normal_bg = 2131230978;

        public static int hotel_filter_item_selected_bg = 2131230979;

        public static int hotel_home_banner_bg = 2131230980;

        public static int hotel_home_distance_bg = 2131230981;

        /**
         * hotel_home_vertical_line (2131230982) and hotel_vertical_line (2131231008) are distinct
         * identifiers despite their similar names.
         */
        public static int hotel_home_vertical_line = 2131230982;

        public static int hotel_hot_sale_arrows_bg = 2131230983;

        public static int hotel_hot_sale_item_bg = 2131230984;

        public static int hotel_image_menu_bg = 2131230985;

        /**
         * hotel_image_menu_bg, hotel_image_menu_normal_bg and hotel_image_menu_selected_bg are
         * three distinct values, 2131230985 to 2131230987.
         */
        public static int hotel_image_menu_normal_bg = 2131230986;

        public static int hotel_image_menu_selected_bg = 2131230987;

        public static int hotel_list_label_bg = 2131230988;

        public static int hotel_list_label_selected_bg = 2131230989;

        public static int hotel_list_score_bg = 2131230990;

        public static int hotel_list_star_bg = 2131230991;

        /**
         * The theme and white map bubble drawables (2131230992 and 2131230993) are unrelated to
         * the similarly named layout.hotel_map_price_anchor_theme and
         * layout.hotel_map_price_anchor_white, which carry their own values.
         */
        public static int hotel_map_bubble_theme = 2131230992;

        public static int hotel_map_bubble_white = 2131230993;

        public static int hotel_map_menu_bg = 2131230994;

        public static int hotel_map_view_bg = 2131230995;

        public static int hotel_night_bg = 2131230996;

        public static int hotel_package_label_bg = 2131230997;

        public static int hotel_package_tag_bg = 2131230998;

        public static int hotel_query_condition_bg = 2131230999;

        public static int hotel_query_form_bg = 2131231000;

        public static int hotel_room_book_bg = 2131231001;

        public static int hotel_room_plus_minus_bg = 2131231002;

        public static int hotel_search_edit_bg = 2131231003;

        public static int hotel_search_list_item_bg = 2131231004;

        public static int hotel_son_room_item_bg = 2131231005;

        public static int hotel_son_room_tag_bg = 2131231006;

        public static int hotel_square_placeholder_img = 2131231007;

        public static int hotel_vertical_line = 2131231008;

        /**
         * The icon_ entries form a second consecutive run, 2131231082 through 2131231102, after a
         * gap that follows hotel_vertical_line at 2131231008.
         */
        public static int icon_hotel_check_theme = 2131231082;

        public static int icon_hotel_delete = 2131231083;

        public static int icon_hotel_detail_nav = 2131231084;

        public static int icon_hotel_guide_hint_bg = 2131231085;

        public static int icon_hotel_guide_line = 2131231086;

        public static int icon_hotel_guide_location = 2131231087;

        public static int icon_hotel_home_arrows = 2131231088;

        public static int icon_hotel_home_clear = 2131231089;

        public static int icon_hotel_home_collect = 2131231090;

        public static int icon_hotel_home_location = 2131231091;

        public static int icon_hotel_home_order = 2131231092;

        public static int icon_hotel_home_top_bg = 2131231093;

        public static int icon_hotel_hot_sale_arrows = 2131231094;

        public static int icon_hotel_location_normal = 2131231095;

        public static int icon_hotel_location_point = 2131231096;

        public static int icon_hotel_location_selected = 2131231097;

        public static int icon_hotel_screen_drag = 2131231098;

        public static int icon_hotel_search_poi_hotel = 2131231099;

        public static int icon_hotel_star = 2131231100;

        public static int icon_hotel_toolbar_collect = 2131231101;

        /**
         * Highest drawable value, 2131231102. It stays below the lowest id value, 2131361872, so
         * drawable and id numbers never overlap.
         */
        public static int icon_hotel_toolbar_map = 2131231102;
    }

    /**
     * The largest group. Values rise from 2131361872 to 2131363162 with gaps, and since they
     * strictly ascend, no two fields in this class share a number.
     */
    public static final class id {
        private id() {
        }

        public static int add_name_layout = 2131361872;

        public static int address_layout = 2131361873;

        public static int area_view = 2131361891;

        public static int arrows_view = 2131361892;

        /**
         * id.banner (2131361900) is distinct from drawable.hotel_home_banner_bg and
         * layout.item_hotel_home_banner, even though the names share wording.
         */
        public static int banner = 2131361900;

        public static int book_card_layout = 2131361912;

        public static int book_person_layout = 2131361913;

        public static int bottom_layout = 2131361916;

        public static int bottom_pay_title = 2131361920;

        public static int bottom_view = 2131361921;

        /**
         * btn_clear, iv_clear and tv_clear are three separate ids: 2131361931, 2131362275 and
         * 2131362871.
         */
        public static int btn_clear = 2131361931;

        public static int btn_complete = 2131361934;

        public static int btn_order = 2131361943;

        public static int btn_query = 2131361946;

        public static int btn_reset = 2131361948;

        public static int btn_top = 2131361952;

        public static int card_view = 2131361964;

        public static int city_view = 2131361982;

        public static int cl_content = 2131361984;

        public static int close_view = 2131361989;

        public static int date_view = 2131362027;

        public static int des_one = 2131362036;

        public static int des_two = 2131362037;

        public static int edit_book_card = 2131362067;

        public static int edit_book_name = 2131362068;

        public static int edit_card = 2131362069;

        public static int edit_name = 2131362074;

        public static int edit_phone = 2131362076;

        public static int edit_search = 2131362078;

        public static int empty_data_layout = 2131362084;

        public static int empty_layout = 2131362085;

        public static int error_layout = 2131362090;

        public static int facilities_layout = 2131362150;

        /**
         * filter_1 through filter_6 happen to be consecutive, 2131362157 to 2131362162, but
         * adjacency is not kept across the class; view_1 and view_2 further down differ by 11.
         */
        public static int filter_1 = 2131362157;

        public static int filter_2 = 2131362158;

        public static int filter_3 = 2131362159;

        public static int filter_4 = 2131362160;

        public static int filter_5 = 2131362161;

        public static int filter_6 = 2131362162;

        public static int filter_frame_layout = 2131362165;

        public static int filter_layout = 2131362166;

        public static int filter_view = 2131362167;

        public static int guest_layout = 2131362199;

        public static int guide_cover = 2131362200;

        public static int guide_location = 2131362201;

        public static int guideline = 2131362202;

        public static int head_layout = 2131362203;

        /**
         * hotel_calendar_view is an id; the layout with a similar name,
         * layout.hotel_dialog_calendar_view, has its own value, 2131558524.
         */
        public static int hotel_calendar_view = 2131362215;

        public static int hotel_guideline = 2131362216;

        public static int hotel_query_layout = 2131362217;

        /**
         * item1_f_1 through item1_v_3 take eight consecutive values, 2131362246 to 2131362253,
         * ordered f_1 to f_4, then p, then v_1 to v_3.
         */
        public static int item1_f_1 = 2131362246;

        public static int item1_f_2 = 2131362247;

        public static int item1_f_3 = 2131362248;

        public static int item1_f_4 = 2131362249;

        public static int item1_p = 2131362250;

        public static int item1_v_1 = 2131362251;

        public static int item1_v_2 = 2131362252;

        public static int item1_v_3 = 2131362253;

        /**
         * iv_1, iv_2 and iv_3 are 2131362259 to 2131362261; iv_area follows at 2131362263,
         * skipping one number.
         */
        public static int iv_1 = 2131362259;

        public static int iv_2 = 2131362260;

        public static int iv_3 = 2131362261;

        public static int iv_area = 2131362263;

        public static int iv_arrows = 2131362265;

        public static int iv_banner = 2131362267;

        public static int iv_book_person = 2131362270;

        public static int iv_choose = 2131362274;

        public static int iv_clear = 2131362275;

        public static int iv_close = 2131362276;

        public static int iv_collect = 2131362277;

        public static int iv_coming = 2131362278;

        public static int iv_delete = 2131362282;

        public static int iv_detail = 2131362283;

        public static int iv_detail_close = 2131362284;

        public static int iv_distance = 2131362285;

        public static int iv_fitment = 2131362290;

        public static int iv_guide_hint = 2131362293;

        public static int iv_guide_line = 2131362294;

        public static int iv_hotel = 2131362298;

        public static int iv_icon = 2131362300;

        public static int iv_location = 2131362306;

        public static int iv_minus = 2131362309;

        public static int iv_more_facilities = 2131362310;

        public static int iv_more_policy = 2131362311;

        public static int iv_need = 2131362312;

        public static int iv_night_arrows = 2131362314;

        public static int iv_one = 2131362315;

        public static int iv_person = 2131362319;

        public static int iv_phone = 2131362320;

        public static int iv_plus = 2131362325;

        public static int iv_price_star = 2131362327;

        public static int iv_range_arrows = 2131362330;

        public static int iv_room = 2131362333;

        public static int iv_screen = 2131362334;

        public static int iv_search = 2131362335;

        public static int iv_selected = 2131362336;

        public static int iv_share = 2131362337;

        public static int iv_sort = 2131362338;

        public static int iv_star = 2131362339;

        public static int iv_toolbar_area = 2131362345;

        public static int iv_top = 2131362346;

        public static int iv_two = 2131362347;

        public static int iv_warning = 2131362348;

        public static int lay_history = 2131362352;

        public static int lay_hot = 2131362353;

        public static int lay_location = 2131362354;

        public static int layout_bg = 2131362357;

        public static int line = 2131362369;

        public static int line1 = 2131362370;

        public static int line2 = 2131362371;

        public static int list_skeleton = 2131362378;

        public static int ll_gain_permission = 2131362386;

        public static int ll_id_card = 2131362387;

        public static int ll_left = 2131362388;

        public static int ll_location_area = 2131362390;

        public static int ll_location_city = 2131362391;

        public static int ll_location_info = 2131362392;

        public static int ll_minus_plus = 2131362394;

        public static int ll_more_facilities = 2131362395;

        public static int ll_more_policy = 2131362396;

        public static int ll_name = 2131362397;

        public static int ll_no_permission = 2131362398;

        public static int ll_right = 2131362404;

        public static int ll_toolbar = 2131362405;

        public static int loading_layout = 2131362412;

        public static int location_layout = 2131362415;

        public static int location_loading = 2131362416;

        /**
         * main is an ordinary int field holding 2131362421, not a method.
         */
        public static int main = 2131362421;

        public static int map_bg = 2131362422;

        public static int map_cover = 2131362423;

        /**
         * map_layout, map_view and map_view_title sit at 2131362424 to 2131362426; map_view and
         * map_view_title are distinct ids despite the shared prefix.
         */
        public static int map_layout = 2131362424;

        public static int map_view = 2131362425;

        public static int map_view_title = 2131362426;

        public static int navigation_view = 2131362498;

        public static int night_line = 2131362502;

        public static int page_skeleton = 2131362543;

        public static int page_title = 2131362544;

        public static int phone_view = 2131362558;

        public static int place_distance_lay = 2131362560;

        public static int policy_layout = 2131362562;

        public static int price_detail_layout = 2131362569;

        public static int price_explain_title = 2131362570;

        public static int price_one = 2131362571;

        public static int price_seekbar = 2131362572;

        public static int price_star_lay = 2131362573;

        public static int price_star_view = 2131362574;

        public static int price_two = 2131362575;

        public static int query_layout = 2131362599;

        /**
         * refreshLay uses camel case unlike most neighbours; Java names are case-sensitive, so
         * references must match this spelling exactly.
         */
        public static int refreshLay = 2131362609;

        public static int room_skeleton = 2131362628;

        public static int rv_calendar = 2131362637;

        public static int rv_city = 2131362638;

        public static int rv_district_group = 2131362639;

        public static int rv_district_label = 2131362640;

        public static int rv_facilities = 2131362642;

        public static int rv_filter = 2131362643;

        public static int rv_group_city = 2131362645;

        public static int rv_history = 2131362647;

        public static int rv_hot_city = 2131362648;

        public static int rv_hotel_list = 2131362649;

        public static int rv_image_menu = 2131362650;

        public static int rv_label = 2131362652;

        public static int rv_map_list = 2131362654;

        public static int rv_policy = 2131362657;

        public static int rv_price = 2131362658;

        public static int rv_recommend = 2131362660;

        public static int rv_room = 2131362661;

        public static int rv_screen_group = 2131362662;

        public static int rv_screen_label = 2131362663;

        public static int rv_search = 2131362664;

        public static int rv_second = 2131362665;

        public static int rv_son_room = 2131362667;

        public static int rv_sort = 2131362668;

        public static int rv_star = 2131362669;

        public static int rv_week = 2131362672;

        public static int screen_lay = 2131362680;

        /**
         * scrollView (2131362684) and scroll_view (2131362685) are two different identifiers that
         * differ only in spelling; using the wrong one still compiles but yields the other number.
         */
        public static int scrollView = 2131362684;

        public static int scroll_view = 2131362685;

        public static int search_bg = 2131362689;

        public static int second_view = 2131362698;

        public static int side_index_bar = 2131362711;

        public static int skeleton_layout = 2131362714;

        public static int sort_lay = 2131362722;

        public static int tag_bg = 2131362769;

        public static int title_one = 2131362807;

        public static int title_two = 2131362809;

        public static int title_view = 2131362810;

        public static int toolbar = 2131362812;

        public static int toolbar_title = 2131362814;

        public static int toolbar_view = 2131362815;

        public static int top_layout = 2131362818;

        public static int top_view = 2131362821;

        /**
         * The tv_ entries run from here to tv_week at 2131363095, ascending with gaps, for example
         * tv_agreement 2131362841 then tv_area 2131362846.
         */
        public static int tv_address = 2131362840;

        public static int tv_agreement = 2131362841;

        public static int tv_area = 2131362846;

        public static int tv_area_code = 2131362847;

        public static int tv_area_line = 2131362848;

        public static int tv_back_list = 2131362852;

        public static int tv_book = 2131362856;

        public static int tv_book_person = 2131362857;

        public static int tv_cancel_search = 2131362865;

        public static int tv_check_in_info = 2131362868;

        public static int tv_city = 2131362870;

        public static int tv_clear = 2131362871;

        public static int tv_coming = 2131362879;

        public static int tv_condition = 2131362880;

        public static int tv_content = 2131362884;

        public static int tv_currency = 2131362887;

        public static int tv_date = 2131362892;

        public static int tv_date_explain = 2131362893;

        public static int tv_date_line = 2131362894;

        public static int tv_day = 2131362895;

        public static int tv_desc = 2131362899;

        public static int tv_detail = 2131362900;

        public static int tv_distance_number = 2131362902;

        public static int tv_end_price = 2131362909;

        public static int tv_enjoy = 2131362910;

        public static int tv_enjoy_desc = 2131362911;

        public static int tv_facilities = 2131362913;

        public static int tv_fitment = 2131362916;

        public static int tv_fitment_desc = 2131362917;

        public static int tv_food = 2131362919;

        public static int tv_food_desc = 2131362920;

        public static int tv_guide_hint = 2131362925;

        public static int tv_history_label = 2131362934;

        public static int tv_hot_label = 2131362937;

        public static int tv_hotel_address = 2131362939;

        public static int tv_hotel_distance = 2131362940;

        public static int tv_hotel_facilities = 2131362941;

        /**
         * tv_hotel_name (2131362942) and tv_name (2131362981) are separate ids, as are
         * tv_room_name and tv_son_name.
         */
        public static int tv_hotel_name = 2131362942;

        public static int tv_hotel_policy = 2131362943;

        public static int tv_hotel_price = 2131362944;

        public static int tv_hotel_score = 2131362945;

        public static int tv_in_date = 2131362949;

        public static int tv_in_out = 2131362951;

        public static int tv_input_hint = 2131362954;

        public static int tv_input_name_hint = 2131362955;

        public static int tv_label = 2131362961;

        public static int tv_light_facilities = 2131362963;

        public static int tv_line = 2131362964;

        public static int tv_location = 2131362966;

        public static int tv_location_address = 2131362967;

        public static int tv_location_area = 2131362968;

        public static int tv_location_city = 2131362969;

        public static int tv_location_label = 2131362971;

        public static int tv_menu = 2131362976;

        public static int tv_month = 2131362978;

        public static int tv_more_facilities = 2131362979;

        public static int tv_more_policy = 2131362980;

        public static int tv_name = 2131362981;

        public static int tv_nearby = 2131362982;

        public static int tv_nearby_title = 2131362983;

        public static int tv_need = 2131362984;

        public static int tv_night = 2131362987;

        public static int tv_online_payment = 2131362991;

        public static int tv_order_price = 2131362994;

        public static int tv_out_date = 2131362998;

        public static int tv_overlay = 2131363000;

        public static int tv_package = 2131363001;

        public static int tv_person = 2131363008;

        public static int tv_phone = 2131363010;

        public static int tv_place_distance = 2131363014;

        public static int tv_price = 2131363016;

        public static int tv_price_explain = 2131363019;

        public static int tv_price_room = 2131363020;

        public static int tv_price_star = 2131363021;

        public static int tv_price_star_number = 2131363022;

        public static int tv_price_title = 2131363023;

        public static int tv_recommend_title = 2131363030;

        public static int tv_residue_room = 2131363036;

        public static int tv_rise = 2131363037;

        public static int tv_room_desc = 2131363038;

        public static int tv_room_name = 2131363039;

        public static int tv_room_num = 2131363040;

        public static int tv_room_type = 2131363041;

        public static int tv_score = 2131363045;

        public static int tv_screen = 2131363046;

        public static int tv_screen_number = 2131363047;

        public static int tv_select_price = 2131363049;

        public static int tv_shrink = 2131363053;

        public static int tv_son_light = 2131363054;

        public static int tv_son_name = 2131363055;

        public static int tv_sort = 2131363056;

        public static int tv_sort_name = 2131363057;

        public static int tv_star = 2131363058;

        public static int tv_start_price = 2131363059;

        public static int tv_sub_name = 2131363069;

        public static int tv_tag = 2131363072;

        public static int tv_title = 2131363076;

        public static int tv_toolbar_area = 2131363077;

        public static int tv_toolbar_collect = 2131363078;

        public static int tv_toolbar_map = 2131363079;

        public static int tv_top_title = 2131363080;

        public static int tv_total_price = 2131363082;

        public static int tv_type = 2131363084;

        public static int tv_unqualified = 2131363088;

        public static int tv_warning = 2131363092;

        public static int tv_way_title = 2131363094;

        public static int tv_week = 2131363095;

        public static int unqualified_layout = 2131363105;

        /**
         * view_1 is 2131363114 while view_2 is 2131363125; view_2 through view_4 then run
         * consecutively to 2131363127.
         */
        public static int view_1 = 2131363114;

        public static int view_2 = 2131363125;

        public static int view_3 = 2131363126;

        public static int view_4 = 2131363127;

        /**
         * Holds the highest id value, 2131363162.
         */
        public static int way_view = 2131363162;

    }

    /**
     * Layout identifiers from 2131558435 to 2131558588, ascending with gaps; the range lies wholly
     * between the id and string ranges.
     */
    public static final class layout {
        private layout() {
        }

        public static int activity_hotel_city_selection = 2131558435;

        public static int activity_hotel_create_order = 2131558436;

        public static int activity_hotel_detail = 2131558437;

        public static int activity_hotel_entrance = 2131558438;

        /**
         * activity_hotel_list is 2131558440, one past the expected successor of
         * activity_hotel_entrance at 2131558438; 2131558439 is held by no field here.
         */
        public static int activity_hotel_list = 2131558440;

        public static int fragment_hotel_district_layout = 2131558500;

        public static int fragment_hotel_screen_layout = 2131558502;

        public static int fragment_hotel_screen_price_star = 2131558503;

        public static int fragment_hotel_screen_sort = 2131558504;

        /**
         * Shares its name with string.hotel_booking_price_detail (2131951785) but holds
         * 2131558517; only the enclosing class qualifier tells the two apart.
         */
        public static int hotel_booking_price_detail = 2131558517;

        public static int hotel_city_selection_header = 2131558518;

        public static int hotel_city_selection_history = 2131558519;

        public static int hotel_city_selection_hot = 2131558520;

        public static int hotel_city_selection_location = 2131558521;

        public static int hotel_detail_room_list_skeleton = 2131558522;

        public static int hotel_detail_skeleton = 2131558523;

        public static int hotel_dialog_calendar_view = 2131558524;

        public static int hotel_empty_data_layout = 2131558525;

        public static int hotel_entrance_list_skeleton = 2131558526;

        public static int hotel_entry_price_anchor = 2131558527;

        public static int hotel_entry_query_layout = 2131558528;

        public static int hotel_list_screen_layout = 2131558529;

        public static int hotel_map_list_view = 2131558530;

        /**
         * The theme and white price anchor layouts are adjacent values, 2131558531 and 2131558532,
         * and distinct from the map bubble drawables.
         */
        public static int hotel_map_price_anchor_theme = 2131558531;

        public static int hotel_map_price_anchor_white = 2131558532;

        public static int hotel_poi_search_header = 2131558533;

        public static int hotel_search_list_item_skeleton = 2131558534;

        public static int hotel_search_list_skeleton = 2131558535;

        public static int hotel_star_price_view = 2131558536;

        /**
         * item_booking_price_detail (2131558539) is a different layout from
         * hotel_booking_price_detail (2131558517).
         */
        public static int item_booking_price_detail = 2131558539;

        public static int item_guest_info_view = 2131558546;

        public static int item_hot_sale_hotel = 2131558550;

        public static int item_hotel_calendar_day = 2131558551;

        public static int item_hotel_calendar_month = 2131558552;

        public static int item_hotel_calendar_week = 2131558553;

        public static int item_hotel_city = 2131558554;

        public static int item_hotel_city_history = 2131558555;

        public static int item_hotel_detail_facilities = 2131558556;

        public static int item_hotel_detail_filter = 2131558557;

        public static int item_hotel_detail_policy = 2131558558;

        public static int item_hotel_district_group = 2131558559;

        public static int item_hotel_district_tag = 2131558560;

        public static int item_hotel_filter_price = 2131558561;

        public static int item_hotel_filter_star = 2131558562;

        public static int item_hotel_group_city = 2131558563;

        public static int item_hotel_home_banner = 2131558564;

        public static int item_hotel_hot_city = 2131558565;

        public static int item_hotel_image_menu = 2131558566;

        public static int item_hotel_label_view = 2131558567;

        public static int item_hotel_poi_search = 2131558569;

        public static int item_hotel_room = 2131558570;

        public static int item_hotel_screen_group = 2131558571;

        public static int item_hotel_screen_label = 2131558572;

        public static int item_hotel_screen_lowest_item = 2131558573;

        public static int item_hotel_screen_sort = 2131558574;

        public static int item_hotel_screen_tag = 2131558575;

        public static int item_hotel_search_list = 2131558576;

        public static int item_hotel_son_room = 2131558577;

        public static int item_hotel_son_room_tag = 2131558578;

        public static int item_map_hotel_list = 2131558579;

        /**
         * Highest layout value, 2131558588, after a gap from item_map_hotel_list at 2131558579.
         */
        public static int item_recommend_hotel = 2131558588;
    }

    /**
     * String identifiers, consecutive from 2131951782 to 2131951859; id_code_digits then takes
     * 2131951861, and 2131951860 is held by no field here.
     */
    public static final class string {
        private string() {
        }

        public static int hotel_all_facilities = 2131951782;

        public static int hotel_all_policy = 2131951783;

        public static int hotel_booking = 2131951784;

        /**
         * Same name as layout.hotel_booking_price_detail, different number; a static import of
         * both followed by an unqualified use would be ambiguous.
         */
        public static int hotel_booking_price_detail = 2131951785;

        public static int hotel_check_in = 2131951786;

        public static int hotel_check_in_id_card = 2131951787;

        public static int hotel_check_in_info = 2131951788;

        public static int hotel_check_in_person = 2131951789;

        public static int hotel_check_in_phone = 2131951790;

        public static int hotel_check_out = 2131951791;

        public static int hotel_city_loading = 2131951792;

        public static int hotel_city_location_label = 2131951793;

        public static int hotel_city_search_result_hint = 2131951794;

        public static int hotel_city_select_search = 2131951795;

        public static int hotel_click_gain_location = 2131951796;

        /**
         * hotel_create_order is a string entry (2131951797), separate from
         * layout.activity_hotel_create_order (2131558436).
         */
        public static int hotel_create_order = 2131951797;

        public static int hotel_detail_facilities = 2131951798;

        public static int hotel_detail_light_facilities = 2131951799;

        public static int hotel_detail_policy = 2131951800;

        public static int hotel_dialog_clear = 2131951801;

        public static int hotel_dialog_complete = 2131951802;

        public static int hotel_dialog_end_price = 2131951803;

        public static int hotel_dialog_price = 2131951804;

        public static int hotel_dialog_reset = 2131951805;

        public static int hotel_dialog_star = 2131951806;

        public static int hotel_dialog_start_price = 2131951807;

        public static int hotel_earliest_departure_time_desc = 2131951808;

        public static int hotel_empty_data = 2131951809;

        public static int hotel_from_start = 2131951810;

        public static int hotel_history_city_label = 2131951811;

        public static int hotel_home_collect = 2131951812;

        public static int hotel_home_night = 2131951813;

        public static int hotel_home_order = 2131951814;

        public static int hotel_home_search = 2131951815;

        public static int hotel_hot_city_label = 2131951816;

        public static int hotel_hot_hotel = 2131951817;

        public static int hotel_hot_sale = 2131951818;

        public static int hotel_list_collect = 2131951819;

        public static int hotel_list_map = 2131951820;

        public static int hotel_location_click_gain = 2131951821;

        public static int hotel_location_no_permission_hint = 2131951822;

        public static int hotel_look_room = 2131951823;

        public static int hotel_map_back_list = 2131951824;

        public static int hotel_map_currency = 2131951825;

        public static int hotel_map_loading = 2131951826;

        public static int hotel_map_rise = 2131951827;

        public static int hotel_more_detail = 2131951828;

        public static int hotel_name_input_hint = 2131951829;

        public static int hotel_nearby_hotel = 2131951830;

        public static int hotel_online_payment = 2131951831;

        public static int hotel_online_payment_way = 2131951832;

        public static int hotel_order_detail = 2131951833;

        public static int hotel_order_price = 2131951834;

        public static int hotel_package_enjoy = 2131951835;

        public static int hotel_package_food = 2131951836;

        public static int hotel_package_tag = 2131951837;

        public static int hotel_phone_area_code = 2131951838;

        public static int hotel_place_distance_hint = 2131951839;

        public static int hotel_please_input_card = 2131951840;

        public static int hotel_please_input_name = 2131951841;

        public static int hotel_please_input_phone = 2131951842;

        public static int hotel_price_explain = 2131951843;

        public static int hotel_price_explain_detail = 2131951844;

        public static int hotel_price_star_hint = 2131951845;

        public static int hotel_recommend_hotel = 2131951846;

        public static int hotel_room_book = 2131951847;

        public static int hotel_room_num_default = 2131951848;

        public static int hotel_room_reservation_instructions = 2131951849;

        public static int hotel_screen_fewer = 2131951850;

        public static int hotel_screen_label = 2131951851;

        public static int hotel_screen_unfold = 2131951852;

        public static int hotel_search_cancel = 2131951853;

        public static int hotel_search_hint = 2131951854;

        public static int hotel_select_in_out_date = 2131951855;

        public static int hotel_select_price_star = 2131951856;

        public static int hotel_service_agreement = 2131951857;

        public static int hotel_service_agreement_hotel = 2131951858;

        public static int hotel_service_agreement_user = 2131951859;

        /**
         * id_code_digits is a member of string, reached as string.id_code_digits, and is not part
         * of the id class despite its prefix.
         */
        public static int id_code_digits = 2131951861;
    }

    /**
     * Style identifiers; the first five are consecutive from 2132017489 to 2132017493.
     */
    public static final class style {
        private style() {
        }

        /**
         * HotSaleImgRounded, HotelDetailImgRounded, HotelHomeImgRounded and HotelImgRounded are
         * four separate entries, with HotelBottomSheetDialog at 2132017490 in between.
         */
        public static int HotSaleImgRounded = 2132017489;

        public static int HotelBottomSheetDialog = 2132017490;

        public static int HotelDetailImgRounded = 2132017491;

        public static int HotelHomeImgRounded = 2132017492;

        public static int HotelImgRounded = 2132017493;

        /**
         * bottomSheetStyleWrapper stands apart at 2132018346, 853 above HotelImgRounded; it is
         * still the largest int in any holder here.
         */
        public static int bottomSheetStyleWrapper = 2132018346;
    }

    /**
     * Unlike the other groups, styleable pairs an int array with int positions into it, so its
     * fields are meaningful only when read together.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * Lists the four attr values in the order of the attr fields; element i matches the
         * attribute whose index field below equals i. Because the field is public and not final,
         * both the array reference and its elements can be replaced by any code, which changes
         * what every index field resolves to.
         */
        public static int[] SideIndexBar = {

                2130969737, 2130969738, 2130969739, 2130969740

        };

        /**
         * Index 0: SideIndexBar[SideIndexBar_sib_item_spacing] gives 2130969737, equal to
         * attr.sib_item_spacing.
         */
        public static int SideIndexBar_sib_item_spacing = 0;

        /**
         * Index 1 resolves to 2130969738, equal to attr.sib_normal_text_color.
         */
        public static int SideIndexBar_sib_normal_text_color = 1;

        /**
         * Index 2 resolves to 2130969739, equal to attr.sib_selected_text_color.
         */
        public static int SideIndexBar_sib_selected_text_color = 2;

        /**
         * Index 3 is the last valid position; the array has length 4, so an index of 4 or more, or
         * a negative one, throws ArrayIndexOutOfBoundsException.
         */
        public static int SideIndexBar_sib_text_size = 3;
    }
}
