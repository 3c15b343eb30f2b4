/*
 * Registers, for each shared navigation route type, a lambda that builds the Cicerone Screen for
 * that route. The registration happens in the module's init block, inside a RouteRegistry block,
 * so it runs whenever a MainNavigationModule is constructed. The module itself adds no Toothpick
 * bindings. Each entry reads only the fields of its own route and passes them to a factory in
 * Screens, either directly or wrapped in a bundle class. Entries for routes without data return a
 * Screens property directly.
 */
package io.ralravio.di.module

import com.github.terrakok.cicerone.Screen

import io.ralravio.core.navigation.RouteRegistry
import io.ralravio.core.navigation.SharedRoute
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.deferredposts.DeferredBundle
import io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle
import io.ralravio.ui.invites.chat.InvitesChatBundle
import io.ralravio.ui.invites.details.InviteBundle
import io.ralravio.ui.invites.qr.InviteQrBundle
import io.ralravio.ui.mentions.MentionsBundle
import io.ralravio.ui.profile.changepassword.EmailBundle
import io.ralravio.ui.profile.changeusername.ChangeUsernameBundle

import toothpick.config.Module

// Each route class is mapped to a factory typed on that route and stored as a general route factory.
@Suppress("UNCHECKED_CAST")
class MainNavigationModule : Module() {

    /**
     * Constructing the module is what fills the registry, and nothing else in the class does work.
     * Creating a second instance therefore runs every assignment below again.
     */
    init {
        // Inside this block, factories is used without a qualifier, so it comes from the block's
        // receiver or enclosing scope. Its keys are route KClass objects, and its values take a
        // SharedRoute and return a Screen.
        RouteRegistry {

            // The cast to (SharedRoute) -> Screen changes only the static type. The lambda still
            // checks at call time that its argument is the declared subtype, so invoking the
            // lambda stored under one key with a route of another class throws ClassCastException.
            // Each key must match its lambda's parameter type. This entry ignores the route and
            // returns Screens.authFlowScreen, which is the pattern for every route that carries no
            // data.
            factories[SharedRoute.AuthFlow::class] = { _: SharedRoute.AuthFlow -> Screens.authFlowScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.Auth::class] = { _: SharedRoute.Auth -> Screens.authScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.AuthEmail::class] = { _: SharedRoute.AuthEmail -> Screens.authEmailScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.Registration::class] = { _: SharedRoute.Registration -> Screens.registrationScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.TwoStepLogin::class] = { _: SharedRoute.TwoStepLogin -> Screens.twoStepLoginScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.PasswordRecoveryStep1::class] =
                { _: SharedRoute.PasswordRecoveryStep1 -> Screens.passwordRecoveryStep1Screen } as (SharedRoute) -> Screen
            // Step 2 gets the route's userEmail wrapped in EmailBundle. ChangePassword further
            // down uses the same bundle type for a different screen.
            factories[SharedRoute.PasswordRecoveryStep2::class] = { route: SharedRoute.PasswordRecoveryStep2 ->
                Screens.passwordRecoveryFragmentStep2Screen(EmailBundle(route.userEmail))
            } as (SharedRoute) -> Screen
            // Step 3 passes the route's code straight through with no bundle wrapper, so the
            // screen factory's parameter type has to match the field's type.
            factories[SharedRoute.PasswordRecoveryStep3::class] = { route: SharedRoute.PasswordRecoveryStep3 ->
                Screens.passwordRecoveryStep3Screen(route.code)
            } as (SharedRoute) -> Screen
            factories[SharedRoute.DisableViaSmsCode::class] =
                { _: SharedRoute.DisableViaSmsCode -> Screens.disableViaSmsCodeScreen } as (SharedRoute) -> Screen
            // MainFlow and Main are separate keys pointing at different Screens properties, so
            // navigating to one never produces the other.
            factories[SharedRoute.MainFlow::class] = { _: SharedRoute.MainFlow -> Screens.mainFlowScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.Main::class] = { _: SharedRoute.Main -> Screens.mainScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.Onboarding::class] = { _: SharedRoute.Onboarding -> Screens.onboardingScreen } as (SharedRoute) -> Screen
            // The chat id and the post to show are passed to ChatBundle in that order. For
            // example, a DetailChat route carrying chat id 5 and some post yields
            // detailChatScreen(ChatBundle(5, post)).
            factories[SharedRoute.DetailChat::class] = { route: SharedRoute.DetailChat ->
                Screens.detailChatScreen(ChatBundle(route.selectedChatId, route.postToShow))
            } as (SharedRoute) -> Screen
            factories[SharedRoute.CreateNewChat::class] = { _: SharedRoute.CreateNewChat -> Screens.createNewChatScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.StartConversation::class] =
                { _: SharedRoute.StartConversation -> Screens.startConversationScreen } as (SharedRoute) -> Screen
            // Chat is a distinct route class but builds the same screen as DetailChat from the
            // same two fields. A change to one of these mappings usually has to be mirrored in the
            // other.
            factories[SharedRoute.Chat::class] = { route: SharedRoute.Chat ->
                Screens.detailChatScreen(ChatBundle(route.selectedChatId, route.postToShow))
            } as (SharedRoute) -> Screen
            // Despite the route name, CurrentChat opens the manageChatUsers screen, passing only
            // its chatId inside CurrentChatBundle.
            factories[SharedRoute.CurrentChat::class] = { route: SharedRoute.CurrentChat ->
                Screens.manageChatUsers(CurrentChatBundle(route.chatId))
            } as (SharedRoute) -> Screen
            // PostEditors, PollCreation and PollDetailed each forward a single field directly
            // rather than through a bundle class.
            factories[SharedRoute.PostEditors::class] = { route: SharedRoute.PostEditors ->
                Screens.postEditorsScreen(route.editors)
            } as (SharedRoute) -> Screen
            factories[SharedRoute.PollCreation::class] =
                { route: SharedRoute.PollCreation -> Screens.pollCreationScreen(route.chatId) } as (SharedRoute) -> Screen
            factories[SharedRoute.PollDetailed::class] =
                { route: SharedRoute.PollDetailed -> Screens.pollDetailedScreen(route.poll) } as (SharedRoute) -> Screen
            // Three fields are passed positionally as chatId, postNo and reaction. Reordering the
            // factory's parameters without updating this call would shift the values wherever
            // their types allow it.
            factories[SharedRoute.UsersReacted::class] = { route: SharedRoute.UsersReacted ->
                Screens.usersReactedScreen(route.chatId, route.postNo, route.reaction)
            } as (SharedRoute) -> Screen
            factories[SharedRoute.Tooltip::class] = { route: SharedRoute.Tooltip ->
                Screens.tooltipScreen(route.tooltip)
            } as (SharedRoute) -> Screen
            // The invite entries mix both forms. Invites and InviteScan carry no data, while
            // InviteAcceptance, InvitesQr, InviteDetails and InvitesChat each wrap one field in
            // their own bundle class. InviteDetails maps to inviteScreen, and InvitesChat maps to
            // inviteFriendsToChat.
            factories[SharedRoute.Invites::class] = { _: SharedRoute.Invites -> Screens.invitesScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.InviteAcceptance::class] =
                { route: SharedRoute.InviteAcceptance -> Screens.inviteAcceptanceScreen(InviteAcceptanceBundle(route.inviteKey)) } as (SharedRoute) -> Screen
            factories[SharedRoute.InvitesQr::class] =
                { route: SharedRoute.InvitesQr -> Screens.invitesQrScreen(InviteQrBundle(route.inviteQrLink)) } as (SharedRoute) -> Screen
            factories[SharedRoute.InviteScan::class] = { _: SharedRoute.InviteScan -> Screens.inviteScanScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.InviteDetails::class] =
                { route: SharedRoute.InviteDetails -> Screens.inviteScreen(InviteBundle(route.invite)) } as (SharedRoute) -> Screen
            factories[SharedRoute.InvitesChat::class] =
                { route: SharedRoute.InvitesChat -> Screens.inviteFriendsToChat(InvitesChatBundle(route.chatId)) } as (SharedRoute) -> Screen
            factories[SharedRoute.ProfileSettings::class] =
                { _: SharedRoute.ProfileSettings -> Screens.profileSettingsScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.Statuses::class] = { _: SharedRoute.Statuses -> Screens.statusesScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.CallSettings::class] = { _: SharedRoute.CallSettings -> Screens.callSettingsScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.DisplaySettings::class] =
                { _: SharedRoute.DisplaySettings -> Screens.displaySettingsScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.ChangeLanguage::class] =
                { _: SharedRoute.ChangeLanguage -> Screens.changeLanguageScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.DeleteProfile::class] = { _: SharedRoute.DeleteProfile -> Screens.deleteProfileScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.DeleteProfileConfirm::class] =
                { _: SharedRoute.DeleteProfileConfirm -> Screens.deleteProfileConfirmScreen } as (SharedRoute) -> Screen
            // ChangePassword opens the enter-current-password screen with the route's userEmail in
            // EmailBundle, the same wrapping used for PasswordRecoveryStep2.
            factories[SharedRoute.ChangePassword::class] =
                { route: SharedRoute.ChangePassword -> Screens.changePasswordEnterCurrentScreen(EmailBundle(route.userEmail))} as (SharedRoute) -> Screen
            factories[SharedRoute.SetYourPassword::class] =
                { _: SharedRoute.SetYourPassword -> Screens.setYourPasswordScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.PasswordConfirmation::class] =
                { _: SharedRoute.PasswordConfirmation -> Screens.passwordConfirmationScreen} as (SharedRoute) -> Screen
            // The screen receives both the route's orgId and its statusId, in that order.
            factories[SharedRoute.SetCustomStatus::class] =
                { route: SharedRoute.SetCustomStatus -> Screens.setCustomStatusScreen(route.orgId, route.statusId)} as (SharedRoute) -> Screen
            factories[SharedRoute.ProfileInactive::class] = { _: SharedRoute.ProfileInactive -> Screens.profileInactiveScreen} as (SharedRoute) -> Screen
            factories[SharedRoute.PhoneNumber::class] =
                { _: SharedRoute.PhoneNumber -> Screens.phoneNumberScreen} as (SharedRoute) -> Screen
            factories[SharedRoute.PhoneNumberConfirm::class] =
                { _: SharedRoute.PhoneNumberConfirm -> Screens.phoneNumberConfirmScreen} as (SharedRoute) -> Screen
            // ChangeUsername and ChangeUniqueName both build ChangeUsernameBundle from the route's
            // name but open different screens. The bundle type alone does not tell which screen is
            // shown.
            factories[SharedRoute.ChangeUsername::class] =
                { route: SharedRoute.ChangeUsername -> Screens.changeUsernameScreen(ChangeUsernameBundle(route.name))} as (SharedRoute) -> Screen
            factories[SharedRoute.ChangeUniqueName::class] =
                { route: SharedRoute.ChangeUniqueName -> Screens.changeUniquenameScreen(ChangeUsernameBundle(route.name))} as (SharedRoute) -> Screen
            factories[SharedRoute.OrganizationsList::class] =
                { _: SharedRoute.OrganizationsList -> Screens.organizationsListScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.AddOrganization::class] =
                { _: SharedRoute.AddOrganization -> Screens.addOrganizationScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.OrganizationInviteDialog::class] =
                { route: SharedRoute.OrganizationInviteDialog -> Screens.organizationInviteDialogScreen(route.orgId) } as (SharedRoute) -> Screen
            // FileViewer passes both data and index, while FileViewerVideo below takes a single
            // file field instead.
            factories[SharedRoute.FileViewer::class] =
                { route: SharedRoute.FileViewer -> Screens.fileViewerScreen(route.data, route.index)} as (SharedRoute) -> Screen
            factories[SharedRoute.FileViewerVideo::class] =
                { route: SharedRoute.FileViewerVideo -> Screens.fileViewerVideoScreen(route.ralravioFile) } as (SharedRoute) -> Screen
            // FileSend maps to attachFileScreen, forwarding chatId and the isAvatar flag as given.
            factories[SharedRoute.FileSend::class] =
                { route: SharedRoute.FileSend -> Screens.attachFileScreen(route.chatId, route.isAvatar)} as (SharedRoute) -> Screen
            factories[SharedRoute.Bookmarks::class] = { _: SharedRoute.Bookmarks -> Screens.bookmarksScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.Call::class] = { _: SharedRoute.Call -> Screens.callScreen } as (SharedRoute) -> Screen
            // Captcha forwards only its captchaId. ChooseParagraph and DateTime likewise pass one
            // field each, text and chatId respectively.
            factories[SharedRoute.Captcha::class] =
                { route: SharedRoute.Captcha -> Screens.captchaScreen(route.captchaId) } as (SharedRoute) -> Screen
            factories[SharedRoute.ChooseParagraph::class] =
                { route: SharedRoute.ChooseParagraph -> Screens.chooseParagraphScreen(route.text) } as (SharedRoute) -> Screen
            factories[SharedRoute.DateTime::class] =
                { route: SharedRoute.DateTime -> Screens.addDateTime(route.chatId) } as (SharedRoute) -> Screen
            // DeferredPosts wraps chatId in DeferredBundle, and Mentions wraps its
            // hasUnreadMentions flag in MentionsBundle. GroupInfo, between them, passes its id
            // without a bundle.
            factories[SharedRoute.DeferredPosts::class] =
                { route: SharedRoute.DeferredPosts -> Screens.deferredPostsScreen(DeferredBundle(route.chatId)) } as (SharedRoute) -> Screen
            factories[SharedRoute.GroupInfo::class] =
                { route: SharedRoute.GroupInfo -> Screens.groupScreen(route.id) } as (SharedRoute) -> Screen
            factories[SharedRoute.Mentions::class] =
                { route: SharedRoute.Mentions -> Screens.mentionsScreen(MentionsBundle(route.hasUnreadMentions)) } as (SharedRoute) -> Screen
            // Pins passes isCurUserAdmin first, then chatId and pinned. Every other multi-argument
            // entry here that takes a chatId puts chatId first, so this order needs care when
            // editing.
            factories[SharedRoute.Pins::class] =
                { route: SharedRoute.Pins -> Screens.pinsScreen(route.isCurUserAdmin, route.chatId, route.pinned) } as (SharedRoute) -> Screen
            // PostsSearch opens chatsSearchScreen, so the route and screen names differ when
            // tracing where a route leads.
            factories[SharedRoute.PostsSearch::class] = { _: SharedRoute.PostsSearch -> Screens.chatsSearchScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.Reminders::class] = { _: SharedRoute.Reminders -> Screens.remindersScreen } as (SharedRoute) -> Screen
            factories[SharedRoute.Share::class] = { _: SharedRoute.Share -> Screens.shareScreen } as (SharedRoute) -> Screen
            // StartPM and UserInfo both take only userId but open different screens.
            factories[SharedRoute.StartPM::class] = { route: SharedRoute.StartPM -> Screens.startPMScreen(route.userId) } as (SharedRoute) -> Screen
            factories[SharedRoute.UserInfo::class] = { route: SharedRoute.UserInfo -> Screens.userInfoScreen(route.userId) } as (SharedRoute) -> Screen
            // AddUserNote forwards the user id, the current custom name and the current user note,
            // in that order.
            factories[SharedRoute.AddUserNote::class] =
                { route: SharedRoute.AddUserNote -> Screens.addUserNoteScreen(route.userId,route.currentCustomName,route.currentUserNote) } as (SharedRoute) -> Screen
            // A new SharedRoute subtype needs its own entry in this block, with a lambda typed on
            // that subtype, or no factory is registered for it here.
            factories[SharedRoute.WhoReadPost::class] =
                { route: SharedRoute.WhoReadPost -> Screens.whoReadPostScreen(route.chatId,route.postNo) } as (SharedRoute) -> Screen
        }
    }
}
