/*
 * Fetches from the API the types of socket events missed within a range.
 */
package io.ralravio.core.data.socket.repository

import io.ralravio.core.network.RalravioApi
import io.reactivex.Single
import javax.inject.Inject

class SocketApiRepository @Inject constructor(
        private val ralravioApi: RalravioApi
) {
    /**
     * The range is sent as one "from-to" string, so (10, 15) is sent as "10-15". Only the types
     * field of the response is kept.
     */
    fun getMissedEvents(from: Int, to: Int): Single<List<String>> =
            ralravioApi
                    .getMissedEvents("$from-$to")
                    .map { it.types }
}
