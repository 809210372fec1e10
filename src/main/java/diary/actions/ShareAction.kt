/*
 * Builds an ACTION_SEND intent from a mark and opens the system share chooser. Text from a
 * TextComponent goes in as plain text. A ResourceComponent is turned into a file, then a Uri, and
 * attached as a stream with its own MIME type. A subject that is both gets both extras, with the
 * resource type replacing text/plain. File lookup and Uri creation use the constructor's Context,
 * while the chooser is launched with the one passed to perform.
 */
package diary.actions

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import java.io.File

import app.history.SettingsManager

import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.ResourceComponent
import ru.fendavex.diary.api.TextComponent

import logging.Logger

import util.io.FileUtils

class ShareAction<M : Mark>(
    private val context: Context,
    private val config: SettingsManager
) : SubjectAction<M> {
    private val logger = Logger.of(this)

    override fun perform(context: Context, subject: M) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        if (subject is TextComponent) {
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, subject.text)
        }
        if (subject is ResourceComponent) {
            // If the file or Uri cannot be produced, the share still opens without a stream, for
            // example carrying only the text.
            val uri = try {
                toShareUri(getShareableFile(subject))
            } catch (e: IllegalStateException) {
                logger.error(IllegalStateException("Failed to get uri"))
                null
            }
            if (uri != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                shareIntent.type = subject.type
                // Setting clipData together with the read flag lets the Uri permission grant reach
                // whichever app is picked in the chooser.
                shareIntent.clipData = ClipData.newUri(context.contentResolver, "", uri)
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
        }
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.action_share)))
    }

    private fun getShareableFile(resource: ResourceComponent): File {
        // A JPEG whose stored path lacks .jpg is copied to a temp file ending in .jpg in the cache
        // directory, so receivers see an image extension. Every other resource is shared from its
        // own file.
        if (resource.type == "image/jpeg"
            && !resource.path.contains(".jpg")
        ) {
            val outputDir = context.cacheDir
            val file = config.getPhotoFile(resource.path)
            val copy = File.createTempFile(file.name, ".jpg", outputDir)
            FileUtils.copyFile(file, copy)
            return copy
        }
        return config.getPhotoFile(resource.path)
    }

    private fun toShareUri(file: File): Uri {
        // From Android N, handing file Uris to other apps throws, so a FileProvider content Uri is
        // used there. Older versions get a plain file Uri.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "com.example.diary.provider", file)
        } else Uri.fromFile(file)
    }

    override val title: Int
        get() = R.string.action_share
}
