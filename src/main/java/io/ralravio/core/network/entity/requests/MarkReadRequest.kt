/*
 * Request body naming the post number to mark as read; the property is mutable.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class MarkReadRequest (
    @SerializedName("post_no") var postNo: Int
)
