/*
 * Serializable argument that carries the tooltip text into TooltipMvpFragment.
 */
package io.ralravio.ui.chat.tooltip

import java.io.Serializable

data class TooltipBundle(
    val tooltip: String
) : Serializable
