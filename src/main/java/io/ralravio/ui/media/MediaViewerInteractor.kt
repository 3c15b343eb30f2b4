/*
 * Defines media viewer operations as RxJava Singles: mapping files to display items, and
 * downloading one file to a chosen save location.
 */
package io.ralravio.ui.media

import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.items.FileItem
import io.ralravio.core.model.post.RalravioFile
import io.reactivex.Single
import java.io.File

interface MediaViewerInteractor {
    fun getFilesUIModels(files: List<RalravioFile>): Single<List<FileItem>>
    fun downloadToNew(ralravioFile: RalravioFile, location: DownloadsRepository.SaveLocation): Single<File>
}
