/*
 * Defines the closed set of navigation destinations as Cicerone Screen values. Destinations with
 * no input are singleton data objects, and destinations that need input carry it as data class
 * properties. Because the interface is sealed, an exhaustive when over SharedRoute must list every
 * route, so a new route breaks such whens until it is handled. Data class routes compare by value,
 * so two routes built with equal arguments are equal.
 */
package io.ralravio.core.navigation

import com.github.terrakok.cicerone.Screen
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.post.MetaShareEditor
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.model.post.Poll

sealed interface SharedRoute : Screen {
    /**
     * A data object has one instance, and its generated toString returns just its name, such as
     * "Auth".
     */
    data object Auth : SharedRoute
    data object Registration : SharedRoute
    data object PasswordRecoveryStep1 : SharedRoute
    data object TwoStepLogin : SharedRoute
    data object PhoneNumber : SharedRoute
    data object PostsSearch : SharedRoute
    data object PhoneNumberConfirm : SharedRoute
    data object DeleteProfileConfirm : SharedRoute
    data object DisableViaSmsCode : SharedRoute
    data object ProfileInactive : SharedRoute
    data object Share : SharedRoute
    data object DisplaySettings : SharedRoute
    data object StartConversation : SharedRoute
    data object Main : SharedRoute
    data object ProfileSettings : SharedRoute
    data object CreateNewChat : SharedRoute
    data object InviteScan : SharedRoute
    data object Statuses : SharedRoute
    data object Call : SharedRoute
    data object CallSettings : SharedRoute
    data object Bookmarks : SharedRoute
    data object Reminders : SharedRoute
    data object DeleteProfile : SharedRoute
    data object AuthEmail : SharedRoute
    data object AddOrganization : SharedRoute
    data object SetYourPassword : SharedRoute
    data object OrganizationsList : SharedRoute
    data object Onboarding : SharedRoute
    data object AuthFlow : SharedRoute
    data object MainFlow : SharedRoute
    data object ChangeLanguage : SharedRoute
    data object PasswordConfirmation : SharedRoute
    data object Invites : SharedRoute

    /**
     * Routes from here on hold their arguments as constructor properties, which feed the generated
     * equals, hashCode and copy.
     */
    data class ChooseParagraph(val text: String) : SharedRoute
    data class UsersReacted(val chatId: Int, val postNo: Int, val reaction: String) : SharedRoute
    /**
     * The selected chat id may be null. postToShow defaults to null, so Chat(3) equals Chat(3,
     * null).
     */
    data class Chat(val selectedChatId: Int?, val postToShow: Int? = null) : SharedRoute
    data class DetailChat(val selectedChatId: Int?, val postToShow: Int? = null) : SharedRoute
    data class InvitesChat(val chatId: Int) : SharedRoute
    /**
     * With the default, InvitesQr() holds a null link and equals any other InvitesQr built without
     * a link.
     */
    data class InvitesQr(val inviteQrLink: String? = null) : SharedRoute
    data class FileViewerVideo(val ralravioFile: RalravioFile) : SharedRoute
    data class PasswordRecoveryStep2(val userEmail: String) : SharedRoute
    data class WhoReadPost(val chatId: Int, val postNo: Int) : SharedRoute
    /**
     * Equality compares the whole file list element by element as well as the index.
     */
    data class FileViewer(val data: List<RalravioFile>, val index: Int) : SharedRoute
    data class UserInfo(val userId: Int) : SharedRoute
    data class GroupInfo(val id: Int) : SharedRoute
    data class StartPM(val userId: Int) : SharedRoute
    /**
     * isAvatar defaults to false, so FileSend(7) and FileSend(7, false) are the same route.
     */
    data class FileSend(val chatId: Int, val isAvatar: Boolean = false) : SharedRoute
    data class PollDetailed(val poll: Poll) : SharedRoute
    data class BranchesList(val chatId: Int) : SharedRoute
    data class DeferredPosts(val chatId: Int) : SharedRoute
    data class PollCreation(val chatId: Int) : SharedRoute
    /**
     * The pinned list takes part in equality, so routes with the same ids in a different order are
     * unequal.
     */
    data class Pins(
        val isCurUserAdmin: Boolean,
        val chatId: Int,
        val pinned: List<Int>,
    ) : SharedRoute

    data class InviteAcceptance(val inviteKey: String) : SharedRoute
    data class CurrentChat(val chatId: Int) : SharedRoute
    data class Tooltip(val tooltip: String) : SharedRoute
    data class DateTime(val chatId: Int) : SharedRoute
    data class InviteDetails(val invite: Invite) : SharedRoute
    data class PostEditors(val editors: List<MetaShareEditor>) : SharedRoute
    data class Mentions(val hasUnreadMentions: Boolean) : SharedRoute
    data class Captcha(val captchaId: String?) : SharedRoute
    data class OrganizationInviteDialog(val orgId: Int) : SharedRoute
    data class ChangeUniqueName(val name: String) : SharedRoute
    data class ChangeUsername(val name: String) : SharedRoute
    /**
     * Both ids are optional, so SetCustomStatus() is valid and equals SetCustomStatus(null, null).
     */
    data class SetCustomStatus(
        val orgId: Int? = null,
        val statusId: Int? = null
    ) : SharedRoute

    data class ChangePassword(val userEmail: String) : SharedRoute
    data class AddUserNote(
        val userId: Int,
        val currentCustomName: String,
        val currentUserNote: String
    ) : SharedRoute

    data class PasswordRecoveryStep3(val code: String) : SharedRoute
}
