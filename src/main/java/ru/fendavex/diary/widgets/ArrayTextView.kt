package ru.fendavex.diary.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.jvm.JvmOverloads
import kotlin.math.ceil

/**
 * A row of titles in equal columns, each centred in its column, e.g. the weekday names above the
 * seven columns of a month grid. Columns run from the end in right-to-left layouts, as a grid's do.
 */
class ArrayTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorSecondary))
        color = try {
            a.getColor(0, 0xFF757575.toInt())
        } finally {
            a.recycle()
        }
    }

    private var titles: Array<String> = emptyArray()

    fun setTitles(titles: Array<String>) {
        this.titles = titles
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = ceil(paint.fontMetrics.let { it.descent - it.ascent }).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(textHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (titles.isEmpty()) {
            return
        }
        val columnWidth = (width - paddingLeft - paddingRight).toFloat() / titles.size
        // The baseline that centres the text vertically between the paddings.
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f - (paint.descent() + paint.ascent()) / 2f
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        titles.forEachIndexed { i, title ->
            val column = if (rtl) titles.size - 1 - i else i
            canvas.drawText(title, paddingLeft + columnWidth * (column + 0.5f), y, paint)
        }
    }
}
