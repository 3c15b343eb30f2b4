/*
 * Closed set of one-off UI effects, two carrying text and four as argument-free singletons; being
 * sealed lets a `when` over them be exhaustive.
 */
package io.ralravio.core.structure

sealed class BaseSideEffect {
    class ShowMessage(val message: String) : BaseSideEffect()
    class ShowError(val error: String) : BaseSideEffect()
    object HideKeyboard : BaseSideEffect()
    object ShowUnknownError : BaseSideEffect()
    object ShowNetworkError : BaseSideEffect()
    object Close : BaseSideEffect()
}
