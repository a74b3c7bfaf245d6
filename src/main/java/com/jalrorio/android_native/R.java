package com.jalrorio.android_native;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130903082;
        public static final int font = 2130903180;
        public static final int fontProviderAuthority = 2130903182;
        public static final int fontProviderCerts = 2130903183;
        public static final int fontProviderFetchStrategy = 2130903184;
        public static final int fontProviderFetchTimeout = 2130903185;
        public static final int fontProviderPackage = 2130903186;
        public static final int fontProviderQuery = 2130903187;
        public static final int fontStyle = 2130903188;
        public static final int fontWeight = 2130903189;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034207;
        public static final int notification_icon_bg_color = 2131034208;
        public static final int notification_material_background_media_default_color = 2131034209;
        public static final int primary_text_default_material_dark = 2131034214;
        public static final int ripple_material_light = 2131034219;
        public static final int secondary_text_default_material_dark = 2131034220;
        public static final int secondary_text_default_material_light = 2131034221;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099741;
        public static final int compat_button_inset_vertical_material = 2131099742;
        public static final int compat_button_padding_horizontal_material = 2131099743;
        public static final int compat_button_padding_vertical_material = 2131099744;
        public static final int compat_control_corner_material = 2131099745;
        public static final int notification_action_icon_size = 2131099755;
        public static final int notification_action_text_size = 2131099756;
        public static final int notification_big_circle_margin = 2131099757;
        public static final int notification_content_margin_start = 2131099758;
        public static final int notification_large_icon_height = 2131099759;
        public static final int notification_large_icon_width = 2131099760;
        public static final int notification_main_column_padding_top = 2131099761;
        public static final int notification_media_narrow_margin = 2131099762;
        public static final int notification_right_icon_size = 2131099763;
        public static final int notification_right_side_padding_top = 2131099764;
        public static final int notification_small_icon_background_padding = 2131099765;
        public static final int notification_small_icon_size_as_large = 2131099766;
        public static final int notification_subtext_size = 2131099767;
        public static final int notification_top_pad = 2131099768;
        public static final int notification_top_pad_large_text = 2131099769;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165325;
        public static final int notification_bg = 2131165326;
        public static final int notification_bg_low = 2131165327;
        public static final int notification_bg_low_normal = 2131165328;
        public static final int notification_bg_low_pressed = 2131165329;
        public static final int notification_bg_normal = 2131165330;
        public static final int notification_bg_normal_pressed = 2131165331;
        public static final int notification_icon_background = 2131165332;
        public static final int notification_template_icon_bg = 2131165333;
        public static final int notification_template_icon_low_bg = 2131165334;
        public static final int notification_tile_bg = 2131165335;
        public static final int notify_panel_notification_icon_bg = 2131165336;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131230726;
        public static final int action_container = 2131230734;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int async = 2131230751;
        public static final int blocking = 2131230755;
        public static final int bottom = 2131230756;
        public static final int cancel_action = 2131230760;
        public static final int chronometer = 2131230764;
        public static final int end = 2131230786;
        public static final int end_padder = 2131230787;
        public static final int forever = 2131230790;
        public static final int icon = 2131230793;
        public static final int icon_group = 2131230794;
        public static final int info = 2131230798;
        public static final int italic = 2131230800;
        public static final int left = 2131230802;
        public static final int line1 = 2131230804;
        public static final int line3 = 2131230805;
        public static final int media_actions = 2131230808;
        public static final int none = 2131230815;
        public static final int normal = 2131230816;
        public static final int notification_background = 2131230817;
        public static final int notification_main_column = 2131230818;
        public static final int notification_main_column_container = 2131230819;
        public static final int right = 2131230827;
        public static final int right_icon = 2131230828;
        public static final int right_side = 2131230829;
        public static final int status_bar_latest_event_content = 2131230856;
        public static final int text = 2131230860;
        public static final int text2 = 2131230861;
        public static final int time = 2131230864;
        public static final int title = 2131230865;
        public static final int top = 2131230868;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296258;
        public static final int status_bar_notification_info_maxnum = 2131296261;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131361830;
        public static final int notification_action_tombstone = 2131361831;
        public static final int notification_media_action = 2131361832;
        public static final int notification_media_cancel_action = 2131361833;
        public static final int notification_template_big_media = 2131361834;
        public static final int notification_template_big_media_custom = 2131361835;
        public static final int notification_template_big_media_narrow = 2131361836;
        public static final int notification_template_big_media_narrow_custom = 2131361837;
        public static final int notification_template_custom_big = 2131361838;
        public static final int notification_template_icon_group = 2131361839;
        public static final int notification_template_lines_media = 2131361840;
        public static final int notification_template_media = 2131361841;
        public static final int notification_template_media_custom = 2131361842;
        public static final int notification_template_part_chronometer = 2131361843;
        public static final int notification_template_part_time = 2131361844;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131492895;
        public static final int status_bar_notification_info_overflow = 2131492977;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558668;
        public static final int TextAppearance_Compat_Notification_Info = 2131558669;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558670;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558671;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558672;
        public static final int TextAppearance_Compat_Notification_Media = 2131558673;
        public static final int TextAppearance_Compat_Notification_Time = 2131558674;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558675;
        public static final int TextAppearance_Compat_Notification_Title = 2131558676;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558677;
        public static final int Widget_Compat_NotificationActionContainer = 2131558785;
        public static final int Widget_Compat_NotificationActionText = 2131558786;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130903082};
        public static final int[] FontFamily = new int[]{2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187};
        public static final int[] FontFamilyFont = new int[]{2130903180, 2130903188, 2130903189};

        private styleable() {
        }
    }
}
