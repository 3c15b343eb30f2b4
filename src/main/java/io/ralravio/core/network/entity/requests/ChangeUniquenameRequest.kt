/*
 * Request body that carries one required unique_name string.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class ChangeUniquenameRequest(
    @SerializedName("unique_name")
    val uniqueName: String
) {

}
