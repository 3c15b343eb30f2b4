/*
 * Retrofit interface for file transfer. uploadFile posts a multipart form to upload with file,
 * size and thread id parts and returns the uploaded file wrapped in ApiResponse. downloadFile
 * fetches a file's raw body by path.
 */
package io.ralravio.core.network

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

interface FileRalravioApi {

    @Multipart
    @Headers("multipart: true")
    @POST("upload")
    fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part size: MultipartBody.Part,
        @Part thread_id: MultipartBody.Part
    ): Single<ApiResponse<UploadedFile>>

    @GET("download/{path}?download=1")
    fun downloadFile(@Path("path") path: String?): Single<ResponseBody?>?
}
