/*
 * Declares Retrofit endpoints for the msg/bookmarks resource, each returned as an RxJava Single: a
 * paged listing, a listing filtered by chat_id, and adding or removing one bookmark.
 */
package io.ralravio.core.network.bookmark

import io.ralravio.core.network.entity.response.BookmarksResponse
import io.reactivex.Single

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookmarkApi {

    @GET("msg/bookmarks")
    fun getBookmarks(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Single<BookmarksResponse>

    /**
     * Add and remove share one path keyed by chat id and post number and differ only in HTTP
     * method.
     */
    @POST("msg/bookmarks/{chatId}/{postNo}")
    fun addBookmark(
        @Path("chatId") chatId: Int,
        @Path("postNo") postNo: Int
    ): Single<Any>

    @DELETE("msg/bookmarks/{chatId}/{postNo}")
    fun removeBookmark(
        @Path("chatId") chatId: Int,
        @Path("postNo") postNo: Int
    ): Single<Any>

    @GET("msg/bookmarks")
    fun getBookmarksForChat(
        @Query("chat_id") chatId: Int
    ): Single<BookmarksResponse>

}
