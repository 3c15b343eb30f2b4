/*
 * Reads the ChatBundle stored under a key in a Fragment's arguments, falling back to the default
 * value; any other non-null type raises ClassCastException.
 */
package io.ralravio.ui.chat

import androidx.fragment.app.Fragment

/**
 * Property delegate for Arguments bundle
 */
class ChatBundleArgument(private val key: String, private val defaultValue: Any?) :
    (Fragment) -> ChatBundle {
    override fun invoke(thisRef: Fragment): ChatBundle {
        val value = thisRef.arguments?.get(key) ?: defaultValue
        if (value != null && value !is ChatBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        return value as ChatBundle
    }
}
