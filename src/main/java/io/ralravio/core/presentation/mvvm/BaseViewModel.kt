/*
 * Base view model that turns common UI requests into BaseSideEffect values on a single flow that
 * the screen observes as baseSideEffects. Subclasses call the protected helpers, and each helper
 * passes its effect through offerBaseSideEffect.
 */
package io.ralravio.core.presentation.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    /**
     * Kept private so that only this class can emit effects, while outsiders see only the
     * read-only flow.
     */
    private val _baseSideEffects: SideEffects<BaseSideEffect> = SideEffectsImpl<BaseSideEffect>()
    val baseSideEffects: Flow<BaseSideEffect> = _baseSideEffects.sideEffects

    protected fun <T> consumeEach(
        flow: Flow<T>,
        scope: CoroutineScope = viewModelScope,
        block: suspend (T) -> Unit
    ) {
        // The scope defaults to viewModelScope, so collection stops when the ViewModel is cleared.
        scope.launch {
            flow.safeCollect { element -> block(element) }
        }
    }

    // Cancellation thrown by the action is swallowed so that collection goes on.
    suspend inline fun <T> Flow<T>.safeCollect(crossinline action: suspend (T) -> Unit) =
        collect {
            try {
                action(it)
            } catch (_: CancellationException) {
            }
        }

    open fun onResume() = Unit

    protected fun showUnknownError() {
        offerBaseSideEffect(BaseSideEffect.ShowUnknownError)
    }

    protected fun showMessage(message: String) {
        offerBaseSideEffect(BaseSideEffect.ShowMessage(message))
    }

    protected fun showError(error: String) {
        offerBaseSideEffect(BaseSideEffect.ShowError(error))
    }

    protected fun hideKeyboard() {
        offerBaseSideEffect(BaseSideEffect.HideKeyboard)
    }

    protected open fun close() {
        offerBaseSideEffect(BaseSideEffect.Close)
    }

    /**
     * Every helper above ends here, and subclasses can also call it directly with any effect.
     */
    protected fun offerBaseSideEffect(effect: BaseSideEffect) {
        _baseSideEffects.offerEffect(effect)
    }
}
