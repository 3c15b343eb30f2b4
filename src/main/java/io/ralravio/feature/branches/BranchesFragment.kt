package io.ralravio.feature.branches

import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The key embeds the chat id, so each chat's branch list is a distinct screen.
 */
fun branchesListScreen(chatBundle: BranchesBundle) = FragmentScreen(
    key = "branches_list_${chatBundle.chatId}"
) {
    BranchesFragment.newInstance(chatBundle)
}
