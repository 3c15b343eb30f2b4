/*
 * Extends Cicerone's AppNavigator for use inside flows. It drops incoming commands once the
 * fragment manager or activity is going away. It hides the keyboard before each command. It also
 * handles the custom BackToKey command, trimming both the fragment back stack and localStackCopy,
 * AppNavigator's list of back-stack entry names.
 */
package io.ralravio.core.presentation.flow

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator
import io.ralravio.core.presentation.extensions.hideKeyboard

open class FlowNavigator(
    activity: FragmentActivity,
    containerId: Int,
    fragmentManager: FragmentManager = activity.supportFragmentManager,
    fragmentFactory: FragmentFactory = fragmentManager.fragmentFactory,
) : AppNavigator(activity, containerId, fragmentManager, fragmentFactory) {

    override fun applyCommands(commands: Array<out Command>) {
        // Commands arriving in these states are discarded, not queued.
        if (!fragmentManager.isDestroyed && !activity.isFinishing && !activity.isDestroyed) {
            super.applyCommands(commands)
        }
    }

    override fun applyCommand(command: Command) {
        (activity as Activity).hideKeyboard()
        when (command) {
            is BackToKey -> {
                backTo(command.screenKey)
            }
            else -> super.applyCommand(command)
        }
    }

    private fun backTo(screenKey: String?) {
        screenKey?.let {
            // Example: stack [A, B, C] with key "A" gives index 0. B and C are then removed.
            val deleteToFragmentIndex: Int =
                localStackCopy.indexOfFirst { it == screenKey }
            if (deleteToFragmentIndex != -1) {
                // subList is a view, so clearing it removes those keys from localStackCopy itself.
                val keysToRemove =
                    localStackCopy.subList(deleteToFragmentIndex + 1, localStackCopy.size)
                // Flag 0 pops the entries above the named one and keeps that entry.
                fragmentManager.popBackStack(screenKey, 0)
                keysToRemove.clear()
            } else {
                // An unknown or null key falls back to clearing the whole flow.
                backToRoot()
            }
        } ?: backToRoot()
    }

    private fun backToRoot() {
        localStackCopy.clear()
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

}
