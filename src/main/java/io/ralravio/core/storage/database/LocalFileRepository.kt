/*
 * Contract for file-link records: insert one, fetch one by guid, or read all, either once or as a
 * Flowable stream.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.FileLocalLinkEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface LocalFileRepository {
    fun getFileLocalLinkByGuid(guid: String): Single<FileLocalLinkEntity>
    fun getLocalFileLinksList(): Single<List<FileLocalLinkEntity>>
    fun insertFileLocalLink(localLink: FileLocalLinkEntity)
    fun getFileLocalLinksFlowable(): Flowable<List<FileLocalLinkEntity>>
}
