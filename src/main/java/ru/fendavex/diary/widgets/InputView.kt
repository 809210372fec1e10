/*
 * A numeric stepper: a text field shows the value with a fixed number of decimals, and the minus
 * and plus buttons move it by a step, once per tap or every 100 ms while long-pressed. Every write
 * goes through setFieldValue, which clamps the number to the minimum and maximum and formats it.
 * Reads parse that text back, so the text is the only stored value. A text listener turns text
 * changes into calls to the value-change listener.
 */
package ru.fendavex.diary.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import app.binding.TlInputBinding
import app.diary.helpers.addTextListener
import app.diary.helpers.setVisibleOrGone
import ru.fendavex.diary.R
import java.math.BigDecimal
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlin.math.min
import kotlin.math.pow

class InputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var minimumValue = 0.0
        set(min) {
            field = min
            // Reassigning value to itself re-clamps the shown number to the new bound. With 5.00
            // shown, setting the bound to 3 makes the text 3.00.
            value = value
        }

    var maximumValue: Double = Double.MAX_VALUE
        set(max) {
            field = max
            value = value
        }

    private var decimalSize = 2

    fun setDecimalSize(size: Int) {
        decimalSize = size
        // The step becomes one unit of the last decimal place: size 2 gives 0.01 with scale 2.
        mStep = BigDecimal(10.0.pow(-size).toString()).setScale(size, BigDecimal.ROUND_HALF_UP)
    }

    /**
     * Takes minimumValue at construction, which is 0.0, and does not follow later changes to it.
     * It is used when a step is pressed while the field is empty or cannot be parsed.
     */
    var defaultValue: Double = minimumValue

    // Value
    var value: Double?
        get() = binding.valueView.text.toString().toDoubleOrNull()

        set(value) {
            setFieldValue(value)
        }

    private val binding: TlInputBinding = TlInputBinding.inflateInto(LayoutInflater.from(context), this)

    // Values
    private var mStep = BigDecimal.valueOf(0.1)
    private var currentValue: Double? = null
    private var externalClickListener: OnClickListener? = null

    private var valueChangeListener: ((Double?) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.InputView, 0, 0)
        try {
            // A value of -1 marks an attribute that is not set, so the field keeps its own size or
            // style.
            val textSize = a.getDimensionPixelSize(R.styleable.InputView_text_size, -1)
            val textStyle = a.getInt(R.styleable.InputView_text_style, -1)
            val hint = a.getString(R.styleable.InputView_hint)
            hint?.let { binding.valueView.hint = it }

            if (textSize != -1) binding.valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            if (textStyle != -1) binding.valueView.setTypeface(binding.valueView.typeface, textStyle)
        } finally {
            a.recycle()
        }
        binding.minusView.setOnClickListener { stepDown() }
        binding.plusView.setOnClickListener { stepUp() }
        // The long-click handlers return the result of posting the first repeat, which is true on
        // success and marks the long press as consumed.
        binding.plusView.setOnLongClickListener { startIncrementing() }
        binding.minusView.setOnLongClickListener { startDecrementing() }

        // Returning false lets the buttons still get their click and long-click handling; lifting
        // or cancelling the touch ends repeating.
        binding.plusView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)
                stopRepeating()
            false
        }
        binding.minusView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)
                stopRepeating()
            false
        }

        binding.valueView.addTextListener {
            val newValue = value
            // Only a change in the parsed number notifies the listener, so writing the same value
            // again, or 2.50 in place of 2.5, stays silent.
            if (newValue != currentValue) {
                currentValue = newValue
                valueChangeListener?.invoke(currentValue)
            }
        }
        // The field starts as display only; setEnabled later sets clickable and focusable to match
        // enabled.
        binding.valueView.isClickable = false
        binding.valueView.isFocusable = false
        binding.valueView.background = null

        setFieldValue(minimumValue)
    }

    private fun setFieldValue(value: Double?) {
        if (value != null) {
            val v = when {
                value > maximumValue -> maximumValue
                value < minimumValue -> minimumValue
                else -> value
            }
            binding.valueView.setText(String.format(Locale.ROOT, "%.${decimalSize}f", v))
        } else {
            binding.valueView.setText(null)
        }
    }

    // Handler for increment / decrement long click
    private val repeatDelay = 100L
    /**
     * These are declared after init, so they are created after the constructor registers its
     * button listeners, and before any of those listeners can run.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var repeating = false
    private val plusRepeater = PlusRepeater()
    private val minusRepeater = MinusRepeater()

    // Increment/Decrement current vale if possible
    private fun stepDown() {
        if (isEnabled) {
            val value = value
            if (value != null) {
                var valueBd = value.toBigDecimal()
                // A value with more decimals than the step is first rounded up to the step's
                // scale, so stepping down lands on the step grid. With step 0.1, 2.37 becomes 2.4
                // and then 2.3.
                if (valueBd.scale() > mStep.scale())
                    valueBd = valueBd.setScale(min(mStep.scale(), valueBd.scale()), BigDecimal.ROUND_CEILING)
                setFieldValue(valueBd.subtract(mStep).toDouble())
            } else {
                setFieldValue(defaultValue)
            }
        }
    }

    private fun stepUp() {
        if (isEnabled) {
            val value = value
            if (value != null) {
                var valueBd = value.toBigDecimal()
                if (valueBd.scale() > mStep.scale())
                    // Rounded down before adding: with step 0.1, 2.37 becomes 2.3 and then 2.4.
                    valueBd = valueBd.setScale(min(mStep.scale(), valueBd.scale()), BigDecimal.ROUND_FLOOR)
                setFieldValue(valueBd.add(mStep).toDouble())
            } else {
                setFieldValue(defaultValue)
            }
        }
    }

    private fun startDecrementing(): Boolean {
        stopRepeating()
        repeating = true
        return handler.post(minusRepeater)
    }

    private fun startIncrementing(): Boolean {
        stopRepeating()
        repeating = true
        return handler.post(plusRepeater)
    }

    private fun stopRepeating() {
        repeating = false
        // A null token removes every callback posted to this view's own handler, which only the
        // repeaters use.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetachedFromWindow() {
        stopRepeating()
        super.onDetachedFromWindow()
    }

    private inner class PlusRepeater : Runnable {
        override fun run() {
            // Each tick checks the flag and posts itself again. At a bound the clamped value stops
            // changing, but ticks go on until the touch ends or the view is detached.
            if (repeating) {
                stepUp()
                handler.postDelayed(this@PlusRepeater, repeatDelay)
            }
        }
    }

    private inner class MinusRepeater : Runnable {
        override fun run() {
            if (repeating) {
                stepDown()
                handler.postDelayed(this@MinusRepeater, repeatDelay)
            }
        }
    }

    fun setEditable(editable: Boolean) {
        binding.minusView.isEnabled = editable
        binding.plusView.isEnabled = editable
        binding.valueView.isEnabled = editable
        binding.minusView.setVisibleOrGone(editable)
        binding.plusView.setVisibleOrGone(editable)
        // The background is null after init, so this changes alpha only if a background has been
        // set since.
        binding.valueView.background?.let {
            it.alpha = if (editable) 255 else 0
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.valueView.isEnabled = enabled
        binding.valueView.isFocusable = enabled
        binding.valueView.isClickable = enabled
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        externalClickListener = onClickListener
        super.setOnClickListener(onClickListener)
    }

    fun setOnValueChangeListener(listener: ((Double?) -> Unit)?) {
        valueChangeListener = listener
    }

    fun setStepValue(step: Double) {
        // The scale is the count of digits after the dot in the double's text: 0.25 gives scale 2
        // and 5.0 gives scale 1.
        mStep = BigDecimal.valueOf(step)
            .setScale(step.toString().substringAfter('.', "").length, BigDecimal.ROUND_HALF_UP)
    }
}
