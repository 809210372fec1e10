/*
 * Defines the Room database behind the diary: its DAO getters, one shared instance built on first
 * request, and the schema migrations from version 9 through 14. getDatabase builds the instance
 * through buildDatabase, which registers every migration, and Room applies them in order from the
 * version it finds stored on the device. The 11 to 12 step copies each integer-keyed table into a
 * new table prefixed with "x", with a text id from MarkIdFactory, and rewrites old recurrence
 * templates into a keyed JSON form. Order matters inside that step: recurrences are copied first,
 * and the old-to-new id map they fill is read later to relink tasks.
 */
package com.fenlavik.diary.storage

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.core.database.getIntOrNull
import androidx.core.database.getLongOrNull
import androidx.core.database.getStringOrNull
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.CommentDao
import app.dao.IdeaDao
import app.dao.MoneyDao
import app.dao.NotepadDao
import app.dao.PaintDao
import app.dao.PhotoDao
import app.dao.RateDao
import app.dao.RecurrenceDao
import app.dao.ShapeMarkDao
import app.dao.SyncDao
import app.dao.TagDao
import app.dao.TaskDao
import app.diary.helpers.MarkIdFactory
import com.google.gson.JsonParser
import java.util.HashMap
import java.util.HashSet

/**
 * Room generates the concrete subclass, so each abstract getter below returns a generated DAO that
 * works on this database's connection.
 */
abstract class AppDatabase : RoomDatabase() {

	abstract fun getTaskDao(): TaskDao
	abstract fun getTagDao(): TagDao
	abstract fun getRateDao(): RateDao
	abstract fun getIdeaDao(): IdeaDao
	abstract fun getPhotoDao(): PhotoDao
	abstract fun getPaintDao(): PaintDao
	abstract fun getShapeMarkDao(): ShapeMarkDao
	abstract fun getMoneyDao(): MoneyDao
	abstract fun getCommentDao(): CommentDao
	abstract fun getRecurrenceDao(): RecurrenceDao
	abstract fun getSyncDao(): SyncDao
	abstract fun getNotepadDao(): NotepadDao

	companion object {

		/**
		 * Volatile makes a value written under the lock in getDatabase visible to threads that
		 * read it in the unlocked first check.
		 */
		@Volatile
		private var instance: AppDatabase? = null

		/**
		 * Adds the recurrence table with integer ids and gives taskmark a nullable recurrence_id
		 * column. Tasks that already exist get NULL there, meaning no recurrence.
		 */
		private val migration9To10 = object : Migration(9, 10) {

			override fun migrate(database: SupportSQLiteDatabase) {
				database.execSQL("CREATE TABLE IF NOT EXISTS recurrence (id INTEGER PRIMARY KEY AUTOINCREMENT, exdates BLOB, rule VARCHAR NOT NULL, title VARCHAR NOT NULL, start VARCHAR NOT NULL, template VARCHAR NOT NULL, type VARCHAR NOT NULL);")
				database.execSQL("ALTER TABLE taskmark ADD COLUMN recurrence_id INTEGER;")
			}
		}

		/**
		 * IF NOT EXISTS makes this a no-op when the table is already present.
		 */
		private val migration10To11 = object : Migration(10, 11) {
			override fun migrate(database: SupportSQLiteDatabase) {
				database.execSQL("CREATE TABLE IF NOT EXISTS ideamark (id INTEGER PRIMARY KEY AUTOINCREMENT, date VARCHAR NOT NULL, comment VARCHAR, time VARCHAR);")
			}
		}

		/**
		 * Rebuilds every mark table under a new name with text ids and two new columns, changed
		 * and user. Each copied row gets changed set to the epoch string, which the 12 to 13 step
		 * later reads as "never edited", and user set to "none".
		 */
		private val migration11To12 = object : Migration(11, 12) {

			@SuppressLint("Recycle")
			override fun migrate(database: SupportSQLiteDatabase) {

				// Maps the old integer recurrence id to the new text id. It is filled while
				// recurrences are copied and read when tasks are copied, so the recurrence block
				// must stay first.
				val recurrenceUuidMap = HashMap<Long, String>()

				// Moves the values of an old-style template into the "time", "comment" and "reminder" keys
				fun convert(templateText: String): String {
					// Gson throws on malformed JSON, and asJsonObject throws when the text is not
					// an object. Either error leaves migrate through the exception.
					val template = JsonParser().parse(templateText).asJsonObject
					// A template that already has a "comment" key counts as converted and is
					// returned as the original text, not re-serialized.
					if (template.has("comment")) {
						return templateText
					}

					// keySet is a live view of the object, so the loop walks a copy while keys are
					// added and removed. HashSet order is unspecified, so when two keys fall into
					// the same branch, which value is kept is not fixed.
					HashSet(template.keySet()).forEach { key ->
						val element = template.get(key)

						// A primitive shaped like HH:MM:SS becomes "time". For example,
						// {"a":"08:30:00","b":"buy milk"} ends up holding time "08:30:00" and
						// comment "buy milk", with "a" and "b" removed.
						if (element.isJsonPrimitive && element.asString.matches("^\\d\\d:\\d\\d:\\d\\d\$".toRegex())) {
							template.addProperty("time", element.asString)
							template.remove(key)
							return@forEach
						}

						// Any other primitive becomes "comment". asString also turns numbers and
						// booleans into text, so {"x":5} gives comment "5".
						if (element.isJsonPrimitive) {
							template.addProperty("comment", element.asString)
							template.remove(key)
							return@forEach
						}

						// A JSON array's first value becomes the "reminder" (an empty one leaves
						// none). Objects and nulls match no branch and stay under their old keys.
						if (element.isJsonArray) {
							element.asJsonArray.firstOrNull()?.let { template.add("reminder", it) }
							template.remove(key)
							return@forEach
						}
					}

					// Gson serializes the edited object back to a compact JSON string for the
					// template column.
					return template.toString()
				}

				// The new id comes from the old id, rule, title and start, so the same source row
				// always yields the same text id.
				run {
					database.execSQL("CREATE TABLE 'xrecurrence' ('id' TEXT PRIMARY KEY NOT NULL, 'rule' TEXT NOT NULL, 'title' TEXT NOT NULL, 'start' TEXT NOT NULL, 'template' TEXT NOT NULL, 'exdates' BLOB, 'type' TEXT NOT NULL, 'changed' TEXT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query("select " +
						"id, rule, title, start, type, template, exdates from recurrence"
					).use { cursor ->
						
						cursor.moveToPosition(-1)
						// The cursor is set to position -1 first, so the first moveToNext lands on
						// row 0. The loop ends when moveToNext returns false, including on an
						// empty table.
						while (cursor.moveToNext()) {
							val oldId = cursor.getLong(0)
							val rule = cursor.getString(1)
							val title = cursor.getString(2)
							val start = cursor.getString(3)
							val type = cursor.getString(4)
							val template = convert(cursor.getString(5))
							val exdates = cursor.getBlob(6)
							
							val newId = MarkIdFactory.recurrenceUuid(oldId.toString(), rule, title, start)
							
							val contentValues = ContentValues()
							
							contentValues.put("id", newId)
							contentValues.put("rule", rule)
							contentValues.put("title", title)
							contentValues.put("start", start)
							contentValues.put("type", type)
							contentValues.put("template", template)
							contentValues.put("exdates", exdates)
							contentValues.put("changed", "1970-01-01 00:00:00")
							contentValues.put("user", "none")
							
							// With ROLLBACK conflict handling, a generated id that is already
							// present raises a conflict instead of replacing the earlier row.
							database.insert("xrecurrence", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
							
							// The entry is recorded only after its row has been inserted. A task
							// pointing to an id that never made it into this map gets a NULL link.
							recurrenceUuidMap[oldId] = newId
						}
					}
				}

				run {
					// Copies comments. Rows with a NULL comment are skipped, since the new column
					// is NOT NULL.
					database.execSQL("CREATE TABLE 'xcommentmark' ('id' TEXT PRIMARY KEY NOT NULL, 'comment' TEXT NOT NULL, 'date' TEXT NOT NULL, 'time' TEXT NOT NULL, 'changed' TEXT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query(
						"select id, comment, date, time from commentmark"
					).use { cursor ->
						cursor.moveToPosition(-1)
						while (cursor.moveToNext()) {
							val oldId = cursor.getLong(0)
							val comment = cursor.getStringOrNull(1) ?: continue
							val date = cursor.getString(2)
							val time = cursor.getStringOrNull(3)

							// A missing time defaults to noon, both in the id input and in the
							// stored column. For example, date "2019-05-01" with NULL time hashes
							// "2019-05-01 12:00:00".
							val newId = MarkIdFactory.commentUuid(oldId.toString(), "${date} ${time ?: "12:00:00"}", comment)

							val contentValues = ContentValues()
							
							contentValues.put("id", newId)
							contentValues.put("comment", comment)
							contentValues.put("date", date)
							contentValues.put("time", time ?: "12:00:00")
							contentValues.put("changed", "1970-01-01 00:00:00")
							contentValues.put("user", "none")
							
							database.insert("xcommentmark", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
						}
					}
				}

				// Ensures ideamark exists before it is selected below. This covers a database that
				// reached version 11 without the table.
				database.execSQL("CREATE TABLE IF NOT EXISTS ideamark (id INTEGER PRIMARY KEY AUTOINCREMENT, date VARCHAR NOT NULL, comment VARCHAR, time VARCHAR);")
				
				run {
					// Copies ideas the same way as comments: NULL comments are dropped, and a
					// missing time becomes noon.
					database.execSQL("CREATE TABLE 'xideamark' ('id' TEXT PRIMARY KEY NOT NULL, 'comment' TEXT NOT NULL, 'date' TEXT NOT NULL, 'time' TEXT NOT NULL, 'changed' TEXT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query(
						"select id, comment, date, time from ideamark"
					).use { cursor ->
						
						cursor.moveToPosition(-1)
						while (cursor.moveToNext()) {
							val oldId = cursor.getLong(0)
							val comment = cursor.getStringOrNull(1) ?: continue
							val date = cursor.getString(2)
							val time = cursor.getStringOrNull(3)

							val newId = MarkIdFactory.ideaUuid(oldId.toString(), "${date} ${time ?: "12:00:00"}", comment)

							val contentValues = ContentValues()
								
							contentValues.put("id", newId)
							contentValues.put("comment", comment)
							contentValues.put("date", date)
							contentValues.put("time", time ?: "12:00:00")
							contentValues.put("changed", "1970-01-01 00:00:00")
							contentValues.put("user", "none")
							
							database.insert("xideamark", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
						}
					}
				}
				
				run {
					// Copies tasks. The old integer recurrence link is translated to the new text
					// id through recurrenceUuidMap.
					database.execSQL("CREATE TABLE 'xtaskmark' ('id' TEXT PRIMARY KEY NOT NULL, 'comment' TEXT NOT NULL, 'conclusion' TEXT, 'notification' TEXT, 'done' INT NOT NULL, 'recurrence_id' TEXT, 'date' TEXT NOT NULL, 'time' TEXT NOT NULL, 'changed' TEXT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query(
						"select id, comment, conclusion, notification, done, recurrence_id, date, time from taskmark"
					).use { cursor ->
						
						cursor.moveToPosition(-1)
						while (cursor.moveToNext()) {
							val oldId = cursor.getLong(0)
							// NOT NULL in the new table, so a task with no comment is not carried
							// over.
							val comment = cursor.getStringOrNull(1) ?: continue
							val conclusion = cursor.getStringOrNull(2)
							val notification = cursor.getStringOrNull(3)
							// Only a stored 1 counts as done. A NULL, 0 or any other value gives
							// false.
							val done = cursor.getIntOrNull(4) == 1
							// Stays null when the task had no recurrence. The map lookup with a
							// null key then also yields null.
							val recurrenceId = cursor.getLongOrNull(5)
							val date = cursor.getString(6)
							val time = cursor.getStringOrNull(7)
							
							// A missing conclusion is hashed as an empty string but stored as
							// NULL.
							val newId = MarkIdFactory.taskUuid(oldId.toString(), "${date} ${time ?: "12:00:00"}", comment, conclusion ?: "")
							
							val contentValues = ContentValues()
								
							contentValues.put("id", newId)
							contentValues.put("comment", comment)
							contentValues.put("conclusion", conclusion)
							contentValues.put("notification", notification)
							contentValues.put("done", done)
							// An old id with no entry in the map, for example a link to a deleted
							// recurrence, stores NULL.
							contentValues.put("recurrence_id", recurrenceUuidMap[recurrenceId])
							contentValues.put("date", date)
							contentValues.put("time", time ?: "12:00:00")
							contentValues.put("changed", "1970-01-01 00:00:00")
							contentValues.put("user", "none")
							
							database.insert("xtaskmark", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
						}
					}
				}
				
				run {
					// Copies money marks. Here comment is nullable, so rows without one are kept
					// rather than skipped.
					database.execSQL("CREATE TABLE 'xmoneymark' ('id' TEXT PRIMARY KEY NOT NULL, 'comment' TEXT, 'money' REAL NOT NULL, 'date' TEXT NOT NULL, 'time' TEXT NOT NULL, 'changed' TEXT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query(
						"select id, comment, money, date, time from moneymark"
					).use { cursor ->
						
						cursor.moveToPosition(-1)
						while (cursor.moveToNext()) {
							val oldId = cursor.getLong(0)
							val comment = cursor.getStringOrNull(1)
							val money = cursor.getDouble(2)
							val date = cursor.getString(3)
							val time = cursor.getStringOrNull(4)

							// The id uses the comment, or an empty string when there is none, plus
							// the amount. For example, a NULL comment and 12.5 hash as "" and
							// 12.5.
							val newId = MarkIdFactory.moneyUuid(oldId.toString(), "${date} ${time ?: "12:00:00"}", comment
								?: "", money)

							val contentValues = ContentValues()
								
							contentValues.put("id", newId)
							contentValues.put("comment", comment)
							contentValues.put("money", money)
							contentValues.put("date", date)
							contentValues.put("time", time ?: "12:00:00")
							contentValues.put("changed", "1970-01-01 00:00:00")
							contentValues.put("user", "none")
							
							database.insert("xmoneymark", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
						}
					}
				}
				
				run {
					// Copies photo marks. A NULL comment is kept and hashed as an empty string
					// alongside the photo value.
					database.execSQL("CREATE TABLE 'xphotomark' ('id' TEXT PRIMARY KEY NOT NULL, 'comment' TEXT, 'photo' TEXT NOT NULL, 'date' TEXT NOT NULL, 'time' TEXT NOT NULL, 'changed' TEXT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query(
						"select id, comment, photo, date, time from photomark"
					).use { cursor ->
						
						cursor.moveToPosition(-1)
						while (cursor.moveToNext()) {
							val oldId = cursor.getLong(0)
							val comment = cursor.getStringOrNull(1)
							val photo = cursor.getString(2)
							val date = cursor.getString(3)
							val time = cursor.getStringOrNull(4)

							val newId = MarkIdFactory.photoUuid(oldId.toString(), "${date} ${time ?: "12:00:00"}", comment
								?: "", photo)
							
							val contentValues = ContentValues()
							
							contentValues.put("id", newId)
							contentValues.put("comment", comment)
							contentValues.put("photo", photo)
							contentValues.put("date", date)
							contentValues.put("time", time ?: "12:00:00")
							contentValues.put("changed", "1970-01-01 00:00:00")
							contentValues.put("user", "none")
							
							database.insert("xphotomark", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
						}
					}
				}
				
				run {
					// Copies paint marks. The id is built from the old id, date, time and paint
					// value only, so the comment does not affect it.
					database.execSQL("CREATE TABLE 'xpaintmark' ('id' TEXT PRIMARY KEY NOT NULL, 'comment' TEXT, 'paint' TEXT NOT NULL, 'width' INT NOT NULL, 'height' INT NOT NULL, 'date' TEXT NOT NULL, 'time' TEXT NOT NULL, 'changed' TEXT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query(
						"select id, comment, paint, width, height, date, time from paintmark"
					).use { cursor ->
						
						cursor.moveToPosition(-1)
						while (cursor.moveToNext()) {
							val oldId = cursor.getLong(0)
							val comment = cursor.getStringOrNull(1)
							val paint = cursor.getString(2)
							val width = cursor.getInt(3)
							val height = cursor.getInt(4)
							val date = cursor.getString(5)
							val time = cursor.getStringOrNull(6)

							val newId = MarkIdFactory.paintUuid(oldId.toString(), "${date} ${time ?: "12:00:00"}", paint)
							
							val contentValues = ContentValues()
							
							contentValues.put("id", newId)
							contentValues.put("comment", comment)
							contentValues.put("paint", paint)
							contentValues.put("width", width)
							contentValues.put("height", height)
							contentValues.put("date", date)
							contentValues.put("time", time ?: "12:00:00")
							contentValues.put("changed", "1970-01-01 00:00:00")
							contentValues.put("user", "none")
							
							database.insert("xpaintmark", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
						}
					}
				}
				
				run {
					// Copies rate marks. The grade, not the comment, feeds the id.
					database.execSQL("CREATE TABLE 'xratemark' ('id' TEXT PRIMARY KEY NOT NULL, 'comment' TEXT, 'grade' INT NOT NULL, 'date' TEXT NOT NULL, 'time' TEXT NOT NULL, 'changed' TEXT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query(
						"select id, comment, grade, date, time from ratemark"
					).use { cursor ->
						
						cursor.moveToPosition(-1)
						while (cursor.moveToNext()) {
							val oldId = cursor.getLong(0)
							val comment = cursor.getStringOrNull(1)
							val grade = cursor.getInt(2)
							val date = cursor.getString(3)
							val time = cursor.getStringOrNull(4)

							val newId = MarkIdFactory.rateUuid(oldId.toString(), "${date} ${time ?: "12:00:00"}", grade)
							
							val contentValues = ContentValues()
							
							contentValues.put("id", newId)
							contentValues.put("comment", comment)
							contentValues.put("grade", grade)
							contentValues.put("date", date)
							contentValues.put("time", time ?: "12:00:00")
							contentValues.put("changed", "1970-01-01 00:00:00")
							contentValues.put("user", "none")
							
							database.insert("xratemark", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
						}
					}
				}
				
				run {
					// Copies shape marks. The id is built from the old id, date, time and shape
					// value.
					database.execSQL("CREATE TABLE 'xshapemark' ('id' TEXT PRIMARY KEY NOT NULL, 'comment' TEXT, 'shape' TEXT NOT NULL, 'date' TEXT NOT NULL, 'time' TEXT NOT NULL, 'changed' TEXT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query(
						"select id, comment, shape, date, time from shapemark"
					).use { cursor ->
						
						cursor.moveToPosition(-1)
						while (cursor.moveToNext()) {
							val oldId = cursor.getLong(0)
							val comment = cursor.getStringOrNull(1)
							val shape = cursor.getString(2)
							val date = cursor.getString(3)
							val time = cursor.getStringOrNull(4)

							val newId = MarkIdFactory.shapeUuid(oldId.toString(), "${date} ${time ?: "12:00:00"}", shape)
							
							val contentValues = ContentValues()
							
							contentValues.put("id", newId)
							contentValues.put("comment", comment)
							contentValues.put("shape", shape)
							contentValues.put("date", date)
							contentValues.put("time", time ?: "12:00:00")
							contentValues.put("changed", "1970-01-01 00:00:00")
							contentValues.put("user", "none")
							
							database.insert("xshapemark", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
						}
					}
				}
				
				run {
					// The tag text itself is the primary key, and no id is generated for it.
					database.execSQL("CREATE TABLE 'xtag' ('tag' TEXT PRIMARY KEY NOT NULL, 'count' INT NOT NULL, 'user' TEXT NOT NULL)")
					
					database.query(
						"select tag, count from tag"
					).use { cursor ->
						
						cursor.moveToPosition(-1)
						while (cursor.moveToNext()) {
							val tag = cursor.getString(0)
							val count = cursor.getIntOrNull(1)
							
							// A tag whose count is NULL or 0 is not copied. For example, ("work",
							// 0) is dropped and ("work", 3) is kept.
							if (count == null || count == 0) {
								continue
							}
							
							val contentValues = ContentValues()
							
							contentValues.put("tag", tag)
							contentValues.put("count", count)
							contentValues.put("user", "none")
							
							database.insert("xtag", SQLiteDatabase.CONFLICT_ROLLBACK, contentValues)
						}
					}
				}
				
				// Creates the sync table empty. No existing row is queued for syncing.
				database.execSQL("CREATE TABLE 'sync' ('id' TEXT PRIMARY KEY NOT NULL, 'type' TEXT NOT NULL, 'action' TEXT NOT NULL,'user' TEXT NOT NULL)")
			}
		}

		private val migration12To13 = object : Migration(12, 13) {

			// Rows that were never changed get their creation time from their own date and time
			@SuppressLint("Recycle")
			override fun migrate(database: SupportSQLiteDatabase) {

				// SQLite accepts ADD COLUMN with NOT NULL only when a default is given. The epoch
				// default fills every existing row until the loop below overwrites it.
				database.execSQL("ALTER TABLE xcommentmark ADD COLUMN created TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'")

				database.query(
					"select id, date, time, changed from xcommentmark"
				).use { cursor ->

					cursor.moveToPosition(-1)
					while (cursor.moveToNext()) {
						val oldId = cursor.getString(0)
						val date = cursor.getString(1)
						val time = cursor.getString(2)
						val changed = cursor.getString(3)

						val contentValues = ContentValues()

						// For example, changed "1970-01-01 00:00:00" with date "2019-05-01" and
						// time "08:00:00" gives created "2019-05-01 08:00:00". A real changed
						// value such as "2020-01-02 10:00:00" is copied as is.
						contentValues.put("created",
							if (changed == "1970-01-01 00:00:00") "$date $time"
							else changed
						)

						// Updates only the row with this text id. The where argument is bound, not
						// spliced into the SQL.
						database.update("xcommentmark", SQLiteDatabase.CONFLICT_FAIL, contentValues, "id = ?", arrayOf(oldId))
					}
				}

				// Same backfill for ideas: never-edited rows take their date and time, and others
				// take their changed value.
				database.execSQL("ALTER TABLE xideamark ADD COLUMN created TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'")

				database.query(
					"select id, date, time, changed from xideamark"
				).use { cursor ->

					cursor.moveToPosition(-1)
					while (cursor.moveToNext()) {
						val oldId = cursor.getString(0)
						val date = cursor.getString(1)
						val time = cursor.getString(2)
						val changed = cursor.getString(3)

						val contentValues = ContentValues()

						contentValues.put("created",
							if (changed == "1970-01-01 00:00:00") "$date $time"
							else changed
						)

						database.update("xideamark", SQLiteDatabase.CONFLICT_FAIL, contentValues, "id = ?", arrayOf(oldId))
					}
				}

				// Same backfill for tasks.
				database.execSQL("ALTER TABLE xtaskmark ADD COLUMN created TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'")

				database.query(
					"select id, date, time, changed from xtaskmark"
				).use { cursor ->

					cursor.moveToPosition(-1)
					while (cursor.moveToNext()) {
						val oldId = cursor.getString(0)
						val date = cursor.getString(1)
						val time = cursor.getString(2)
						val changed = cursor.getString(3)

						val contentValues = ContentValues()

						contentValues.put("created",
							if (changed == "1970-01-01 00:00:00") "$date $time"
							else changed
						)

						database.update("xtaskmark", SQLiteDatabase.CONFLICT_FAIL, contentValues, "id = ?", arrayOf(oldId))
					}
				}

				// Same backfill for money marks.
				database.execSQL("ALTER TABLE xmoneymark ADD COLUMN created TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'")

				database.query(
					"select id, date, time, changed from xmoneymark"
				).use { cursor ->

					cursor.moveToPosition(-1)
					while (cursor.moveToNext()) {
						val oldId = cursor.getString(0)
						val date = cursor.getString(1)
						val time = cursor.getString(2)
						val changed = cursor.getString(3)

						val contentValues = ContentValues()

						contentValues.put("created",
							if (changed == "1970-01-01 00:00:00") "$date $time"
							else changed
						)

						database.update("xmoneymark", SQLiteDatabase.CONFLICT_FAIL, contentValues, "id = ?", arrayOf(oldId))
					}
				}

				// Same backfill for photo marks.
				database.execSQL("ALTER TABLE xphotomark ADD COLUMN created TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'")

				database.query(
					"select id, date, time, changed from xphotomark"
				).use { cursor ->

					cursor.moveToPosition(-1)
					while (cursor.moveToNext()) {
						val oldId = cursor.getString(0)
						val date = cursor.getString(1)
						val time = cursor.getString(2)
						val changed = cursor.getString(3)

						val contentValues = ContentValues()

						contentValues.put("created",
							if (changed == "1970-01-01 00:00:00") "$date $time"
							else changed
						)

						database.update("xphotomark", SQLiteDatabase.CONFLICT_FAIL, contentValues, "id = ?", arrayOf(oldId))
					}
				}

				// Same backfill for paint marks.
				database.execSQL("ALTER TABLE xpaintmark ADD COLUMN created TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'")

				database.query(
					"select id, date, time, changed from xpaintmark"
				).use { cursor ->

					cursor.moveToPosition(-1)
					while (cursor.moveToNext()) {
						val oldId = cursor.getString(0)
						val date = cursor.getString(1)
						val time = cursor.getString(2)
						val changed = cursor.getString(3)

						val contentValues = ContentValues()

						contentValues.put("created",
							if (changed == "1970-01-01 00:00:00") "$date $time"
							else changed
						)

						database.update("xpaintmark", SQLiteDatabase.CONFLICT_FAIL, contentValues, "id = ?", arrayOf(oldId))
					}
				}

				// Same backfill for rate marks.
				database.execSQL("ALTER TABLE xratemark ADD COLUMN created TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'")

				database.query(
					"select id, date, time, changed from xratemark"
				).use { cursor ->

					cursor.moveToPosition(-1)
					while (cursor.moveToNext()) {
						val oldId = cursor.getString(0)
						val date = cursor.getString(1)
						val time = cursor.getString(2)
						val changed = cursor.getString(3)

						val contentValues = ContentValues()

						contentValues.put("created",
							if (changed == "1970-01-01 00:00:00") "$date $time"
							else changed
						)

						database.update("xratemark", SQLiteDatabase.CONFLICT_FAIL, contentValues, "id = ?", arrayOf(oldId))
					}
				}

				// Same backfill for shape marks.
				database.execSQL("ALTER TABLE xshapemark ADD COLUMN created TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'")

				database.query(
					"select id, date, time, changed from xshapemark"
				).use { cursor ->

					cursor.moveToPosition(-1)
					while (cursor.moveToNext()) {
						val oldId = cursor.getString(0)
						val date = cursor.getString(1)
						val time = cursor.getString(2)
						val changed = cursor.getString(3)

						val contentValues = ContentValues()

						contentValues.put("created",
							if (changed == "1970-01-01 00:00:00") "$date $time"
							else changed
						)

						database.update("xshapemark", SQLiteDatabase.CONFLICT_FAIL, contentValues, "id = ?", arrayOf(oldId))
					}
				}

				// Recurrences have no time column, so a never-edited row takes its start at
				// midnight. For example, start "2019-05-01" gives "2019-05-01 00:00:00".
				database.execSQL("ALTER TABLE xrecurrence ADD COLUMN created TEXT NOT NULL DEFAULT '1970-01-01 00:00:00'")

				database.query(
					"select id, start, changed from xrecurrence"
				).use { cursor ->

					cursor.moveToPosition(-1)
					while (cursor.moveToNext()) {
						val oldId = cursor.getString(0)
						val start = cursor.getString(1)
						val changed = cursor.getString(2)

						val contentValues = ContentValues()

						contentValues.put("created",
							if (changed == "1970-01-01 00:00:00") "$start 00:00:00"
							else changed
						)

						database.update("xrecurrence", SQLiteDatabase.CONFLICT_FAIL, contentValues, "id = ?", arrayOf(oldId))
					}
				}
			}
		}

		/**
		 * Adds an empty notepad table with text ids and its own created and changed columns. No
		 * data is moved into it.
		 */
		private val migration13To14 = object : Migration(13, 14) {
			override fun migrate(database: SupportSQLiteDatabase) {

				database.execSQL("CREATE TABLE 'notepad' ('id' TEXT PRIMARY KEY NOT NULL, 'created' TEXT NOT NULL, 'changed' TEXT NOT NULL,'text' TEXT NOT NULL,'user' TEXT NOT NULL)")
			}
		}

		/**
		 * Passing the application context keeps the shared instance from holding on to a
		 * shorter-lived context. Each registered migration covers one version step, so Room chains
		 * them, for example running 10 to 11, 11 to 12, 12 to 13 and 13 to 14 for a database
		 * stored at version 10.
		 */
		private fun buildDatabase(context: Context): AppDatabase {
			return Room.databaseBuilder(
				context.applicationContext, AppDatabase::class.java, "diary.db"
			)
				.addMigrations(migration9To10)
				.addMigrations(migration10To11)
				.addMigrations(migration11To12)
				.addMigrations(migration12To13)
				.addMigrations(migration13To14)
				.build()
		}

		/**
		 * Double-checked locking builds the database once. Later callers skip the lock, and the
		 * context they pass is ignored after the first build.
		 */
		fun getDatabase(context: Context): AppDatabase {
			if (instance == null) {
				synchronized(this) {
					// Re-checked under the lock because another thread may have built the instance
					// while this one waited.
					if (instance == null) {
						instance = buildDatabase(context)
					}
				}
			}

			// The assertion holds because the branch above assigns instance whenever it was null.
			return instance!!
		}
	}
}
