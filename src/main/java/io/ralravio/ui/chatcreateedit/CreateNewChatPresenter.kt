/*
 * Drives the new-chat screen. On first attach it loads organizations into the dropdown. createChat
 * sends the form, shows loading while the request runs, then routes to adding users for the new
 * chat. Both requests run on the io scheduler and deliver on the ui scheduler.
 */
package io.ralravio.ui.chatcreateedit

import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject

class CreateNewChatPresenter @Inject constructor(
    private val interactor: CreateNewChatInteractor,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider
) : BasePresenter<CreateNewChatView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // An empty list goes first, so the spinner holds the "without team" entry before any
        // organization arrives.
        viewState.setDropdown(listOf())

        interactor.getOrganizationsFlowable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Each emission replaces the whole dropdown.
                    viewState.setDropdown(it)
                }, { errorHandler.proceed(it) { err -> systemMessageNotifier.send(err) } })
                .connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun createChat(orgId: Int, orgVisible: Boolean, readOnly: Boolean, twoStepRequired: Boolean,
                   title: String, description: String) {

        interactor.createNewChat(orgId, orgVisible, readOnly, twoStepRequired, title, description)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showLoading() }
                .doAfterTerminate { viewState.hideLoading() }
                .subscribe({
                    // Returning to the main flow first drops this screen, so back from the
                    // add-users screen lands on the main flow.
                    flowRouter.backTo(Screens.mainFlowScreen)
                    flowRouter.navigateTo(Screens.addUsersToChat(
                            CurrentChatBundle(
                                    it.chatId
                            )
                    ))

                }, {
                    when {
                        // For server errors with a JSON body, field errors win and are shown as
                        // their string form. The general message is shown only when there are no
                        // field errors, and with neither, nothing is shown.
                        it is ApiErrorDto && it.hasJsonErrorBody() -> {

                            it.fieldErrors?.let {
                                systemMessageNotifier.send(it.toString())
                            }

                            if (it.fieldErrors == null) {
                                it.errorMessage?.let {
                                    systemMessageNotifier.send(it)
                                }
                            }
                        }

                        else -> errorHandler.proceed(it) { err ->
                            systemMessageNotifier.send(if (err == "") "Undefined error" else err)
                        }
                    }
                })
                .connect()
    }
}
