/*
 * One-off UI events a view model emits for its screen: closing, hiding the keyboard, or showing
 * messages and errors.
 */
package io.ralravio.core.presentation.mvvm

sealed class BaseSideEffect {
    object Close : BaseSideEffect()
    object HideKeyboard : BaseSideEffect()
    class ShowMessage(val message: String) : BaseSideEffect()
    class ShowError(val error: String) : BaseSideEffect()
    object ShowUnknownError : BaseSideEffect()
    object ShowNetworkError: BaseSideEffect()
}
