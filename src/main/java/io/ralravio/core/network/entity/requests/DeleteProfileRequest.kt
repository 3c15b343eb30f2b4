/*
 * Request body for deleting a profile, with Int flags choosing whether posts, uploaded files and
 * activity are dropped too.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class DeleteProfileRequest (
    @SerializedName("drop_posts") val andPosts: Int,
    @SerializedName("drop_files") val andUploads: Int,
    @SerializedName("drop_activity") val andActivity: Int
)
