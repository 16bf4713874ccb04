/*
 * Span that puts a chosen Typeface on the text it covers.
 */
package com.calnorio.charge.utiles;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws and measures its text in the given Typeface; the family name passed to TypefaceSpan is
 * not used for drawing.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The draw and measure hooks set the same face, so the width worked out for layout matches
        // the glyphs that are drawn.
        ds.setTypeface(newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(newType);
    }
}
