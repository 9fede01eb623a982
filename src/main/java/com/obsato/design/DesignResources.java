/*
 * Groups named int values under three nested holders, color, dimen and drawable, each a final
 * class with a private constructor so that neither it nor the outer class can be created from
 * outside. Code reads a value as a qualified static field, for example
 * DesignResources.color.design_white, and no method here computes or checks anything. Each field
 * is public static but not final, so any code can reassign it at run time. A reader sees whatever
 * was last stored, starting from the literal given here.
 */
package com.obsato.design;

public final class DesignResources {

    /**
     * Private and empty, so the class serves only as a namespace for its nested holders, and only
     * code inside DesignResources could call it.
     */
    private DesignResources() {
    }

    /**
     * Each nested holder is initialized on its own the first time one of its fields is used, so
     * reading a color field does not run the dimen or drawable initializers.
     */
    public static final class color {
        private color() {
        }

        /**
         * Because these fields lack final, they are not compile-time constants: they cannot appear
         * as switch case labels or annotation arguments, and their values are not inlined into
         * callers.
         */
        public static int design_black = 2131099698;
        public static int design_bottom_nav_bg = 2131099699;
        public static int design_btn_confirm = 2131099702;
        public static int design_btn_disabled = 2131099703;
        public static int design_btn_pressed = 2131099704;
        public static int design_code_bg = 2131099705;
        public static int design_dialog_bg = 2131099732;
        public static int design_gray_fifth = 2131099741;
        public static int design_gray_fourth = 2131099742;
        public static int design_gray_primary = 2131099743;
        public static int design_gray_secondary = 2131099744;
        public static int design_gray_seventh = 2131099745;
        public static int design_gray_sixth = 2131099746;
        public static int design_gray_tertiary = 2131099747;
        public static int design_img_menu_bg = 2131099749;
        public static int design_light_red = 2131099750;
        public static int design_light_succeed = 2131099751;
        public static int design_light_theme = 2131099752;
        public static int design_light_warning = 2131099753;
        public static int design_primary = 2131099754;
        public static int design_red = 2131099755;
        public static int design_secondary = 2131099756;
        public static int design_succeed = 2131099758;
        public static int design_tertiary = 2131099759;
        public static int design_theme = 2131099760;
        public static int design_toast_bg = 2131099761;
        public static int design_transparent = 2131099762;
        public static int design_warning = 2131099763;
        public static int design_water_ripple = 2131099764;
        public static int design_white = 2131099765;
    }

    /**
     * Within every holder in this class the values rise strictly down the list, so no two fields
     * of one holder share a value, and the ranges of the three holders do not overlap.
     */
    public static final class dimen {
        private dimen() {
        }

        public static int design_btn_primary_height = 2131165295;
        public static int design_btn_primary_radius = 2131165296;
        public static int design_btn_secondary_height = 2131165297;
        public static int design_btn_secondary_radius = 2131165298;
        public static int design_btn_tertiary_height = 2131165299;
        public static int design_btn_tertiary_radius = 2131165300;
        public static int design_line_height = 2131165308;
        public static int design_text_hint = 2131165333;
        public static int design_text_info = 2131165334;
        public static int design_text_large = 2131165335;
        public static int design_text_small = 2131165336;
        public static int design_text_title = 2131165337;
        public static int design_text_xXlarge = 2131165338;
        public static int design_text_xlarge = 2131165339;
        public static int design_toolbar_height = 2131165341;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int design_btn_primary_bg = 2131230850;
        public static int design_btn_primary_bg_confirm = 2131230851;
        public static int design_btn_primary_bg_disabled = 2131230852;
        public static int design_btn_primary_bg_pressed = 2131230853;
        public static int design_btn_secondary_bg = 2131230854;
        public static int design_btn_secondary_bg_confirm = 2131230855;
        public static int design_btn_secondary_bg_disabled = 2131230856;
        public static int design_btn_secondary_bg_pressed = 2131230857;
        public static int design_btn_tertiary_bg = 2131230858;
        public static int design_btn_tertiary_bg_confirm = 2131230859;
        public static int design_btn_tertiary_bg_disabled = 2131230860;
        public static int design_btn_tertiary_bg_pressed = 2131230861;
        public static int design_cursor_drawable = 2131230862;
        public static int design_item_p_e_bottom_radius = 2131230866;
        public static int design_item_p_e_bottom_radius_normal = 2131230867;
        public static int design_item_p_e_bottom_radius_pressed = 2131230868;
        public static int design_item_p_e_radius_normal = 2131230869;
        public static int design_item_p_e_radius_pressed = 2131230870;
        public static int design_item_pressing_effect = 2131230871;
        public static int design_item_pressing_effect_radius = 2131230872;
        public static int design_item_water_ripple = 2131230873;
    }
}
