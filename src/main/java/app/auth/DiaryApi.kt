/*
 * Declares a Retrofit interface of suspend calls for a diary backend: fetching info, downloading,
 * uploading and deleting resources by id, listing, putting and deleting entries by folder, and
 * posting purchase verifications. Request bodies are the nested data classes, serialized by Gson
 * under their SerializedName keys.
 */
package app.auth

import app.diary.data.EntryResponse
import app.diary.data.Info
import app.diary.data.MarkBundle
import app.diary.data.RecurrenceBundle
import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DiaryApi {
    @GET("info")
    suspend fun getInfo(): Info

    @GET("res/download")
    suspend fun downloadResource(@Query("id") resourceId: String): ResponseBody

    @Multipart
    @POST("res/upload")
    suspend fun uploadResource(@Part file: MultipartBody.Part): ResponseBody

    @POST("res/delete")
    suspend fun deleteResource(@Query("id") resourceId: String): ResponseBody

    /**
     * The folder query is fixed in the path and Retrofit appends the parameters after it, giving
     * for example entry/list?folder=recurrences&seconds=10&nanoseconds=0.
     */
    @GET("entry/list?folder=recurrences")
    suspend fun getRecurrences(
        @Query("seconds") seconds: Int,
        @Query("nanoseconds") nanos: Int
    ): RecurrenceBundle

    @GET("entry/list?folder=marks")
    suspend fun getMarks(
        @Query("seconds") seconds: Int,
        @Query("nanoseconds") nanos: Int
    ): MarkBundle

    @POST("entry/put")
    suspend fun putEntries(@Body request: PutRequest): List<EntryResponse>

    @POST("entry/delete")
    suspend fun deleteEntries(@Body request: DeleteRequest): List<EntryResponse>

    /**
     * These calls declare no return value, so a successful body is ignored and an HTTP error
     * surfaces as an exception.
     */
    @POST("validateFullVersion")
    suspend fun validateFullVersion(@Body data: InAppVerification)

    @POST("validateCloudStorage")
    suspend fun validateCloudStorage(@Body data: SubscriptionVerification)

    /**
     * The list is typed as Any, so Gson serializes each element by its runtime class.
     */
    data class PutRequest(
        @SerializedName("folder") val folder: String,
        @SerializedName("list") val list: List<Any>
    )

    data class DeleteRequest(
        @SerializedName("folder") val folder: String,
        @SerializedName("list") val list: List<String>
    )

    data class InAppVerification(
        @SerializedName("product") val product: String,
        @SerializedName("token") val token: String
    )

    data class SubscriptionVerification(
        @SerializedName("product") val product: String,
        @SerializedName("token") val token: String
    )
}
