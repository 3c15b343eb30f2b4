/*
 * Implements the media viewer operations by handing each call straight to the injected
 * DownloadsRepository. Its Singles are returned unchanged, so threading, errors and caching all
 * come from the repository. downloadToNew maps to the repository's downloadTo.
 */
package io.ralravio.ui.media

import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.items.FileItem
import io.ralravio.core.model.post.RalravioFile
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class MediaViewerInteractorImpl @Inject constructor(
    private val downloadsRepository: DownloadsRepository
): MediaViewerInteractor {
    override fun getFilesUIModels(files: List<RalravioFile>): Single<List<FileItem>> =
        downloadsRepository.getFilesUIModels(files)

    override fun downloadToNew(ralravioFile: RalravioFile, location: DownloadsRepository.SaveLocation): Single<File> =
        downloadsRepository.downloadTo(ralravioFile, location)
}
