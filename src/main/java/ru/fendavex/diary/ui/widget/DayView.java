/*
 * Paints one calendar day: an optional shape from a pluggable ShapeRenderer, one or two centred
 * text lines, and an optional dot in the top-right corner. Styled attributes set the default
 * colours and sizes when the view is built. reset copies those defaults back into the paints and
 * clears the per-day state, while the setters change the paints or state for the next draw.
 * onSizeChanged records the size that onDraw and the renderer use.
 */
package ru.fendavex.diary.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import ru.fendavex.diary.R;

public class DayView extends View {

    public interface ShapeRenderer {
        void render(Canvas canvas, int w, int h, Paint shadowPaint, Paint fillPaint);
    }

    private Rect textBounds = new Rect();
    private Paint shadowPaint = new Paint();
    private Paint shapePaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint markPaint = new Paint();

    /**
     * The radius of the corner dot, and also its distance from the top and right edges.
     */
    private int markPaddingEnd;

    /**
     * Both are zero until the first layout; onDraw uses them instead of getWidth and getHeight.
     */
    private int width;
    private int height;

    private ShapeRenderer shapeRenderer;
    private String text;
    private boolean showMark;

    /**
     * Defaults read from the styled attributes. reset copies them into the paints, which undoes
     * earlier setter calls.
     */
    private int textColor;
    private int textSize;
    private int strokeColor;
    private int strokeWidth;
    private int shapeColor;

    public DayView(Context context) {
        this(context, null);
    }

    public DayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DayView,
                0, 0);

        try {
            // Each fallback applies when its attribute is absent. dpToPx truncates, so 0.5 dp
            // becomes 0 px at density 1 and 1 px at density 2.
            markPaddingEnd = a.getDimensionPixelSize(R.styleable.DayView_markPaddingEnd,
                    dpToPx(2));
            markPaint.setColor(a.getColor(R.styleable.DayView_markColor, Color.BLACK));
            markPaint.setStyle(Paint.Style.FILL);

            textColor = a.getColor(R.styleable.DayView_android_textColor, Color.BLACK);
            textSize = a.getDimensionPixelSize(R.styleable.DayView_android_textSize,
                    dpToPx(12));

            strokeColor = a.getColor(R.styleable.DayView_shapeStrokeColor, Color.BLACK);
            strokeWidth = a.getDimensionPixelSize(R.styleable.DayView_shapeStrokeWidth,
                    dpToPx(0.5f));
            shapeColor = a.getColor(R.styleable.DayView_shapeColor, Color.TRANSPARENT);
        } finally {
            // The TypedArray is recycled even if one of the reads throws.
            a.recycle();
        }

        reset();
    }

    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Clears the text, dot, shape, background and alpha so the view starts from a blank state.
     * postInvalidate schedules a redraw and may be called off the UI thread.
     */
    public void reset() {
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(strokeWidth);
        shadowPaint.setColor(strokeColor);

        shapePaint.setAntiAlias(true);
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setColor(shapeColor);

        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        text = null;
        showMark = false;

        shapeRenderer = null;
        setBackground(null);
        setAlpha(1f);

        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shape is drawn first so the text and the dot are painted over it.
        if (shapeRenderer != null) {
            shapeRenderer.render(canvas, width, height, shadowPaint, shapePaint);
        }

        if (text != null) {

            String splitted[] = text.split("\n");
            for (int i = 0; i < splitted.length; i++) {
                String row = splitted[i];
                textPaint.getTextBounds(row, 0, row.length(), textBounds);
                // For one row, subtracting the bounds' centerY centres the glyphs vertically. For
                // two rows, with height 100 and centerY -10, row 0 gets baseline 45 and row 1 gets
                // 45 + 30 = 75; the bounds are measured again for each row.
                int y = height / 2 - textBounds.centerY();
                if (splitted.length == 2) {
                    y = height / 2 + textBounds.centerY() / 2;
                }
                canvas.drawText(row, width / 2 - textBounds.centerX(),
                        y + textBounds.centerY() * i * -3,
                        textPaint);
            }
        }
        if (showMark) {
            // The dot's centre sits markPaddingEnd in from both the right edge and the top, so the
            // dot touches both edges.
            canvas.drawCircle(width - markPaddingEnd, markPaddingEnd, markPaddingEnd,
                    markPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    /**
     * None of the setters invalidate the view; each change appears at the next draw.
     */
    public void setShapeColor(int shapeColor) {
        shapePaint.setColor(shapeColor);
    }

    public void setShapeRenderer(ShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public void setStrokeColor(int strokeColor) {
        shadowPaint.setColor(strokeColor);
    }

    public void setStrokeSize(float strokeSize) {
        shadowPaint.setStrokeWidth(strokeSize);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        textPaint.setColor(textColor);
    }

}
