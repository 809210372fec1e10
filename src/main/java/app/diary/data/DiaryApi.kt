/*
 * Declares the suspend calls to a remote diary service: fetching mark and recurrence bundles from
 * a Timestamp, batched upload and delete of marks and recurrences that each answer with a list of
 * EntryResponse, a single-id delete, file upload, attachment download, account info, and license
 * activation and deactivation. Only the delete and upload calls carry @Throws, which makes Kotlin
 * list IOException and the four imported exception types as checked exceptions for Java callers.
 */
package app.diary.data

import java.io.File
import java.io.IOException
import java.io.InputStream
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.exception.ForbiddenException
import ru.fendavex.diary.exception.NotFoundException
import ru.fendavex.diary.exception.TooManyRequestsException
import ru.fendavex.diary.exception.UnauthorizedException

interface DiaryApi {

    suspend fun fetchMarkBundle(timestamp: Timestamp): MarkBundle
    suspend fun fetchRecurrenceBundle(timestamp: Timestamp): RecurrenceBundle
    @Throws(IOException::class, ForbiddenException::class, NotFoundException::class,
        TooManyRequestsException::class, UnauthorizedException::class)
    suspend fun deleteMarks(ids: List<String>): List<EntryResponse>
    @Throws(IOException::class, ForbiddenException::class, NotFoundException::class,
        TooManyRequestsException::class, UnauthorizedException::class)
    suspend fun deleteRecurrences(ids: List<String>): List<EntryResponse>

    @Throws(IOException::class, ForbiddenException::class, NotFoundException::class,
        TooManyRequestsException::class, UnauthorizedException::class)
    /**
     * Deletes by a single id, unlike the batched delete and upload calls.
     */
    suspend fun deleteRemote(id: String)
    @Throws(IOException::class, ForbiddenException::class, NotFoundException::class,
        TooManyRequestsException::class, UnauthorizedException::class)
    suspend fun uploadMarks(entries: List<Mark>): List<EntryResponse>
    @Throws(IOException::class, ForbiddenException::class, NotFoundException::class,
        TooManyRequestsException::class, UnauthorizedException::class)
    suspend fun uploadRecurrences(entries: List<Recurrence>): List<EntryResponse>
    @Throws(IOException::class, ForbiddenException::class, NotFoundException::class,
        TooManyRequestsException::class, UnauthorizedException::class)
    /**
     * Returns Unit, so success shows only as returning without a thrown exception.
     */
    suspend fun uploadFile(file: File)
    suspend fun downloadAttachment(id: String): InputStream
    suspend fun fetchInfo(): Info
    suspend fun activateLicense(product: String, token: String)
    suspend fun deactivateLicense(product: String, token: String)
}
