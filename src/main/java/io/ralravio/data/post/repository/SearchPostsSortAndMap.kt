/*
 * Sorts found posts with SearchPostsComparator, reverses that order and maps each post to a DTO.
 * It then wraps the list in a PostsSearchDto together with the total held in count.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.PostsSearchDto
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.internal.Ref

internal class SearchPostsSortAndMap(
    private val repository: PostsRepository,
    private val count: Ref.IntRef
) : Function1<List<Post>, SingleSource<out PostsSearchDto>> {
    override fun invoke(list: List<Post>): SingleSource<out PostsSearchDto> {
        val result = list.sortedWith<Post>(SearchPostsComparator())
            .reversed()
            .map { repository.mapper.toDto(it) }

        // count is read only when invoke runs, so whoever shares the IntRef must have set it by
        // then.
        return Single.just(PostsSearchDto(result, count.element))
    }
}
