/*
 * Keeps the latest online flag, which starts as false. Each observeForeground subscriber gets the
 * current value at once and then every later change.
 */
package io.ralravio.core.system.status

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

class AppStatusNotifier @Inject constructor() {

    private val statusRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    fun observeForeground(): Observable<Boolean> {
        return statusRelay.hide()
    }

    fun setOnlineStatus(value: Boolean) {
        statusRelay.accept(value)
    }
}
