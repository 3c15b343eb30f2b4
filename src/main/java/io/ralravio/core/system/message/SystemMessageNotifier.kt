/*
 * Pushes SystemMessage values to subscribers of notifier without buffering them. The convenience
 * overloads wrap plain text, or a formatted string resource, as a toast.
 */
package io.ralravio.core.system.message

import android.content.Context
import androidx.annotation.StringRes
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class SystemMessageNotifier(private val context: Context) {

    private val notifierRelay: PublishRelay<SystemMessage> = PublishRelay.create()

    val notifier: Observable<SystemMessage> = notifierRelay.hide()

    fun send(message: SystemMessage) {
        notifierRelay.accept(message)
    }

    fun send(message: String) {
        notifierRelay.accept(SystemMessage(message))
    }

    fun send(@StringRes messageId: Int, vararg args: Any?) {
        // The resource is resolved and formatted through the Context first, so an unknown id
        // throws before anything is sent.
        val message = context.getString(messageId, *args)
        notifierRelay.accept(SystemMessage(message))
    }
}
