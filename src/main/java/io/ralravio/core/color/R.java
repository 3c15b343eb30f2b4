package io.ralravio.core.color;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int alpha = 0x7f040031;

    public static final int font = 0x7f04024b;

    public static final int fontProviderAuthority = 0x7f04024d;

    public static final int fontProviderCerts = 0x7f04024e;

    public static final int fontProviderFallbackQuery = 0x7f04024f;

    public static final int fontProviderFetchStrategy = 0x7f040250;

    public static final int fontProviderFetchTimeout = 0x7f040251;

    public static final int fontProviderPackage = 0x7f040252;

    public static final int fontProviderQuery = 0x7f040253;

    public static final int fontProviderSystemFontFamily = 0x7f040254;

    public static final int fontStyle = 0x7f040255;

    public static final int fontVariationSettings = 0x7f040256;

    public static final int fontWeight = 0x7f040257;

    public static final int lStar = 0x7f0402c6;

    public static final int nestedScrollViewStyle = 0x7f0403c7;

    public static final int queryPatterns = 0x7f040406;

    public static final int shortcutMatchRequired = 0x7f04043e;

    public static final int ttcIndex = 0x7f04054e;
  }

  public static final class color {
    private color() {}

    public static final int active_color = 0x7f06001b;

    public static final int alpha_orange = 0x7f06001c;

    public static final int androidx_core_ripple_material_light = 0x7f06001d;

    public static final int androidx_core_secondary_text_default_material_light = 0x7f06001e;

    public static final int app_bar_icon = 0x7f06001f;

    public static final int base_background = 0x7f060024;

    public static final int base_background2 = 0x7f060025;

    public static final int base_background3 = 0x7f060026;

    public static final int base_color = 0x7f060027;

    public static final int base_color_3 = 0x7f060028;

    public static final int base_color_4 = 0x7f060029;

    public static final int base_color_combination_2 = 0x7f06002a;

    public static final int base_color_combination_3 = 0x7f06002b;

    public static final int base_color_high = 0x7f06002c;

    public static final int base_font = 0x7f06002d;

    public static final int base_font_3 = 0x7f06002e;

    public static final int base_font_title = 0x7f06002f;

    public static final int black = 0x7f060030;

    public static final int black_alpha_12 = 0x7f060031;

    public static final int black_alpha_38 = 0x7f060032;

    public static final int black_alpha_54 = 0x7f060033;

    public static final int black_alpha_87 = 0x7f060034;

    public static final int blank_image = 0x7f060035;

    public static final int blueBorder = 0x7f060036;

    public static final int blueDeep = 0x7f060037;

    public static final int blue_soft = 0x7f060038;

    public static final int blue_text = 0x7f060039;

    public static final int button_accept_background = 0x7f060040;

    public static final int button_accept_text = 0x7f060041;

    public static final int button_block_background = 0x7f060042;

    public static final int button_block_text = 0x7f060043;

    public static final int button_deny_background = 0x7f060044;

    public static final int button_deny_text = 0x7f060045;

    public static final int button_minor_background = 0x7f060048;

    public static final int call_answer = 0x7f060049;

    public static final int call_green = 0x7f06004a;

    public static final int call_hang_up = 0x7f06004b;

    public static final int call_notification_answer_color = 0x7f06004c;

    public static final int call_notification_decline_color = 0x7f06004d;

    public static final int call_widgets_background_primary = 0x7f06004e;

    public static final int call_widgets_background_secondary = 0x7f06004f;

    public static final int chat_input_divider = 0x7f060054;

    public static final int chat_send_button_active_color = 0x7f060055;

    public static final int chat_send_button_inactive_color = 0x7f060056;

    public static final int citation_color = 0x7f060076;

    public static final int close_reply_icon_color = 0x7f060077;

    public static final int colorAccent = 0x7f060078;

    public static final int colorAccentContainer = 0x7f060079;

    public static final int colorAccentTheme = 0x7f06007a;

    public static final int colorPrimaryAlpha = 0x7f06007b;

    public static final int colorSurfaceVariant = 0x7f06007c;

    public static final int color_accent_blue = 0x7f06007d;

    public static final int color_primary = 0x7f06007e;

    public static final int commonGray = 0x7f06007f;

    public static final int deepOrange = 0x7f06008b;

    public static final int edit_color = 0x7f0600b8;

    public static final int edit_color_border = 0x7f0600b9;

    public static final int editors_background = 0x7f0600ba;

    public static final int gray_text = 0x7f0600c7;

    public static final int green = 0x7f0600c8;

    public static final int green_text = 0x7f0600c9;

    public static final int hide_call_icon = 0x7f0600ca;

    public static final int inactive_text = 0x7f0600ce;

    public static final int lightOrange = 0x7f0600cf;

    public static final int links_color = 0x7f0600d0;

    public static final int notification_action_color_filter = 0x7f06035f;

    public static final int notification_icon_bg_color = 0x7f060360;

    public static final int orange = 0x7f060362;

    public static final int orange_dark_text = 0x7f060363;

    public static final int orange_text = 0x7f060364;

    public static final int orgSelectorBackground = 0x7f060365;

    public static final int outline_color = 0x7f060366;

    public static final int poll_background = 0x7f060367;

    public static final int poll_detailed_background = 0x7f060368;

    public static final int poll_divider = 0x7f060369;

    public static final int poll_progress_bar_color = 0x7f06036a;

    public static final int post_color = 0x7f06036b;

    public static final int post_reply_name = 0x7f06036c;

    public static final int post_selected_color = 0x7f06036d;

    public static final int profile_header_background = 0x7f060377;

    public static final int quote_color = 0x7f060378;

    public static final int radio_button_not_active = 0x7f060379;

    public static final int re = 0x7f06037a;

    public static final int reaction_accent = 0x7f06037b;

    public static final int reaction_background = 0x7f06037c;

    public static final int reaction_background_ripple = 0x7f06037d;

    public static final int reaction_bottom_sheet_circle = 0x7f06037e;

    public static final int reaction_bottom_sheet_circle_active = 0x7f06037f;

    public static final int reaction_from_user_background = 0x7f060380;

    public static final int reaction_from_user_border = 0x7f060381;

    public static final int red = 0x7f060382;

    public static final int red_soft = 0x7f060383;

    public static final int reminder_archived_background = 0x7f060384;

    public static final int reminder_expired_background = 0x7f060385;

    public static final int reply_name_color = 0x7f060386;

    public static final int reply_text_color = 0x7f060387;

    public static final int secondary_background = 0x7f06038a;

    public static final int secondary_container = 0x7f06038b;

    public static final int separator = 0x7f060390;

    public static final int softOrange = 0x7f060391;

    public static final int soft_color = 0x7f060392;

    public static final int soft_color_2 = 0x7f060393;

    public static final int soft_font_2 = 0x7f060394;

    public static final int switchHandleUnchecked = 0x7f060395;

    public static final int switchTrackUnchecked = 0x7f060396;

    public static final int tag_background_color = 0x7f06039d;

    public static final int tag_text_color = 0x7f06039e;

    public static final int text = 0x7f0603a0;

    public static final int text_hint_color = 0x7f0603a1;

    public static final int text_muted = 0x7f0603a2;

    public static final int text_muted_opacity = 0x7f0603a3;

    public static final int themed_orange = 0x7f0603a4;

    public static final int title_grey = 0x7f0603a5;

    public static final int transparent = 0x7f0603a8;

    public static final int unread_post = 0x7f0603a9;

    public static final int user_status_background = 0x7f0603aa;

    public static final int user_status_text = 0x7f0603ab;

    public static final int white = 0x7f0603ae;

    public static final int white_37 = 0x7f0603af;

    public static final int widget_background = 0x7f0603b0;

    public static final int your_post = 0x7f0603b1;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f070073;

    public static final int compat_button_inset_vertical_material = 0x7f070074;

    public static final int compat_button_padding_horizontal_material = 0x7f070075;

    public static final int compat_button_padding_vertical_material = 0x7f070076;

    public static final int compat_control_corner_material = 0x7f070077;

    public static final int compat_notification_large_icon_max_height = 0x7f070078;

    public static final int compat_notification_large_icon_max_width = 0x7f070079;

    public static final int notification_action_icon_size = 0x7f070368;

    public static final int notification_action_text_size = 0x7f070369;

    public static final int notification_big_circle_margin = 0x7f07036a;

    public static final int notification_content_margin_start = 0x7f07036b;

    public static final int notification_large_icon_height = 0x7f07036c;

    public static final int notification_large_icon_width = 0x7f07036d;

    public static final int notification_main_column_padding_top = 0x7f07036e;

    public static final int notification_media_narrow_margin = 0x7f07036f;

    public static final int notification_right_icon_size = 0x7f070370;

    public static final int notification_right_side_padding_top = 0x7f070371;

    public static final int notification_small_icon_background_padding = 0x7f070372;

    public static final int notification_small_icon_size_as_large = 0x7f070373;

    public static final int notification_subtext_size = 0x7f070374;

    public static final int notification_top_pad = 0x7f070375;

    public static final int notification_top_pad_large_text = 0x7f070376;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_call_answer = 0x7f080243;

    public static final int ic_call_answer_low = 0x7f080244;

    public static final int ic_call_answer_video = 0x7f080245;

    public static final int ic_call_answer_video_low = 0x7f080246;

    public static final int ic_call_decline = 0x7f080247;

    public static final int ic_call_decline_low = 0x7f080248;

    public static final int notification_action_background = 0x7f08031d;

    public static final int notification_bg = 0x7f08031e;

    public static final int notification_bg_low = 0x7f08031f;

    public static final int notification_bg_low_normal = 0x7f080320;

    public static final int notification_bg_low_pressed = 0x7f080321;

    public static final int notification_bg_normal = 0x7f080322;

    public static final int notification_bg_normal_pressed = 0x7f080323;

    public static final int notification_icon_background = 0x7f080324;

    public static final int notification_oversize_large_icon_bg = 0x7f080325;

    public static final int notification_template_icon_bg = 0x7f080326;

    public static final int notification_template_icon_low_bg = 0x7f080327;

    public static final int notification_tile_bg = 0x7f080328;

    public static final int notify_panel_notification_icon_bg = 0x7f080329;
  }

  public static final class id {
    private id() {}

    public static final int accessibility_action_clickable_span = 0x7f0a005f;

    public static final int accessibility_custom_action_0 = 0x7f0a0060;

    public static final int accessibility_custom_action_1 = 0x7f0a0061;

    public static final int accessibility_custom_action_10 = 0x7f0a0062;

    public static final int accessibility_custom_action_11 = 0x7f0a0063;

    public static final int accessibility_custom_action_12 = 0x7f0a0064;

    public static final int accessibility_custom_action_13 = 0x7f0a0065;

    public static final int accessibility_custom_action_14 = 0x7f0a0066;

    public static final int accessibility_custom_action_15 = 0x7f0a0067;

    public static final int accessibility_custom_action_16 = 0x7f0a0068;

    public static final int accessibility_custom_action_17 = 0x7f0a0069;

    public static final int accessibility_custom_action_18 = 0x7f0a006a;

    public static final int accessibility_custom_action_19 = 0x7f0a006b;

    public static final int accessibility_custom_action_2 = 0x7f0a006c;

    public static final int accessibility_custom_action_20 = 0x7f0a006d;

    public static final int accessibility_custom_action_21 = 0x7f0a006e;

    public static final int accessibility_custom_action_22 = 0x7f0a006f;

    public static final int accessibility_custom_action_23 = 0x7f0a0070;

    public static final int accessibility_custom_action_24 = 0x7f0a0071;

    public static final int accessibility_custom_action_25 = 0x7f0a0072;

    public static final int accessibility_custom_action_26 = 0x7f0a0073;

    public static final int accessibility_custom_action_27 = 0x7f0a0074;

    public static final int accessibility_custom_action_28 = 0x7f0a0075;

    public static final int accessibility_custom_action_29 = 0x7f0a0076;

    public static final int accessibility_custom_action_3 = 0x7f0a0077;

    public static final int accessibility_custom_action_30 = 0x7f0a0078;

    public static final int accessibility_custom_action_31 = 0x7f0a0079;

    public static final int accessibility_custom_action_4 = 0x7f0a007a;

    public static final int accessibility_custom_action_5 = 0x7f0a007b;

    public static final int accessibility_custom_action_6 = 0x7f0a007c;

    public static final int accessibility_custom_action_7 = 0x7f0a007d;

    public static final int accessibility_custom_action_8 = 0x7f0a007e;

    public static final int accessibility_custom_action_9 = 0x7f0a007f;

    public static final int action_container = 0x7f0a008b;

    public static final int action_divider = 0x7f0a008d;

    public static final int action_image = 0x7f0a008e;

    public static final int action_text = 0x7f0a0094;

    public static final int actions = 0x7f0a0095;

    public static final int async = 0x7f0a00d9;

    public static final int blocking = 0x7f0a00fb;

    public static final int chronometer = 0x7f0a0151;

    public static final int dialog_button = 0x7f0a01bd;

    public static final int edit_text_id = 0x7f0a01f3;

    public static final int forever = 0x7f0a0275;

    public static final int hide_ime_id = 0x7f0a0296;

    public static final int icon = 0x7f0a02a6;

    public static final int icon_group = 0x7f0a02a7;

    public static final int info = 0x7f0a02c9;

    public static final int italic = 0x7f0a02dd;

    public static final int line1 = 0x7f0a02f1;

    public static final int line3 = 0x7f0a02f2;

    public static final int normal = 0x7f0a03b1;

    public static final int notification_background = 0x7f0a03b8;

    public static final int notification_main_column = 0x7f0a03b9;

    public static final int notification_main_column_container = 0x7f0a03ba;

    public static final int right_icon = 0x7f0a0479;

    public static final int right_side = 0x7f0a047a;

    public static final int tag_accessibility_actions = 0x7f0a051f;

    public static final int tag_accessibility_clickable_spans = 0x7f0a0520;

    public static final int tag_accessibility_heading = 0x7f0a0521;

    public static final int tag_accessibility_pane_title = 0x7f0a0522;

    public static final int tag_on_apply_window_listener = 0x7f0a0523;

    public static final int tag_on_receive_content_listener = 0x7f0a0524;

    public static final int tag_on_receive_content_mime_types = 0x7f0a0525;

    public static final int tag_screen_reader_focusable = 0x7f0a0526;

    public static final int tag_state_description = 0x7f0a0527;

    public static final int tag_transition_group = 0x7f0a0528;

    public static final int tag_unhandled_key_event_manager = 0x7f0a0529;

    public static final int tag_unhandled_key_listeners = 0x7f0a052a;

    public static final int tag_window_insets_animation_callback = 0x7f0a052b;

    public static final int text = 0x7f0a0531;

    public static final int text2 = 0x7f0a0532;

    public static final int time = 0x7f0a056d;

    public static final int title = 0x7f0a0577;

    public static final int view_tree_lifecycle_owner = 0x7f0a05de;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 0x7f0b0047;
  }

  public static final class layout {
    private layout() {}

    public static final int custom_dialog = 0x7f0d002a;

    public static final int ime_base_split_test_activity = 0x7f0d00a5;

    public static final int ime_secondary_split_test_activity = 0x7f0d00a6;

    public static final int notification_action = 0x7f0d0127;

    public static final int notification_action_tombstone = 0x7f0d0128;

    public static final int notification_template_custom_big = 0x7f0d012f;

    public static final int notification_template_icon_group = 0x7f0d0130;

    public static final int notification_template_part_chronometer = 0x7f0d0134;

    public static final int notification_template_part_time = 0x7f0d0135;
  }

  public static final class string {
    private string() {}

    public static final int call_notification_answer_action = 0x7f130065;

    public static final int call_notification_answer_video_action = 0x7f130066;

    public static final int call_notification_decline_action = 0x7f130067;

    public static final int call_notification_hang_up_action = 0x7f130068;

    public static final int call_notification_incoming_text = 0x7f130069;

    public static final int call_notification_ongoing_text = 0x7f13006a;

    public static final int call_notification_screening_text = 0x7f13006b;

    public static final int status_bar_notification_info_overflow = 0x7f1303ba;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f140206;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f140207;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f140209;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f14020c;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f14020e;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f140387;

    public static final int Widget_Compat_NotificationActionText = 0x7f140388;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] Capability = { 0x7f040406, 0x7f04043e };

    public static final int Capability_queryPatterns = 0;

    public static final int Capability_shortcutMatchRequired = 1;

    public static final int[] ColorStateListItem = { 0x10101a5, 0x101031f, 0x1010647, 0x7f040031, 0x7f0402c6 };

    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_lStar = 4;

    public static final int[] FontFamily = { 0x7f04024d, 0x7f04024e, 0x7f04024f, 0x7f040250, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f040254 };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int[] FontFamilyFont = { 0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04024b, 0x7f040255, 0x7f040256, 0x7f040257, 0x7f04054e };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int[] GradientColor = { 0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513 };

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_type = 2;

    public static final int[] GradientColorItem = { 0x10101a5, 0x1010514 };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;
  }
}
