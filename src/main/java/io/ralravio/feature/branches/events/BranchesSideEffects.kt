/*
 * One-shot effect for the branches screen that opens a menu sheet for a branch id.
 */
package io.ralravio.feature.branches.events

import io.ralravio.core.presentation.menu.MenuData

sealed class BranchesSideEffects {

  data class ShowBranchSheet(
    val branchId: Int,
    val menu: List<MenuData>
  ) : BranchesSideEffects()
}
