package androidx.coordinatorlayout;

public final class R {
   private R() {
   }

   public static final class attr {
      public static int alpha = 2130968627;
      public static int coordinatorLayoutStyle = 2130968955;
      public static int font = 2130969147;
      public static int fontProviderAuthority = 2130969149;
      public static int fontProviderCerts = 2130969150;
      public static int fontProviderFetchStrategy = 2130969152;
      public static int fontProviderFetchTimeout = 2130969153;
      public static int fontProviderPackage = 2130969154;
      public static int fontProviderQuery = 2130969155;
      public static int fontStyle = 2130969157;
      public static int fontVariationSettings = 2130969158;
      public static int fontWeight = 2130969159;
      public static int keylines = 2130969279;
      public static int layout_anchor = 2130969292;
      public static int layout_anchorGravity = 2130969293;
      public static int layout_behavior = 2130969294;
      public static int layout_dodgeInsetEdges = 2130969343;
      public static int layout_insetEdge = 2130969356;
      public static int layout_keyline = 2130969357;
      public static int statusBarBackground = 2130969793;
      public static int ttcIndex = 2130970009;

      private attr() {
      }
   }

   public static final class color {
      public static int notification_action_color_filter = 2131100439;
      public static int notification_icon_bg_color = 2131100440;
      public static int ripple_material_light = 2131100493;
      public static int secondary_text_default_material_light = 2131100499;

      private color() {
      }
   }

   public static final class dimen {
      public static int compat_button_inset_horizontal_material = 2131165271;
      public static int compat_button_inset_vertical_material = 2131165272;
      public static int compat_button_padding_horizontal_material = 2131165273;
      public static int compat_button_padding_vertical_material = 2131165274;
      public static int compat_control_corner_material = 2131165275;
      public static int compat_notification_large_icon_max_height = 2131165276;
      public static int compat_notification_large_icon_max_width = 2131165277;
      public static int notification_action_icon_size = 2131166015;
      public static int notification_action_text_size = 2131166016;
      public static int notification_big_circle_margin = 2131166017;
      public static int notification_content_margin_start = 2131166018;
      public static int notification_large_icon_height = 2131166019;
      public static int notification_large_icon_width = 2131166020;
      public static int notification_main_column_padding_top = 2131166021;
      public static int notification_media_narrow_margin = 2131166022;
      public static int notification_right_icon_size = 2131166023;
      public static int notification_right_side_padding_top = 2131166024;
      public static int notification_small_icon_background_padding = 2131166025;
      public static int notification_small_icon_size_as_large = 2131166026;
      public static int notification_subtext_size = 2131166027;
      public static int notification_top_pad = 2131166028;
      public static int notification_top_pad_large_text = 2131166029;

      private dimen() {
      }
   }

   public static final class drawable {
      public static int notification_action_background = 2131231253;
      public static int notification_bg = 2131231254;
      public static int notification_bg_low = 2131231255;
      public static int notification_bg_low_normal = 2131231256;
      public static int notification_bg_low_pressed = 2131231257;
      public static int notification_bg_normal = 2131231258;
      public static int notification_bg_normal_pressed = 2131231259;
      public static int notification_icon_background = 2131231260;
      public static int notification_template_icon_bg = 2131231262;
      public static int notification_template_icon_low_bg = 2131231263;
      public static int notification_tile_bg = 2131231264;
      public static int notify_panel_notification_icon_bg = 2131231265;

      private drawable() {
      }
   }

   public static final class id {
      public static int accessibility_action_clickable_span = 2131361816;
      public static int accessibility_custom_action_0 = 2131361817;
      public static int accessibility_custom_action_1 = 2131361818;
      public static int accessibility_custom_action_10 = 2131361819;
      public static int accessibility_custom_action_11 = 2131361820;
      public static int accessibility_custom_action_12 = 2131361821;
      public static int accessibility_custom_action_13 = 2131361822;
      public static int accessibility_custom_action_14 = 2131361823;
      public static int accessibility_custom_action_15 = 2131361824;
      public static int accessibility_custom_action_16 = 2131361825;
      public static int accessibility_custom_action_17 = 2131361826;
      public static int accessibility_custom_action_18 = 2131361827;
      public static int accessibility_custom_action_19 = 2131361828;
      public static int accessibility_custom_action_2 = 2131361829;
      public static int accessibility_custom_action_20 = 2131361830;
      public static int accessibility_custom_action_21 = 2131361831;
      public static int accessibility_custom_action_22 = 2131361832;
      public static int accessibility_custom_action_23 = 2131361833;
      public static int accessibility_custom_action_24 = 2131361834;
      public static int accessibility_custom_action_25 = 2131361835;
      public static int accessibility_custom_action_26 = 2131361836;
      public static int accessibility_custom_action_27 = 2131361837;
      public static int accessibility_custom_action_28 = 2131361838;
      public static int accessibility_custom_action_29 = 2131361839;
      public static int accessibility_custom_action_3 = 2131361840;
      public static int accessibility_custom_action_30 = 2131361841;
      public static int accessibility_custom_action_31 = 2131361842;
      public static int accessibility_custom_action_4 = 2131361843;
      public static int accessibility_custom_action_5 = 2131361844;
      public static int accessibility_custom_action_6 = 2131361845;
      public static int accessibility_custom_action_7 = 2131361846;
      public static int accessibility_custom_action_8 = 2131361847;
      public static int accessibility_custom_action_9 = 2131361848;
      public static int action_container = 2131361859;
      public static int action_divider = 2131361861;
      public static int action_image = 2131361862;
      public static int action_text = 2131361868;
      public static int actions = 2131361869;
      public static int async = 2131361894;
      public static int blocking = 2131361911;
      public static int bottom = 2131361914;
      public static int chronometer = 2131361980;
      public static int dialog_button = 2131362043;
      public static int end = 2131362086;
      public static int forever = 2131362183;
      public static int icon = 2131362219;
      public static int icon_group = 2131362220;
      public static int info = 2131362240;
      public static int italic = 2131362245;
      public static int left = 2131362361;
      public static int line1 = 2131362370;
      public static int line3 = 2131362372;
      public static int none = 2131362505;
      public static int normal = 2131362506;
      public static int notification_background = 2131362509;
      public static int notification_main_column = 2131362510;
      public static int notification_main_column_container = 2131362511;
      public static int right = 2131362618;
      public static int right_icon = 2131362623;
      public static int right_side = 2131362625;
      public static int start = 2131362740;
      public static int tag_accessibility_actions = 2131362765;
      public static int tag_accessibility_clickable_spans = 2131362766;
      public static int tag_accessibility_heading = 2131362767;
      public static int tag_accessibility_pane_title = 2131362768;
      public static int tag_screen_reader_focusable = 2131362774;
      public static int tag_transition_group = 2131362777;
      public static int tag_unhandled_key_event_manager = 2131362778;
      public static int tag_unhandled_key_listeners = 2131362779;
      public static int text = 2131362781;
      public static int text2 = 2131362782;
      public static int time = 2131362802;
      public static int title = 2131362803;
      public static int top = 2131362816;

      private id() {
      }
   }

   public static final class integer {
      public static int status_bar_notification_info_maxnum = 2131427397;

      private integer() {
      }
   }

   public static final class layout {
      public static int custom_dialog = 2131558458;
      public static int notification_action = 2131558645;
      public static int notification_action_tombstone = 2131558646;
      public static int notification_template_custom_big = 2131558647;
      public static int notification_template_icon_group = 2131558648;
      public static int notification_template_part_chronometer = 2131558649;
      public static int notification_template_part_time = 2131558650;

      private layout() {
      }
   }

   public static final class string {
      public static int status_bar_notification_info_overflow = 2131952266;

      private string() {
      }
   }

   public static final class style {
      public static int TextAppearance_Compat_Notification = 2132017666;
      public static int TextAppearance_Compat_Notification_Info = 2132017667;
      public static int TextAppearance_Compat_Notification_Line2 = 2132017668;
      public static int TextAppearance_Compat_Notification_Time = 2132017669;
      public static int TextAppearance_Compat_Notification_Title = 2132017670;
      public static int Widget_Compat_NotificationActionContainer = 2132018035;
      public static int Widget_Compat_NotificationActionText = 2132018036;
      public static int Widget_Support_CoordinatorLayout = 2132018345;

      private style() {
      }
   }

   public static final class styleable {
      public static int ColorStateListItem_alpha = 3;
      public static int ColorStateListItem_android_alpha = 1;
      public static int ColorStateListItem_android_color;
      public static int ColorStateListItem_android_lStar = 2;
      public static int ColorStateListItem_lStar = 4;
      public static int CoordinatorLayout_Layout_android_layout_gravity;
      public static int CoordinatorLayout_Layout_layout_anchor = 1;
      public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
      public static int CoordinatorLayout_Layout_layout_behavior = 3;
      public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
      public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
      public static int CoordinatorLayout_Layout_layout_keyline = 6;
      public static int CoordinatorLayout_keylines;
      public static int CoordinatorLayout_statusBarBackground = 1;
      public static int FontFamilyFont_android_font;
      public static int FontFamilyFont_android_fontStyle = 2;
      public static int FontFamilyFont_android_fontVariationSettings = 4;
      public static int FontFamilyFont_android_fontWeight = 1;
      public static int FontFamilyFont_android_ttcIndex = 3;
      public static int FontFamilyFont_font = 5;
      public static int FontFamilyFont_fontStyle = 6;
      public static int FontFamilyFont_fontVariationSettings = 7;
      public static int FontFamilyFont_fontWeight = 8;
      public static int FontFamilyFont_ttcIndex = 9;
      public static int FontFamily_fontProviderAuthority;
      public static int FontFamily_fontProviderCerts = 1;
      public static int FontFamily_fontProviderFallbackQuery = 2;
      public static int FontFamily_fontProviderFetchStrategy = 3;
      public static int FontFamily_fontProviderFetchTimeout = 4;
      public static int FontFamily_fontProviderPackage = 5;
      public static int FontFamily_fontProviderQuery = 6;
      public static int FontFamily_fontProviderSystemFontFamily = 7;
      public static int GradientColorItem_android_color;
      public static int GradientColorItem_android_offset = 1;
      public static int GradientColor_android_centerColor = 7;
      public static int GradientColor_android_centerX = 3;
      public static int GradientColor_android_centerY = 4;
      public static int GradientColor_android_endColor = 1;
      public static int GradientColor_android_endX = 10;
      public static int GradientColor_android_endY = 11;
      public static int GradientColor_android_gradientRadius = 5;
      public static int GradientColor_android_startColor;
      public static int GradientColor_android_startX = 8;
      public static int GradientColor_android_startY = 9;
      public static int GradientColor_android_tileMode = 6;
      public static int GradientColor_android_type = 2;
      public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968627, 2130969280};
      public static int[] CoordinatorLayout = new int[]{2130969279, 2130969793};
      public static int[] CoordinatorLayout_Layout = new int[]{16842931, 2130969292, 2130969293, 2130969294, 2130969343, 2130969356, 2130969357};
      public static int[] FontFamily = new int[]{2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156};
      public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969147, 2130969157, 2130969158, 2130969159, 2130970009};
      public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
      public static int[] GradientColorItem = new int[]{16843173, 16844052};

      // The attr ids above are the first commit's; this table numbers attrs otherwise (they are not
      // pinned), so CoordinatorLayout takes its own styleables from the build's R. Without this it
      // reads no layout_behavior, and every BottomSheetDialog fails to find its behavior.
      static {
         CoordinatorLayout = com.google.android.material.R.styleable.CoordinatorLayout;
         CoordinatorLayout_keylines = com.google.android.material.R.styleable.CoordinatorLayout_keylines;
         CoordinatorLayout_statusBarBackground = com.google.android.material.R.styleable.CoordinatorLayout_statusBarBackground;
         CoordinatorLayout_Layout = com.google.android.material.R.styleable.CoordinatorLayout_Layout;
         CoordinatorLayout_Layout_android_layout_gravity = com.google.android.material.R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
         CoordinatorLayout_Layout_layout_anchor = com.google.android.material.R.styleable.CoordinatorLayout_Layout_layout_anchor;
         CoordinatorLayout_Layout_layout_anchorGravity = com.google.android.material.R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
         CoordinatorLayout_Layout_layout_behavior = com.google.android.material.R.styleable.CoordinatorLayout_Layout_layout_behavior;
         CoordinatorLayout_Layout_layout_dodgeInsetEdges = com.google.android.material.R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
         CoordinatorLayout_Layout_layout_insetEdge = com.google.android.material.R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
         CoordinatorLayout_Layout_layout_keyline = com.google.android.material.R.styleable.CoordinatorLayout_Layout_layout_keyline;
      }

      private styleable() {
      }
   }
}
