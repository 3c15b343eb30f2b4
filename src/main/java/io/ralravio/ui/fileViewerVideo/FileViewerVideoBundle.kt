package io.ralravio.ui.fileViewerVideo

import io.ralravio.core.model.post.RalravioFile
import java.io.Serializable

/**
 * Java serialization fails unless RalravioFile is Serializable too.
 */
data class FileViewerVideoBundle(
    val ralravioFile: RalravioFile,
) : Serializable
