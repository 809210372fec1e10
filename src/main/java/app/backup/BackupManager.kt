/*
 * Writes and reads diary backups as zip streams that hold a JSON data entry named data.pr,
 * followed by the image files of resource marks. Export dumps every mark and recurrence from the
 * stores into a temporary JSON file with version "3" and adds it as the first zip entry. It then
 * adds each resource file that exists on disk. Restore insists that data.pr comes first, merges
 * its JSON into the stores by keeping the copy with the larger change value, and copies other
 * entries into the storage directory. Files whose version starts with 0, 1 or 2 first go through a
 * two-pass conversion that assigns new IDs and relinks tasks to their recurrences.
 */
package app.backup

import analytics.AnalyticsHub
import analytics.AnalyticsHub.WarningCreateBackupEvent
import app.diary.data.MarkStore
import app.diary.data.RecurrenceStore
import app.diary.helpers.MarkIdFactory
import app.history.SettingsManager
import logging.Logger
import app.util.FileNameSuffix
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStream
import java.io.OutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.ZipException
import kotlinx.coroutines.runBlocking
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.Recurrence
import ru.fendavex.diary.api.ResourceComponent
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.api.TaskMark
import ru.fendavex.diary.backup.exception.FormatError

class BackupManager(
    private val markRepository: MarkStore,
    private val recurrenceRepository: RecurrenceStore,
    private val config: SettingsManager,
    private val gson: Gson
) {

    private val logger = Logger.of(this)

    /**
     * Converts a legacy data file into a new temp file, which the caller must delete. Two passes
     * are needed because marks are rewritten as they stream past and may come before the
     * recurrences array, so the old-to-new recurrence ID map must be complete before any mark is
     * read. Any failure deletes the partial output and rethrows it as IllegalStateException.
     */
    private fun convertLegacyFile(file: File): File {
        val converted = File.createTempFile("converted", null)
        val recurrenceIds = LinkedHashMap<String, String>()
        try {
            // Read recurrence list to transform and collect the ID map
            FileReader(file).use { reader ->
                JsonReader(reader).use { json ->
                    json.beginObject()
                    while (json.hasNext()) {
                        val key = json.nextName()
                        // Only the recurrences array is read in this pass, and marks and version
                        // are skipped. Example: a recurrence with id "r1" adds the entry r1 -> the
                        // ID returned by uuidOfRecurrence for it.
                        if (key == "recurrences") {
                            json.beginArray()
                            while (json.hasNext()) {
                                val recurrence = gson.fromJson<Recurrence>(json, Recurrence::class.java)
                                val targetId = MarkIdFactory.uuidOfRecurrence(recurrence)
                                recurrenceIds[recurrence.id] = targetId
                            }
                            json.endArray()
                        } else {
                            json.skipValue()
                        }
                    }
                }
            }
            // Write a new data file
            FileReader(file).use { reader ->
                JsonReader(reader).use { json ->
                    FileWriter(converted).use { writer ->
                        JsonWriter(writer).use { output ->
                            json.beginObject()
                            output.beginObject()
                            while (json.hasNext()) {
                                // The legacy object may contain only version, marks and
                                // recurrences, and any other key aborts the conversion. Keys are
                                // written out in the order they are read.
                                when (json.nextName()) {
                                    "version" -> writeVersion(json, output)
                                    "marks" -> writeMarks(recurrenceIds, json, output)
                                    "recurrences" -> writeRecurrences(json, output)
                                    else -> error("Unexpected property")
                                }
                            }
                            json.endObject()
                            output.endObject()
                        }
                    }
                }
            }
            return converted
        } catch (e: Exception) {
            converted.delete()
            throw IllegalStateException("Failed to convert data file", e)
        }
    }

    /**
     * Streams the marks array and re-creates each known mark type with an ID from MarkIdFactory.
     * Paint and photo marks also have their path replaced by the result of extractImageName. A
     * mark of any other subclass aborts the conversion.
     */
    private fun writeMarks(recurrenceIds: Map<String, String>, json: JsonReader, output: JsonWriter) {
        output.name("marks")
        output.beginArray()
        json.beginArray()
        while (json.hasNext()) {
            val mark = gson.fromJson<Mark>(json, Mark::class.java)
            val converted: Mark = when (mark) {
                is CommentMark -> {
                    mark.copy(
                        id = MarkIdFactory.markUuid(mark)
                    )
                }
                is IdeaMark -> {
                    mark.copy(
                        id = MarkIdFactory.markUuid(mark)
                    )
                }
                is ShapeMark -> {
                    mark.copy(
                        id = MarkIdFactory.markUuid(mark)
                    )
                }
                is PaintMark -> {
                    mark.copy(
                        id = MarkIdFactory.markUuid(mark),
                        path = MarkIdFactory.extractImageName(mark.path)
                    )
                }
                is PhotoMark -> {
                    mark.copy(
                        id = MarkIdFactory.markUuid(mark),
                        path = MarkIdFactory.extractImageName(mark.path)
                    )
                }
                is TaskMark -> {
                    // A task's old recurrence ID is looked up in the first-pass map. If the ID is
                    // missing from the map, the link becomes null, and a task without a recurrence
                    // stays null.
                    mark.copy(
                        id = MarkIdFactory.markUuid(mark),
                        recurrence = mark.recurrence?.let { recurrenceIds[it] }
                    )
                }
                is RateMark -> {
                    mark.copy(
                        id = MarkIdFactory.markUuid(mark)
                    )
                }
                is MoneyMark -> {
                    mark.copy(
                        id = MarkIdFactory.markUuid(mark)
                    )
                }
                else -> error("Wrong type " + mark::class.java.name)
            }
            gson.toJson(converted, Mark::class.java, output)
        }
        json.endArray()
        output.endArray()
    }

    private fun writeRecurrences(json: JsonReader, output: JsonWriter) {
        output.name("recurrences")
        output.beginArray()
        json.beginArray()
        while (json.hasNext()) {
            val recurrence = gson.fromJson<Recurrence>(json, Recurrence::class.java)
            // Uses the same uuidOfRecurrence call that built the map in convertLegacyFile, so
            // tasks rewritten in writeMarks refer to the IDs produced here.
            val converted = recurrence.copy(
                id = MarkIdFactory.uuidOfRecurrence(recurrence)
            )
            gson.toJson(converted, Recurrence::class.java, output)
        }
        json.endArray()
        output.endArray()
    }

    private fun writeVersion(json: JsonReader, output: JsonWriter) {
        // The legacy version string is copied unchanged. importEntries skips the version key, so
        // the converted file is not checked again.
        output.name("version").value(json.nextString())
    }

    /**
     * Builds the current-format snapshot (version "3", all marks, then all recurrences) in a temp
     * file that the caller owns. runBlocking makes each store read finish before its array is
     * written, so this method blocks the calling thread.
     */
    private fun createDataFile(): File {
        val dataFile = File.createTempFile("data", null)
        val writer = JsonWriter(FileWriter(dataFile))
        writer.beginObject()
        writer.name("version").value("3")
        with(writer) {
            name("marks")
            beginArray()
            runBlocking { markRepository.getAllMarks(emptyArray()) }.forEach { mark ->
                gson.toJson(mark, Mark::class.java, this)
            }
            endArray()
        }
        with(writer) {
            name("recurrences")
            beginArray()
            runBlocking { recurrenceRepository.getAllRecurrences() }.forEach { recurrence ->
                gson.toJson(recurrence, Recurrence::class.java, this)
            }
            endArray()
        }
        writer.endObject()
        writer.close()
        return dataFile
    }

    private fun importFile(file: File) {
        // Reads only until the version key is found. The break leaves the loop without reading the
        // rest of the object, which is enough here because use closes the reader and the file is
        // reopened for the import.
        val version = FileReader(file).use { reader ->
            JsonReader(reader).use { json ->
                json.beginObject()
                var version: String? = null
                while (json.hasNext()) {
                    when (json.nextName()) {
                        "version" -> {
                            version = json.nextString()
                            break
                        }
                        else -> {
                            json.skipValue()
                        }
                    }
                }
                version ?: throw FormatError("Broken file format. Expected version field.")
            }
        }
        when {
            // The version is judged by its first character: "1" or "2.1" go through conversion,
            // while "3" is imported directly. The converted temp file is deleted once its import
            // returns.
            version.startsWith("0") ||
            version.startsWith("1") ||
            version.startsWith("2") -> {
                convertLegacyFile(file).let { importEntries(it); it.delete() }
            }
            else -> {
                importEntries(file)
            }
        }
    }

    /**
     * Imports marks and recurrences one at a time in file order, and skips unknown keys, including
     * version. Any exception, including one thrown by the stores, closes the reader and is
     * rethrown as FormatError. Entries saved before the failure are not undone here.
     */
    private fun importEntries(file: File) {
        val json = JsonReader(FileReader(file))
        try {
            json.beginObject()
            while (json.hasNext()) {
                when (json.nextName()) {
                    "marks" -> {
                        json.beginArray()
                        while (json.hasNext()) {
                            val mark = gson.fromJson<Mark>(json, Mark::class.java)
                            runBlocking { saveMarkIfNewer(mark) }
                        }
                        json.endArray()
                    }
                    "recurrences" -> {
                        json.beginArray()
                        while (json.hasNext()) {
                            val recurrence = gson.fromJson<Recurrence>(
                                json, Recurrence::class.java
                            )
                            runBlocking { saveRecurrenceIfNewer(recurrence) }
                        }
                        json.endArray()
                    }
                    else -> {
                        json.skipValue()
                    }
                }
            }
            json.endObject()
            json.close()
        } catch (e: Exception) {
            json.close()
            throw FormatError(e)
        }
    }

    /**
     * Saves only when no local mark has the same class and ID, or when the backup copy's changed
     * value is strictly larger. Example: a backup value of 120 against a local 100 overwrites,
     * while equal values keep the local mark.
     */
    private suspend fun saveMarkIfNewer(mark: Mark) {
        val matchedMark = markRepository.getMark(mark::class.java, mark.id)
        if (matchedMark == null || mark.changed > matchedMark.changed) {
            markRepository.saveMark(mark)
        }
    }

    /**
     * Follows the same newer-wins rule as marks, but the local recurrence is looked up by ID
     * alone.
     */
    private suspend fun saveRecurrenceIfNewer(recurrence: Recurrence) {
        val matchedRecurrence = recurrenceRepository.getRecurrence(recurrence.id)
        if (matchedRecurrence == null || recurrence.changed > matchedRecurrence.changed) {
            recurrenceRepository.saveRecurrence(recurrence)
        }
    }

    fun exportBackup(
        stream: OutputStream,
        logs: StringBuilder,
        listener: ((Long, Long) -> Unit)?
    ) {
        // data.pr is added first because restoreBackup rejects archives whose first entry has any
        // other name. logs collects step markers and sizes for the caller.
        ZipBackupWriter(stream).use { zip ->
            logs.append("begin;")
            logs.append("create data.pr;")
            val dataFile = createDataFile()
            logs.append("created data.pr (${dataFile.length()});")
            logs.append("add data.pr;")
            zip.addFile(dataFile, "data.pr")
            dataFile.delete()
            logs.append("request list;")
            // The mark list is fetched again, separately from the read inside createDataFile.
            val marks = runBlocking { markRepository.getAllMarks(emptyArray()) }
            logs.append("received list ${marks.size};")
            // The listener gets (progress, total), where total is the count of all marks, while
            // the loop below steps only through marks that implement ResourceComponent.
            listener?.invoke(1, marks.size.toLong())
            logs.append("filter resources;")
            val resourceMarks = marks.filterIsInstance<ResourceComponent>()
            logs.append("got resources ${resourceMarks.size};")
            resourceMarks.forEachIndexed { index, mark ->
                val file = config.getPhotoFile(mark.path)
                if (file.exists()) {
                    try {
                        zip.addFile(file, mark.path)
                    } catch (e: ZipException) {
                        // Several marks can share a path. A duplicate-entry ZipException keeps the
                        // first copy and carries on, while any other ZipException aborts the
                        // export.
                        if (e.message?.contains("duplicate entry") != true) {
                            throw e
                        }
                    }
                } else {
                    // A missing file is reported as an analytics warning and left out of the
                    // archive, so it does not fail the export.
                    AnalyticsHub.sendEvent(
                        WarningCreateBackupEvent("Resource is not found: ${file.absolutePath}")
                    )
                }
                listener?.invoke(index.toLong(), marks.size.toLong())
            }
            logs.append("finish;")
        }
    }

    fun buildBackupFileName(suffix: String?): String {
        // The name is "backup_", then the normalized suffix, then a timestamp in the companion's
        // pattern, then ".zip".
        return "backup_" + FileNameSuffix.normalizeSuffix(suffix, "") + dateFormat.format(Date()) + ".zip"
    }

    fun restoreBackup(stream: InputStream, listener: ((Long) -> Unit)?) {
        ZipBackupReader(stream).use { zip ->
            // A backup starts with data.pr; any other file is refused before anything is written.
            if (!zip.hasNextEntry() || zip.nextEntryName() != "data.pr") {
                throw FormatError("Broken file format. Expected data.pr first.")
            }
            // Entries are handled in archive order. A later entry also named data.pr is imported
            // again with the same newer-wins merge.
            do {
                val entryName = zip.nextEntryName()
                if (entryName == "data.pr") {
                    val file = File.createTempFile("data", null)
                    zip.extractTo(file)
                    importFile(file)
                    file.delete()
                } else {
                    val storageDir = File(config.getStorageDir(), "")
                    // Example: an entry named "../x.jpg" resolves outside storageDir, fails the
                    // check below and stops the restore, and entries already extracted stay on
                    // disk. The appended separator also rejects a sibling directory whose name
                    // merely starts with the storage directory's name.
                    val target = File(storageDir, entryName)
                    // Refuse entries whose path leads outside the storage directory
                    if (!target.canonicalPath.startsWith(storageDir.canonicalPath + File.separator)) {
                        throw FormatError("Invalid entry path: $entryName")
                    }
                    zip.extractTo(target)
                }
                // After each entry the listener gets the reader's current position, not a count of
                // entries.
                listener?.invoke(zip.currentPosition())
            } while (zip.hasNextEntry())
        }
    }

    companion object {
        /**
         * The pattern is year-first and zero-padded down to seconds, so names built from it sort
         * by time. Underscores separate the fields.
         */
        private val dateFormat: DateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
    }
}
