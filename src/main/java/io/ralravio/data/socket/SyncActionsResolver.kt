package io.ralravio.data.socket

// Maps socket event types to the distinct sync actions they require.
internal class SyncActionsResolver(
        private val impl: WebsocketClientImpl
) : (List<String>) -> Set<SyncAction> {
    override fun invoke(types: List<String>): Set<SyncAction> {
        val set = mutableSetOf<SyncAction>()
        // An empty type list yields an empty set; equal actions are kept once.
        set.addAll(types.map { impl.sockEventsVersionManager.getActionForType(it) })
        return set.toSet()
    }
}
