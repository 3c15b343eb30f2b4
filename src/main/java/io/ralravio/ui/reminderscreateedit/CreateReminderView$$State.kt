/*
 * Moxy view state for the reminder screen, mirroring the view's (empty) command set.
 */
package io.ralravio.ui.reminderscreateedit

import moxy.viewstate.MvpViewState

open class `CreateReminderView$$State` : MvpViewState<CreateReminderView>(), CreateReminderView
