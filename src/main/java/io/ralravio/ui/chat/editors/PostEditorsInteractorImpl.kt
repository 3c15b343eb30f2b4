/*
 * Turns a post's editor records into display items. It loads the users for all editor ids in one
 * repository call, then pairs each editor with its user, avatar URL and edit time, and returns the
 * items with the newest edit first.
 */
package io.ralravio.ui.chat.editors

import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.post.MetaShareEditor
import io.ralravio.core.model.post.items.EditorsUserItem
import io.reactivex.Single
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import javax.inject.Inject

class PostEditorsInteractorImpl @Inject constructor(
    private val usersRepository: UsersRepository,
    private val urlRepository: UrlRepository
) : PostEditorsInteractor {

    override fun getUserItems(editors: List<MetaShareEditor>): Single<List<EditorsUserItem>> {
        return usersRepository.getUsers(editors.map { it.userId })
            .map { users ->
                val list = arrayListOf<EditorsUserItem>()

                // Editors whose user id is not among the loaded users are skipped, and a repeated
                // editor entry yields a repeated item.
                editors.forEach { editor ->
                    users.firstOrNull { it.id == editor.userId }?.let { user ->
                        val image = urlRepository.getImageUrl(user)
                        // API ставит точку и время редактирования
                        // в виде epoch time (целое или дробное число секунд)
                        val epochDateTime = OffsetDateTime.ofInstant(
                            Instant.ofEpochMilli(
                                (editor.timeEdited * MILLISECONDS_IN_SECOND).toLong()
                            ),
                            ZoneId.systemDefault()
                        )
                        list.add(
                            EditorsUserItem(
                                user = user,
                                avatar = image,
                                timeEdited = epochDateTime,
                                showSeparator = users.last() != user && users.size > 1
                            )
                        )
                    }
                }
                // Sorting uses whole seconds, and this sort is stable, so edits made within the
                // same second keep their editor order.
                list.sortedByDescending {
                    it.timeEdited.toEpochSecond()
                }
            }
    }

    companion object {
        const val MILLISECONDS_IN_SECOND: Double = 1000.0
    }

}
