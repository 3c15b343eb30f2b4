/*
 * Describes a stored file, deriving its media kind from the MIME type and a storage name.
 */
package io.ralravio.core.model.post

import java.io.Serializable

data class RalravioFile(
    val guid: String,
    val mimeType: String?,
    val name: String,
    val size: Int
) : Serializable {

    /**
     * Substring match, so "image/png" is true; a null MIME type gives false.
     */
    val isImage: Boolean
        get() = if (mimeType == null) false else mimeType.contains("image")

    val isVideo: Boolean
        get() = if (mimeType == null) false else mimeType.contains("video")
    /**
     * Joins with no separator: guid "ab" and name "c.txt" give "abc.txt".
     */
    val fileStorageName: String
        get() = guid+name

}
