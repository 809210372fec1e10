/*
 * Edits or creates a photo mark. A new photo first asks another app for an image through
 * ACTION_GET_CONTENT, and onActivityResult copies the picked content into a new file in the
 * storage dir and shows it. The file's name lives in path, which is kept across recreation. saved
 * records that the mark was handed on, and onDestroy uses it to delete a picked copy that never
 * got saved once the screen finishes. An existing photo can change only its comment and date.
 */
package ru.fendavex.diary.ui.mark

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import app.binding.PhotoEditViewBinding
import app.diary.helpers.applyImageScaling
import app.diary.view.TagFilterViewModel
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import org.joda.time.LocalDateTime
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.PhotoMark
import ui.DetailActivity

/**
 * The editor of a photo. It is started with DetailActivity.markArgs to edit a mark, with
 * DetailActivity.dateArgs to add one on a date, or with no extras to add one now.
 */
class PhotoActivity : DetailActivity() {

    companion object {
        private const val REQUEST_PICK = 1
        private const val STATE_PATH = "path"
    }

    @Inject
    lateinit var helper: TagFilterViewModel

    private lateinit var binding: PhotoEditViewBinding

    private var mark: PhotoMark? = null

    private lateinit var shownDate: LocalDateTime

    /**
     * The image's file name in the storage dir: the mark's, or the copy of a picked image.
     */
    private var path: String? = null

    /**
     * Set just before saving, so that onDestroy keeps the file the new mark now names.
     */
    private var saved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoEditViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mark = markArg()
        binding.datePanel.dateTime = mark?.date ?: dateArg()
        shownDate = binding.datePanel.dateTime
        binding.commentView.setText(mark?.text)
        bindTagsBar(binding.bottomToolbar, binding.commentView, helper)
        // A recreated new-photo screen takes back the name of the copy it already made.
        path = mark?.path ?: savedInstanceState?.getString(STATE_PATH)
        if (path != null) {
            showImage()
        } else if (savedInstanceState == null) {
            // A new photo starts with picking the image; a recreated screen waits for its result.
            try {
                // When no app can handle the intent, the editor closes at once.
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK)
            } catch (e: ActivityNotFoundException) {
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_PATH, path)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) {
            return
        }
        val uri = data?.data
        if (resultCode != RESULT_OK || uri == null) {
            // Picking cancelled: nothing to save.
            finish()
            return
        }
        // The picked image is copied into the storage dir, where the lists and actions read it.
        val file = File(config.storageDir, UUID.randomUUID().toString() + ".jpg")
        try {
            // A null stream is raised as FileNotFoundException, an IOException, so the single
            // catch below handles it like a failed copy.
            val input = contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
            input.use { from -> file.outputStream().use { from.copyTo(it) } }
        } catch (e: IOException) {
            // The partial copy is removed and the editor closes, because a new photo has no image
            // to save.
            file.delete()
            finish()
            return
        }
        // Only the name is kept, the same form as the mark's own path.
        path = file.name
        showImage()
    }

    override fun onDestroy() {
        // A picked image that was not saved is not kept.
        if (isFinishing && mark == null && !saved) {
            path?.let { config.getPhotoFile(it).delete() }
        }
        super.onDestroy()
    }

    private fun showImage() {
        // Called only once path is set: in onCreate when a path was found, or after a copy
        // succeeds.
        Glide.with(this).load(config.getPhotoFile(path!!)).applyImageScaling().into(binding.photoView)
    }

    override fun currentMark(): Mark? = mark

    override fun hasUnsavedChanges(): Boolean {
        val text = binding.commentView.text.toString()
        // A new photo counts as changed as soon as an image was copied, even when its comment is
        // empty.
        return mark?.let { text != it.text || binding.datePanel.dateTime != shownDate } ?: (path != null)
    }

    override fun saveChanges() {
        if (!hasUnsavedChanges()) {
            finish()
            return
        }
        val now = LocalDateTime.now()
        val text = binding.commentView.text.toString()
        val date = binding.datePanel.dateTime
        // Set before saveAndFinish, so that onDestroy does not delete the file if it runs as the
        // screen finishes.
        saved = true
        saveAndFinish(
            mark?.copy(date = date, changed = now, text = text)
                ?: PhotoMark(UUID.randomUUID().toString(), date, now, now, text, path!!),
            mark == null
        )
    }
}
