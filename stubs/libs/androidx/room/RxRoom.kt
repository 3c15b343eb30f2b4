// Stand-in for androidx.room:room-rxjava2 (RxRoom, EmptyResultSetException): not served at the Room
// version (2.6.x) the app's hand-written DAO code is generated for; only the members the DAOs call.
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/** Thrown by a DAO's Single query when no row matched. */
class EmptyResultSetException(message: String) : RuntimeException(message)

object RxRoom {

    /**
     * Runs [callable] on subscription and again each time one of [tableNames] changes, on Room's
     * query (or transaction) executor. A null result emits nothing.
     */
    @JvmStatic
    fun <T> createFlowable(
        database: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<T>
    ): Flowable<T> {
        val scheduler = Schedulers.from(
            if (inTransaction) database.transactionExecutor else database.queryExecutor
        )
        val changes = Flowable.create<Unit>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    emitter.onNext(Unit)
                }
            }
            database.invalidationTracker.addObserver(observer)
            emitter.setCancellable { database.invalidationTracker.removeObserver(observer) }
            emitter.onNext(Unit)
        }, BackpressureStrategy.LATEST)
        return changes
            .subscribeOn(scheduler)
            .unsubscribeOn(scheduler)
            .observeOn(scheduler)
            .concatMapMaybe { Maybe.fromCallable(callable) }
    }

    /** Runs [callable] once per subscription; an exception it throws becomes the error. */
    @JvmStatic
    fun <T> createSingle(callable: Callable<T>): Single<T> = Single.fromCallable(callable)
}
