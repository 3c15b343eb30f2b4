package io.ralravio.core.text;

public final class R {
  private R() {}

  public static final class attr {
    public static final int alpha = 2130968625;

    public static final int font = 2130969163;

    public static final int fontProviderAuthority = 2130969165;

    public static final int fontProviderCerts = 2130969166;

    public static final int fontProviderFallbackQuery = 2130969167;

    public static final int fontProviderFetchStrategy = 2130969168;

    public static final int fontProviderFetchTimeout = 2130969169;

    public static final int fontProviderPackage = 2130969170;

    public static final int fontProviderQuery = 2130969171;

    public static final int fontProviderSystemFontFamily = 2130969172;

    public static final int fontStyle = 2130969173;

    public static final int fontVariationSettings = 2130969174;

    public static final int fontWeight = 2130969175;

    public static final int lStar = 2130969286;

    public static final int nestedScrollViewStyle = 2130969543;

    public static final int queryPatterns = 2130969606;

    public static final int shortcutMatchRequired = 2130969662;

    public static final int ttcIndex = 2130969934;

    private attr() {}
  }

  public static final class color {
    public static final int androidx_core_ripple_material_light = 2131099677;

    public static final int androidx_core_secondary_text_default_material_light = 2131099678;

    public static final int call_notification_answer_color = 2131099724;

    public static final int call_notification_decline_color = 2131099725;

    public static final int notification_action_color_filter = 2131100511;

    public static final int notification_icon_bg_color = 2131100512;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165299;

    public static final int compat_button_inset_vertical_material = 2131165300;

    public static final int compat_button_padding_horizontal_material = 2131165301;

    public static final int compat_button_padding_vertical_material = 2131165302;

    public static final int compat_control_corner_material = 2131165303;

    public static final int compat_notification_large_icon_max_height = 2131165304;

    public static final int compat_notification_large_icon_max_width = 2131165305;

    public static final int notification_action_icon_size = 2131166056;

    public static final int notification_action_text_size = 2131166057;

    public static final int notification_big_circle_margin = 2131166058;

    public static final int notification_content_margin_start = 2131166059;

    public static final int notification_large_icon_height = 2131166060;

    public static final int notification_large_icon_width = 2131166061;

    public static final int notification_main_column_padding_top = 2131166062;

    public static final int notification_media_narrow_margin = 2131166063;

    public static final int notification_right_icon_size = 2131166064;

    public static final int notification_right_side_padding_top = 2131166065;

    public static final int notification_small_icon_background_padding = 2131166066;

    public static final int notification_small_icon_size_as_large = 2131166067;

    public static final int notification_subtext_size = 2131166068;

    public static final int notification_top_pad = 2131166069;

    public static final int notification_top_pad_large_text = 2131166070;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_call_answer = 2131231299;

    public static final int ic_call_answer_low = 2131231300;

    public static final int ic_call_answer_video = 2131231301;

    public static final int ic_call_answer_video_low = 2131231302;

    public static final int ic_call_decline = 2131231303;

    public static final int ic_call_decline_low = 2131231304;

    public static final int notification_action_background = 2131231517;

    public static final int notification_bg = 2131231518;

    public static final int notification_bg_low = 2131231519;

    public static final int notification_bg_low_normal = 2131231520;

    public static final int notification_bg_low_pressed = 2131231521;

    public static final int notification_bg_normal = 2131231522;

    public static final int notification_bg_normal_pressed = 2131231523;

    public static final int notification_icon_background = 2131231524;

    public static final int notification_oversize_large_icon_bg = 2131231525;

    public static final int notification_template_icon_bg = 2131231526;

    public static final int notification_template_icon_low_bg = 2131231527;

    public static final int notification_tile_bg = 2131231528;

    public static final int notify_panel_notification_icon_bg = 2131231529;

    private drawable() {}
  }

  public static final class id {
    public static final int accessibility_action_clickable_span = 2131361887;

    public static final int accessibility_custom_action_0 = 2131361888;

    public static final int accessibility_custom_action_1 = 2131361889;

    public static final int accessibility_custom_action_10 = 2131361890;

    public static final int accessibility_custom_action_11 = 2131361891;

    public static final int accessibility_custom_action_12 = 2131361892;

    public static final int accessibility_custom_action_13 = 2131361893;

    public static final int accessibility_custom_action_14 = 2131361894;

    public static final int accessibility_custom_action_15 = 2131361895;

    public static final int accessibility_custom_action_16 = 2131361896;

    public static final int accessibility_custom_action_17 = 2131361897;

    public static final int accessibility_custom_action_18 = 2131361898;

    public static final int accessibility_custom_action_19 = 2131361899;

    public static final int accessibility_custom_action_2 = 2131361900;

    public static final int accessibility_custom_action_20 = 2131361901;

    public static final int accessibility_custom_action_21 = 2131361902;

    public static final int accessibility_custom_action_22 = 2131361903;

    public static final int accessibility_custom_action_23 = 2131361904;

    public static final int accessibility_custom_action_24 = 2131361905;

    public static final int accessibility_custom_action_25 = 2131361906;

    public static final int accessibility_custom_action_26 = 2131361907;

    public static final int accessibility_custom_action_27 = 2131361908;

    public static final int accessibility_custom_action_28 = 2131361909;

    public static final int accessibility_custom_action_29 = 2131361910;

    public static final int accessibility_custom_action_3 = 2131361911;

    public static final int accessibility_custom_action_30 = 2131361912;

    public static final int accessibility_custom_action_31 = 2131361913;

    public static final int accessibility_custom_action_4 = 2131361914;

    public static final int accessibility_custom_action_5 = 2131361915;

    public static final int accessibility_custom_action_6 = 2131361916;

    public static final int accessibility_custom_action_7 = 2131361917;

    public static final int accessibility_custom_action_8 = 2131361918;

    public static final int accessibility_custom_action_9 = 2131361919;

    public static final int action_container = 2131361931;

    public static final int action_divider = 2131361933;

    public static final int action_image = 2131361934;

    public static final int action_text = 2131361940;

    public static final int actions = 2131361941;

    public static final int async = 2131362009;

    public static final int blocking = 2131362043;

    public static final int chronometer = 2131362129;

    public static final int dialog_button = 2131362237;

    public static final int edit_text_id = 2131362291;

    public static final int forever = 2131362421;

    public static final int hide_ime_id = 2131362454;

    public static final int icon = 2131362470;

    public static final int icon_group = 2131362471;

    public static final int info = 2131362505;

    public static final int italic = 2131362525;

    public static final int line1 = 2131362545;

    public static final int line3 = 2131362546;

    public static final int normal = 2131362737;

    public static final int notification_background = 2131362744;

    public static final int notification_main_column = 2131362745;

    public static final int notification_main_column_container = 2131362746;

    public static final int right_icon = 2131362937;

    public static final int right_side = 2131362938;

    public static final int tag_accessibility_actions = 2131363103;

    public static final int tag_accessibility_clickable_spans = 2131363104;

    public static final int tag_accessibility_heading = 2131363105;

    public static final int tag_accessibility_pane_title = 2131363106;

    public static final int tag_on_apply_window_listener = 2131363107;

    public static final int tag_on_receive_content_listener = 2131363108;

    public static final int tag_on_receive_content_mime_types = 2131363109;

    public static final int tag_screen_reader_focusable = 2131363110;

    public static final int tag_state_description = 2131363111;

    public static final int tag_transition_group = 2131363112;

    public static final int tag_unhandled_key_event_manager = 2131363113;

    public static final int tag_unhandled_key_listeners = 2131363114;

    public static final int tag_window_insets_animation_callback = 2131363115;

    public static final int text = 2131363121;

    public static final int text2 = 2131363122;

    public static final int time = 2131363181;

    public static final int title = 2131363191;

    public static final int view_tree_lifecycle_owner = 2131363294;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131427399;

    private integer() {}
  }

  public static final class layout {
    public static final int custom_dialog = 2131558442;

    public static final int ime_base_split_test_activity = 2131558565;

    public static final int ime_secondary_split_test_activity = 2131558566;

    public static final int notification_action = 2131558695;

    public static final int notification_action_tombstone = 2131558696;

    public static final int notification_template_custom_big = 2131558703;

    public static final int notification_template_icon_group = 2131558704;

    public static final int notification_template_part_chronometer = 2131558708;

    public static final int notification_template_part_time = 2131558709;

    private layout() {}
  }

  public static final class string {
    public static final int CallMessageWithDuration = 2131951616;

    public static final int VoipOfflineAirplaneTitle = 2131951617;

    public static final int VoipOfflineOpenSettings = 2131951618;

    public static final int VoipOfflineTitle = 2131951619;

    public static final int _12_hours = 2131951620;

    public static final int _1_hour = 2131951621;

    public static final int _24_hours = 2131951622;

    public static final int _3_days = 2131951623;

    public static final int _3_hours = 2131951624;

    public static final int _6_hours = 2131951625;

    public static final int accept = 2131951653;

    public static final int add_button = 2131951654;

    public static final int add_users__title = 2131951655;

    public static final int admin = 2131951656;

    public static final int advanced = 2131951657;

    public static final int advanced_options_addresses_link = 2131951658;

    public static final int advanced_options_api_host_input_hint = 2131951659;

    public static final int advanced_options_api_host_restore_default = 2131951660;

    public static final int advanced_options_api_host_title = 2131951661;

    public static final int advanced_options_changelog = 2131951662;

    public static final int advanced_options_dark_theme = 2131951663;

    public static final int advanced_options_explanation = 2131951664;

    public static final int advanced_options_language_default = 2131951665;

    public static final int advanced_options_title = 2131951666;

    public static final int advanced_options_url_error = 2131951667;

    public static final int all = 2131951668;

    public static final int app_updater_end_notification_subtitle = 2131951671;

    public static final int app_updater_end_notification_title = 2131951672;

    public static final int app_updater_start_notification_subtitle = 2131951673;

    public static final int app_updater_start_notification_title = 2131951674;

    public static final int at_time = 2131951676;

    public static final int attach_date_time_item = 2131951677;

    public static final int attach_file = 2131951678;

    public static final int attach_file_item = 2131951679;

    public static final int attach_photo_item = 2131951680;

    public static final int attach_poll_item = 2131951681;

    public static final int auth_check_error = 2131951682;

    public static final int auth_fragment_google_signin_error = 2131951683;

    public static final int auth_fragment_google_token_error = 2131951684;

    public static final int auth_fragment_or = 2131951685;

    public static final int auth_fragment_signin_google_button = 2131951687;

    public static final int auth_fragment_signup_button = 2131951688;

    public static final int back = 2131951691;

    public static final int bookmarks = 2131951692;

    public static final int bookmarks_unavailable = 2131951693;

    public static final int branches_open_root = 2131951700;

    public static final int branches_title = 2131951701;

    public static final int call_active = 2131951702;

    public static final int call_airplane = 2131951703;

    public static final int call_answer = 2131951704;

    public static final int call_bluetooth_permission = 2131951705;

    public static final int call_camera_permission = 2131951706;

    public static final int call_cancelled = 2131951707;

    public static final int call_choose_dialog_title = 2131951708;

    public static final int call_common_status_connecting = 2131951709;

    public static final int call_decline = 2131951710;

    public static final int call_declined = 2131951711;

    public static final int call_end = 2131951712;

    public static final int call_incoming = 2131951713;

    public static final int call_me = 2131951714;

    public static final int call_members_count = 2131951715;

    public static final int call_missed = 2131951716;

    public static final int call_notification_answer_action = 2131951717;

    public static final int call_notification_answer_video_action = 2131951718;

    public static final int call_notification_decline_action = 2131951719;

    public static final int call_notification_hang_up_action = 2131951720;

    public static final int call_notification_incoming_text = 2131951721;

    public static final int call_notification_ongoing_text = 2131951722;

    public static final int call_notification_screening_text = 2131951723;

    public static final int call_offline = 2131951724;

    public static final int call_outgoing = 2131951725;

    public static final int call_permissions_needed = 2131951726;

    public static final int call_speaker_bluetooth = 2131951727;

    public static final int call_speaker_earpiece = 2131951728;

    public static final int call_speaker_phone = 2131951729;

    public static final int call_speaker_wired = 2131951730;

    public static final int call_status_errors = 2131951731;

    public static final int call_status_listening = 2131951732;

    public static final int call_status_speaking = 2131951733;

    public static final int call_user_settings_reconnect = 2131951734;

    public static final int call_user_settings_reconnect_2 = 2131951735;

    public static final int call_user_settings_reconnect_3 = 2131951736;

    public static final int call_user_settings_turn_off = 2131951737;

    public static final int call_user_settings_turn_on = 2131951738;

    public static final int change_password_confirmation_message = 2131951739;

    public static final int change_password_drop_sessions = 2131951740;

    public static final int change_password_enter_confirmation = 2131951741;

    public static final int change_password_enter_current = 2131951742;

    public static final int change_password_enter_new = 2131951743;

    public static final int change_password_error_confirmation_doesnt_match = 2131951744;

    public static final int change_password_error_current_wrong = 2131951745;

    public static final int change_password_error_new_too_short = 2131951746;

    public static final int change_password_forgot = 2131951747;

    public static final int change_password_go_back = 2131951748;

    public static final int change_password_title = 2131951749;

    public static final int change_password_title_create_hint = 2131951750;

    public static final int change_password_title_hint = 2131951751;

    public static final int change_uniquename_already_changed = 2131951752;

    public static final int change_uniquename_already_taken = 2131951753;

    public static final int change_uniquename_description = 2131951754;

    public static final int change_uniquename_hint = 2131951755;

    public static final int change_uniquename_min_length_error = 2131951756;

    public static final int change_uniquename_rules = 2131951757;

    public static final int change_uniquename_rules_error = 2131951758;

    public static final int change_uniquename_set = 2131951759;

    public static final int change_uniquename_title = 2131951760;

    public static final int change_username_set = 2131951761;

    public static final int change_username_title = 2131951762;

    public static final int chat_add_favorite = 2131951766;

    public static final int chat_attach_title = 2131951767;

    public static final int chat_bookmark_added = 2131951768;

    public static final int chat_bookmark_removed = 2131951769;

    public static final int chat_default_all_organizations = 2131951770;

    public static final int chat_enter_confirmation = 2131951771;

    public static final int chat_favorites = 2131951772;

    public static final int chat_group_call_join = 2131951773;

    public static final int chat_group_calling = 2131951774;

    public static final int chat_hide = 2131951775;

    public static final int chat_is_encrypted = 2131951776;

    public static final int chat_leave = 2131951777;

    public static final int chat_leave_confirmation = 2131951778;

    public static final int chat_link_copied = 2131951779;

    public static final int chat_mark_read_all = 2131951780;

    public static final int chat_message_hint = 2131951781;

    public static final int chat_new_allow_bots_manage_members = 2131951782;

    public static final int chat_new_allow_bots_read = 2131951783;

    public static final int chat_new_chat_description_hint = 2131951784;

    public static final int chat_new_chat_title_hint = 2131951785;

    public static final int chat_new_create_chat_btn = 2131951786;

    public static final int chat_new_disable_adding_groups = 2131951787;

    public static final int chat_new_disable_all_mentions = 2131951788;

    public static final int chat_new_history_entire_option = 2131951789;

    public static final int chat_new_history_hint = 2131951790;

    public static final int chat_new_history_since_join_option = 2131951791;

    public static final int chat_new_org_visible_switcher = 2131951792;

    public static final int chat_new_read_only_switcher = 2131951793;

    public static final int chat_new_two_step_required_switch = 2131951794;

    public static final int chat_not_found = 2131951795;

    public static final int chat_oversize_file_message = 2131951796;

    public static final int chat_oversize_file_title = 2131951797;

    public static final int chat_pinned_limit_reached = 2131951798;

    public static final int chat_read_only = 2131951799;

    public static final int chat_remove_favorite = 2131951800;

    public static final int chat_saving_file = 2131951801;

    public static final int chat_tags_filter = 2131951802;

    public static final int chat_text_copied = 2131951803;

    public static final int chat_tooltip = 2131951804;

    public static final int chat_two_step_required = 2131951805;

    public static final int chat_two_step_required_alert = 2131951806;

    public static final int chat_typing = 2131951807;

    public static final int chat_typing_2_users = 2131951808;

    public static final int chat_typing_more_than_2_users = 2131951809;

    public static final int chat_users_reacted_title = 2131951810;

    public static final int chatsCount = 2131951811;

    public static final int chats_search_chat_result = 2131951812;

    public static final int chats_search_title = 2131951813;

    public static final int chats_search_users_result = 2131951814;

    public static final int choose_paragraph_fragment_title = 2131951815;

    public static final int close_application = 2131951883;

    public static final int code = 2131951886;

    public static final int collapse = 2131951887;

    public static final int common_error_no_internet;

    public static final int common_error_ssl_error;

    public static final int common_error_timeout;

    public static final int common_smth_went_wrong;

    public static final int confirm_button = 2131951913;

    public static final int continue_operation = 2131951914;

    public static final int copied = 2131951915;

    public static final int copy = 2131951916;

    public static final int copy_push_dump = 2131951917;

    public static final int create = 2131951918;

    public static final int create_new_chat = 2131951919;

    public static final int create_reminder = 2131951920;

    public static final int create_reminder_after = 2131951921;

    public static final int date_and_time = 2131951922;

    public static final int date_time = 2131951923;

    public static final int datetime_add_date = 2131951924;

    public static final int datetime_date_desc = 2131951925;

    public static final int datetime_desc = 2131951926;

    public static final int datetime_timezone = 2131951927;

    public static final int datetime_timezone_choose = 2131951928;

    public static final int datetime_title = 2131951929;

    public static final int deferred_date_and_time = 2131951938;

    public static final int deferred_posts_create_after = 2131951939;

    public static final int deferred_posts_in_queue_tab = 2131951940;

    public static final int deferred_posts_menu_delete = 2131951941;

    public static final int deferred_posts_menu_edit = 2131951942;

    public static final int deferred_posts_menu_send_now = 2131951943;

    public static final int deferred_posts_menu_show_current_chat = 2131951944;

    public static final int deferred_posts_send_tab = 2131951945;

    public static final int deferred_posts_title = 2131951946;

    public static final int delete_profile_and_activity = 2131951947;

    public static final int delete_profile_and_messages = 2131951948;

    public static final int delete_profile_and_uploads = 2131951949;

    public static final int delete_profile_confirm_text = 2131951950;

    public static final int delete_profile_enter_code_hint = 2131951951;

    public static final int delete_profile_submit_button = 2131951952;

    public static final int delete_profile_text = 2131951953;

    public static final int dialog_accept_all = 2131951954;

    public static final int dialog_cancel = 2131951955;

    public static final int dialog_clear = 2131951956;

    public static final int dialog_confiramtion_text = 2131951957;

    public static final int dialog_confirm = 2131951958;

    public static final int dialog_confirmation = 2131951959;

    public static final int dialog_exit = 2131951960;

    public static final int dialog_item_camera = 2131951961;

    public static final int dialog_item_gallery = 2131951962;

    public static final int dialog_no = 2131951963;

    public static final int dialog_ok = 2131951964;

    public static final int dialog_save = 2131951965;

    public static final int dialog_send = 2131951966;

    public static final int dialog_title = 2131951967;

    public static final int dialog_yes = 2131951968;

    public static final int disable_two_step_verification = 2131951969;

    public static final int downloading = 2131951971;

    public static final int draft = 2131951972;

    public static final int drop_database = 2131951973;

    public static final int edit1 = 2131951975;

    public static final int edit2 = 2131951976;

    public static final int edit_chat = 2131951977;

    public static final int edited_by_user = 2131951978;

    public static final int editing = 2131951979;

    public static final int editors_fragment_title = 2131951980;

    public static final int email = 2131951981;

    public static final int enable = 2131951982;

    public static final int enable_two_step_verification = 2131951983;

    public static final int english = 2131951984;

    public static final int english_translation = 2131951985;

    public static final int environment_downloads = 2131951986;

    public static final int environment_gallery = 2131951987;

    public static final int error_dialog_title = 2131951989;

    public static final int everywhere = 2131951991;

    public static final int expand = 2131952045;

    public static final int favorites = 2131952049;

    public static final int field_min_symbols = 2131952051;

    public static final int field_required = 2131952052;

    public static final int file_all_media = 2131952053;

    public static final int file_all_photos = 2131952054;

    public static final int file_all_video = 2131952055;

    public static final int fileviewer_file_exist = 2131952056;

    public static final int fileviewer_fragment_cancel_btn = 2131952057;

    public static final int fileviewer_fragment_download_btn = 2131952058;

    public static final int fileviewer_fragment_open_btn = 2131952059;

    public static final int fileviewer_title = 2131952060;

    public static final int find_chats_or_users = 2131952061;

    public static final int global_search = 2131952064;

    public static final int go_to_branch = 2131952065;

    public static final int group_deleted = 2131952070;

    public static final int group_info_chats_tab = 2131952071;

    public static final int group_info_title = 2131952072;

    public static final int group_info_users_tab = 2131952073;

    public static final int group_not_a_member = 2131952074;

    public static final int hide = 2131952075;

    public static final int hours_few = 2131952077;

    public static final int hours_many = 2131952078;

    public static final int hours_single = 2131952079;

    public static final int in_call_users = 2131952081;

    public static final int in_this_chat = 2131952083;

    public static final int invalid_code = 2131952087;

    public static final int invite_acceptance_fragment_accept_btn = 2131952088;

    public static final int invite_acceptance_fragment_decline_btn = 2131952089;

    public static final int invite_acceptance_fragment_not_found = 2131952090;

    public static final int invite_acceptance_fragment_own_invite = 2131952091;

    public static final int invite_acceptance_fragment_text = 2131952092;

    public static final int invite_acceptance_fragment_title = 2131952093;

    public static final int invite_fragment_activated = 2131952094;

    public static final int invite_fragment_created = 2131952095;

    public static final int invite_fragment_declined = 2131952096;

    public static final int invite_fragment_email = 2131952097;

    public static final int invite_fragment_expires = 2131952098;

    public static final int invite_fragment_usages_left = 2131952099;

    public static final int invite_fragment_used = 2131952100;

    public static final int invites_fragment_copy_btn = 2131952101;

    public static final int invites_fragment_create_btn = 2131952102;

    public static final int invites_fragment_date_limit = 2131952103;

    public static final int invites_fragment_invite_created = 2131952104;

    public static final int invites_fragment_invite_header = 2131952105;

    public static final int invites_fragment_menu_copy = 2131952106;

    public static final int invites_fragment_menu_qr = 2131952107;

    public static final int invites_fragment_menu_remove = 2131952108;

    public static final int invites_fragment_menu_share = 2131952109;

    public static final int invites_fragment_name = 2131952110;

    public static final int invites_fragment_scan_btn = 2131952111;

    public static final int invites_fragment_share_btn = 2131952112;

    public static final int invites_fragment_share_subject = 2131952113;

    public static final int invites_fragment_share_via = 2131952114;

    public static final int invites_fragment_status_canceled = 2131952115;

    public static final int invites_fragment_status_created = 2131952116;

    public static final int invites_fragment_status_expired = 2131952117;

    public static final int invites_fragment_status_header = 2131952118;

    public static final int invites_fragment_status_used = 2131952119;

    public static final int invites_fragment_text = 2131952120;

    public static final int invites_fragment_title = 2131952121;

    public static final int invites_fragment_usage_limit = 2131952122;

    public static final int invites_fragment_usages_left = 2131952123;

    public static final int invites_fragment_usedby_header = 2131952124;

    public static final int login_captcha_code = 2131952126;

    public static final int login_captcha_title = 2131952127;

    public static final int login_fragment_2step_error = 2131952128;

    public static final int login_fragment_blocked_error = 2131952129;

    public static final int login_fragment_button_title = 2131952130;

    public static final int login_fragment_captcha_error = 2131952131;

    public static final int login_fragment_credentials_error = 2131952132;

    public static final int login_fragment_email_hint = 2131952133;

    public static final int login_fragment_email_not_valid = 2131952134;

    public static final int login_fragment_email_password = 2131952135;

    public static final int login_fragment_email_used = 2131952136;

    public static final int login_fragment_forgot_password = 2131952137;

    public static final int longTitleText = 2131952139;

    public static final int longUsualText = 2131952140;

    public static final int manage_chat_users = 2131952214;

    public static final int manage_chat_users_user_not_deleted_error = 2131952215;

    public static final int manage_chats_add_members = 2131952216;

    public static final int manage_users_invite_friends = 2131952217;

    public static final int manage_users_title = 2131952218;

    public static final int manual = 2131952219;

    public static final int media_permissions_needed = 2131952242;

    public static final int mention_message_not_found = 2131952243;

    public static final int mention_no_text = 2131952244;

    public static final int mention_you_have_been_removed = 2131952245;

    public static final int mentions = 2131952246;

    public static final int mentions_direct_messages = 2131952247;

    public static final int mentions_filter_all = 2131952248;

    public static final int mentions_filter_direct = 2131952249;

    public static final int mentions_filter_group = 2131952250;

    public static final int mentions_filter_keywords = 2131952251;

    public static final int mentions_filter_private = 2131952252;

    public static final int mentions_filter_replies = 2131952253;

    public static final int mentions_filter_unread_only = 2131952254;

    public static final int mentions_fragment_title = 2131952255;

    public static final int mentions_go_to_post = 2131952256;

    public static final int mentions_no_mentions = 2131952257;

    public static final int mentions_read_all = 2131952258;

    public static final int menu_actions_on_user_remove_admin_rights = 2131952259;

    public static final int menu_actions_on_user_remove_from_chat = 2131952260;

    public static final int menu_actions_on_user_set_admin = 2131952261;

    public static final int minutes_few = 2131952262;

    public static final int minutes_many = 2131952263;

    public static final int minutes_short = 2131952264;

    public static final int minutes_single = 2131952265;

    public static final int name = 2131952328;

    public static final int network_error = 2131952330;

    public static final int next = 2131952331;

    public static final int no_chats_found = 2131952332;

    public static final int not_in_call_users = 2131952334;

    public static final int not_valid = 2131952336;

    public static final int nothing_here = 2131952337;

    public static final int notifications_and_sound_delay = 2131952338;

    public static final int notifications_and_sound_delay_0min = 2131952339;

    public static final int notifications_and_sound_delay_10min = 2131952340;

    public static final int notifications_and_sound_delay_15min = 2131952341;

    public static final int notifications_and_sound_delay_1min = 2131952342;

    public static final int notifications_and_sound_delay_2min = 2131952343;

    public static final int notifications_and_sound_delay_30min = 2131952344;

    public static final int notifications_and_sound_do_not_disturb = 2131952345;

    public static final int notifications_and_sound_do_not_disturb_mode = 2131952346;

    public static final int notifications_and_sound_error_submit = 2131952347;

    public static final int notifications_and_sound_highlight = 2131952348;

    public static final int notifications_and_sound_push_notifications = 2131952349;

    public static final int notifications_and_sound_reactions = 2131952350;

    public static final int notifications_and_sound_send_again = 2131952351;

    public static final int notifications_and_sound_sound_notifications = 2131952352;

    public static final int notifications_and_sound_vibrate = 2131952353;

    public static final int notifications_permissions_needed = 2131952354;

    public static final int notifications_push_reaction = 2131952355;

    public static final int notifications_push_remind = 2131952356;

    public static final int notifications_push_summary = 2131952357;

    public static final int ok = 2131952358;

    public static final int only_team_users_available = 2131952359;

    public static final int or = 2131952360;

    public static final int org_invite_dialog_agreement = 2131952361;

    public static final int org_invite_dialog_block_user = 2131952362;

    public static final int org_invite_dialog_inviter = 2131952363;

    public static final int org_invite_dialog_title = 2131952364;

    public static final int org_invite_dialog_users_count = 2131952365;

    public static final int orgs_fragment_add_2step_text = 2131952366;

    public static final int orgs_fragment_add_desc_hint = 2131952367;

    public static final int orgs_fragment_add_title = 2131952368;

    public static final int orgs_fragment_add_title_hint = 2131952369;

    public static final int orgs_fragment_create_button = 2131952370;

    public static final int orgs_fragment_title = 2131952371;

    public static final int password_recovery_fragment_step1_hint = 2131952372;

    public static final int password_recovery_fragment_step2_hint = 2131952373;

    public static final int password_recovery_fragment_step3_password_hint = 2131952374;

    public static final int password_recovery_fragment_step3_repeat_password_error = 2131952375;

    public static final int password_recovery_fragment_step3_repeat_password_hint = 2131952376;

    public static final int password_recovery_fragment_step3_warning = 2131952377;

    public static final int password_recovery_fragment_title = 2131952378;

    public static final int phone_number = 2131952384;

    public static final int phone_number_change_limit = 2131952385;

    public static final int phone_number_code_limit = 2131952386;

    public static final int phone_number_fragment = 2131952387;

    public static final int phone_number_fragment_confirm = 2131952388;

    public static final int phone_number_fragment_enter = 2131952389;

    public static final int phone_number_the_same_error = 2131952390;

    public static final int pins = 2131952391;

    public static final int poll_anonymous_poll = 2131952392;

    public static final int poll_creation_add_text = 2131952393;

    public static final int poll_creation_answer_options = 2131952394;

    public static final int poll_creation_ask_question = 2131952395;

    public static final int poll_creation_error_empty_option = 2131952396;

    public static final int poll_creation_error_empty_question = 2131952397;

    public static final int poll_creation_error_same_option = 2131952398;

    public static final int poll_creation_hint = 2131952399;

    public static final int poll_creation_option = 2131952400;

    public static final int poll_creation_poll_type = 2131952401;

    public static final int poll_creation_poll_type_anonymous = 2131952402;

    public static final int poll_creation_poll_type_multiple = 2131952403;

    public static final int poll_creation_question = 2131952404;

    public static final int poll_detailed_fragment_show_more = 2131952405;

    public static final int poll_detailed_fragment_title = 2131952406;

    public static final int poll_numeric_declension_few = 2131952407;

    public static final int poll_numeric_declension_many = 2131952408;

    public static final int poll_numeric_declension_single = 2131952409;

    public static final int poll_numeric_declension_zero = 2131952410;

    public static final int poll_submit = 2131952411;

    public static final int poll_title = 2131952412;

    public static final int post_deleted = 2131952413;

    public static final int post_deleted_at = 2131952414;

    public static final int post_edited = 2131952415;

    public static final int post_edited_at = 2131952416;

    public static final int post_file_uploading_progress = 2131952417;

    public static final int post_file_uploading_retry = 2131952418;

    public static final int post_menu_add_bookmark = 2131952419;

    public static final int post_menu_add_pin = 2131952420;

    public static final int post_menu_add_reminder = 2131952421;

    public static final int post_menu_cancel = 2131952422;

    public static final int post_menu_choose_paragraph = 2131952423;

    public static final int post_menu_copy = 2131952424;

    public static final int post_menu_copy_text = 2131952425;

    public static final int post_menu_delete = 2131952426;

    public static final int post_menu_edit = 2131952427;

    public static final int post_menu_permalink = 2131952428;

    public static final int post_menu_remove_bookmark = 2131952429;

    public static final int post_menu_remove_pin = 2131952430;

    public static final int post_menu_remove_pin_error = 2131952431;

    public static final int post_menu_resend = 2131952432;

    public static final int post_menu_retract_vote = 2131952433;

    public static final int post_menu_save_to_downloads = 2131952434;

    public static final int post_menu_save_to_gallery = 2131952435;

    public static final int post_menu_select_multiple = 2131952436;

    public static final int post_menu_share = 2131952437;

    public static final int post_menu_who_read = 2131952438;

    public static final int post_reply = 2131952439;

    public static final int post_search_title = 2131952440;

    public static final int posts_results_found = 2131952441;

    public static final int profile_account = 2131952446;

    public static final int profile_bookmarks = 2131952447;

    public static final int profile_call_settings = 2131952448;

    public static final int profile_chat_favorites_sorting = 2131952449;

    public static final int profile_chat_sorting = 2131952450;

    public static final int profile_chat_sorting_alphabet = 2131952451;

    public static final int profile_chat_sorting_last_post = 2131952452;

    public static final int profile_confidence = 2131952453;

    public static final int profile_delete_profile_title = 2131952454;

    public static final int profile_devices = 2131952455;

    public static final int profile_disturb = 2131952457;

    public static final int profile_envirenment = 2131952458;

    public static final int profile_extended = 2131952459;

    public static final int profile_faq = 2131952460;

    public static final int profile_fragment_2step_text = 2131952461;

    public static final int profile_fragment_change_server_address = 2131952462;

    public static final int profile_fragment_change_server_edit_api = 2131952463;

    public static final int profile_fragment_change_server_edit_file_service = 2131952464;

    public static final int profile_fragment_change_server_edit_frontend = 2131952465;

    public static final int profile_fragment_change_server_edit_socket = 2131952466;

    public static final int profile_fragment_changephone_warning = 2131952467;

    public static final int profile_fragment_do_not_disturb_12hours = 2131952468;

    public static final int profile_fragment_do_not_disturb_1hour = 2131952469;

    public static final int profile_fragment_do_not_disturb_24hours = 2131952470;

    public static final int profile_fragment_do_not_disturb_2hours = 2131952471;

    public static final int profile_fragment_do_not_disturb_3hours = 2131952472;

    public static final int profile_fragment_do_not_disturb_6hours = 2131952473;

    public static final int profile_fragment_do_not_disturb_8hours = 2131952474;

    public static final int profile_fragment_do_not_disturb_disable = 2131952475;

    public static final int profile_fragment_do_not_disturb_enable = 2131952476;

    public static final int profile_fragment_email = 2131952477;

    public static final int profile_fragment_logout = 2131952478;

    public static final int profile_fragment_logout_dialog_message = 2131952479;

    public static final int profile_fragment_resend_activation = 2131952480;

    public static final int profile_fragment_resend_activation_text = 2131952481;

    public static final int profile_fragment_scan_custom_status_input = 2131952482;

    public static final int profile_fragment_scan_custom_status_title = 2131952483;

    public static final int profile_fragment_scan_qr_invite = 2131952484;

    public static final int profile_fragment_scan_set_custom_status = 2131952485;

    public static final int profile_fragment_title = 2131952486;

    public static final int profile_invites = 2131952487;

    public static final int profile_language = 2131952488;

    public static final int profile_logout = 2131952489;

    public static final int profile_news = 2131952490;

    public static final int profile_notifications_and_sound = 2131952491;

    public static final int profile_notifications_from_chats_and_teams = 2131952492;

    public static final int profile_settings_mixer = 2131952493;

    public static final int profile_show_tags = 2131952494;

    public static final int profile_sort = 2131952495;

    public static final int profile_statuses = 2131952496;

    public static final int profile_support = 2131952497;

    public static final int profile_theme = 2131952498;

    public static final int refuse = 2131952502;

    public static final int registration_fragment_enter = 2131952503;

    public static final int registration_fragment_privacy = 2131952504;

    public static final int registration_fragment_terms = 2131952505;

    public static final int reject = 2131952507;

    public static final int reminders = 2131952508;

    public static final int reminders_all = 2131952509;

    public static final int reminders_archive = 2131952510;

    public static final int reminders_expired = 2131952511;

    public static final int reminders_fragment_title = 2131952512;

    public static final int reminders_no_reminders = 2131952513;

    public static final int reminders_queue = 2131952514;

    public static final int reminders_reminder_arhived = 2131952515;

    public static final int reminders_reminder_removed = 2131952516;

    public static final int reminders_reminder_restored = 2131952517;

    public static final int reminders_show_post = 2131952518;

    public static final int remove = 2131952519;

    public static final int remove_broken_post = 2131952520;

    public static final int replies_few = 2131952521;

    public static final int replies_many = 2131952522;

    public static final int replies_one = 2131952523;

    public static final int replying_to = 2131952524;

    public static final int russian = 2131952526;

    public static final int russian_translation = 2131952527;

    public static final int save_changes = 2131952528;

    public static final int saving_to = 2131952529;

    public static final int search = 2131952530;

    public static final int search_posts = 2131952533;

    public static final int search_users = 2131952534;

    public static final int selected_template = 2131952540;

    public static final int send_message = 2131952541;

    public static final int server_client_id = 2131952542;

    public static final int server_settings_error = 2131952543;

    public static final int set_date = 2131952544;

    public static final int set_time = 2131952545;

    public static final int set_your_password_title = 2131952546;

    public static final int settings = 2131952547;

    public static final int share = 2131952548;

    public static final int share_appbar_title = 2131952549;

    public static final int share_dialog_msg = 2131952550;

    public static final int share_dialog_title = 2131952551;

    public static final int share_hint = 2131952552;

    public static final int showLess = 2131952553;

    public static final int showMore = 2131952554;

    public static final int show_less = 2131952555;

    public static final int show_more = 2131952556;

    public static final int start_chat = 2131952559;

    public static final int start_chat_fragment_contacts_header = 2131952560;

    public static final int start_chat_fragment_create_chat = 2131952561;

    public static final int start_chat_fragment_invite_friend = 2131952562;

    public static final int start_chat_fragment_title = 2131952563;

    public static final int start_pm_title = 2131952564;

    public static final int start_typing_for_search_chats_and_users = 2131952565;

    public static final int starting_new_chat_with = 2131952566;

    public static final int status_bar_notification_info_overflow = 2131952570;

    public static final int statuses_common = 2131952571;

    public static final int statuses_common_set = 2131952572;

    public static final int statuses_common_tooltip = 2131952573;

    public static final int statuses_no_statuses = 2131952574;

    public static final int statuses_no_teams = 2131952575;

    public static final int statuses_team_title = 2131952576;

    public static final int statuses_teams = 2131952577;

    public static final int statuses_teams_hint = 2131952578;

    public static final int statuses_teams_tooltip = 2131952579;

    public static final int statuses_title = 2131952580;

    public static final int step_1_cancel = 2131952581;

    public static final int step_1_check = 2131952582;

    public static final int step_1_phone_number = 2131952583;

    public static final int step_1_title = 2131952584;

    public static final int step_2_sms_code = 2131952585;

    public static final int step_2_title = 2131952586;

    public static final int step_3_title = 2131952587;

    public static final int step_3_type_password = 2131952588;

    public static final int step_4_key = 2131952589;

    public static final int step_4_title = 2131952590;

    public static final int submit_button = 2131952591;

    public static final int system_default_language = 2131952593;

    public static final int system_default_language_translation = 2131952594;

    public static final int team = 2131952596;

    public static final int this_post_was_read = 2131952598;

    public static final int timeExample = 2131952599;

    public static final int two_step_fragment_change_user_button = 2131952603;

    public static final int two_step_fragment_disable_via_sms_alert_error = 2131952604;

    public static final int two_step_fragment_disable_via_sms_alert_success = 2131952605;

    public static final int two_step_fragment_drop_two_step_via_sms = 2131952606;

    public static final int two_step_fragment_enter_hint = 2131952607;

    public static final int two_step_fragment_enter_title = 2131952608;

    public static final int two_step_fragment_server_time = 2131952609;

    public static final int two_step_fragment_sms_code = 2131952610;

    public static final int two_step_fragment_submit_button = 2131952611;

    public static final int two_step_fragment_title = 2131952612;

    public static final int two_step_fragment_verification_code = 2131952613;

    public static final int type_message = 2131952614;

    public static final int unavailable_registration = 2131952615;

    public static final int unfold_down = 2131952616;

    public static final int unfold_up = 2131952617;

    public static final int unknown_error;

    public static final int update_app = 2131952619;

    public static final int update_auth = 2131952620;

    public static final int update_downloaded = 2131952621;

    public static final int upload_at = 2131952622;

    public static final int upload_cancel = 2131952623;

    public static final int upload_cancelled = 2131952624;

    public static final int upload_channel_title = 2131952626;

    public static final int upload_error = 2131952627;

    public static final int upload_time = 2131952628;

    public static final int userinfo_fragment_add_contact = 2131952629;

    public static final int userinfo_fragment_add_name = 2131952630;

    public static final int userinfo_fragment_add_note = 2131952631;

    public static final int userinfo_fragment_add_note_title = 2131952632;

    public static final int userinfo_fragment_copy_profile = 2131952633;

    public static final int userinfo_fragment_info_tab = 2131952634;

    public static final int userinfo_fragment_info_tab_note_text = 2131952635;

    public static final int userinfo_fragment_info_tab_note_title = 2131952636;

    public static final int userinfo_fragment_posted = 2131952637;

    public static final int userinfo_fragment_read_chat = 2131952638;

    public static final int userinfo_fragment_registered = 2131952639;

    public static final int userinfo_fragment_remove_contact = 2131952640;

    public static final int userinfo_fragment_send_message = 2131952641;

    public static final int userinfo_fragment_since = 2131952642;

    public static final int userinfo_fragment_statuses_tab = 2131952643;

    public static final int userinfo_fragment_title = 2131952644;

    public static final int users = 2131952645;

    public static final int usersCount = 2131952646;

    public static final int valid = 2131952647;

    public static final int waiting_for_network = 2131952648;

    public static final int week = 2131952649;

    public static final int who_read_post_empty = 2131952650;

    public static final int who_read_post_title = 2131952651;

    public static final int withoutTeam = 2131952652;

    // Assigned here so these ids are not inlined as compile-time constants.
    static {
      common_error_no_internet = 2131951889;
      common_error_ssl_error = 2131951890;
      common_error_timeout = 2131951891;
      common_smth_went_wrong = 2131951911;
      unknown_error = 2131952618;
    }

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2132017670;

    public static final int TextAppearance_Compat_Notification_Info = 2132017671;

    public static final int TextAppearance_Compat_Notification_Line2 = 2132017673;

    public static final int TextAppearance_Compat_Notification_Time = 2132017676;

    public static final int TextAppearance_Compat_Notification_Title = 2132017678;

    public static final int Widget_Compat_NotificationActionContainer = 2132018055;

    public static final int Widget_Compat_NotificationActionText = 2132018056;

    private style() {}
  }

  public static final class styleable {
    public static final int[] Capability = new int[] { 2130969606, 2130969662 };

    public static final int Capability_queryPatterns = 0;

    public static final int Capability_shortcutMatchRequired = 1;

    public static final int ColorStateListItem_alpha = 3;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_lStar = 2;

    public static final int ColorStateListItem_lStar = 4;

    public static final int[] ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968625, 2130969286 };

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

    public static final int[] FontFamilyFont = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969163, 2130969173, 2130969174, 2130969175, 2130969934
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFallbackQuery = 2;

    public static final int FontFamily_fontProviderFetchStrategy = 3;

    public static final int FontFamily_fontProviderFetchTimeout = 4;

    public static final int FontFamily_fontProviderPackage = 5;

    public static final int FontFamily_fontProviderQuery = 6;

    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    public static final int[] FontFamily = new int[] {
        2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172
    };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

    public static final int[] GradientColorItem = new int[] { 16843173, 16844052 };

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

    public static final int[] GradientColor = new int[] {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
        16844048, 16844049, 16844050, 16844051
    };

    private styleable() {}
  }
}
