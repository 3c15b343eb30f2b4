/*
 * Passes both calls straight to DownloadsRepository, with no scheduling or mapping added. The
 * repository decides where files land, how they are named, and what errors the returned Single
 * emits.
 */
package io.ralravio.ui.fileViewerVideo

import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.model.post.RalravioFile
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class FileViewerVideoInteractorImpl @Inject constructor(
    private val downloadsRepository: DownloadsRepository,
): FileViewerVideoInteractor {

    override fun downloadToNew(ralravioFile: RalravioFile, location: DownloadsRepository.SaveLocation): Single<File> {
        return downloadsRepository.downloadTo(ralravioFile, location)
    }

    override fun getAndroidFile(ralravioFile: RalravioFile): File {
        return downloadsRepository.getAndroidFile(ralravioFile)
    }

}
