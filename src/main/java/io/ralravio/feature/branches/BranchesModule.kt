/*
 * Registers a route that opens the branches list for a shared branches-list request, passing on
 * its chat id.
 */
package io.ralravio.feature.branches

import com.github.terrakok.cicerone.Screen
import io.ralravio.core.navigation.RouteRegistry
import io.ralravio.core.navigation.SharedRoute
import toothpick.config.Module

class BranchesModule: Module() {

    init {
        RouteRegistry.register<SharedRoute.BranchesList> { route ->
            branchesListScreen(BranchesBundle(route.chatId)) as Screen
        }
    }
}
