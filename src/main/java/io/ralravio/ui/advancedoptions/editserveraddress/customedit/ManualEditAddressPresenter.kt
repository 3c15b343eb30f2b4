/*
 * Holds the edited addresses of one Endpoint and saves them. onFirstViewAttach shows the endpoint
 * from the injected EndpointBundle, and the fragment's watchers feed every text change back into
 * four string fields. saveAddress builds a manual Endpoint from those fields, stores it through
 * the interactor and asks the view to restart the app.
 */
package io.ralravio.ui.advancedoptions.editserveraddress.customedit

import io.ralravio.core.extension.checkAndCorrectUrl
import io.ralravio.core.model.Endpoint
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressInteractor
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Single
import javax.inject.Inject

class ManualEditAddressPresenter @Inject constructor(
    private val interactor: EditServerAddressInteractor,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider,
    private val bundle: EndpointBundle
) : BasePresenter<ManualEditAddressView>() {

    /**
     * Each field stays empty until its change method runs, and saveAddress stores whatever it
     * holds at that moment.
     */
    private var apiString: String = ""
    private var fileServiceString: String = ""
    private var socketString: String = ""
    private var frontendString: String = ""

    /**
     * Moxy calls this only for the first attached view, so a recreated view does not get the
     * original endpoint written over the user's edits.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setServerAddressText(bundle.endpoint.api)
        viewState.setFileServiceAddress(bundle.endpoint.fileHost)
        viewState.setSocketAddress(bundle.endpoint.socket)
        viewState.setFrontendAddress(bundle.endpoint.frontend)
    }

    fun onApiChanged(s: String) {
        apiString = s.checkAndCorrectUrl()
    }

    fun onFileServiceChanged(s: String) {
        fileServiceString = s.checkAndCorrectUrl()
    }

    /**
     * Unlike the api and file host values, socket and frontend text is stored without passing
     * through checkAndCorrectUrl.
     */
    fun onSocketChanged(s: String) {
        socketString = s
    }

    fun onFrontendChanged(s: String) {
        frontendString = s
    }

    fun saveAddress() {
        // The new endpoint is stored before the restart is scheduled and is flagged isManual.
        interactor.setCurrentEndpoint(
            Endpoint(
                api = apiString,
                fileHost = fileServiceString,
                socket = socketString,
                frontend = frontendString,
                isManual = true,
            )
        )
        // The restart is delivered on the ui scheduler because restartApp starts an activity and
        // ends the process.
        Single.just(Unit).subscribeOn(schedulers.io()).observeOn(schedulers.ui())
            .subscribe(
                { viewState.restartApp() },
                { errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) } }
            ).connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
