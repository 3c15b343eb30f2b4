/*
 * Callback that calls the presenter's onSettingsClick when it is invoked.
 */
package io.ralravio.ui.chat

class ShowSnackbarFilesPermissionsAction(private val fragment: ChatFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.presenter.onSettingsClick()
    }
}
