/*
 * Contract for a listener that receives the SelectableCallUser a user tapped.
 */
package io.ralravio.ui.call.items

import io.ralravio.ui.call.models.SelectableCallUser

interface ParticipantClickDelegate {
    fun onParticipantClick(participant: SelectableCallUser)
}
