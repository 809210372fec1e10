/*
 * Renders a list of diary marks into a paginated PDF for the Android print framework. onLayout
 * converts the requested paper size, margins and point-based sizes into device pixels and stores
 * the content area. onWrite must come after it, because it reads the stored attributes and content
 * size. onWrite starts a background thread that walks the marks in order, printing a date header
 * whenever the day changes, then a time line and a body that depends on the mark type. Local
 * helpers share one current page and a vertical cursor, and open a new page when content would
 * pass the content height.
 */
package diary.print

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.graphics.withRotation
import androidx.core.graphics.withTranslation
import app.diary.helpers.BitmapUtils
import app.diary.helpers.CurrencyUtils
import app.history.SettingsManager
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import ru.fendavex.diary.R
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.TaskMark

/**
 * Marks are printed in list order, and a date header is drawn only when a mark's day differs from
 * the previous mark's day, so unsorted input repeats headers.
 */
class DiaryPrintAdapter(
		private val config: SettingsManager,
		private val context: Context,
		private val title: String,
		private val marksList: List<Mark>,
) : PrintDocumentAdapter() {

	private val logger = Logger.get(this)

	/**
	 * Base spacing and indent are in points; entrySpacing and textIndent hold their pixel values
	 * after onLayout.
	 */
	private val baseEntrySpacing = 5f
	private var entrySpacing = baseEntrySpacing
	private val baseTextIndent = 5f
	private var textIndent = baseTextIndent
	/**
	 * Printable area in device pixels, 0 until the first onLayout; also compared on each layout to
	 * detect a change.
	 */
	private var contentWidth = 0
	private var contentHeight = 0
	/**
	 * Pixel width that images are scaled to, derived from imageSize (points) in onLayout.
	 */
	private var imageMaxWidth = 12f
	private var textSize = 12f
	/**
	 * Body text size in pixels; drawImage also uses it to decide where a caption goes.
	 */
	private var lineTextSize = textSize
	private var imageSize = 12f
	/**
	 * Built only when the content size changes and reused by later layouts of the same size;
	 * onWrite needs it to be set.
	 */
	private var attributes: PrintAttributes? = null
	private var documentInfo: PrintDocumentInfo? = null
	/**
	 * Kept so that a new onWrite can interrupt a write still running.
	 */
	private var writeThread: Thread? = null

	private val lightPaint = TextPaint().apply {
		typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
	}
	private val headerPaint = TextPaint().apply {
		typeface = Typeface.create("sans-serif", Typeface.NORMAL)
	}
	private val datePaint = TextPaint().apply {
		typeface = Typeface.create("sans-serif", Typeface.NORMAL)
	}
	private val redPaint = TextPaint().apply {
		typeface = Typeface.create("sans-serif", Typeface.NORMAL)
		color = ContextCompat.getColor(context, R.color.red)
	}
	private val greenPaint = TextPaint().apply {
		typeface = Typeface.create("sans-serif", Typeface.NORMAL)
		color = ContextCompat.getColor(context, R.color.green)
	}
	private val strikePaint = TextPaint().apply {
		typeface = Typeface.create("sans-serif", Typeface.NORMAL)
		flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
	}
	private val plainPaint = TextPaint().apply {
		typeface = Typeface.create("sans-serif", Typeface.NORMAL)
	}

	private val dateFormat = DateTimeFormat.mediumDate()
	private val timeFormat = DateTimeFormat.shortTime()

	/**
	 * Point size (72 per inch); it takes effect at the next onLayout, where the paints are sized.
	 */
	fun setTextSize(textSize: Float) {
		this.textSize = textSize
	}

	fun setImageSize(imageSize: Float) {
		this.imageSize = imageSize
	}

	/**
	 * Wraps the text at width pixels with the given paint, so callers can read line count, height
	 * and line ends before drawing.
	 */
	private fun layoutText(text: CharSequence, start: Int, end: Int, textPaint: TextPaint, width: Int): StaticLayout {
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			StaticLayout.Builder.obtain(text, 0, end, textPaint, width)
					.build()
		} else {
			@Suppress("DEPRECATION")
			StaticLayout(text.slice(start until end), textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
		}
	}

	override fun onLayout(oldAttributes: PrintAttributes, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal, callback: LayoutResultCallback, metadata: Bundle) {
		if (cancellationSignal.isCanceled) {
			callback.onLayoutCancelled()
			return
		}

		try {
			// One dpi value converts both mils and points: at 300 dpi a 250-mil margin is
			// 250*300/1000 = 75 px and 12 pt text is 12/72*300 = 50 px.
			val dpiRatio = max(newAttributes.resolution!!.horizontalDpi, newAttributes.resolution!!.verticalDpi).toFloat()
			val leftMargin = (newAttributes.minMargins!!.leftMils * dpiRatio / 1000).toInt()
			val rightMargin = (newAttributes.minMargins!!.rightMils * dpiRatio / 1000).toInt()
			val topMargin = (newAttributes.minMargins!!.topMils * dpiRatio / 1000).toInt()
			val bottomMargin = (newAttributes.minMargins!!.bottomMils * dpiRatio / 1000).toInt()
			// Content width is the page width minus both margins, e.g. 8500 mils at 300 dpi gives
			// 2550 px, minus 75 + 75, so 2400 px.
			val width = (newAttributes.mediaSize!!.widthMils * dpiRatio / 1000).toInt() - leftMargin - rightMargin
			val height = (newAttributes.mediaSize!!.heightMils * dpiRatio / 1000).toInt() - topMargin - bottomMargin
			redPaint.textSize = textSize / 72 * dpiRatio
			greenPaint.textSize = textSize / 72 * dpiRatio
			strikePaint.textSize = textSize / 72 * dpiRatio
			plainPaint.textSize = textSize / 72 * dpiRatio
			// Headers are 1.6 times body text: 12 pt at 300 dpi gives 80 px.
			headerPaint.textSize = (textSize * 1.6 / 72 * dpiRatio).toFloat()
			entrySpacing = baseEntrySpacing / 72 * dpiRatio
			textIndent = baseTextIndent / 72 * dpiRatio
			imageMaxWidth = imageSize / 72 * dpiRatio
			lineTextSize = textSize / 72 * dpiRatio
			lightPaint.textSize = lineTextSize
			datePaint.textSize = lineTextSize
			// Only the pixel content size decides whether the layout counts as changed.
			var changed = false
			if (contentHeight != height) {
				contentHeight = height
				changed = true
			}
			if (contentWidth != width) {
				contentWidth = width
				changed = true
			}
			if (changed) {
				// The PDF document keeps the requested paper, resolution and colour mode, with
				// fixed minimum margins.
				attributes = PrintAttributes.Builder()
						.setMediaSize(newAttributes.mediaSize!!)
						.setMinMargins(PrintAttributes.Margins(200, 200, 200, 200))
						.setResolution(newAttributes.resolution!!)
						.setColorMode(newAttributes.colorMode)
						.build()
				documentInfo = PrintDocumentInfo.Builder(title)
						.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
						.setPageCount(-1)
						.build()
				callback.onLayoutFinished(documentInfo, true)
			} else {
				// Same content size: the documentInfo from the previous layout is reported again.
				callback.onLayoutFinished(documentInfo, false)
			}
		} catch (e: Exception) {
			logger.error(e)
			// Any exception, including a missing resolution, margin or media size hit by `!!`,
			// reports a failed layout with its message.
			callback.onLayoutFailed(e.message)
		}
	}

	override fun onWrite(pages: Array<out PageRange>, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal, callback: WriteResultCallback) {
		if (cancellationSignal.isCanceled) {
			callback.onWriteCancelled()
			return
		}

		// The previous write thread checks its interrupt flag before each mark and then cancels
		// itself.
		writeThread?.interrupt()

		// State shared by the helpers below and the write thread; yPos is in unscaled content
		// pixels from the top of the current page.
		var page: PdfDocument.Page? = null
		var yPos = 0
		var pageIndex = 0

		// Translates the canvas so that later draws at the origin land below earlier content; the
		// translations build up on the page.
		fun down(delta: Int) {
			page!!.canvas.translate(0f, delta.toFloat())
			yPos += delta
		}

		// A fresh page's canvas starts untranslated, so only the scale is applied again and yPos
		// returns to 0.
		fun newPage(doc: PrintedPdfDocument, pageScale: Float) {
			doc.finishPage(page)
			page = doc.startPage(pageIndex++)
			page!!.canvas.scale(pageScale, pageScale)
			yPos = 0
		}

		// If the gap does not fit, the page break replaces it, so a new page starts without
		// leading space.
		fun newLine(doc: PrintedPdfDocument, pageScale: Float, dy: Int) {
			if (yPos + dy > contentHeight) {
				newPage(doc, pageScale)
			} else {
				down(dy)
			}
		}

		fun drawText(doc: PrintedPdfDocument, pageScale: Float, text: String, textPaint: TextPaint) {
			val layout = layoutText(text, 0, text.length, textPaint, contentWidth)
			val height = layout.height / layout.lineCount
			// Counts the whole lines that fit in the remaining height; for example, 130 px left at
			// 50 px per line gives 2 rows.
			val rows = ((contentHeight - yPos) * 1f / height).toInt().coerceAtLeast(0)
			if (rows >= layout.lineCount) {
				layout.draw(page!!.canvas)
				down(layout.height)
			} else {
				if (rows == 0) {
					newPage(doc, pageScale)
					drawText(doc, pageScale, text, textPaint)
				} else {
					val end = layout.getLineEnd(rows - 1)
					drawText(doc, pageScale, text.slice(0 until end).trim().toString(), textPaint)
					drawText(doc, pageScale, text.slice(end until text.length).trim().toString(), textPaint)
				}
			}
		}

		// Returns silently if the file cannot be decoded. Below Android P the EXIF rotation is
		// applied by hand. The image is scaled to imageMaxWidth, then shrunk to fit the content
		// box: a 4000x3000 photo with a 500 px limit becomes 500x375, and a 90° rotation makes it
		// 375 wide and 500 high.
		fun drawImage(doc: PrintedPdfDocument, pageScale: Float, file: File, commentText: String, textPaint: TextPaint) {
			val drawable = Drawable.createFromPath(file.absolutePath) ?: return
			val canvas = page?.canvas ?: throw IllegalStateException("Canvas is not available")
			val rotation = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
				BitmapUtils.readExifRotation(file.absolutePath)
			} else {
				0
			}
			var scale = imageMaxWidth * 1f / drawable.intrinsicWidth
			if (drawable.intrinsicWidth * scale > contentWidth || drawable.intrinsicHeight * scale > contentHeight) {
				scale = min(contentWidth * 1f / drawable.intrinsicWidth, contentHeight * 1f / drawable.intrinsicHeight)
			}
			val width: Int = (drawable.intrinsicWidth * scale).toInt()
			val height: Int = (drawable.intrinsicHeight * scale).toInt()
			val sideWidth: Int = if (rotation == 0 || rotation == 180) width else height
			val sideHeight: Int = if (rotation == 0 || rotation == 180) height else width
			// Retries on a new page when the rotated height does not fit below the cursor.
			if (yPos + sideHeight > contentHeight) {
				newPage(doc, pageScale)
				drawImage(doc, pageScale, file, commentText, textPaint)
				return
			}
			drawable.setBounds(0, 0, width, height)
			// shift so the rotated image starts at the top-left corner
			val dx = -((sideHeight - height) / 2).toFloat()
			val dy = -((sideWidth - width) / 2).toFloat()
			canvas.withTranslation(dx, dy) {
				canvas.withRotation(rotation.toFloat(), (width / 2).toFloat(), (height / 2).toFloat()) {
					drawable.draw(canvas)
				}
			}
			// Room right of the image; at most ten body lines wide means the caption goes below.
			// For example, 2400 − 375 − 20 = 2005 px is more than 10 × 50 = 500, so it goes beside
			// the image.
			val textWidth = contentWidth - sideWidth - textIndent.toInt()
			if (textWidth <= lineTextSize * 10) {
				// заголовок картинки внизу
				down(sideHeight)
				drawText(doc, pageScale, commentText, textPaint)
				return
			} else {
				val layout = layoutText(commentText, 0, commentText.length, textPaint, textWidth)
				val layoutHeight = layout.height
				if (layoutHeight > sideHeight) {
					// заголовок слишком длинный
					val end = layout.getLineEnd((sideHeight * 1f / (layoutHeight / layout.lineCount)).roundToInt().coerceAtLeast(1) - 1)
					val lay = layoutText(commentText, 0, end, textPaint, textWidth)
					canvas.withTranslation(sideWidth + textIndent, 0f) {
						lay.draw(canvas)
					}
					// Moves past whichever is taller, the cut caption or the image.
					down(Math.max(lay.height, sideHeight))
					drawText(doc, pageScale, commentText.slice(end until commentText.length).trim().toString(), textPaint)
				} else {
					// заголовок справа
					canvas.withTranslation(sideWidth + textIndent, 0f) {
						layout.draw(canvas)
					}
					down(sideHeight)
				}
			}
		}

		// PDF rendering runs off the calling thread. pageScale maps content pixels onto the page's
		// content rectangle, and min keeps both sides inside it: 2400x3150 px onto 576x756 gives
		// 0.24.
		writeThread = thread {
			val document = PrintedPdfDocument(context, attributes!!)
			val pageScale = min(document.pageContentRect.width() * 1f / contentWidth,
					document.pageContentRect.height() * 1f / contentHeight)
			// печать первой страницы
			if (page == null) {
				page = document.startPage(pageIndex++)
				page!!.canvas.scale(pageScale, pageScale)
			}
			var lastDate: LocalDate? = null
			try {
				for (mark in marksList) {
					if (Thread.currentThread().isInterrupted || cancellationSignal.isCanceled) {
						callback.onWriteCancelled()
						// The open page is finished so that the document can be closed.
						document.finishPage(page)
						document.close()
						return@thread
					}
					// A header starts each new day, with spacing before it except for the first
					// day.
					if (lastDate != mark.date.toLocalDate()) {
						if (lastDate != null) {
							newLine(document, pageScale, entrySpacing.toInt())
						}
						drawText(document, pageScale, mark.date.toString(dateFormat), headerPaint)
						lastDate = mark.date.toLocalDate()
					}
					newLine(document, pageScale, entrySpacing.toInt())
					drawText(document, pageScale, mark.date.toString(timeFormat), datePaint)
					when (mark) {
						is PhotoMark -> {
							// Photos whose file is missing are skipped, leaving only the time
							// line.
							val file = config.getPhotoFile(mark.path)
							if (file.exists()) {
								drawImage(document, pageScale, file, mark.text, lightPaint)
							}
						}
						is CommentMark -> {
							drawText(document, pageScale, mark.text, lightPaint)
						}
						is IdeaMark -> {
							drawText(document, pageScale, mark.text, lightPaint)
						}
						is PaintMark -> {
							val file = config.getPhotoFile(mark.path)
							if (file.exists()) {
								drawImage(document, pageScale, file, "", lightPaint)
							}
						}
						is MoneyMark -> {
							// Positive amounts print green; zero and negative amounts print red.
							drawText(document, pageScale, CurrencyUtils.formatCurrency(mark.money),
									if (mark.money > 0) greenPaint else redPaint)
							drawText(document, pageScale, mark.text, lightPaint)
						}
						is TaskMark -> {
							// Finished tasks are struck through.
							drawText(document, pageScale, mark.comment, if (mark.done) strikePaint else plainPaint)
							drawText(document, pageScale, mark.conclusion, lightPaint)
						}
					}
				}
			} catch (e: Exception) {
				// A mark that cannot be drawn fails the write; the document is still closed.
				logger.error(e)
				callback.onWriteFailed(e.message)
				// The open page is finished and the document closed even after a failure.
				document.finishPage(page)
				document.close()
				return@thread
			}
			if (page != null) {
				document.finishPage(page)
			}
			try {
				// The requested ranges are reported back as written.
				document.writeTo(FileOutputStream(destination.fileDescriptor))
				callback.onWriteFinished(pages)
			} catch (e: IOException) {
				logger.error(e)
				// An I/O failure is reported without a message.
				callback.onWriteFailed(null)
			} finally {
				// Closes the document after both success and an I/O failure.
				document.close()
			}
		}
	}
}
