/*
 * EditText that takes its typeface from a font asset named in its XML attributes. Only the
 * constructors that receive attributes look it up, and the context-only constructor keeps the
 * default typeface. The font is read from the first attribute of the FontView styleable and loaded
 * through FontLoader. It is applied only when the loader returns a typeface, and never in layout
 * editor preview.
 */
package ru.fendavex.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import ru.fendavex.lib.ViewAttrs;
import ru.fendavex.lib.font.FontLoader;

public class FontEditText extends EditText {

    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context, attrs);
    }

    private void applyFont(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            // recycle runs in finally, so the TypedArray is released even when font loading
            // throws.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ViewAttrs.FontViewAttrs.FontView, 0, 0);
            try {
                // A missing attribute yields null, and the default typeface is kept.
                String fontAsset = typedArray.getString(0);
                if (fontAsset != null) {
                    Typeface typeface = FontLoader.getTypeface(context, fontAsset);
                    if (typeface != null) {
                        this.setTypeface(typeface);
                    }
                }
            } finally {
                typedArray.recycle();
            }
        }
    }
}
