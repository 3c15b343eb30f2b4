/*
 * For the video viewer, either saves a file to a chosen download location, emitting the resulting
 * File, or resolves its local File directly.
 */
package io.ralravio.ui.fileViewerVideo

import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.model.post.RalravioFile
import io.reactivex.Single
import java.io.File

interface FileViewerVideoInteractor {

    fun downloadToNew(ralravioFile: RalravioFile, location: DownloadsRepository.SaveLocation): Single<File>

    fun getAndroidFile(ralravioFile: RalravioFile): File

}
