/*
 * Loads a chat together with its additional settings, shows them on the edit screen, and later
 * sends back only the parts the user changed. onFirstViewAttach zips the two load requests, keeps
 * the loaded chat and stores both settings as UI-state snapshots. editChat builds fresh states
 * from the form values and compares them with those snapshots to choose which requests to run.
 * Both network chains subscribe on the io scheduler and deliver on the ui scheduler. editChat does
 * nothing until a load has succeeded and set chat.
 */
package io.ralravio.ui.chatcreateedit

import com.github.terrakok.cicerone.Screen

import io.ralravio.R
import io.ralravio.core.model.chat.AdditionalChatSettingsUIState
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatSettingsUIState
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Single

import javax.inject.Inject

class EditChatPresenter @Inject constructor(
    private val interactor: EditChatInteractor,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val flowRouter: FlowRouter,
    private val chatBundle: ChatBundle,
    private val schedulers: SchedulersProvider
) : BasePresenter<EditChatView>() {
    /**
     * Set only by a successful load; editChat checks isInitialized before reading it.
     */
    private lateinit var chat: Chat
    /**
     * Snapshot of the loaded values, null until the load succeeds; it is the baseline for change
     * detection and the source of the switch-visibility flag.
     */
    private var chatUIStateBeforeChanges: ChatSettingsUIState? = null
    private var additionalSettingsUIStateBeforeChanges: AdditionalChatSettingsUIState?= null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Both requests act as one: if either fails, nothing is shown and only the error callback
        // runs. selectedChatId must be non-null here or the !! throws.
        val disposable = interactor.getChat(chatBundle.selectedChatId!!)
            .zipWith(
                interactor.getChatAdditionalSettings(chatBundle.selectedChatId)
            ) { t1, t2 -> t1 to t2 }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                chat = it.first
                val additionalSettings = it.second
                // Missing server values get defaults (empty description, false flags, "since_join"
                // history mode), so the snapshot holds no nulls to compare with the form values.
                chatUIStateBeforeChanges = ChatSettingsUIState(
                    chat.xTitle,
                    description = chat.description ?: "",
                    chat.twoStepRequired ?: false,
                    chat.readOnly ?: false,
                    chat.orgVisible ?: false,
                    chat.organizationId != null,
                    chat.historyMode ?: "since_join"
                )
                viewState.setChatData(chatUIStateBeforeChanges!!)

                    // The adding-groups switch is flagged visible only when the chat belongs to an
                    // organization.
                    additionalSettingsUIStateBeforeChanges = AdditionalChatSettingsUIState(
                        disableAllMention = additionalSettings.settings.disableAllMention,
                        allowBotsReadAnyMessages = additionalSettings.settings.allowBotsReadAnyMessages,
                        allowBotsManageMembers = additionalSettings.settings.allowBotsManageMembers,
                        disableAddingGroups = additionalSettings.settings.disableAddingGroups,
                        showDisableAddingGroupsSwitch = chat.organizationId != null
                    )
                    viewState.setAdditionalSettings(additionalSettingsUIStateBeforeChanges!!)
                // A chat without an organization gets a string resource label; otherwise a second
                // request fetches the organization title.
                if (chat.organizationId == null) {
                    viewState.setOrg(R.string.withoutTeam)
                } else {
                    getAndSetOrgTitle(chat.organizationId!!)
                }
            }, {
                // When the handler yields an empty message, "Undefined error" is sent instead.
                errorHandler.proceed(it, {
                    systemMessageNotifier.send(it.ifEmpty { "Undefined error" })
                })
            })
        connect(disposable)
    }

    /**
     * On failure setOrg is never called, so the view keeps whatever organization label it already
     * had.
     */
    private fun getAndSetOrgTitle(orgId: Int) {
        val disposable = interactor.getOrganizationRemote(orgId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.setOrg(it.title)
            }, {
                errorHandler.proceed(it, {
                    systemMessageNotifier.send(it.ifEmpty { "Undefined error" })
                })
            })
        connect(disposable)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun editChat(
        orgVisible: Boolean,
        readOnly: Boolean,
        twoStepRequired: Boolean,
        title: String,
        description: String,
        historyMode: String,
        allowBotsManageMembers: Boolean,
        disableAllMention: Boolean,
        disableAddingGroups: Boolean,
        allowBotsReadAnyMessages: Boolean
    ) {
        // Taps before a load succeeded are ignored, since chat and both snapshots would still be
        // missing.
        if (!::chat.isInitialized) return
        // The visibility flags are not form inputs, so they are copied from the snapshot;
        // otherwise an untouched form would still differ from it.
        val chatUIStateAfterChanges = ChatSettingsUIState(
            orgVisible = orgVisible,
            readOnly = readOnly,
            twoStepRequired = twoStepRequired,
            title = title,
            description = description,
            historyMode = historyMode,
            showOrgVisibleSwitch = chatUIStateBeforeChanges?.showOrgVisibleSwitch ?: false,
        )
        val additionalSettingsAfterChanges = AdditionalChatSettingsUIState(
            disableAllMention = disableAllMention,
            allowBotsReadAnyMessages = allowBotsReadAnyMessages,
            allowBotsManageMembers =  allowBotsManageMembers,
            disableAddingGroups = disableAddingGroups,
            showDisableAddingGroupsSwitch = additionalSettingsUIStateBeforeChanges?.showDisableAddingGroupsSwitch ?: false
        )
        // postsLiveTime is passed through unchanged from the loaded chat because the form has no
        // field for it.
        val editChatSingle = interactor.editChat(
            chatBundle.selectedChatId!!,
            orgVisible,
            readOnly,
            twoStepRequired,
            title,
            description,
            historyMode,
            chat.postsLiveTime
        )
        // Starts as the additional-settings request alone, which is what is sent when only those
        // settings changed.
        var updateSingle: Single<*> = interactor.submitAdditionalChatSettings(
            chat.id,
            additionalSettingsAfterChanges
        )

        // Send only the requests whose settings were changed; with no changes just go back
        if (chatUIStateBeforeChanges != chatUIStateAfterChanges && additionalSettingsUIStateBeforeChanges != additionalSettingsAfterChanges) {
            // Both parts changed: the screen closes only after both requests succeed, and a
            // failure in either goes to the error callback.
            updateSingle = editChatSingle.zipWith(updateSingle) { t1, t2 -> t1 to t2 }
        } else if (chatUIStateBeforeChanges != chatUIStateAfterChanges) {
            // Only the main settings changed; for example, a renamed title sends just the edit
            // request.
            updateSingle = editChatSingle.map { Any() }
        } else if (additionalSettingsUIStateBeforeChanges == additionalSettingsAfterChanges) {
            // Nothing changed: the detail screen is reopened with no request and no loading
            // indicator.
            flowRouter.backTo(Screens.detailChatScreen(ChatBundle(chatBundle.selectedChatId, chatBundle.postToShow)) as Screen)
            return
        }

        val disposable = updateSingle
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate { viewState.hideLoading() }
            .subscribe({
                // Returns to the detail screen with the same chat id and post to show that this
                // screen was opened with.
                flowRouter.backTo(Screens.detailChatScreen(ChatBundle(chatBundle.selectedChatId, chatBundle.postToShow)) as Screen)
            }, {
                // For a server error with a JSON body, field errors are shown whole via toString,
                // and the plain error message is shown only when there are no field errors.
                if (it is ApiErrorDto && it.hasJsonErrorBody()) {
                    if (it.fieldErrors != null) {
                        systemMessageNotifier.send(it.fieldErrors.toString())
                    }

                    if (it.fieldErrors == null && it.errorMessage != null) {
                        systemMessageNotifier.send(it.errorMessage!!)
                    }
                } else {
                    errorHandler.proceed(it, {
                        systemMessageNotifier.send(it.ifEmpty { "Undefined error" })
                    })
                }
            })
        connect(disposable)
    }

}
