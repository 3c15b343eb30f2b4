/*
 * Lets callers get their RxJava schedulers through one interface, so another implementation can
 * replace AppSchedulers.
 */
package io.ralravio.core.schedulers

import io.reactivex.Scheduler

interface SchedulersProvider {
    fun ui(): Scheduler

    fun computation(): Scheduler

    fun trampoline(): Scheduler

    fun newThread(): Scheduler

    fun io(): Scheduler
}
