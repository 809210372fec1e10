/*
 * Edits or creates a drawing mark. The drawable view collects new strokes over the stored image,
 * which it shows as its background. The strokes counter rises on each finished touch and falls on
 * undo; together with a changed date it drives hasUnsavedChanges. Saving with strokes flattens
 * white, the old image and the strokes into one PNG the size of the canvas, while saving with only
 * a date change updates the mark alone. The counter is put in the saved state and read back in
 * onCreate.
 */
package ru.fendavex.diary.ui.mark

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.doOnLayout
import app.binding.PaintEditViewBinding
import java.io.File
import java.util.UUID
import me.panavtec.drawableview.DrawableViewConfig
import org.joda.time.LocalDateTime
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.PaintMark
import ui.DetailActivity

/**
 * The editor of a drawing. It is started with DetailActivity.markArgs to edit a mark, with
 * DetailActivity.dateArgs to add one on a date, or with no extras to add one now.
 */
class PaintActivity : DetailActivity() {

    companion object {
        private const val STATE_STROKES = "strokes"
    }

    private lateinit var binding: PaintEditViewBinding

    private var mark: PaintMark? = null

    private lateinit var shownDate: LocalDateTime

    private val drawConfig = DrawableViewConfig()

    /**
     * The stored drawing of the mark, shown under the new strokes.
     */
    private var image: Bitmap? = null

    /**
     * Strokes drawn and not undone; any value above zero means the picture changed.
     */
    private var strokes = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaintEditViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mark = markArg()
        binding.datePanel.dateTime = mark?.date ?: dateArg()
        shownDate = binding.datePanel.dateTime
        // Read back from the saved state so that a recreated screen still counts its earlier
        // strokes as changes.
        strokes = savedInstanceState?.getInt(STATE_STROKES) ?: 0

        // decodeFile gives null for a file it cannot decode, and the view then gets no background.
        image = mark?.let { BitmapFactory.decodeFile(config.getPhotoFile(it.path).absolutePath) }
        image?.let { binding.drawableView.background = BitmapDrawable(resources, it) }
        drawConfig.strokeColor = Color.BLACK
        drawConfig.strokeWidth = 4 * resources.displayMetrics.density
        // Equal minimum and maximum zoom keep the canvas at scale 1, so the pixels of the view and
        // of the saved bitmap line up.
        drawConfig.minZoom = 1f
        drawConfig.maxZoom = 1f
        // The canvas is as large as the view, known after the first layout.
        binding.drawableView.doOnLayout {
            drawConfig.canvasWidth = it.width
            drawConfig.canvasHeight = it.height
            binding.drawableView.setConfig(drawConfig)
        }
        // A stroke is counted when the finger lifts. The event is still handed to the view
        // afterwards, so the view draws it as usual.
        binding.drawableView.setOnTouchListener { view, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                strokes++
            }
            binding.drawableView.onTouch(view, event)
        }

        binding.paletteView.visibility = View.GONE
        binding.paletteView.setSelectedColor(drawConfig.strokeColor)
        binding.paletteView.setOnColorSelectedListener {
            drawConfig.strokeColor = it
            binding.drawableView.setConfig(drawConfig)
        }
        binding.colorView.setOnClickListener {
            binding.paletteView.visibility =
                if (binding.paletteView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.undoView.setOnClickListener {
            binding.drawableView.undo()
            // Clamped so that undo on an empty canvas leaves 0. A stroke drawn afterwards then
            // makes the count 1 and is seen as a change.
            strokes = (strokes - 1).coerceAtLeast(0)
        }
        binding.okView.setOnClickListener { saveChanges() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_STROKES, strokes)
    }

    override fun currentMark(): Mark? = mark

    /**
     * A new drawing needs strokes. A date change alone counts only for a stored drawing.
     */
    override fun hasUnsavedChanges(): Boolean =
        strokes > 0 || (mark != null && binding.datePanel.dateTime != shownDate)

    override fun saveChanges() {
        if (!hasUnsavedChanges()) {
            finish()
            return
        }
        val now = LocalDateTime.now()
        val date = binding.datePanel.dateTime
        // hasUnsavedChanges was true, so with no strokes the mark must be a stored one whose date
        // moved, and mark is not null below.
        if (strokes == 0) {
            // Only the date of a stored drawing changed.
            saveAndFinish(mark!!.copy(date = date, changed = now), false)
            return
        }
        // These sizes come from the config set in doOnLayout. createBitmap rejects a zero size, so
        // they depend on the view having been laid out before saving.
        val width = drawConfig.canvasWidth
        val height = drawConfig.canvasHeight
        // White as the view shows it, the stored drawing stretched over it as its background is,
        // then the strokes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        image?.let { Canvas(bitmap).drawBitmap(it, null, Rect(0, 0, width, height), null) }
        binding.drawableView.obtainBitmap(bitmap)
        // An edited drawing keeps its file, so the lists show the new one at the same path.
        val file = mark?.let { config.getPhotoFile(it.path) }
            ?: File(config.storageDir, UUID.randomUUID().toString() + ".png")
        // PNG is lossless and ignores the quality value. For an edited mark this overwrites the
        // old file.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The stored size is the canvas size, which can differ from the old image's own size,
        // since the old image was stretched to fit the canvas.
        saveAndFinish(
            mark?.copy(date = date, changed = now, height = height, width = width)
                ?: PaintMark(UUID.randomUUID().toString(), date, now, now, height, width, file.name),
            mark == null
        )
    }
}
