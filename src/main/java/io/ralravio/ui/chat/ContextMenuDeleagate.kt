/*
 * Builds ordered menu entries for a post and for a chat. getDataForContextMenu reads flags from
 * ContextMenuData: the post's state and type, authorship, admin and read-only status, pin,
 * bookmark and vote. For posts still SENDING or BROKEN it returns a three-item resend/copy/cancel
 * list; for any other post it returns the full menu. getMenuForChat depends only on the chat's
 * favorite flag. The class holds no state, so each call builds a fresh list.
 */
package io.ralravio.ui.chat

import io.ralravio.R
import io.ralravio.core.designsystem.menu.QuickAccessItem
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.PostStates
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.ui.chats.ContextMenuData
import javax.inject.Inject

class ContextMenuDeleagate @Inject constructor(

) {
    /**
     * List order is display order: the reactions row, the quick-access row, a divider, then
     * item-and-divider pairs. The conditions below decide which entries appear.
     */
    fun getDataForContextMenu(data: ContextMenuData): List<MenuData> {
        val menuData = mutableListOf<MenuData>()

        // SENDING and BROKEN posts skip all of this and get only the entries from
        // dataForBrokenPostsMenu.
        if (data.post.state != PostStates.SENDING && data.post.state != PostStates.BROKEN) {
            if (data.reactionsList.isNotEmpty()) {
                menuData.add(MenuData.ReactionsList(data.reactionsList))
            }

            val quickAccessList = mutableListOf<QuickAccessItem>()

            // Reminder and bookmark require a non-event post with non-blank text or an attached
            // file. For example, a file-only post qualifies, but an event post does not.
            if (!data.post.isEvent() && (data.post.text.isNotBlank() || data.post.meta?.file != null)) {
                quickAccessList.add(QuickAccessItem.Reminder)
            }
            if (!data.post.isEvent() && (data.post.text.isNotBlank() || data.post.meta?.file != null)) {
                if (data.bookmarked) {
                    quickAccessList.add(QuickAccessItem.RemoveBookmark)
                } else {
                    quickAccessList.add(QuickAccessItem.AddBookmark)
                }
            }

            // The pin toggle is offered whenever the chat is not read-only for this user, even for
            // event posts.
            if (!data.isChatReadOnlyWithoutAdm) {
                if (data.isPinned) {
                    quickAccessList.add(QuickAccessItem.RemovePin)
                } else {
                    quickAccessList.add(QuickAccessItem.AddPin)
                }
            }

            if (!data.post.isEvent() && data.post.text.isNotBlank()) {
                quickAccessList.add(QuickAccessItem.CopyText)
            }

            // The quick-access row and its divider are added even when the row is empty, for
            // example for an event post in a read-only chat.
            menuData.add(MenuData.QuickAccessList(quickAccessList))
            menuData.add(MenuData.Divider)

            // && binds tighter than ||, so isEditShared alone shows Edit regardless of read-only
            // status, authorship or blank text.
            if (!data.isChatReadOnlyWithoutAdm && data.postFromCurUser && data.post.text.isNotBlank() || data.isEditShared) {
                menuData.add(
                    MenuData.Item(
                        R.string.post_menu_edit,
                        icon = 0, id = R.id.menu_id_edit_post
                    )
                )

                menuData.add(MenuData.Divider)
            }

            // Any post with files gets Share and Save to downloads; image files also get Save to
            // gallery below.
            if (data.post.hasFiles()) {
                menuData.add(
                    MenuData.Item(
                        R.string.post_menu_share,
                        icon = 0, id = R.id.menu_id_share
                    )
                )

                menuData.add(MenuData.Divider)
                menuData.add(
                    MenuData.Item(
                        R.string.post_menu_save_to_downloads,
                        icon = 0, id = R.id.menu_id_save_to_downloads
                    )
                )

                menuData.add(MenuData.Divider)
            }

            if (data.post.hasFiles() && data.post.meta?.file?.isImage == true) {
                menuData.add(
                    MenuData.Item(
                        R.string.post_menu_save_to_gallery,
                        icon = 0, id = R.id.menu_id_save_to_gallery
                    )
                )

                menuData.add(MenuData.Divider)
            }

            // Retract vote appears only on polls the current user has voted in.
            if (data.post.isPoll() && data.isCurUserVoted) {
                menuData.add(
                    MenuData.Item(
                        R.string.post_menu_retract_vote,
                        icon = 0, id = R.id.menu_id_retract_vote
                    )
                )

                menuData.add(MenuData.Divider)
            }

            // Choose paragraph is limited to plain text posts in a writable chat: no files, not an
            // event, not a poll, and non-blank text.
            if (!data.isChatReadOnlyWithoutAdm && !data.post.hasFiles() && !data.post.isEvent() && data.post.text.isNotBlank() && !data.post.isPoll()) {
                menuData.add(
                    MenuData.Item(
                        R.string.post_menu_choose_paragraph,
                        icon = 0, id = R.id.menu_id_choose_paragraph
                    )
                )

                menuData.add(MenuData.Divider)
            }

            if (!data.isChatReadOnlyWithoutAdm) {
                menuData.add(
                    MenuData.Item(
                        R.string.post_menu_select_multiple,
                        icon = 0, id = R.id.menu_id_select_multiple
                    )
                )

                menuData.add(MenuData.Divider)
            }

            // Permalink and its divider are added for every post that reaches this branch.
            menuData.add(
                MenuData.Item(
                    R.string.post_menu_permalink,
                    icon = 0, id = R.id.menu_id_menu_permalink
                )
            )

            menuData.add(MenuData.Divider)

            // Who read has no trailing divider, because it is last unless Delete follows.
            if (!data.post.isEvent() && data.post.text.isNotBlank()) {
                menuData.add(
                    MenuData.Item(
                        R.string.post_menu_who_read,
                        icon = 0, id = R.id.menu_id_who_read
                    )
                )
            }

            if (!data.isChatReadOnlyWithoutAdm) {
                // Delete needs a PM chat, admin rights or the user's own post, plus text or a
                // file. Its divider goes before it because it is always the final entry.
                if ((data.isChatPm || data.curUserAdmin || data.postFromCurUser) && (data.post.text.isNotBlank() || data.post.meta?.file != null)) {
                    menuData.add(MenuData.Divider)
                    menuData.add(
                        MenuData.Item(
                            R.string.post_menu_delete,
                            icon = 0, id = R.id.menu_id_delete
                        )
                    )
                }
            }
        } else {
            // menuData is still empty here, so the broken-post menu holds only the three
            // BrokenItem entries.
            return dataForBrokenPostsMenu(
                menuData,
                data
            )
        }

        return menuData
    }

    /**
     * Copies menuItems and appends resend, copy and cancel, each tagged with the post's uuid
     * passed through orEmpty.
     */
    private fun dataForBrokenPostsMenu(
        menuItems: List<MenuData>,
        data: ContextMenuData
    ): List<MenuData> {
        return menuItems.toMutableList().apply {
            add(
                MenuData.BrokenItem(
                    title = R.string.post_menu_resend,
                    icon = 0, id = R.id.menu_id_resend,
                    postUUID = data.post.uuid.orEmpty()
                )
            )
            add(
                MenuData.BrokenItem(
                    title = R.string.post_menu_copy_text,
                    icon = 0, id = R.id.menu_id_copy_broken,
                    postUUID = data.post.uuid.orEmpty()
                )
            )
            add(
                MenuData.BrokenItem(
                    title = R.string.post_menu_cancel,
                    icon = 0, id = R.id.menu_id_cancel_broken,
                    postUUID = data.post.uuid.orEmpty()
                )
            )
        }
    }

    /**
     * A null isFavorite counts as not favorite and yields the add option; hide, mark all read and
     * leave always follow the divider.
     */
    fun getMenuForChat(chat: Chat): List<MenuData> {
        val menuData = mutableListOf<MenuData>()
        if (chat.isFavorite == true) {
            menuData.add(
                MenuData.Item(
                    R.string.chat_remove_favorite,
                    icon = 0, id = R.id.menu_id_chat_remove_from_favorites
                )
            )
        } else {
            menuData.add(
                MenuData.Item(
                    R.string.chat_add_favorite,
                    icon = 0, id = R.id.menu_id_chat_add_to_favorites
                )
            )
        }

        menuData.add(MenuData.Divider)

        menuData.add(MenuData.Item(R.string.chat_hide, icon = 0, id = R.id.menu_id_chat_hide))
        menuData.add(MenuData.Item(R.string.chat_mark_read_all, icon = 0, id = R.id.menu_id_chat_read_all))
        menuData.add(MenuData.Item(R.string.chat_leave, icon = 0, id = R.id.menu_id_chat_leave))

        return menuData
    }
}
