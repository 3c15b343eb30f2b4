package io.ralravio.core.data.media

/**
 * A media folder (bucket) or one of the "all" albums, with its cover and its entries.
 */
class AlbumEntry(
    val bucketId: Int,
    val bucketName: String,
    val coverPhoto: PhotoEntry,
) {
    val photos = ArrayList<PhotoEntry>()
    var videoOnly = false

    fun addPhoto(photoEntry: PhotoEntry) {
        photos.add(photoEntry)
    }
}
