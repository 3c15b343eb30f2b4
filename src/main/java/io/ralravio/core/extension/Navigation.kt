/*
 * BackTo(null) returns to the root of the back stack, then Replace swaps that root for the given
 * screen, leaving it as the only screen.
 */
package io.ralravio.core.extension

import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen

fun Navigator.setLaunchScreen(screen: Screen) {
    this.applyCommands(arrayOf<Command>(BackTo(null), Replace(screen)))
}
