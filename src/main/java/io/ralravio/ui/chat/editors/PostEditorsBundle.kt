/*
 * Serializable holder for the editor list, passed between screens as a single value.
 */
package io.ralravio.ui.chat.editors

import io.ralravio.core.model.post.MetaShareEditor
import java.io.Serializable

data class PostEditorsBundle(
    val editors: List<MetaShareEditor>
) : Serializable
