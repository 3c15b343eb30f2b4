/*
 * MVP view contract for the reminder screen; it declares no methods.
 */
package io.ralravio.ui.reminderscreateedit

import moxy.MvpView

interface CreateReminderView : MvpView {
}
