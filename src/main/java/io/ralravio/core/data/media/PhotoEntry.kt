package io.ralravio.core.data.media

/**
 * One image or video from the media store. For a video, orientation holds its duration in whole
 * seconds.
 */
data class PhotoEntry(
    val bucketId: Int,
    val imageId: Int,
    val dateTaken: Long,
    val path: String,
    val orientation: Int,
    val isVideo: Boolean,
    val width: Int,
    val height: Int,
    val size: Long,
) {
    var thumbPath: String? = null
}
