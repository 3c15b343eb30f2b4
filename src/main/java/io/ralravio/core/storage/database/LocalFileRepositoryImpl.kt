/*
 * Forwards every file-link call to the local file link DAO of the injected database, adding no
 * mapping or threading of its own.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.FileLocalLinkEntity
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class LocalFileRepositoryImpl @Inject constructor(private val database: AppDatabase) :
    LocalFileRepository {
    override fun getFileLocalLinkByGuid(guid: String): Single<FileLocalLinkEntity> =
        database.localFileLinkDao().getFileLocalLinkByGuid(guid)

    override fun getLocalFileLinksList(): Single<List<FileLocalLinkEntity>> =
        database.localFileLinkDao().getLocalFileLinksList()

    override fun insertFileLocalLink(localLink: FileLocalLinkEntity) =
        database.localFileLinkDao().insertFileLocalLink(localLink)

    /**
     * A Flowable can emit repeatedly, whereas the Single from getLocalFileLinksList delivers one
     * list and completes.
     */
    override fun getFileLocalLinksFlowable(): Flowable<List<FileLocalLinkEntity>> =
        database.localFileLinkDao().getFileLocalLinksFlowable()
}
