/*
 * Lets a fragment collect a Flow while its view lifecycle is at least a given state. The two short
 * overloads use STARTED and pass to the three-argument version. That version launches in the view
 * lifecycle scope, where repeatOnLifecycle restarts collection each time the state is reached
 * again. Any IllegalStateException from setting this up is logged to Crashlytics instead of being
 * thrown.
 */
package io.ralravio.core.structure

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.text.trimIndent

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T, F : Flow<T>> Fragment.collect(
    flow: F,
    block: (t: T) -> Unit,
) {
    collect(flow, Lifecycle.State.STARTED, false, block)
}

fun <T, F : Flow<T>> Fragment.collect(
    flow: F,
    single: Boolean,
    block: (t: T) -> Unit,
) {
    collect(flow, Lifecycle.State.STARTED, single, block)
}

fun <T, F : Flow<T>> Fragment.collect(
    flow: F,
    lifecycleState: Lifecycle.State,
    single: Boolean = false,
    block: (t: T) -> Unit,
) {
    try {
        // Reading viewLifecycleOwner throws IllegalStateException when the fragment has no view,
        // so the outer catch handles that case.
        this.viewLifecycleOwner.lifecycleScope.launch {
            try {
                this@collect.viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
                    flow.collect {
                        block(it)
                        if (single) {
                            // With single set, this cancels the current repeatOnLifecycle block
                            // right after the first value is handled.
                            cancel()
                        }
                    }
                }
            } catch (ex: IllegalStateException) {
                // repeatOnLifecycle throws IllegalStateException if asked to repeat on the
                // INITIALIZED state. The fragment's current state is logged to show when this
                // happened.
                FirebaseCrashlytics.getInstance().log(
                    """
                RepeatOnLifecycle exception.
                Fragment's lifecycle state = ${this@collect.lifecycle.currentState}.
                    """.trimIndent()
                )
            }
        }
    } catch (ex: IllegalStateException) {
        FirebaseCrashlytics.getInstance().log(
            """
                LifecycleScope.launch exception.
                Fragment's lifecycle state = ${this@collect.lifecycle.currentState}.
            """.trimIndent()
        )
    }
}
