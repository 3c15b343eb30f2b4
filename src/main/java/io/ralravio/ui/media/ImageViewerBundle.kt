/*
 * A serializable list of files and a starting index, which defaults to zero.
 */
package io.ralravio.ui.media

import io.ralravio.core.model.post.RalravioFile
import java.io.Serializable

data class ImageViewerBundle(
    val files: List<RalravioFile>,
    val index: Int = 0,
): Serializable
