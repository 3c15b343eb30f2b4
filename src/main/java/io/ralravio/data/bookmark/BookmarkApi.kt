/*
 * Declares the Retrofit endpoints for bookmarks, which are keyed by chat id and post number. Add
 * and remove share one path with POST and DELETE, and both listings share one GET path that
 * differs only in its query parameters.
 */
package io.ralravio.data.bookmark

import io.ralravio.core.network.entity.response.BookmarksResponse
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookmarkApi {

    @POST("msg/bookmarks/{chatId}/{postNo}")
    fun addBookmark(
        @Path("chatId") chatId: Int, @Path("postNo") postNo: Int
    ): Single<Any>

    @GET("msg/bookmarks")
    fun getBookmarksForChat(@Query("chat_id") chatId: Int): Single<BookmarksResponse>

    /**
     * Paged listing; the repository always sends a limit of 10.
     */
    @GET("msg/bookmarks")
    fun getBookmarks(
        @Query("page") page: Int, @Query("limit") limit: Int
    ): Single<BookmarksResponse>

    @DELETE("msg/bookmarks/{chatId}/{postNo}")
    fun removeBookmark(
        @Path("chatId") chatId: Int, @Path("postNo") postNo: Int
    ): Single<Any>

}
