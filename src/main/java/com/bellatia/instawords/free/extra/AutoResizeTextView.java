package com.bellatia.instawords.free.extra;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text, when needed, until it fits the room its parent gives it.
 * The size the caller sets is the largest it shows.
 */
public class AutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE = 8;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        super.setTextSize(unit, size);
    }

    /** Fits the words into the largest box the parent allows, not the box measured at the old size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        resizeText(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Sets the largest size from maxTextSize down whose laid-out text fits w x h (in pixels). */
    private void resizeText(int w, int h) {
        int width = w - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = h - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0 || getText().length() == 0 || maxTextSize <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > MIN_TEXT_SIZE) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, width,
                    Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getHeight() <= height && widest(layout) <= width) {
                break;
            }
            size -= 1;
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private static float widest(StaticLayout layout) {
        float widest = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            widest = Math.max(widest, layout.getLineWidth(i));
        }
        return widest;
    }
}
