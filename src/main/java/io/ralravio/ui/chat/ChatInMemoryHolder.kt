/*
 * Process-wide chat state: a set of UUID strings, the current chat id (starting at -1) and
 * per-chat Int values filled through setLrpn.
 */
package io.ralravio.ui.chat

import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

object ChatInMemoryHolder : Serializable {

    val UUIDs = mutableSetOf<String>()

    @Volatile
    var currChatId: Int = -1

    val lrpnHolder = ConcurrentHashMap<Int, Int>()

    fun setLrpn(chatId: Int, lrpn: Int?) {
        if (lrpn != null) {
            lrpnHolder[chatId] = lrpn
        }
    }

    /**
     * Removal runs on a new thread, so the entries may still be present when this returns.
     */
    fun clear(currChatId: Int) {
        Thread {
            lrpnHolder.remove(currChatId)
            UUIDs.clear()
        }.start()
    }

}
