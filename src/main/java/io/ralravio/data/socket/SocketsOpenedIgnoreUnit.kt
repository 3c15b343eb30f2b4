/*
 * A success callback that accepts the Unit result and does nothing with it.
 */
package io.ralravio.data.socket

import kotlin.jvm.internal.Lambda

private object SocketsOpenedIgnoreUnit : Lambda<Unit>(1), (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // do nothing
    }

}
