/*
 * Fetches missed events for a from-to range, sent as one "from-to" string, keeping only their
 * types.
 */
package io.ralravio.data.socket.repository

import io.ralravio.core.network.RalravioApi
import io.reactivex.Single
import javax.inject.Inject

class SocketApiRepository @Inject constructor(private val ralravioApi: RalravioApi) {

    fun getMissedEvents(from: Int, to: Int): Single<List<String>> {
        return ralravioApi.getMissedEvents("$from-$to").map { it.types }
    }

}
