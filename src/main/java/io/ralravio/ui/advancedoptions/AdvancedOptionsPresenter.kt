/*
 * Drives the advanced options screen. On first attach it starts loading the server host, the HTTP
 * log flag and the stored theme, and each click handler runs one interactor call or one router
 * navigation. Every Rx chain subscribes on the io scheduler, observes on the ui scheduler and is
 * passed to connect, so view updates and messages happen on the UI thread. Errors are logged with
 * Timber, and most user-triggered handlers also send a failure message through the notifier.
 */
package io.ralravio.ui.advancedoptions

import com.google.gson.Gson
import io.ralravio.core.data.clipboard.ClipboardRepository
import io.ralravio.core.model.theme.AppTheme
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import timber.log.Timber
import javax.inject.Inject
import kotlin.system.exitProcess

class AdvancedOptionsPresenter @Inject constructor(
    private val interactor: AdvancedOptionsInteractor,
    private val flowRouter: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val clipboardRepository: ClipboardRepository,
    private val schedulers: SchedulersProvider
) : BasePresenter<AdvancedOptionsView>() {

    /**
     * The host stream stays subscribed after attach, so later host changes reach the view. The
     * flag and theme loads each deliver one value.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeServerAddress()
        getIsHttpLogEnabled()
        setThemeStateButton()
    }

    private fun getIsHttpLogEnabled() {
        connect(interactor
            .isHttpLogEnabled()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.setHttpLogEnabled(it)
            }, {
                Timber.e(it)
            })
        )
    }

    private fun setThemeStateButton() {
        connect(interactor.getStoredTheme()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.setSelectedTheme(it)
            }, {
                Timber.e(it)
            })
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    /**
     * Success only posts a message asking for a restart. Nothing here reloads the screen or
     * navigates away.
     */
    fun onDropClick() {
        connect(interactor
            .clearData()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                systemMessageNotifier.send("You need close and open app again!")
            }, {
                Timber.e(it)
            })
        )
    }

    /**
     * Ends the process at once with status -1, without going through the router.
     */
    fun onCloseClick() {
        exitProcess(-1)
    }

    /**
     * Replaces the current screen with a new instance of the same screen instead of pushing it
     * onto the stack.
     */
    fun restartPage() {
        flowRouter.replaceScreen(Screens.advancedOptionsScreen)
    }

    fun onCopyPushDumpClick() {
        connect(interactor
            .getPushDump()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // The dump is serialized to JSON with a default Gson instance, so the clipboard
                // receives text under the label dump.
                val gson = Gson()
                val dump = gson.toJson(it)
                clipboardRepository.copy("dump", dump)
                systemMessageNotifier.send("Copied")
            }, {
                Timber.e(it)
                systemMessageNotifier.send("Failed to get dump")
            })
        )
    }

    private fun observeServerAddress() {
        connect(interactor
            .getApiHostObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                if (it != null)
                    viewState.setServerHost(it)
            }, {
                Timber.e(it)
            })
        )
    }

    fun goToEditServerScreen() {
        flowRouter.navigateTo(Screens.editServerAddressScreen)
    }

    /**
     * The theme is stored first. Only after the store succeeds is the selected button refreshed by
     * reading the stored value back, and then the view is recreated with the chosen theme. A
     * failed store is only logged and leaves the view unchanged.
     */
    fun onThemeClick(theme: AppTheme) {
        connect(interactor.storeTheme(theme)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                setThemeStateButton()
                viewState.recreateAndSet(theme)
            }, {
                Timber.e(it)
            })
        )
    }

    fun onCallSettingsClick() {
        flowRouter.navigateTo(Screens.callSettingsScreen)
    }

    fun onUpdateCookieClick() {
        connect(interactor
            .updateCookie()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                systemMessageNotifier.send("Cookie updated")
            }, {
                Timber.e(it)
                systemMessageNotifier.send("Failed to update cookie")
            })
        )
    }

    fun onHttpLogChangeListener(isEnabled: Boolean) {
        connect(interactor.setHttpLogEnabled(isEnabled)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // The message reports the requested value, not a value read back from settings,
                // and says the change needs an app restart.
                systemMessageNotifier.send("Http log $isEnabled. Need to restart app")
            }, {
                Timber.e(it)
                systemMessageNotifier.send("Failed to update http log $isEnabled")
            })
        )
    }

    fun onDeleteProfileClick() {
        flowRouter.navigateTo(Screens.deleteProfileScreen)
    }

    fun onRemoveLogsClick() {
        connect(interactor.deleteLogs()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                systemMessageNotifier.send("Logs removed")
            }, {
                Timber.e(it)
                systemMessageNotifier.send("Failed to remove logs")
            })
        )
    }

    fun onExportLogsClick() {
        connect(interactor.exportLogs()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // On success the view receives the logs.csv file written by the interactor, for
                // sharing.
                viewState.shareLogsFile(it)
            }, {
                Timber.e(it)
                systemMessageNotifier.send("Failed to export logs")
            })
        )
    }
}
