/*
 * Shows and edits the notification settings screen as the view side of a Moxy presenter. User
 * actions (switch toggles, the delay selector, the DND timer and back) are forwarded to the
 * presenter. The presenter calls back showSettings, showDndStatus, the loader methods and the menu
 * methods to update the layout. Context menu picks return through onActivityResult, where each
 * menu id is turned into a delay in seconds or a DND length in hours before it reaches the
 * presenter.
 */
package io.ralravio.ui.profile.notificationsandsound

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import io.ralravio.R
import io.ralravio.core.data.profile.UserSettings
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.extensions.showMenu
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.databinding.FragmentNotificationsAndSoundBinding
import java.time.Duration
import java.time.OffsetDateTime
import moxy.ktx.MoxyKtxDelegate

class NotificationsAndSoundMvpFragment :
    BindingMvpFragment<FragmentNotificationsAndSoundBinding>(),
    NotificationsAndSoundView {

    // Presenter is taken from the fragment's DI scope and kept by the Moxy delegate
    private val presenter: NotificationsAndSoundPresenter by MoxyKtxDelegate(
        mvpDelegate,
        NotificationsAndSoundPresenter::class.java.name + ".presenter"
    ) {
        // This factory lambda builds the presenter from the fragment's scope when the delegate
        // needs an instance for the key above.
        scope.getInstance(NotificationsAndSoundPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            appBar.setNavigationIconListener {
                presenter.onBackPressed()
            }

            pushDelaySelector.setOnClickListener {
                presenter.onDelaySelectorClick()
            }
        }

        // initialState runs before setSwitchesListeners, so setting the push switch to false here
        // does not reach the presenter as a user change.
        initialState()
        setSwitchesListeners()
    }

    private fun initialState() {
        onBinding {
            pushNotificationsSwitch.isChecked = false
        }
        // Until settings arrive, the three sub-rows stay collapsed to match the unchecked push
        // switch.
        hideNotificationSwitches()
    }

    override fun showSettings(settings: UserSettings) {
        onBinding {
            pushNotificationsSwitch.isChecked = settings.pushEnabled

            // The resend and reaction switches are only updated while pushes are enabled.
            // Otherwise their checked states are left as they were and their rows are hidden.
            if (settings.pushEnabled) {
                showNotificationSwitches()
                sendAgainSwitch.isChecked = settings.pushResend
                reactionsSwitch.isChecked = settings.pushReaction
            } else {
                hideNotificationSwitches()
            }

            // pushDelay is in seconds, and integer division turns it into whole minutes: 600 gives
            // "10" and 90 gives "1". Zero has its own string instead of "0".
            pushDelaySelector.text = if (settings.pushDelay == 0) {
                getString(R.string.notifications_and_sound_delay_0min)
            } else {
                getString(R.string.minutes_short, (settings.pushDelay / SECONDS_IN_MINUTE).toString())
            }

            // Each showSettings call sets this click listener again, replacing the earlier one.
            doNotDisturbTimer.setOnClickListener {
                presenter.onDndTimerClick()
            }
        }
    }

    private fun showNotificationSwitches() {
        onBinding {
            sendAgainSwitchLayout.visibility = View.VISIBLE
            reactionsSwitchLayout.visibility = View.VISIBLE
            pushDelayLayout.visibility = View.VISIBLE
        }
    }

    private fun hideNotificationSwitches() {
        onBinding {
            sendAgainSwitchLayout.visibility = View.GONE
            reactionsSwitchLayout.visibility = View.GONE
            pushDelayLayout.visibility = View.GONE
        }
    }

    private fun setSwitchesListeners() {
        onBinding {
            // A CompoundButton listener also fires when isChecked is set from code and the state
            // changes, not only on user taps.
            pushNotificationsSwitch.setOnCheckedChangeListener { _, b ->
                presenter.onPushEnabledChange(b)
            }

            sendAgainSwitch.setOnCheckedChangeListener { _, b ->
                presenter.onSendAgainChange(b)
            }

            reactionsSwitch.setOnCheckedChangeListener { _, b ->
                presenter.onReactionsNotificationChange(b)
            }

            doNotDisturbSwitch.setOnCheckedChangeListener { _, b ->
                presenter.onDndCheckedChange(b)
            }
        }
    }

    override fun showDndStatus(time: OffsetDateTime?) {
        onBinding {
            // The switch is checked whenever a DND end time exists. jumpDrawablesToCurrentState
            // snaps the switch to that state without the toggle animation.
            doNotDisturbSwitch.isChecked = time != null
            doNotDisturbSwitch.jumpDrawablesToCurrentState()
            if (time == null) {
                doNotDisturbTimerLayout.visibility = View.GONE
            } else {
                doNotDisturbTimerLayout.visibility = View.VISIBLE
                val now = OffsetDateTime.now()
                // The remaining time runs from now to the DND end time. toHoursPart is the hour
                // count within a day and toMinutesPart is 0 to 59. An end 2 h 35 min ahead gives 2
                // and 35, while 24 h 10 min ahead gives 0 and 10.
                val duration = Duration.between(now, time)
                val hours = duration.toHoursPart()
                val minutes = duration.toMinutesPart()
                // The word after each number is chosen by TextUtils.getNumericDeclension from the
                // count and the four resource strings passed in.
                val hoursText = "$hours ${
                    TextUtils.getNumericDeclension(
                        hours,
                        getString(R.string.hours_many),
                        getString(R.string.hours_single),
                        getString(R.string.hours_few),
                        getString(R.string.hours_many)
                    )
                }"
                val minutesText = "$minutes ${
                    TextUtils.getNumericDeclension(
                        minutes,
                        getString(R.string.minutes_many),
                        getString(R.string.minutes_single),
                        getString(R.string.minutes_few),
                        getString(R.string.minutes_many)
                    )
                }"
                // The hours part is dropped when it is zero. For example, 45 minutes left shows
                // only the minutes text.
                doNotDisturbTimer.text = if (hours > 0) {
                    "$hoursText $minutesText"
                } else {
                    minutesText
                }
            }
        }
    }

    override fun showContextMenuForDndStatus(items: List<MenuData>) {
        // Both menus are shown the same way, and the picked item comes back later in
        // onActivityResult.
        showMenu(items)
    }

    override fun showContextMenuForNotificationsDelay(items: List<MenuData>) {
        showMenu(items)
    }

    /**
     * Menu picks come back as an activity result. The chosen id is in the "menu item" extra, and
     * -1 means none was sent. A menu closed without a pick comes back cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null &&
            requestCode == io.ralravio.core.presentation.R.id.request_show_context_menu &&
            resultCode == Activity.RESULT_OK
        ) {
            // Delay ids map to seconds (the 10 min item gives 600), and DND ids map to hours (the
            // 6 hour item gives 6). Ids not listed match no branch and are ignored.
            val menuItemId = data.getIntExtra("menu item", -1)
            if (menuItemId != -1) {
                when (menuItemId) {
                    R.id.menu_id_notification_delay_0min -> {
                        presenter.onDelaySelected(0)
                    }
                    R.id.menu_id_notification_delay_1min -> {
                        presenter.onDelaySelected(60)
                    }
                    R.id.menu_id_notification_delay_2min -> {
                        presenter.onDelaySelected(120)
                    }
                    R.id.menu_id_notification_delay_10min -> {
                        presenter.onDelaySelected(600)
                    }
                    R.id.menu_id_notification_delay_15min -> {
                        presenter.onDelaySelected(900)
                    }
                    R.id.menu_id_notification_delay_30min -> {
                        presenter.onDelaySelected(1800)
                    }
                    R.id.menu_id_dnd_1_hour -> {
                        presenter.setDndStatusForHours(1)
                    }
                    R.id.menu_id_dnd_2_hours -> {
                        presenter.setDndStatusForHours(2)
                    }
                    R.id.menu_id_dnd_3_hours -> {
                        presenter.setDndStatusForHours(3)
                    }
                    R.id.menu_id_dnd_6_hours -> {
                        presenter.setDndStatusForHours(6)
                    }
                    R.id.menu_id_dnd_8_hours -> {
                        presenter.setDndStatusForHours(8)
                    }
                    R.id.menu_id_dnd_12_hours -> {
                        presenter.setDndStatusForHours(12)
                    }
                    R.id.menu_id_dnd_24_hours -> {
                        presenter.setDndStatusForHours(24)
                    }
                }
            }
        } else if (requestCode == io.ralravio.core.presentation.R.id.request_show_context_menu &&
            resultCode == Activity.RESULT_CANCELED
        ) {
            // A menu closed without a pick: the polling the DND switch stopped starts again.
            presenter.observeDndStatus()
        }
    }

    override fun hideLoader() {
        onBinding {
            // The loader stays visible until the presenter calls hideLoader.
            loaderLayout.visibility = View.GONE
        }
    }

    override fun showLoader() {
        onBinding {
            loaderLayout.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // This is the same presenter call that the app bar navigation icon makes.
        presenter.onBackPressed()
    }

    companion object {
        /**
         * Divisor that turns pushDelay seconds into the minutes shown on the delay selector.
         */
        private const val SECONDS_IN_MINUTE = 60
    }
}
