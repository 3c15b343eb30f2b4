/*
 * Defines the app's navigation destinations as Cicerone screens, each pairing a string key with a
 * lambda that builds the fragment to show. Destinations without input are single Screen values.
 * Destinations that need input are functions that capture their arguments, wrap them in a bundle
 * type and hand that bundle to the fragment's newInstance factory. The navigator runs the lambda
 * when it opens the screen, so each navigation gets a fresh fragment even when the same Screen
 * value is reused. A few helpers return ordered lists of screens that start from the chat list,
 * for building a whole back stack in one step.
 */
package io.ralravio.navigation

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen

import io.ralravio.core.model.post.MetaShareEditor
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.model.post.Poll
import io.ralravio.ui.addUsersToChat.AddUsersToChatMvpFragment
import io.ralravio.ui.advancedoptions.AdvancedOptionsMvpFragment
import io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressMvpFragment
import io.ralravio.ui.advancedoptions.editserveraddress.customedit.EndpointBundle
import io.ralravio.ui.advancedoptions.editserveraddress.customedit.ManualEditAddressMvpFragment
import io.ralravio.ui.auth.flow.AuthFlowMvpFragment
import io.ralravio.ui.auth.main.AuthMvpFragment
import io.ralravio.ui.bookmarks.BookmarksMvpFragment
import io.ralravio.ui.call.CallMvpFragment
import io.ralravio.ui.captcha.CaptchaBundle
import io.ralravio.ui.captcha.CaptchaMvpFragment
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.chat.ChatMvpFragment
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.chat.editors.PostEditorsBundle
import io.ralravio.ui.chat.editors.PostEditorsMvpFragment
import io.ralravio.ui.chat.poll.creation.PollCreationBundle
import io.ralravio.ui.chat.poll.creation.PollCreationMvpFragment
import io.ralravio.ui.chat.poll.detailed.PollDetailedBundle
import io.ralravio.ui.chat.poll.detailed.PollDetailedMvpFragment
import io.ralravio.ui.chat.reactions.UsersReactedBundle
import io.ralravio.ui.chat.reactions.UsersReactedMvpFragment
import io.ralravio.ui.chat.tooltip.TooltipBundle
import io.ralravio.ui.chat.tooltip.TooltipMvpFragment
import io.ralravio.ui.chatcreateedit.CreateNewChatMvpFragment
import io.ralravio.ui.chatcreateedit.EditChatMvpFragment
import io.ralravio.ui.chats.ChatsMvpFragment
import io.ralravio.ui.chatssearch.ChatsSearchMvpFragment
import io.ralravio.ui.chooseparagraph.ChooseParagraphBundle
import io.ralravio.ui.chooseparagraph.ChooseParagraphMvpFragment
import io.ralravio.ui.date.DateTimeBundle
import io.ralravio.ui.date.DateTimeMvpFragment
import io.ralravio.ui.deferredposts.DeferredBundle
import io.ralravio.ui.deferredposts.DeferredPostsMvpFragment
import io.ralravio.ui.fileViewerVideo.FileViewerVideoBundle
import io.ralravio.ui.fileViewerVideo.FileViewerVideoMvpFragment
import io.ralravio.ui.filepicker.FileSendBundle
import io.ralravio.ui.filepicker.FileSendMvpFragment
import io.ralravio.ui.groupinfo.GroupInfoBundle
import io.ralravio.ui.groupinfo.GroupInfoMvpFragment
import io.ralravio.ui.invites.InvitesMvpFragment
import io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle
import io.ralravio.ui.invites.acceptance.InviteAcceptanceMvpFragment
import io.ralravio.ui.invites.chat.InvitesChatBundle
import io.ralravio.ui.invites.chat.InvitesChatMvpFragment
import io.ralravio.ui.invites.details.InviteBundle
import io.ralravio.ui.invites.details.InviteMvpFragment
import io.ralravio.ui.invites.qr.InviteQrBundle
import io.ralravio.ui.invites.qr.InviteQrMvpFragment
import io.ralravio.ui.invites.qr.InviteScanMvpFragment
import io.ralravio.ui.login.LoginMvpFragment
import io.ralravio.ui.main.flow.MainFlowMvpFragment
import io.ralravio.ui.managechatusers.ManageChatUsersMvpFragment
import io.ralravio.ui.media.ImageViewerBundle
import io.ralravio.ui.media.MediaViewerMvpFragment
import io.ralravio.ui.mentions.MentionsBundle
import io.ralravio.ui.mentions.MentionsMvpFragment
import io.ralravio.ui.onboarding.OnboardingFragment
import io.ralravio.ui.organizations.AddOrganizationMvpFragment
import io.ralravio.ui.organizations.OrganizationsListMvpFragment
import io.ralravio.ui.organizations.invitedialog.OrganizationInviteDialogBundle
import io.ralravio.ui.organizations.invitedialog.OrganizationInviteDialogMvpFragment
import io.ralravio.ui.passwordrecovery.PasswordRecoveryStep1MvpFragment
import io.ralravio.ui.passwordrecovery.PasswordRecoveryStep2MvpFragment
import io.ralravio.ui.passwordrecovery.PasswordRecoveryStep3Bundle
import io.ralravio.ui.passwordrecovery.PasswordRecoveryStep3MvpFragment
import io.ralravio.ui.pins.PinsBundle
import io.ralravio.ui.pins.PinsMvpFragment
import io.ralravio.ui.postssearch.PostsSearchMvpFragment
import io.ralravio.ui.profile.TwoStepDisableMvpFragment
import io.ralravio.ui.profile.callsettings.CallSettingsMvpFragment
import io.ralravio.ui.profile.changepassword.ChangePasswordMvpFragment
import io.ralravio.ui.profile.changepassword.EmailBundle
import io.ralravio.ui.profile.changepassword.PasswordConfirmationDialog
import io.ralravio.ui.profile.changepassword.setyours.SetYourPasswordMvpFragment
import io.ralravio.ui.profile.changeusername.ChangeUniqueNameMvpFragment
import io.ralravio.ui.profile.changeusername.ChangeUserNameMvpFragment
import io.ralravio.ui.profile.changeusername.ChangeUsernameBundle
import io.ralravio.ui.profile.deleteprofile.DeleteProfileConfirmMvpFragment
import io.ralravio.ui.profile.deleteprofile.DeleteProfileMvpFragment
import io.ralravio.ui.profile.display.DisplaySettingsMvpFragment
import io.ralravio.ui.profile.inactive.ProfileInactiveMvpFragment
import io.ralravio.ui.profile.language.ChangeLanguageMvpFragment
import io.ralravio.ui.profile.notificationsandsound.NotificationsAndSoundMvpFragment
import io.ralravio.ui.profile.phonenumber.PhoneNumberConfirmMvpFragment
import io.ralravio.ui.profile.phonenumber.PhoneNumberMvpFragment
import io.ralravio.ui.profile.setstatus.SetCustomStatusBundle
import io.ralravio.ui.profile.setstatus.SetCustomStatusMvpFragment
import io.ralravio.ui.profile.settings.ProfileSettingsMvpFragment
import io.ralravio.ui.profile.statuses.StatusesMvpFragment
import io.ralravio.ui.profile.twoStepEnable.Step1AddPhoneMvpFragment
import io.ralravio.ui.profile.twoStepEnable.Step2ConfirmPhoneMvpFragment
import io.ralravio.ui.profile.twoStepEnable.Step3AddAuthMvpFragment
import io.ralravio.ui.registration.RegistrationMvpFragment
import io.ralravio.ui.reminders.RemindersMvpFragment
import io.ralravio.ui.reminderscreateedit.CreateReminderMvpFragment
import io.ralravio.ui.share.ShareMvpFragment
import io.ralravio.ui.startconversation.StartConversationMvpFragment
import io.ralravio.ui.startpm.NewPmBundle
import io.ralravio.ui.startpm.StartPMFragment
import io.ralravio.ui.twostep.DisableViaSmsCodeMvpFragment
import io.ralravio.ui.twostep.TwoStepMvpFragment
import io.ralravio.ui.userinfo.AddUserNoteBundle
import io.ralravio.ui.userinfo.AddUserNoteMvpFragment
import io.ralravio.ui.userinfo.UserInfoBundle
import io.ralravio.ui.userinfo.UserInfoMvpFragment
import io.ralravio.ui.whoreadpost.WhoReadPostBundle
import io.ralravio.ui.whoreadpost.WhoReadPostMvpFragment

/**
 * Holds no mutable state. The vals are created once, when the object is first accessed, and can be
 * handed to a router any number of times.
 */
object Screens {

    //auth flow
    val authFlowScreen: Screen = FragmentScreen("auth_flow") { AuthFlowMvpFragment() }
    /**
     * The key string is what the router records for a screen. A backTo call with a Screen finds
     * its back-stack entry by that key, so two screens with the same key look the same to that
     * lookup.
     */
    val authScreen = FragmentScreen("auth_screen") { AuthMvpFragment() }
    val authEmailScreen = FragmentScreen("auth_email_screen") { LoginMvpFragment() }
    val registrationScreen = FragmentScreen("registration_screen") { RegistrationMvpFragment() }
    val twoStepLoginScreen = FragmentScreen("two_step_login_screen") { TwoStepMvpFragment() }

    val passwordRecoveryStep1Screen = FragmentScreen("password_recovery_step1_screen") { PasswordRecoveryStep1MvpFragment() }
    /**
     * Callers may omit the bundle. Kotlin then evaluates the default at each call, so every call
     * without an argument builds its own EmailBundle from an empty string rather than sharing one.
     */
    fun passwordRecoveryFragmentStep2Screen(bundle: EmailBundle = EmailBundle("")) = FragmentScreen("password_recovery_step2_screen") { PasswordRecoveryStep2MvpFragment.newInstance(bundle) }
    /**
     * The lambda captures the code. It is wrapped in PasswordRecoveryStep3Bundle only when the
     * navigator builds the fragment, so the value travels with the screen and is not read from
     * elsewhere.
     */
    fun passwordRecoveryStep3Screen(code: String) = FragmentScreen("password_recovery_step3_screen") { PasswordRecoveryStep3MvpFragment.newInstance(PasswordRecoveryStep3Bundle(code)) }

    val disableViaSmsCodeScreen = FragmentScreen("disable_two_step_screen") { DisableViaSmsCodeMvpFragment() }

    /**
     * This value and the function below share the same name and the same key, so a key-based
     * back-stack lookup cannot tell them apart. This one uses the plain constructor with no
     * bundle, while the function always supplies one.
     */
    val setCustomStatusScreen = FragmentScreen("set_custom_status_screen") { SetCustomStatusMvpFragment() }

    /**
     * Both ids default to null. Calling setCustomStatusScreen() with no arguments still goes
     * through newInstance with SetCustomStatusBundle(null, null), unlike the value above.
     */
    fun setCustomStatusScreen(orgId: Int? = null, statusId: Int? = null) = FragmentScreen("set_custom_status_screen") {
        SetCustomStatusMvpFragment.newInstance(SetCustomStatusBundle(orgId, statusId))
    }

    val profileInactiveScreen = FragmentScreen("profile_inactive_screen") { ProfileInactiveMvpFragment() }

    //phone
    val phoneNumberScreen = FragmentScreen("phonenumber_screen") { PhoneNumberMvpFragment() }
    val phoneNumberConfirmScreen = FragmentScreen("phonenumber_confime_screen") { PhoneNumberConfirmMvpFragment() }

    val remindersScreen = FragmentScreen("reminders_screen") { RemindersMvpFragment() }

    /**
     * The same ChangeUsernameBundle type feeds both the display-name and the unique-name editors.
     * Only the key and the fragment class differ between this function and the next.
     */
    fun changeUsernameScreen(bundle: ChangeUsernameBundle) = FragmentScreen("change_username_screen") { ChangeUserNameMvpFragment.newInstance(bundle) }
    fun changeUniquenameScreen(bundle: ChangeUsernameBundle) = FragmentScreen("change_uniquename_screen") { ChangeUniqueNameMvpFragment.newInstance(bundle) }

    /**
     * Every call makes a new Screen with the same key. Opening one chat on top of another
     * therefore leaves two entries that a key-based backTo treats alike.
     */
    fun detailChatScreen(chatBundle: ChatBundle) = FragmentScreen("detail_chat_screen") { ChatMvpFragment.newInstance(chatBundle) }

    fun inviteAcceptanceScreen(bundle: InviteAcceptanceBundle) = FragmentScreen("invite_acceptance_screen") { InviteAcceptanceMvpFragment.newInstance(bundle) }

    fun invitesQrScreen(bundle: InviteQrBundle) = FragmentScreen("invites_qr_screen") { InviteQrMvpFragment.newInstance(bundle) }
    fun inviteScreen(bundle: InviteBundle) = FragmentScreen("invite_screen") { InviteMvpFragment.newInstance(bundle) }

    fun editChatScreen(chatBundle: ChatBundle) = FragmentScreen("edit_chat_screen") { EditChatMvpFragment.newInstance(chatBundle) }

    /**
     * manageChatUsers, addUsersToChat and postsSearchScreen all take CurrentChatBundle, so one
     * bundle built for the current chat can be passed to any of them.
     */
    fun manageChatUsers(bundle: CurrentChatBundle) = FragmentScreen("manage_chat_users_screen") { ManageChatUsersMvpFragment.newInstance(bundle) }
    /**
     * Only the user id is taken. It is wrapped in NewPmBundle inside the lambda, so callers never
     * build the bundle themselves.
     */
    fun startPMScreen(selectedUserId: Int) = FragmentScreen("start_pm_screen") { StartPMFragment.newInstance(NewPmBundle(selectedUserId)) }

    fun addUsersToChat(bundle: CurrentChatBundle) = FragmentScreen("add_users_to_chat_screen") { AddUsersToChatMvpFragment.newInstance(bundle) }
    fun inviteFriendsToChat(bundle: InvitesChatBundle) = FragmentScreen("invite_users_to_chat_screen") { InvitesChatMvpFragment.newInstance(bundle) }

    fun mentionsScreen(bundle: MentionsBundle) = FragmentScreen("mentions_screen") { MentionsMvpFragment.newInstance(bundle) }
    fun postsSearchScreen(currentChatBundle: CurrentChatBundle) = FragmentScreen("post_search_screen") { PostsSearchMvpFragment.newInstance(currentChatBundle) }

    val createNewChatScreen = FragmentScreen("create_new_chat_screen") { CreateNewChatMvpFragment() }
    val startConversationScreen = FragmentScreen("start_conversation_screen") { StartConversationMvpFragment() }

    val invitesScreen = FragmentScreen("invites_screen") { InvitesMvpFragment() }
    val inviteScanScreen = FragmentScreen("invite_scan") { InviteScanMvpFragment() }

    val chatsSearchScreen = FragmentScreen("chat_search_screen") { ChatsSearchMvpFragment() }

    val shareScreen = FragmentScreen("share_screen") { ShareMvpFragment() }

    //main flow
    val mainFlowScreen = FragmentScreen("main_flow_screen") { MainFlowMvpFragment() }
    /**
     * The key says main, but the fragment is the chat list. Each chain helper below puts this
     * screen first.
     */
    val mainScreen = FragmentScreen("main_screen") { ChatsMvpFragment() }
    val onboardingScreen = FragmentScreen("onboarding_screen") { OnboardingFragment() }

    /**
     * The three two-step enabling screens use keys that follow no shared pattern (step1_screen,
     * step2_screen, two_step_enable_screen). Lookups by key have to go through these exact Screen
     * values.
     */
    val twoStepEnableAddPhoneScreen = FragmentScreen("step1_screen") { Step1AddPhoneMvpFragment() }
    val twoStepEnableConfirmPhoneScreen = FragmentScreen("step2_screen") { Step2ConfirmPhoneMvpFragment() }
    val twoStepEnableAddAuthScreen = FragmentScreen("two_step_enable_screen") { Step3AddAuthMvpFragment() }
    /**
     * two_step_screen is a different string from two_step_login_screen above, so a key lookup
     * never matches one against the other.
     */
    val twoStepDisableScreen = FragmentScreen("two_step_screen") { TwoStepDisableMvpFragment() }

    val advancedOptionsScreen = FragmentScreen("advanced_options_screen") { AdvancedOptionsMvpFragment() }
    val editServerAddressScreen = FragmentScreen("edit_server_address_screen") { EditServerAddressMvpFragment() }
    /**
     * The endpoint data reaches the manual editor only through EndpointBundle and newInstance. The
     * editServerAddressScreen value above carries no input.
     */
    fun manualEditAddressScreen(bundle: EndpointBundle) = FragmentScreen("manual_edit_address_screen") { ManualEditAddressMvpFragment.newInstance(bundle) }

    //utils
    val bookmarksScreen = FragmentScreen("bookmarks_screen") { BookmarksMvpFragment() }
    val callScreen = FragmentScreen("call_screen") { CallMvpFragment() }
    /**
     * Reminder creation reuses ChatBundle, the same type the chat screen receives, instead of a
     * bundle of its own.
     */
    fun createReminderScreen(chatBundle: ChatBundle) = FragmentScreen("create_reminder_screen") { CreateReminderMvpFragment.newInstance(chatBundle) }

    //deferred
    fun deferredPostsScreen(deferredBundle: DeferredBundle) = FragmentScreen("deferred_posts_screen") { DeferredPostsMvpFragment.newInstance(deferredBundle) }
    /**
     * The three arguments go into PinsBundle in declaration order: admin flag, chat id, then the
     * list of pinned ids.
     */
    fun pinsScreen(isCurUserAdmin: Boolean, chatId: Int, pinned: List<Int>) = FragmentScreen("pins_screen") { PinsMvpFragment.newInstance(PinsBundle(isCurUserAdmin, chatId, pinned)) }
    /**
     * The false argument is Cicerone's clearContainer flag. The navigator adds this fragment over
     * the current one instead of replacing it, so the screen underneath stays in the container
     * while files are viewed.
     */
    fun fileViewerScreen(data: List<RalravioFile>, index: Int) = FragmentScreen("file_viewer_screen", false) { MediaViewerMvpFragment.newInstance(ImageViewerBundle(data, index)) }
    fun whoReadPostScreen(chatId: Int, postNo: Int) = FragmentScreen("who_read_post_screen") { WhoReadPostMvpFragment.newInstance(WhoReadPostBundle(chatId, postNo)) }

    fun chooseParagraphScreen(text: String) = FragmentScreen("choose_paragraph") { ChooseParagraphMvpFragment.newInstance(ChooseParagraphBundle(text)) }

    /**
     * This screen is also added without clearing the container. isAvatar defaults to false, so
     * ordinary attachments need only the chat id, for example attachFileScreen(7) builds
     * FileSendBundle(7, false).
     */
    fun attachFileScreen(chatId: Int, isAvatar: Boolean = false) = FragmentScreen("attach_file", false) { FileSendMvpFragment.newInstance(FileSendBundle(chatId, isAvatar)) }

    /**
     * The key comes from a literal passed through lowercase(), which uses the invariant locale.
     * That gives fileviewervideoscreen whatever the device language is.
     */
    fun fileViewerVideoScreen(ralravioFile: RalravioFile) = FragmentScreen("FileViewerVideoScreen".lowercase()) { FileViewerVideoMvpFragment.newInstance(FileViewerVideoBundle(ralravioFile)) }

    //organizations
    val organizationsListScreen = FragmentScreen("organizations_list_screen") { OrganizationsListMvpFragment() }
    val addOrganizationScreen = FragmentScreen("organization_add_screen") { AddOrganizationMvpFragment() }

    //profile
    val profileSettingsScreen = FragmentScreen("profile_settings__screen") { ProfileSettingsMvpFragment() }
    val statusesScreen = FragmentScreen("statuses_screen") { StatusesMvpFragment() }
    val callSettingsScreen = FragmentScreen("call_settings_screen") { CallSettingsMvpFragment() }
    val displaySettingsScreen = FragmentScreen("display_settings") { DisplaySettingsMvpFragment() }
    val changeLanguageScreen = FragmentScreen("change_language") { ChangeLanguageMvpFragment() }
    val deleteProfileScreen = FragmentScreen("delete_profile") { DeleteProfileMvpFragment() }
    val deleteProfileConfirmScreen = FragmentScreen("delete_profile_confirm") { DeleteProfileConfirmMvpFragment() }
    val setYourPasswordScreen = FragmentScreen("set_your_password") { SetYourPasswordMvpFragment() }
    /**
     * This dialog fragment is opened through the router like any screen. Because clearContainer is
     * false, it is added on top and the screen that asked for confirmation remains beneath it.
     */
    val passwordConfirmationScreen = FragmentScreen("change_password_enter_new", false) { PasswordConfirmationDialog() }
    val notificationsAndSoundScreen = FragmentScreen("notifications_and_sound") { NotificationsAndSoundMvpFragment() }

    /**
     * The user id is wrapped in UserInfoBundle inside the lambda, and groupScreen does the same
     * with GroupInfoBundle.
     */
    fun userInfoScreen(userId: Int) = FragmentScreen("user_info_screen") { UserInfoMvpFragment.newInstance(UserInfoBundle(userId)) }
    fun groupScreen(id: Int) = FragmentScreen("group_screen") { GroupInfoMvpFragment.newInstance(GroupInfoBundle(id)) }
    /**
     * The three strings and the id go into AddUserNoteBundle in parameter order, so swapping
     * customName and userNote at a call site would not be caught by the compiler.
     */
    fun addUserNoteScreen(userId: Int, customName: String, userNote: String) = FragmentScreen("add_user_note_screen") { AddUserNoteMvpFragment.newInstance(AddUserNoteBundle(userId, customName, userNote)) }
    /**
     * The captcha id is nullable and passes into CaptchaBundle unchanged, so the fragment receives
     * null whenever the caller has none.
     */
    fun captchaScreen(captchaId: String?) = FragmentScreen("captcha_screen") { CaptchaMvpFragment.newInstance(CaptchaBundle(captchaId)) }
    fun usersReactedScreen(chatId: Int, postNo: Int, reaction: String) =
        FragmentScreen("users_reacted") { UsersReactedMvpFragment.newInstance(UsersReactedBundle(chatId, postNo, reaction)) }

    fun pollDetailedScreen(poll: Poll) = FragmentScreen("poll_detailed") { PollDetailedMvpFragment.newInstance(PollDetailedBundle(poll)) }
    fun pollCreationScreen(chatId: Int) = FragmentScreen("poll_creation") { PollCreationMvpFragment.newInstance(PollCreationBundle(chatId)) }
    /**
     * The editors list is wrapped in PostEditorsBundle, and the fragment is added over the current
     * screen rather than replacing it.
     */
    fun postEditorsScreen(editors: List<MetaShareEditor>) = FragmentScreen("post_editors", false) { PostEditorsMvpFragment.newInstance(PostEditorsBundle(editors)) }

    /**
     * Returns a new mutable list on each call: first the chat list, then the share screen. Given
     * to a router chain command in that order, backing out of the share screen lands on the chat
     * list.
     */
    fun getShareScreensChain() = mutableListOf<Screen>().apply {
        add(mainScreen)
        add(shareScreen)
    }

    /**
     * postToShow may be null and goes into ChatBundle next to the chat id. For example,
     * getOpenChatScreensChain(5, null) yields mainScreen followed by a chat screen built from
     * ChatBundle(5, null).
     */
    fun getOpenChatScreensChain(chatId: Int, postToShow: Int?) = mutableListOf<Screen>().apply {
        add(mainScreen)
        add(detailChatScreen(ChatBundle(chatId, postToShow)))
    }

    /**
     * The invite key is wrapped in InviteAcceptanceBundle. As in the other chains, the result is
     * the chat list with the acceptance screen above it.
     */
    fun getInviteScreensChain(inviteKey: String) = mutableListOf<Screen>().apply {
        add(mainScreen)
        add(inviteAcceptanceScreen(InviteAcceptanceBundle(inviteKey)))
    }

    /**
     * Takes the same EmailBundle type as password recovery step 2, but under its own key and
     * fragment.
     */
    fun changePasswordEnterCurrentScreen(emailBundle: EmailBundle) = FragmentScreen("change_password_enter_current") { ChangePasswordMvpFragment.newInstance(emailBundle) }

    /**
     * Only the chat id is carried, and the fragment reads it from DateTimeBundle.
     */
    fun addDateTime(chatId: Int) = FragmentScreen("data_time") { DateTimeMvpFragment.newInstance(DateTimeBundle(chatId)) }
    /**
     * The tooltip text is wrapped in TooltipBundle, and the fragment is added over the current one
     * because clearContainer is false.
     */
    fun tooltipScreen(tooltip: String) = FragmentScreen("tooltip", false) { TooltipMvpFragment.newInstance(TooltipBundle(tooltip)) }
    /**
     * chatId defaults to null, so callers holding only an organization id can omit it. The dialog
     * is added over the current screen rather than replacing it.
     */
    fun organizationInviteDialogScreen(orgId: Int, chatId: Int? = null) =
        FragmentScreen("organization_invite_dialog", false) { OrganizationInviteDialogMvpFragment.newInstance(OrganizationInviteDialogBundle(orgId, chatId)) }
}
