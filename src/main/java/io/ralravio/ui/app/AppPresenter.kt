/*
 * Links the activity to navigation and online status. handleIntentData takes an intent plus two
 * flags. It forwards update actions to the view, then extracts an AppLink through appLinkOf and
 * stores it on the share wrapper, then may replace the root screen. onStart and onPause report
 * online status through AppStatusNotifier. appLinkOf checks notification extras before any action,
 * so an intent carrying a chat id yields a chat link whatever else it holds.
 */
package io.ralravio.ui.app

import android.content.Intent
import android.net.Uri
import com.github.terrakok.cicerone.Router
import io.ralravio.core.Constants
import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.logs.Logger
import io.ralravio.core.data.post.link.ChatAction
import io.ralravio.core.data.post.link.InviteAction
import io.ralravio.core.data.post.link.LinkUtils
import io.ralravio.core.data.post.link.PostAction
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.status.AppStatusNotifier
import io.ralravio.legacy.ShareWrapper
import io.ralravio.navigation.Screens
import io.ralravio.platform.AndroidNativeNotificationController
import io.ralravio.utils.AppLink
import io.ralravio.utils.OpenChatLink
import io.ralravio.utils.ShareInviteLink
import io.ralravio.utils.ShareMediaLink
import io.ralravio.utils.ShareMultiMediaLink
import io.ralravio.utils.ShareTextLink
import io.ralravio.utils.ShareTextMediaLink

/**
 * Chooses the root flow of the activity and turns incoming intents (notification taps, shares,
 * links, update notifications) into an app link that the main flow opens.
 */
class AppPresenter(
    private val router: Router,
    private val authRepository: AuthRepository,
    private val appStatusNotifier: AppStatusNotifier,
    private val shareWrapper: ShareWrapper,
    private val logger: Logger,
    private val schedulers: SchedulersProvider
) : BasePresenter<AppView>() {

    /**
     * A restored activity keeps its fragments, so only a fresh start or an intent carrying an app
     * link sets a new root.
     */
    fun handleIntentData(intent: Intent?, isNewIntent: Boolean, restored: Boolean) {
        // Logs every intent, including a null one, before any branching, so the log shows intents
        // that change nothing.
        logger.logMessage("App intent: action=${intent?.action}, new=$isNewIntent, restored=$restored")
        // A null intent matches neither update branch. The update actions still fall through to
        // the link and root logic below.
        when (intent?.action) {
            Constants.UPDATE_ACTION_START -> viewState.startUpdateApp()
            Constants.UPDATE_END_ACTION -> viewState.startDownloadedUpdate()
        }
        val appLink = intent?.let { appLinkOf(it) }
        // Only a found link overwrites the wrapper, so a link stored from an earlier intent stays
        // when this one carries none.
        if (appLink != null) shareWrapper.appLink = appLink
        // Example: restored true returns at once; a new intent with no link returns; a new share
        // intent with text falls through and resets the root; a first launch with no link also
        // resets it.
        if (restored || (isNewIntent && appLink == null)) return
        // newRootScreen clears the whole back stack. A signed-out user gets the auth flow even
        // when a link was just stored.
        router.newRootScreen(if (authRepository.isSignedIn()) Screens.mainFlowScreen else Screens.authFlowScreen)
    }

    fun onStart() {
        // Pairs with onPause rather than onStop, so the status goes false as soon as the activity
        // is paused, even if it is still visible.
        appStatusNotifier.setOnlineStatus(true)
    }

    fun onPause() {
        appStatusNotifier.setOnlineStatus(false)
    }

    private fun appLinkOf(intent: Intent): AppLink? {
        // Read once and used only by the ACTION_SEND branch. It is null when the intent has no
        // text extra.
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)
        return when {
            // A missing or non-positive POST_NO becomes null. For example, CHAT_ID 12 with POST_NO
            // 0 gives OpenChatLink(12, null).
            intent.hasExtra(AndroidNativeNotificationController.CHAT_ID) -> OpenChatLink(
                intent.getIntExtra(AndroidNativeNotificationController.CHAT_ID, 0),
                intent.getIntExtra(AndroidNativeNotificationController.POST_NO, 0).takeIf { it > 0 }
            )
            intent.action == Intent.ACTION_SEND -> {
                // Stream and text together give a combined link, either alone gives its own link,
                // and neither gives null.
                val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                when {
                    uri != null && text != null -> ShareTextMediaLink(text, uri)
                    uri != null -> ShareMediaLink(uri)
                    text != null -> ShareTextLink(text)
                    else -> null
                }
            }
            // A missing stream list yields null instead of a multi-media link with no items.
            intent.action == Intent.ACTION_SEND_MULTIPLE ->
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { ShareMultiMediaLink(it) }
            // Only invite, post and chat actions map to links. Any other result from LinkUtils
            // gives null.
            intent.action == Intent.ACTION_VIEW && intent.data != null ->
                when (val action = LinkUtils.getLinkAction(intent.data.toString())) {
                    is InviteAction -> ShareInviteLink(action.inviteKey)
                    is PostAction -> OpenChatLink(action.chatId, action.postNo)
                    is ChatAction -> OpenChatLink(action.chatId)
                    else -> null
                }
            else -> null
        }
    }
}
