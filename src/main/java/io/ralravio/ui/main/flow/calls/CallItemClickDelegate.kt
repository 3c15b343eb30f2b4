/*
 * Declares four tap callbacks for a call list item, each receiving the CallState of the tapped
 * row.
 */
package io.ralravio.ui.main.flow.calls

import io.ralravio.core.model.call.CallState

interface CallItemClickDelegate {
    fun hangUp(callState: CallState)
    fun answer(callState: CallState)
    fun callClick(chat: CallState)
    fun microphoneClick(item: CallState)
}
