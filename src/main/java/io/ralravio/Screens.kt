/*
 * Collects the app's navigation destinations as Cicerone FragmentScreen values, each pairing a
 * string key with a lambda that builds the fragment. Destinations without input are vals created
 * once with the object. Destinations that need input are functions: they take a ready bundle or
 * wrap their arguments in one, capture it in the lambda, and hand it to the fragment's
 * newInstance. The lambda runs whenever the navigator needs the fragment, so every navigation gets
 * a new fragment, even from a shared val. The three chain functions at the end put the chats list
 * beneath a target screen for multi-screen navigation.
 */
package io.ralravio

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen

import io.ralravio.data.post.domain.RalravioFile
import io.ralravio.data.post.domain.Poll
import io.ralravio.ui.addUsersToChat.AddUsersToChatFragment
import io.ralravio.ui.advancedoptions.AdvancedOptionsFragment
import io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressFragment
import io.ralravio.ui.advancedoptions.editserveraddress.customedit.EndpointBundle
import io.ralravio.ui.advancedoptions.editserveraddress.customedit.ManualEditAddressFragment
import io.ralravio.ui.auth.flow.AuthFlowFragment
import io.ralravio.ui.auth.main.AuthFragment
import io.ralravio.ui.bookmarks.BookmarksFragment
import io.ralravio.ui.call.CallFragment
import io.ralravio.ui.captcha.CaptchaBundle
import io.ralravio.ui.captcha.CaptchaFragment
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.chat.ChatFragment
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.chat.poll.creation.PollCreationBundle
import io.ralravio.ui.chat.poll.creation.PollCreationFragment
import io.ralravio.ui.chat.poll.detailed.PollDetailedBundle
import io.ralravio.ui.chat.poll.detailed.PollDetailedFragment
import io.ralravio.ui.chat.reactions.UsersReactedBundle
import io.ralravio.ui.chat.reactions.UsersReactedFragment
import io.ralravio.ui.chatcreateedit.CreateNewChatFragment
import io.ralravio.ui.chatcreateedit.EditChatFragment
import io.ralravio.ui.chats.ChatsFragment
import io.ralravio.ui.chatssearch.ChatsSearchFragment
import io.ralravio.ui.chooseparagraph.ChooseParagraphBundle
import io.ralravio.ui.chooseparagraph.ChooseParagraphFragment
import io.ralravio.ui.deferredposts.DeferredBundle
import io.ralravio.ui.deferredposts.DeferredPostsFragment
import io.ralravio.ui.fileViewerVideo.FileViewerVideoBundle
import io.ralravio.ui.fileViewerVideo.FileViewerVideoFragment
import io.ralravio.ui.filepicker.FileSendBundle
import io.ralravio.ui.filepicker.FileSendFragment
import io.ralravio.ui.groupinfo.GroupInfoBundle
import io.ralravio.ui.groupinfo.GroupInfoFragment
import io.ralravio.ui.invites.InvitesFragment
import io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle
import io.ralravio.ui.invites.acceptance.InviteAcceptanceFragment
import io.ralravio.ui.invites.chat.InvitesChatBundle
import io.ralravio.ui.invites.chat.InvitesChatFragment
import io.ralravio.ui.invites.details.InviteBundle
import io.ralravio.ui.invites.details.InviteFragment
import io.ralravio.ui.invites.qr.InviteQrBundle
import io.ralravio.ui.invites.qr.InviteQrFragment
import io.ralravio.ui.invites.qr.InviteScanFragment
import io.ralravio.ui.login.LoginFragment
import io.ralravio.ui.main.flow.MainFlowFragment
import io.ralravio.ui.managechatusers.ManageChatUsersFragment
import io.ralravio.ui.media.ImageViewerBundle
import io.ralravio.ui.media.MediaViewerFragment
import io.ralravio.ui.mentions.MentionsBundle
import io.ralravio.ui.mentions.MentionsFragment
import io.ralravio.ui.onboarding.OnboardingFragment
import io.ralravio.ui.organizations.AddOrganizationFragment
import io.ralravio.ui.organizations.OrganizationsListFragment
import io.ralravio.ui.passwordrecovery.PasswordRecoveryStep1Fragment
import io.ralravio.ui.passwordrecovery.PasswordRecoveryStep2Fragment
import io.ralravio.ui.passwordrecovery.PasswordRecoveryStep3Bundle
import io.ralravio.ui.passwordrecovery.PasswordRecoveryStep3Fragment
import io.ralravio.ui.pins.PinsBundle
import io.ralravio.ui.pins.PinsFragment
import io.ralravio.ui.postssearch.PostsSearchFragment
import io.ralravio.ui.profile.TwoStepDisableFragment
import io.ralravio.ui.profile.callsettings.CallSettingsFragment
import io.ralravio.ui.profile.changepassword.ChangePasswordFragment
import io.ralravio.ui.profile.changepassword.EmailBundle
import io.ralravio.ui.profile.changepassword.PasswordConfirmationDialog
import io.ralravio.ui.profile.changepassword.setyours.SetYourPasswordFragment
import io.ralravio.ui.profile.changeusername.ChangeUniqueNameFragment
import io.ralravio.ui.profile.changeusername.ChangeUserNameFragment
import io.ralravio.ui.profile.changeusername.ChangeUsernameBundle
import io.ralravio.ui.profile.deleteprofile.DeleteProfileConfirmFragment
import io.ralravio.ui.profile.deleteprofile.DeleteProfileFragment
import io.ralravio.ui.profile.display.DisplaySettingsFragment
import io.ralravio.ui.profile.inactive.ProfileInactiveFragment
import io.ralravio.ui.profile.language.ChangeLanguageFragment
import io.ralravio.ui.profile.phonenumber.PhoneNumberConfirmFragment
import io.ralravio.ui.profile.phonenumber.PhoneNumberFragment
import io.ralravio.ui.profile.setstatus.SetCustomStatusBundle
import io.ralravio.ui.profile.setstatus.SetCustomStatusFragment
import io.ralravio.ui.profile.settings.ProfileSettingsFragment
import io.ralravio.ui.profile.statuses.StatusesFragment
import io.ralravio.ui.profile.twoStepEnable.Step1AddPhoneFragment
import io.ralravio.ui.profile.twoStepEnable.Step2ConfirmPhoneFragment
import io.ralravio.ui.profile.twoStepEnable.Step3AddAuthFragment
import io.ralravio.ui.registration.RegistrationFragment
import io.ralravio.ui.reminders.RemindersFragment
import io.ralravio.ui.reminderscreateedit.CreateReminderFragment
import io.ralravio.ui.share.ShareFragment
import io.ralravio.ui.startconversation.StartConversationFragment
import io.ralravio.ui.startpm.StartPMFragment
import io.ralravio.ui.twostep.DisableViaSmsCodeFragment
import io.ralravio.ui.twostep.TwoStepFragment
import io.ralravio.ui.userinfo.AddUserNoteBundle
import io.ralravio.ui.userinfo.AddUserNoteFragment
import io.ralravio.ui.userinfo.UserInfoBundle
import io.ralravio.ui.userinfo.UserInfoFragment
import io.ralravio.ui.whoreadpost.WhoReadPostBundle
import io.ralravio.ui.whoreadpost.WhoReadPostFragment

/**
 * As a Kotlin object, each val below is built once, the first time Screens is accessed, and then
 * shared. Each function builds a new FragmentScreen on every call.
 */
object Screens {

    /**
     * The key is more than a label. Cicerone's navigator uses the screen key as the back stack
     * entry name, so commands such as backTo find a screen by this exact string.
     */
    val authFlowScreen =
        FragmentScreen("auth_flow") { AuthFlowFragment() }

    val authScreen =
        FragmentScreen("auth_screen") { AuthFragment() }

    /**
     * The type annotation is optional. The other vals infer the same FragmentScreen type from the
     * constructor call.
     */
    val authEmailScreen: FragmentScreen =
        FragmentScreen("auth_email_screen") { LoginFragment() }

    val registrationScreen =
        FragmentScreen("registration_screen") { RegistrationFragment() }

    val twoStepLoginScreen =
        FragmentScreen("two_step_login_screen") { TwoStepFragment() }

    val passwordRecoveryStep1Screen =
        FragmentScreen("password_recovery_step1_screen") { PasswordRecoveryStep1Fragment() }

    /**
     * Step 2 of password recovery receives an email bundle. A caller that passes nothing gets a
     * default EmailBundle built here, so the screen can still be opened without one.
     */
    fun passwordRecoveryFragmentStep2Screen(
        bundle: EmailBundle = EmailBundle("")
    ): FragmentScreen =
        FragmentScreen("password_recovery_step2_screen") {
            PasswordRecoveryStep2Fragment.newInstance(bundle)
        }

    /**
     * The code string is wrapped in PasswordRecoveryStep3Bundle inside the lambda. The value
     * captured when this function is called is what the fragment receives, even if the navigator
     * builds the fragment later.
     */
    fun passwordRecoveryStep3Screen(code: String): FragmentScreen =
        FragmentScreen("password_recovery_step3_screen") {
            PasswordRecoveryStep3Fragment.newInstance(PasswordRecoveryStep3Bundle(code))
        }

    /**
     * Its key is disable_two_step_screen, which differs from two_step_screen used by
     * twoStepDisableScreen, so the two routes stay apart on the back stack.
     */
    val disableViaSmsCodeScreen = FragmentScreen("disable_two_step_screen") {
        DisableViaSmsCodeFragment()
    }

    /**
     * Both ids default to null, so a call with no arguments still goes through newInstance with an
     * all-null bundle. For example, setCustomStatusScreen(orgId = 3) keeps statusId null.
     */
    fun setCustomStatusScreen(
        orgId: Int? = null,
        statusId: Int? = null,
    ) = FragmentScreen("set_custom_status_screen") {
        SetCustomStatusFragment.newInstance(
            SetCustomStatusBundle(
                orgId = orgId,
                statusId = statusId
            )
        )
    }

    /**
     * This val shares the key set_custom_status_screen with the function above but builds the
     * fragment with its no-argument constructor and no bundle. A key lookup on the back stack
     * cannot tell which of the two opened the entry.
     */
    val setCustomStatusScreen =
        FragmentScreen("set_custom_status_screen") {
            SetCustomStatusFragment()
        }

    val profileInactiveScreen =
        FragmentScreen("profile_inactive_screen") { ProfileInactiveFragment() }

    val phoneNumberScreen =
        FragmentScreen("phonenumber_screen") { PhoneNumberFragment() }

    /**
     * Keys are used exactly as written, spelling included. Renaming one changes the back stack
     * entry name that any key-based return must match.
     */
    val phoneNumberConfirmScreen =
        FragmentScreen("phonenumber_confime_screen") { PhoneNumberConfirmFragment() }

    val remindersScreen = FragmentScreen("reminders_screen") { RemindersFragment() }

    val twoStepEnableAddPhoneScreen = FragmentScreen("step1_screen") {
        Step1AddPhoneFragment()
    }

    /**
     * The two-step enable flow uses three separate screens with keys step1_screen, step2_screen
     * and two_step_enable_screen. Each step is pushed on its own entry.
     */
    val twoStepEnableConfirmPhoneScreen =
        FragmentScreen("step2_screen") { Step2ConfirmPhoneFragment() }

    val twoStepEnableAddAuthScreen =
        FragmentScreen("two_step_enable_screen") { Step3AddAuthFragment() }

    val twoStepDisableScreen = FragmentScreen("two_step_screen") {
        TwoStepDisableFragment()
    }

    /**
     * mainFlowScreen hosts MainFlowFragment. By contrast, mainScreen below is the chats list and
     * is the first entry in each chain built at the end of this object.
     */
    val mainFlowScreen = FragmentScreen("main_flow_screen") {
        MainFlowFragment()
    }

    val mainScreen = FragmentScreen("main_screen") { ChatsFragment() }

    val onboardingScreen = FragmentScreen("onboarding_screen") {
        OnboardingFragment()
    }

    val createNewChatScreen = FragmentScreen("create_new_chat_screen") {
        CreateNewChatFragment()
    }

    val startConversationScreen = FragmentScreen("start_conversation_screen") {
        StartConversationFragment()
    }

    val invitesScreen = FragmentScreen("invites_screen") { InvitesFragment() }

    val inviteScanScreen = FragmentScreen("invite_scan") { InviteScanFragment() }

    val startPMScreen = FragmentScreen("start_pm_screen") { StartPMFragment() }

    val chatsSearchScreen = FragmentScreen("chat_search_screen") { ChatsSearchFragment() }

    val shareScreen = FragmentScreen("share_screen") { ShareFragment() }

    val advancedOptionsScreen = FragmentScreen("advanced_options_screen") {
        AdvancedOptionsFragment()
    }

    val editServerAddressScreen = FragmentScreen("edit_server_address_screen") {
        EditServerAddressFragment()
    }

    val bookmarksScreen = FragmentScreen("bookmarks_screen") { BookmarksFragment() }

    val callScreen = FragmentScreen("call_screen") { CallFragment() }

    val organizationsListScreen = FragmentScreen("organizations_list_screen") {
        OrganizationsListFragment()
    }

    val addOrganizationScreen = FragmentScreen("organization_add_screen") {
        AddOrganizationFragment()
    }

    val profileSettingsScreen = FragmentScreen("profile_settings__screen") {
        ProfileSettingsFragment()
    }

    val statusesScreen = FragmentScreen("statuses_screen") { StatusesFragment() }

    val callSettingsScreen = FragmentScreen("call_settings_screen") {
        CallSettingsFragment()
    }

    val displaySettingsScreen = FragmentScreen("display_settings") {
        DisplaySettingsFragment()
    }

    val changeLanguageScreen = FragmentScreen("change_language") {
        ChangeLanguageFragment()
    }

    val deleteProfileScreen = FragmentScreen("delete_profile") {
        DeleteProfileFragment()
    }

    val deleteProfileConfirmScreen = FragmentScreen("delete_profile_confirm") {
        DeleteProfileConfirmFragment()
    }

    val setYourPasswordScreen = FragmentScreen("set_your_password") {
        SetYourPasswordFragment()
    }

    /**
     * Here the caller supplies the finished EmailBundle, which goes straight to
     * ChangePasswordFragment.newInstance with no wrapping.
     */
    fun changePasswordEnterCurrentScreen(emailBundle: EmailBundle) =
        FragmentScreen("change_password_enter_current") {
            ChangePasswordFragment.newInstance(emailBundle)
        }

    /**
     * Passing false as clearContainer makes Cicerone's navigator add PasswordConfirmationDialog
     * over the current fragment instead of replacing it, so the screen underneath stays in the
     * container.
     */
    val passwordConfirmationScreen =
        FragmentScreen("change_password_enter_new", false) {
            PasswordConfirmationDialog()
        }

    /**
     * The two username screens take the same ChangeUsernameBundle type but open different
     * fragments under different keys. Choose by the fragment, not by the bundle.
     */
    fun changeUsernameScreen(bundle: ChangeUsernameBundle) =
        FragmentScreen("change_username_screen") {
            ChangeUserNameFragment.newInstance(bundle)
        }

    fun changeUniquenameScreen(bundle: ChangeUsernameBundle) =
        FragmentScreen("change_uniquename_screen") {
            ChangeUniqueNameFragment.newInstance(bundle)
        }

    /**
     * detailChatScreen is reused by getOpenChatScreensChain below, which fills ChatBundle with a
     * chat id and an optional post to show.
     */
    fun detailChatScreen(chatBundle: ChatBundle) =
        FragmentScreen("detail_chat_screen") { ChatFragment.newInstance(chatBundle) }

    fun inviteAcceptanceScreen(bundle: InviteAcceptanceBundle) =
        FragmentScreen("invite_acceptance_screen") {
            InviteAcceptanceFragment.newInstance(bundle)
        }

    fun invitesQrScreen(bundle: InviteQrBundle) =
        FragmentScreen("invites_qr_screen") { InviteQrFragment.newInstance(bundle) }

    fun inviteScreen(bundle: InviteBundle) =
        FragmentScreen("invite_screen") { InviteFragment.newInstance(bundle) }

    /**
     * The edit screen takes the same ChatBundle type as the chat screen, so a caller can pass on a
     * bundle it already holds.
     */
    fun editChatScreen(chatBundle: ChatBundle) =
        FragmentScreen("edit_chat_screen") {
            EditChatFragment.newInstance(chatBundle)
        }

    /**
     * manageChatUsers and addUsersToChat both receive a CurrentChatBundle unchanged. Despite
     * lacking the Screen suffix in their names, they return a FragmentScreen like the other
     * functions.
     */
    fun manageChatUsers(bundle: CurrentChatBundle) =
        FragmentScreen("manage_chat_users_screen") {
            ManageChatUsersFragment.newInstance(bundle)
        }

    fun addUsersToChat(bundle: CurrentChatBundle) =
        FragmentScreen("add_users_to_chat_screen") {
            AddUsersToChatFragment.newInstance(bundle)
        }

    fun inviteFriendsToChat(bundle: InvitesChatBundle) =
        FragmentScreen("invite_users_to_chat_screen") {
            InvitesChatFragment.newInstance(bundle)
        }

    fun mentionsScreen(bundle: MentionsBundle) =
        FragmentScreen("mentions_screen") { MentionsFragment.newInstance(bundle) }

    /**
     * The same CurrentChatBundle type used by the chat user screens is passed unchanged to
     * PostsSearchFragment.
     */
    fun postsSearchScreen(currentChatBundle: CurrentChatBundle) =
        FragmentScreen("post_search_screen") {
            PostsSearchFragment.newInstance(currentChatBundle)
        }

    fun manualEditAddressScreen(bundle: EndpointBundle) =
        FragmentScreen("manual_edit_address_screen") {
            ManualEditAddressFragment.newInstance(bundle)
        }

    fun createReminderScreen(chatBundle: ChatBundle) =
        FragmentScreen("create_reminder_screen") {
            CreateReminderFragment.newInstance(chatBundle)
        }

    fun deferredPostsScreen(deferredBundle: DeferredBundle) =
        FragmentScreen("deferred_posts_screen") {
            DeferredPostsFragment.newInstance(deferredBundle)
        }

    /**
     * PinsBundle is built positionally from the admin flag, chat id and pinned list, so the
     * argument order here must match PinsBundle's constructor.
     */
    fun pinsScreen(isCurUserAdmin: Boolean, chatId: Int, pinned: List<Int>) =
        FragmentScreen("pins_screen") {
            PinsFragment.newInstance(PinsBundle(isCurUserAdmin, chatId, pinned))
        }

    /**
     * clearContainer is false, so the media viewer is added over the current screen rather than
     * replacing it. The file list and index go together into ImageViewerBundle.
     */
    fun fileViewerScreen(data: List<RalravioFile>, index: Int) =
        FragmentScreen("file_viewer_screen", false) {
            MediaViewerFragment.newInstance(ImageViewerBundle(data, index))
        }

    /**
     * Chat id and post number are packed positionally into WhoReadPostBundle, in the same order as
     * this function's parameters.
     */
    fun whoReadPostScreen(chatId: Int, postNo: Int) =
        FragmentScreen("who_read_post_screen") {
            WhoReadPostFragment.newInstance(WhoReadPostBundle(chatId, postNo))
        }

    fun chooseParagraphScreen(text: String) =
        FragmentScreen("choose_paragraph") {
            ChooseParagraphFragment.newInstance(ChooseParagraphBundle(text))
        }

    /**
     * isAvatar defaults to false, so ordinary attachments need only the chat id. Like the media
     * viewer, this screen is added without clearing the container.
     */
    fun attachFileScreen(chatId: Int, isAvatar: Boolean = false) =
        FragmentScreen("attach_file", false) {
            FileSendFragment.newInstance(FileSendBundle(chatId, isAvatar))
        }

    /**
     * The key is computed when the function is called: lowercase turns FileViewerVideoScreen into
     * fileviewervideoscreen, which is the name a back stack lookup must use.
     */
    fun fileViewerVideoScreen(ralravioFile: RalravioFile) =
        FragmentScreen("FileViewerVideoScreen".lowercase()) {
            FileViewerVideoFragment.newInstance(FileViewerVideoBundle(ralravioFile))
        }

    fun userInfoScreen(userId: Int) =
        FragmentScreen("user_info_screen") {
            UserInfoFragment.newInstance(UserInfoBundle(userId))
        }

    fun groupScreen(id: Int) =
        FragmentScreen("group_screen") { GroupInfoFragment.newInstance(GroupInfoBundle(id)) }

    /**
     * All three values are passed positionally into AddUserNoteBundle, so the order userId,
     * customName, userNote must match its constructor.
     */
    fun addUserNoteScreen(userId: Int, customName: String, userNote: String) =
        FragmentScreen("add_user_note_screen") {
            AddUserNoteFragment.newInstance(AddUserNoteBundle(userId, customName, userNote))
        }

    /**
     * captchaId is nullable and goes into CaptchaBundle as is. Any null handling is left to the
     * fragment.
     */
    fun captchaScreen(captchaId: String?) =
        FragmentScreen("captcha_screen") {
            CaptchaFragment.newInstance(CaptchaBundle(captchaId))
        }

    /**
     * Chat id, post number and reaction string go into UsersReactedBundle in that order, under the
     * fixed key users_reacted.
     */
    fun usersReactedScreen(chatId: Int, postNo: Int, reaction: String) =
        FragmentScreen("users_reacted") {
            UsersReactedFragment.newInstance(UsersReactedBundle(chatId, postNo, reaction))
        }

    /**
     * The whole Poll object is captured by the lambda and wrapped in PollDetailedBundle when the
     * fragment is built.
     */
    fun pollDetailedScreen(poll: Poll) =
        FragmentScreen("poll_detailed") {
            PollDetailedFragment.newInstance(PollDetailedBundle(poll))
        }

    fun pollCreationScreen(chatId: Int) =
        FragmentScreen("poll_creation") {
            PollCreationFragment.newInstance(PollCreationBundle(chatId))
        }

    /**
     * Each call returns a new list with mainScreen first and the target second. When a chain
     * command such as Cicerone's newRootChain receives it in order, the chats list ends up below
     * the target, so going back from the target lands on the chats list.
     */
    fun getShareScreensChain(): List<Screen> = mutableListOf<Screen>().apply {
        add(mainScreen)
        add(shareScreen)
    }

    /**
     * postToShow may be null and is passed through to ChatBundle. For example, (chatId = 10,
     * postToShow = null) yields mainScreen followed by a chat screen for chat 10 with no post
     * selected.
     */
    fun getOpenChatScreensChain(chatId: Int, postToShow: Int?): List<Screen> = mutableListOf<Screen>().apply {
        add(mainScreen)
        add(detailChatScreen(ChatBundle(chatId = chatId, postToShow = postToShow)))
    }

    /**
     * The invite key string goes unchanged into InviteAcceptanceBundle. The chain has the same
     * shape as the other two, with the chats list first and the acceptance screen on top.
     */
    fun getInviteScreensChain(inviteKey: String): List<Screen> = mutableListOf<Screen>().apply {
        add(mainScreen)
        add(inviteAcceptanceScreen(InviteAcceptanceBundle(inviteKey)))
    }
}
