package ru.fendavex.diary.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * One mark type in a list of types to choose (filters, exports): a check box a row high. The
 * screens put the type's title in the text and its class in the tag.
 */
public class MarkTypeCheckBox extends AppCompatCheckBox {

    public MarkTypeCheckBox(Context context) {
        this(context, null);
    }

    public MarkTypeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp, the least height of a touch target.
        setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }
}
