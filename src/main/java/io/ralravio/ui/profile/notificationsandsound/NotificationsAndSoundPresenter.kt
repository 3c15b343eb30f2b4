/*
 * Backs the notifications-and-sound screen by loading the user's push settings once and saving the
 * whole set whenever one option moves away from the server value. While the screen lives, it also
 * polls the do-not-disturb status every second. Loaded settings fill remoteState and the four
 * local fields, and each change sends a full UserSettingsDto built from those fields. DND state
 * lives only in dndUntilRemote, which the poll refreshes. A switch toggle or menu pick goes
 * through setDndStatusForHours, and the next poll tick shows the result.
 */
package io.ralravio.ui.profile.notificationsandsound

import io.ralravio.R
import io.ralravio.core.data.profile.UserSettings
import io.ralravio.core.network.user.models.DndStatusDto
import io.ralravio.core.network.user.models.UserSettingsDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class NotificationsAndSoundPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
    private val notificationsAndSoundInteractor: NotificationsAndSoundInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
) : BasePresenter<NotificationsAndSoundView>() {

    /**
     * Last settings the server returned; null until the first load succeeds. Changes are compared
     * with it rather than with the local fields, and a failed save redraws the screen from it.
     */
    private var remoteState: UserSettings? = null

    /**
     * Pending values that setSettings sends. Each load seeds them, so one changed option is saved
     * together with the others as the server had them.
     */
    private var pushEnabled: Boolean = false
    private var sendAgain: Boolean = false
    private var delay: Int = 0
    private var reactionsNotification: Boolean = false
    /**
     * End of the current do-not-disturb period as last polled; null means DND is off, which
     * onDndCheckedChange relies on.
     */
    private var dndUntilRemote: OffsetDateTime? = null

    /**
     * The live poll subscription; observeDndStatus disposes it before starting another, so only
     * one poll runs at a time.
     */
    private var observerDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only the DND poll's subscriber hides this loader. It therefore stays up until the first
        // poll answers, about one second after attach, even if the settings load sooner.
        viewState.showLoader()
        showSettings()
        observeDndStatus()
    }

    private fun showSettings() {
        connect(
            notificationsAndSoundInteractor.getUserSettings()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    remoteState = it
                    pushEnabled = it.pushEnabled
                    sendAgain = it.pushResend
                    reactionsNotification = it.pushReaction
                    delay = it.pushDelay
                    viewState.showSettings(it)
                }, {
                    Timber.e(it)
                    errorHandler.proceed(it)
                })
        )
    }

    private fun setSettings() {
        connect(
            notificationsAndSoundInteractor.setUserSettings(
                UserSettingsDto(
                    pushEnabled,
                    sendAgain,
                    reactionsNotification,
                    delay,
                )
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Reloads so that remoteState catches up with what was saved and later
                    // comparisons use the new values.
                    showSettings()
                }, {
                    systemMessageNotifier.send(R.string.notifications_and_sound_error_submit)
                    // Redraws the last server values, or a fixed default if none ever loaded. The
                    // local fields are not rolled back and still hold the value just tried.
                    viewState.showSettings(remoteState ?: UserSettings(false, true, true, 60))
                    Timber.e(it)
                    errorHandler.proceed(it)
                })
        )
    }

    fun onDelaySelectorClick() {
        viewState.showContextMenuForNotificationsDelay(
            notificationsAndSoundInteractor.getMenuForNotificationsDelay()
        )
    }

    fun onDelaySelected(delaySeconds: Int) {
        delay = delaySeconds
        // Example: with remoteState.pushDelay 60, picking 60 sends nothing and picking 300 saves.
        // Before the first load succeeds, every pick saves.
        if (remoteState == null || delaySeconds != remoteState?.pushDelay) {
            setSettings()
        }
    }

    fun onPushEnabledChange(isEnabled: Boolean) {
        pushEnabled = isEnabled
        if (remoteState == null || isEnabled != remoteState?.pushEnabled) {
            setSettings()
        }
    }

    fun onSendAgainChange(isEnabled: Boolean) {
        sendAgain = isEnabled
        if (remoteState == null || isEnabled != remoteState?.pushResend) {
            setSettings()
        }
    }

    fun onReactionsNotificationChange(isEnabled: Boolean) {
        reactionsNotification = isEnabled
        if (remoteState == null || isEnabled != remoteState?.pushReaction) {
            setSettings()
        }
    }

    fun onDndCheckedChange(isEnabled: Boolean) {
        // Returns when the switch already matches the polled state (DND counts as on exactly when
        // dndUntilRemote is non-null), so an unchanged value sends nothing.
        if (isEnabled == (dndUntilRemote != null))
            return
        if (isEnabled) {
            // Stops polling so a tick cannot overwrite the switch while the menu is open;
            // setDndStatusForHours, or the menu closed without a pick, starts it again.
            observerDisposable?.dispose()
            viewState.showContextMenuForDndStatus(notificationsAndSoundInteractor.getMenuForDndStatus())
        } else {
            // Switching DND off is sent as a request for zero hours.
            setDndStatusForHours(0)
        }
    }

    fun onDndTimerClick() {
        // Unlike switching DND on, this leaves polling running while the menu is open.
        viewState.showContextMenuForDndStatus(notificationsAndSoundInteractor.getMenuForDndStatus())
    }

    fun setDndStatusForHours(hours: Int) {
        // Restarts polling before the request, so polling resumes even if the request fails.
        // Success needs no handling because the next tick shows the new status.
        observeDndStatus()
        connect(
            notificationsAndSoundInteractor.setDndStatus(hours)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({

                }, {
                    systemMessageNotifier.send(R.string.notifications_and_sound_error_submit)
                    errorHandler.proceed(it)
                })
        )
    }

    fun observeDndStatus() {
        observerDisposable?.dispose()
        // Polls every second; concatMapSingle runs the requests one after another, so responses
        // arrive in order.
        observerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .concatMapSingle {
                // A failed poll yields a status that carries the last known end time, so one bad
                // request neither clears the DND display nor ends the stream.
                notificationsAndSoundInteractor.getDndStatus().onErrorReturn {
                    DndStatusDto(null, dndUntilRemote)
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                dndUntilRemote = it.until
                viewState.showDndStatus(it.until)
                // Every tick hides the loader; this is how the loader shown in onFirstViewAttach
                // goes away.
                viewState.hideLoader()
            }, {
                viewState.hideLoader()
                Timber.e(it)
                errorHandler.proceed(it)
            })
        // observerDisposable is a mutable property, so let is used to pass connect a non-null
        // value.
        observerDisposable?.let {
            connect(it)
        }
    }

    @Suppress("unused")
    fun onBackPressed() {
        flowRouter.exit()
    }
}
