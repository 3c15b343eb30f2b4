/*
 * Request body for a new chat; organization_id and org_visible are nullable, while the read_only
 * and two_step_required flags, title and description are required.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class CreateChatRequest(
    @SerializedName("organization_id")
    val organizationId: Int?,
    @SerializedName("org_visible")
    val orgVisible: Boolean?,
    @SerializedName("read_only")
    val readOnly: Boolean,
    @SerializedName("two_step_required")
    val twoStepRequired: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
) {

}
