/*
 * Drives the server-address screen: on first attach it fills the dropdown from the interactor's
 * endpoint list, then loads the current endpoint off the ui thread and shows it. A manual current
 * endpoint locks both the dropdown and the save button. The dropdown choice is kept as an api
 * string. saveAddress matches that string against the loaded list, stores the result through the
 * interactor and asks the view to restart the app, and restoreDefault does the same with the
 * default endpoint. goToCustomEdit passes the loaded endpoint to the manual-edit screen.
 */
package io.ralravio.ui.advancedoptions.editserveraddress

import io.ralravio.core.model.Endpoint
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.advancedoptions.editserveraddress.customedit.EndpointBundle
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

class EditServerAddressPresenter @Inject constructor(
    private val interactor: EditServerAddressInteractor,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider
) : BasePresenter<EditServerAddressView>() {

    /**
     * Stays null until the async load emits, so until then goToCustomEdit passes Endpoint.DEFAULT.
     */
    private var currentEndpoint: Endpoint? = null

    /**
     * Filled on first attach and searched by saveAddress, so an api string that is not in this
     * list cannot be saved.
     */
    private val availableEndpoints = arrayListOf<Endpoint>()
    private var selectedApiString: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        availableEndpoints.clear()
        availableEndpoints.addAll(interactor.getAvailableEndpoints())

        viewState.setAvailableEndpointsDropdown(availableEndpoints)
        getCurrentEndpoint()
    }

    private fun getCurrentEndpoint() {
        // The getter runs on the io scheduler; a null result completes the Maybe without emitting.
        Maybe.fromCallable { interactor.getCurrentEndpoint() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                if (it != null) {
                    if (it.isManual) {
                        // Сохранение будет доступно только если выбран вариант из
                        // выпадающего списка
                        viewState.setSaveButtonEnabled(false)
                        viewState.setDropdownEnabled(false)
                    } else {
                        viewState.setSaveButtonEnabled(true)
                        viewState.setDropdownEnabled(true)
                    }

                    viewState.setCurrentEndpointInput(it)
                    currentEndpoint = it
                }
            }, {
                errorHandler.proceed(it) { message ->
                    systemMessageNotifier.send(message)
                }
            })
            .connect()
    }

    fun onDropdownSelected(apiString: String) {
        selectedApiString = apiString
    }

    /**
     * Сохранить изменения адреса
     */
    fun saveAddress() {
        // The first endpoint whose api equals the last dropdown string wins; with no match,
        // Endpoint.DEFAULT is saved.
        val endpoint = availableEndpoints.firstOrNull {
            it.api == selectedApiString
        } ?: Endpoint.DEFAULT

        // The write happens here, on the calling thread; the Single below only hops to io and back
        // to ui before the restart.
        interactor.setCurrentEndpoint(endpoint)

        Single.just(Unit)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.restartApp()
            }, {
                // Errors here reach the handler without a message callback to the notifier, unlike
                // the other two chains.
                errorHandler.proceed(it)
            })
            .connect()
    }

    fun goToCustomEdit() {
        flowRouter.navigateTo(
            Screens.manualEditAddressScreen(EndpointBundle(currentEndpoint ?: Endpoint.DEFAULT))
        )
    }

    /**
     * Возврат к адресу по умолчанию
     */
    fun restoreDefault() {
        // Runs on the calling thread before the restart chain, as in saveAddress.
        interactor.restoreDefaultEndpoint()
        Single.just(Unit)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.restartApp()
            }, {
                errorHandler.proceed(it) { message ->
                    systemMessageNotifier.send(message)
                }
            })
            .connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
