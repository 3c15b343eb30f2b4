/*
 * Keeps the add-organization form values and submits them. The view reports each edit through the
 * change methods, which only store the value. createOrg checks the stored title; on failure it
 * shows the matching error and stops. Otherwise it creates the organization on the io scheduler
 * and returns to the main screen on success.
 */
package io.ralravio.ui.organizations

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import javax.inject.Inject
import timber.log.Timber

class AddOrganizationPresenter @Inject constructor(
    private val interactor: AddOrganizationInteractor,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider
) : BasePresenter<AddOrganizationView>() {

    private var title = ""
    private var description = ""
    private var enable2Step = false

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun createOrg() {
        if (title.isBlank()) {
            viewState.showTitleRequiredError()
            return
        }
        // The title is known to be non-blank here. "a" fails with length 1, while " a" passes
        // because spaces count toward the length.
        if (title.length < 2) {
            viewState.showTitleMinSymbolsError()
            return
        }

        connect(interactor.createOrganization(title, description, enable2Step)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                flowRouter.backTo(Screens.mainScreen)
            }, {
                Timber.e(it)
            }))
    }

    fun changeTitle(text: String) {
        title = text
    }

    fun changeDesc(text: String) {
        description = text
    }

    fun changeEnable(value: Boolean) {
        enable2Step = value
    }
}
