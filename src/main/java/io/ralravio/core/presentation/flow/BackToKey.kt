/*
 * Navigation command asking FlowNavigator to return to a screen key.
 */
package io.ralravio.core.presentation.flow

import com.github.terrakok.cicerone.Command

data class BackToKey(val screenKey: String?) : Command
