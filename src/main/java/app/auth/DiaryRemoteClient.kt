/*
 * Adapts the app's diary data interface to a Retrofit backend by forwarding each call to
 * `backendApi` and returning its result. Each method catches only `HttpException` and passes it to
 * `mapHttpError`, which always throws, so failed HTTP statuses reach callers as app exceptions.
 * Network or parsing errors of other types pass through untouched. No state is kept between calls,
 * so they can be made in any order.
 */
package app.auth

import app.diary.data.Timestamp
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.exception.ForbiddenException
import ru.fendavex.diary.exception.NotFoundException
import ru.fendavex.diary.exception.TooManyRequestsException
import ru.fendavex.diary.exception.UnauthorizedException
import java.io.File
import java.io.IOException

class DiaryRemoteClient(
    private val backendApi: DiaryApi,
) : app.diary.data.DiaryApi {

    override suspend fun fetchInfo() = try {
        backendApi.getInfo()
    } catch (e: HttpException) {
        // Because `mapHttpError` returns `Nothing`, the whole try expression keeps the return type
        // of `getInfo()`.
        mapHttpError(e)
    }

    override suspend fun deleteRemote(id: String) {
        try {
            // The response body is unused, so it is closed at once to release the connection.
            backendApi.deleteResource(id).close()
        } catch (e: HttpException) {
            mapHttpError(e)
        }
    }

    override suspend fun downloadAttachment(id: String) = try {
        // The body is not closed here. The returned stream stays open, and the caller must read
        // and close it.
        backendApi.downloadResource(id).byteStream()
    } catch (e: HttpException) {
        mapHttpError(e)
    }

    override suspend fun uploadFile(file: File) {
        try {
            // The file is sent as a multipart form part named "file", carrying the file's own name
            // as its filename.
            backendApi.uploadResource(
                MultipartBody.Part.createFormData(
                    name = "file",
                    filename = file.name,
                    body = file.asRequestBody(),
                )
            ).close()
        } catch (e: HttpException) {
            mapHttpError(e)
        }
    }

    override suspend fun fetchRecurrenceBundle(timestamp: Timestamp) = try {
        // The timestamp is sent as two separate numbers, whole seconds and the nanosecond part.
        backendApi.getRecurrences(timestamp.seconds, timestamp.nanoseconds)
    } catch (e: HttpException) {
        mapHttpError(e)
    }

    override suspend fun fetchMarkBundle(timestamp: Timestamp) = try {
        backendApi.getMarks(timestamp.seconds, timestamp.nanoseconds)
    } catch (e: HttpException) {
        mapHttpError(e)
    }

    override suspend fun deleteRecurrences(ids: List<String>) = try {
        // Deletes and puts share one endpoint each. The first argument, "recurrences" or "marks",
        // selects which collection the ids or entries apply to.
        backendApi.deleteEntries(DiaryApi.DeleteRequest("recurrences", ids))
    } catch (e: HttpException) {
        mapHttpError(e)
    }

    override suspend fun deleteMarks(ids: List<String>) = try {
        backendApi.deleteEntries(DiaryApi.DeleteRequest("marks", ids))
    } catch (e: HttpException) {
        mapHttpError(e)
    }

    override suspend fun uploadRecurrences(entries: List<Recurrence>) = try {
        backendApi.putEntries(DiaryApi.PutRequest("recurrences", entries))
    } catch (e: HttpException) {
        mapHttpError(e)
    }

    override suspend fun uploadMarks(entries: List<Mark>) = try {
        backendApi.putEntries(DiaryApi.PutRequest("marks", entries))
    } catch (e: HttpException) {
        mapHttpError(e)
    }

    override suspend fun activateLicense(product: String, token: String) {
        try {
            backendApi.validateCloudStorage(
                DiaryApi.SubscriptionVerification(
                    product = product,
                    token = token,
                )
            )
        } catch (e: HttpException) {
            mapHttpError(e)
        }
    }

    override suspend fun deactivateLicense(product: String, token: String) {
        try {
            backendApi.validateFullVersion(
                DiaryApi.InAppVerification(
                    product = product,
                    token = token,
                )
            )
        } catch (e: HttpException) {
            mapHttpError(e)
        }
    }

    /** Translates an HTTP error status into the matching app exception. */
    private fun mapHttpError(e: HttpException): Nothing {
        // Every branch yields an exception that is thrown. For example, status 500 matches none of
        // the listed codes and becomes an `IOException` with the `HttpException` as its cause.
        throw when (e.code()) {
            401 -> UnauthorizedException()
            429 -> TooManyRequestsException()
            403 -> ForbiddenException()
            404 -> NotFoundException()
            else -> IOException(e)
        }
    }
}
