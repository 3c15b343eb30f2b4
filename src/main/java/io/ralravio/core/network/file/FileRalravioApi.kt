/*
 * Declares a Retrofit contract for two file calls, each returning an RxJava Single. The upload
 * sends a file, its size and a thread id as a multipart request. The download fetches a file by
 * path as a raw streamed body.
 */
package io.ralravio.core.network.file

import io.ralravio.core.network.ApiResponse
import io.ralravio.core.network.entity.response.UploadedFile
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

interface FileRalravioApi {

    /**
     * Each argument becomes its own multipart section, and the fixed "multipart: true" header is
     * added to every upload request.
     */
    @Multipart
    @Headers("multipart: true")
    @POST("upload")
    fun uploadFile(
            @Part file: MultipartBody.Part,
            @Part size: MultipartBody.Part,
            @Part thread_id: MultipartBody.Part
    ): Single<ApiResponse<UploadedFile>>

    @GET("download/{path}?download=1")
    @Streaming
    fun downloadFile(@Path(value = "path") path: String): Single<ResponseBody>

}
