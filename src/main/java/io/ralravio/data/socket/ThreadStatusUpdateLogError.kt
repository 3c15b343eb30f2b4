/*
 * An error callback that hands the throwable to Timber for error-level logging.
 */
package io.ralravio.data.socket

import kotlin.jvm.internal.Lambda
import timber.log.Timber

private object ThreadStatusUpdateLogError : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1)
    }
}
