/*
 * Declares storage access for file local link records; reads come back as RxJava Flowable or
 * Single streams, and one lookup is keyed by a guid string.
 */
package io.ralravio.core.storage.dao

import io.ralravio.core.storage.entity.FileLocalLinkEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface FileLocalLinkDao {
    fun insertFileLocalLink(localLink: FileLocalLinkEntity)

    fun getFileLocalLinksFlowable(): Flowable<List<FileLocalLinkEntity>>

    fun getLocalFileLinksList(): Single<List<FileLocalLinkEntity>>

    fun getFileLocalLinkByGuid(guid: String): Single<FileLocalLinkEntity>
}
