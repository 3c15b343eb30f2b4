/*
 * Cicerone fragment screens for the mini and expanded call views.
 */
package io.ralravio.navigation

import com.github.terrakok.cicerone.androidx.FragmentScreen

import io.ralravio.ui.call.expanded.ExpandedCallMvpFragment
import io.ralravio.ui.call.mini.MiniCallMvpFragment

object CallScreens {
  /**
   * The lambda builds a new fragment each time the screen is created, under a fixed key.
   */
  val miniCallScreen = FragmentScreen("mini_call") { MiniCallMvpFragment() }
  val expandedCallFragment = FragmentScreen("expanded_call") { ExpandedCallMvpFragment() }
}
