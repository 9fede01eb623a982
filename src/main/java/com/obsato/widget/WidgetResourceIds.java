/*
 * Holds hard-coded integer resource ids, grouped into nested holder classes named after Android
 * resource kinds: anim, attr, dimen, drawable, id, layout, string, style and styleable. The
 * numbers resolve to the intended resources only while the packaged resource table assigns these
 * same values. The styleable arrays reuse the attr values, and their index constants point into
 * those arrays, so attrs, arrays and indices must change together. Every field is static and none
 * is final, so a write anywhere is seen by every reader, and the values are not compile-time
 * constants.
 */
package com.obsato.widget;

/**
 * 库module 资源 ids
 */
public final class WidgetResourceIds {

    /**
     * A private constructor, present in this class and in each nested holder, blocks instantiation
     * from outside. Everything here is reached statically.
     */
    private WidgetResourceIds() {
    }

    /**
     * Six animation ids. The four activity ids hold consecutive values, and the two dialog ids
     * form a separate consecutive pair.
     */
    public static final class anim {
        public static int activity_slide_in_bottom = 2130771980;
        public static int activity_slide_in_top = 2130771981;
        public static int activity_slide_out_bottom = 2130771982;
        public static int activity_slide_out_top = 2130771983;
        public static int dialog_in_bottom = 2130772000;
        public static int dialog_out_bottom = 2130772001;

        private anim() {
        }
    }

    /**
     * Attribute ids listed alphabetically, with values ascending in the same order. Every value
     * here appears in exactly one styleable array below, so renumbering an attr means editing that
     * array too.
     */
    public static final class attr {
        private attr() {
        }

        /**
         * This equals the only entry of styleable.ArcClipImageView and must move in step with it.
         */
        public static int arcHeight = 2130968638;
        public static int autoClose = 2130968646;
        public static int background_normal = 2130968669;
        public static int background_pressed = 2130968670;
        public static int background_unable = 2130968671;
        public static int border_color_normal = 2130968733;
        public static int border_color_pressed = 2130968734;
        public static int border_color_unable = 2130968735;
        public static int border_dash_gap = 2130968736;
        public static int border_dash_width = 2130968737;
        public static int border_width_normal = 2130968738;
        public static int border_width_pressed = 2130968739;
        public static int border_width_unable = 2130968740;
        /**
         * Same value as Custom_RatingBar[0], which is read through the index
         * Custom_RatingBar_clickable.
         */
        public static int clickable = 2130968842;
        public static int corner_radius = 2130968968;
        public static int corner_radius_bottom_left = 2130968969;
        public static int corner_radius_bottom_right = 2130968970;
        public static int corner_radius_top_left = 2130968971;
        public static int corner_radius_top_right = 2130968972;
        public static int designer = 2130969008;
        public static int enableTouchAlways = 2130969054;
        public static int iconCount = 2130969206;
        public static int iconSize = 2130969210;
        public static int iconSpacing = 2130969211;
        public static int iconSrc = 2130969212;
        /**
         * icon_direction through icon_width hold six consecutive values, all of which sit in the
         * FleTextView array.
         */
        public static int icon_direction = 2130969216;
        public static int icon_height = 2130969217;
        public static int icon_src_normal = 2130969218;
        public static int icon_src_pressed = 2130969219;
        public static int icon_src_unable = 2130969220;
        public static int icon_width = 2130969221;
        public static int preview = 2130969589;
        /**
         * starCount through starStep hold seven consecutive values, which occupy indices 1 to 7 of
         * Custom_RatingBar.
         */
        public static int starCount = 2130969769;
        public static int starEmpty = 2130969770;
        public static int starFill = 2130969771;
        public static int starHalf = 2130969772;
        public static int starImageSize = 2130969773;
        public static int starPadding = 2130969774;
        public static int starStep = 2130969775;
        /**
         * Same value as the last Custom_RatingBar entry, at index 8.
         */
        public static int stepSize = 2130969796;
        public static int text_color_normal = 2130969918;
        public static int text_color_pressed = 2130969919;
        public static int text_color_unable = 2130969920;
        public static int text_typeface = 2130969921;
    }

    /**
     * Two dimension ids with consecutive values.
     */
    public static final class dimen {
        private dimen() {
        }

        public static int widget_code_box_height = 2131166060;
        public static int widget_translation_x = 2131166061;
    }

    /**
     * Drawable ids in alphabetical order. Their values ascend but with gaps: icon_hint_theme to
     * icon_left_arrows_black jumps by 45. No id can be computed from a neighbour.
     */
    public static final class drawable {
        private drawable() {
        }

        public static int dialog_cancel_tertiary_bg = 2131230876;
        public static int dialog_loading_bg = 2131230879;
        public static int dialog_map_nav_bg = 2131230880;
        public static int icon_app_logo = 2131231027;
        public static int icon_asterisk_red = 2131231028;
        public static int icon_back_black = 2131231029;
        public static int icon_back_white = 2131231030;
        public static int icon_camera_black = 2131231031;
        public static int icon_check_normal_black = 2131231032;
        public static int icon_check_normal_gray = 2131231033;
        public static int icon_check_normal_theme = 2131231034;
        public static int icon_check_selected_black = 2131231035;
        public static int icon_check_selected_theme = 2131231036;
        public static int icon_clear_gary = 2131231037;
        public static int icon_close_black = 2131231038;
        public static int icon_close_white = 2131231039;
        public static int icon_collect_normal_black = 2131231040;
        public static int icon_collect_normal_white = 2131231041;
        public static int icon_collect_select_black = 2131231042;
        public static int icon_collect_select_white = 2131231043;
        public static int icon_common_loading = 2131231044;
        public static int icon_common_placeholder_img = 2131231045;
        public static int icon_contact_black = 2131231046;
        public static int icon_custom_loading_theme = 2131231047;
        public static int icon_data_empty = 2131231048;
        public static int icon_delete_gray = 2131231049;
        public static int icon_delete_red = 2131231050;
        public static int icon_down_arrows_black = 2131231051;
        public static int icon_down_arrows_gray = 2131231052;
        public static int icon_down_arrows_theme = 2131231053;
        public static int icon_fail_orange = 2131231054;
        public static int icon_feedback_black = 2131231055;
        public static int icon_filter_black = 2131231056;
        public static int icon_filter_gray = 2131231057;
        public static int icon_filter_theme = 2131231058;
        public static int icon_hint_theme = 2131231059;
        public static int icon_left_arrows_black = 2131231104;
        public static int icon_loading_progress_black = 2131231105;
        public static int icon_loading_theme = 2131231106;
        public static int icon_loading_white = 2131231107;
        public static int icon_location_black = 2131231108;
        public static int icon_map_location_black = 2131231112;
        public static int icon_minus_disabled = 2131231124;
        public static int icon_minus_theme = 2131231125;
        public static int icon_nav_menu_black = 2131231126;
        public static int icon_nav_menu_white = 2131231127;
        public static int icon_next_step_arrows_black = 2131231128;
        public static int icon_phone_black = 2131231138;
        public static int icon_phone_white = 2131231139;
        public static int icon_plus_disabled = 2131231140;
        public static int icon_plus_theme = 2131231141;
        public static int icon_range_arrows_black = 2131231142;
        public static int icon_right_arrows_black = 2131231143;
        public static int icon_right_arrows_gray = 2131231144;
        public static int icon_right_arrows_theme = 2131231145;
        public static int icon_right_arrows_white = 2131231146;
        public static int icon_search_black = 2131231147;
        public static int icon_search_gray = 2131231148;
        public static int icon_search_white = 2131231149;
        public static int icon_setting_black = 2131231150;
        public static int icon_share_black = 2131231151;
        public static int icon_share_white = 2131231152;
        public static int icon_up_arrows_black = 2131231155;
        public static int icon_up_arrows_gray = 2131231156;
        public static int icon_up_arrows_theme = 2131231157;
        public static int icon_warning_black = 2131231158;
        public static int icon_warning_gray = 2131231159;
        public static int icon_warning_orange = 2131231160;
        public static int icon_warning_red = 2131231161;
        public static int loading_progress_black = 2131231163;
        public static int loading_progress_theme = 2131231164;
        public static int loading_progress_white = 2131231165;
        /**
         * Values jump again here, from loading_progress_white to universal_dialog_bg, before
         * running consecutively to widget_toast_bg.
         */
        public static int universal_dialog_bg = 2131231385;
        public static int universal_dialog_cancel_bg = 2131231386;
        public static int web_progress_horizontal = 2131231388;
        public static int widget_checkbox_selector = 2131231389;
        public static int widget_code_verify_bg = 2131231390;
        public static int widget_code_verify_bg_normal = 2131231391;
        public static int widget_code_verify_bg_selected = 2131231392;
        public static int widget_cursor_drawable = 2131231393;
        public static int widget_request_bg = 2131231394;
        public static int widget_toast_bg = 2131231395;
    }

    /**
     * View ids in ASCII name order, so the capitalised Full and Half come first. Values ascend
     * with the names, but not contiguously.
     */
    public static final class id {
        private id() {
        }

        public static int Full = 2131361803;
        public static int Half = 2131361804;
        public static int bottom = 2131361914;
        public static int btn_affirm = 2131361928;
        public static int btn_cancel = 2131361930;
        public static int btn_reload = 2131361947;
        public static int end = 2131362086;
        public static int et_code = 2131362092;
        public static int iv_cursor = 2131362279;
        public static int iv_empty = 2131362286;
        public static int iv_loading = 2131362305;
        public static int left = 2131362361;
        public static int line = 2131362369;
        public static int line_2 = 2131362373;
        public static int line_3 = 2131362374;
        public static int ll_complete = 2131362381;
        public static int ll_end = 2131362383;
        public static int ll_fail = 2131362384;
        public static int ll_loading = 2131362389;
        public static int ll_map = 2131362393;
        public static int loading = 2131362411;
        public static int none = 2131362505;
        public static int right = 2131362618;
        public static int start = 2131362740;
        public static int top = 2131362816;
        public static int tv_amap = 2131362844;
        public static int tv_baidu = 2131362853;
        /**
         * tv_code1 to tv_code6 hold six consecutive values, one per numbered name.
         */
        public static int tv_code1 = 2131362872;
        public static int tv_code2 = 2131362873;
        public static int tv_code3 = 2131362874;
        public static int tv_code4 = 2131362875;
        public static int tv_code5 = 2131362876;
        public static int tv_code6 = 2131362877;
        public static int tv_content = 2131362884;
        public static int tv_desc = 2131362899;
        public static int tv_loading = 2131362965;
        public static int tv_tencent = 2131363073;
        public static int tv_title = 2131363076;
        public static int view_bg = 2131363144;
    }

    /**
     * Layout ids; the last three, from widget_code_verification_view, hold consecutive values.
     */
    public static final class layout {
        private layout() {
        }

        public static int custom_load_more_view = 2131558459;
        public static int custom_toast_view = 2131558460;
        public static int dialog_loading_layout = 2131558478;
        public static int dialog_map_navigation_view = 2131558479;
        public static int dialog_request_layout = 2131558487;
        public static int dialog_universal_layout = 2131558488;
        public static int widget_code_verification_view = 2131558692;
        public static int widget_empty_data_layout = 2131558693;
        public static int widget_network_error_layout = 2131558694;
    }

    /**
     * String ids. The three designer entries come first, then the widget_ strings form a
     * consecutive block of fourteen values from widget_amap_nav to widget_tencent_nav.
     */
    public static final class string {
        private string() {
        }

        public static int classic_designer = 2131951695;
        public static int overlay_designer = 2131952155;
        public static int parallax_designer = 2131952156;
        public static int widget_amap_nav = 2131952283;
        public static int widget_baidu_nav = 2131952284;
        public static int widget_cancel = 2131952285;
        public static int widget_empty_data = 2131952286;
        public static int widget_input_phone_code = 2131952287;
        public static int widget_load_more_complete = 2131952288;
        public static int widget_load_more_end = 2131952289;
        public static int widget_load_more_fail = 2131952290;
        public static int widget_load_more_loading = 2131952291;
        public static int widget_network_error = 2131952292;
        public static int widget_reload = 2131952293;
        public static int widget_request_loading = 2131952294;
        public static int widget_select_nav = 2131952295;
        public static int widget_tencent_nav = 2131952296;
    }

    /**
     * Style ids sorted with capitalised names first; the two lowercase names are the last and hold
     * consecutive values.
     */
    public static final class style {
        private style() {
        }

        public static int Activity_Top_Bottom_AnimTheme = 2132017152;
        public static int Anim_Top_Bottom_Activity = 2132017155;
        public static int Anim_Top_Bottom_ActivityTheme = 2132017156;
        public static int Anim_Top_Bottom_ActivityWhite = 2132017157;
        public static int BottomDialogAnimation = 2132017445;
        public static int CommonBottomSheetDialog = 2132017451;
        public static int bottomSheetStyleWrapper = 2132018346;
        public static int requestDialog = 2132018347;
    }

    /**
     * Each int[] lists attr values in ascending order for one group. Each Group_attr int gives
     * that attr's position in its array. With Android's obtainStyledAttributes, the returned
     * TypedArray is indexed by these positions, so an array and its indices are read together. The
     * arrays are shared, mutable objects.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * One entry, the arcHeight attr value, read at index 0.
         */
        public static int[] ArcClipImageView = {2130968638};
        public static int ArcClipImageView_arcHeight = 0;
        /**
         * Nine entries, indices 0 to 8: clickable, then the seven star attrs from starCount to
         * starStep, then stepSize.
         */
        public static int[] Custom_RatingBar = {2130968842, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969796};
        public static int Custom_RatingBar_clickable = 0;
        /**
         * starCount sits at index 1 because clickable's smaller value comes first. Adding an attr
         * with a value between them would shift this index and every later one by one.
         */
        public static int Custom_RatingBar_starCount = 1;
        public static int Custom_RatingBar_starEmpty = 2;
        public static int Custom_RatingBar_starFill = 3;
        public static int Custom_RatingBar_starHalf = 4;
        public static int Custom_RatingBar_starImageSize = 5;
        public static int Custom_RatingBar_starPadding = 6;
        public static int Custom_RatingBar_starStep = 7;
        /**
         * The final index, 8, is one less than the array length of 9.
         */
        public static int Custom_RatingBar_stepSize = 8;
        /**
         * Twenty-six attr values at indices 0 to 25, in ascending order of value, which here
         * matches the alphabetical order of the names.
         */
        public static int[] FleTextView = {2130968669, 2130968670, 2130968671, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969918, 2130969919, 2130969920, 2130969921};
        public static int FleTextView_background_normal = 0;
        public static int FleTextView_background_pressed = 1;
        public static int FleTextView_background_unable = 2;
        public static int FleTextView_border_color_normal = 3;
        public static int FleTextView_border_color_pressed = 4;
        public static int FleTextView_border_color_unable = 5;
        public static int FleTextView_border_dash_gap = 6;
        public static int FleTextView_border_dash_width = 7;
        public static int FleTextView_border_width_normal = 8;
        public static int FleTextView_border_width_pressed = 9;
        public static int FleTextView_border_width_unable = 10;
        public static int FleTextView_corner_radius = 11;
        public static int FleTextView_corner_radius_bottom_left = 12;
        public static int FleTextView_corner_radius_bottom_right = 13;
        public static int FleTextView_corner_radius_top_left = 14;
        public static int FleTextView_corner_radius_top_right = 15;
        /**
         * icon_direction is index 16 because sixteen entries precede it: three background, eight
         * border and five corner values.
         */
        public static int FleTextView_icon_direction = 16;
        public static int FleTextView_icon_height = 17;
        public static int FleTextView_icon_src_normal = 18;
        public static int FleTextView_icon_src_pressed = 19;
        public static int FleTextView_icon_src_unable = 20;
        public static int FleTextView_icon_width = 21;
        public static int FleTextView_text_color_normal = 22;
        public static int FleTextView_text_color_pressed = 23;
        public static int FleTextView_text_color_unable = 24;
        /**
         * Index 25 is the final slot of the 26-entry array.
         */
        public static int FleTextView_text_typeface = 25;
        /**
         * Four entries, iconCount, iconSize, iconSpacing and iconSrc, at indices 0 to 3. The
         * values skip from iconCount to iconSize, but the indices do not.
         */
        public static int[] IconGroupView = {2130969206, 2130969210, 2130969211, 2130969212};
        public static int IconGroupView_iconCount = 0;
        public static int IconGroupView_iconSize = 1;
        public static int IconGroupView_iconSpacing = 2;
        public static int IconGroupView_iconSrc = 3;
        /**
         * Three entries in ascending value order, autoClose, designer and preview, giving indices
         * 0, 1 and 2.
         */
        public static int[] SwipeLayout = {2130968646, 2130969008, 2130969589};
        public static int SwipeLayout_autoClose = 0;
        public static int SwipeLayout_designer = 1;
        public static int SwipeLayout_preview = 2;
        /**
         * A single entry holding the enableTouchAlways attr value, read at index 0.
         */
        public static int[] SwipeMenuRecyclerView = {2130969054};
        public static int SwipeMenuRecyclerView_enableTouchAlways = 0;
    }
}
