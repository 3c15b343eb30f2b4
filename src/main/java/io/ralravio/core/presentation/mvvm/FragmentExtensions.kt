/*
 * Fragment helpers that collect a flow only while the view lifecycle is at least in a given state,
 * STARTED by default. The short overloads delegate to the full one. A failure to use the view
 * lifecycle is logged to Crashlytics with the current state instead of being thrown.
 */
package io.ralravio.core.presentation.mvvm

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T, F : Flow<T>> Fragment.collect(flow: F, block: (T) -> Unit) {
    collect(flow, Lifecycle.State.STARTED, false, block)
}

fun <T, F : Flow<T>> Fragment.collect(flow: F, single: Boolean, block: (T) -> Unit) {
    collect(flow, Lifecycle.State.STARTED, single, block)
}

fun <T, F : Flow<T>> Fragment.collect(
    flow: F,
    lifecycleState: Lifecycle.State,
    single: Boolean = false,
    block: (T) -> Unit
) {
    // viewLifecycleOwner throws IllegalStateException when the Fragment has no view, which the
    // outer catch handles.
    try {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Starts collection each time the view reaches lifecycleState and cancels it when
                // the view drops below that state.
                viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
                    flow.collect {
                        block(it)
                        // When single is set, the block's scope is cancelled after the first
                        // handled element, ending this round of collection.
                        if (single) {
                            cancel()
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().apply {
                    log(
                        """
                RepeatOnLifecycle exception.
                Fragment's lifecycle state = ${lifecycle.currentState}.
                    """.trimIndent()
                    )
                }
            }
        }
    } catch (e: IllegalStateException) {
        FirebaseCrashlytics.getInstance().apply {
            log(
                """
                LifecycleScope.launch exception.
                Fragment's lifecycle state = ${lifecycle.currentState}.
            """.trimIndent()
            )
        }
    }
}
