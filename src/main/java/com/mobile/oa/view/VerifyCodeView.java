/*
 * Generates a 4-character code from a fixed alphabet and draws it on a grey background with random
 * noise lines, colours and vertical jitter. refresh replaces the code and requests a redraw, and
 * isEqualsIgnoreCase checks user input against the current code. The noise and jitter are
 * re-randomised on every onDraw, so the picture changes on each redraw while the code stays the
 * same until refresh.
 */
package com.mobile.oa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws a random 4-character captcha; refresh() makes a new one.
 */
public class VerifyCodeView extends View {

    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs refresh here so code is never null by the time onDraw or isEqualsIgnoreCase reads
        // it.
        refresh();
    }

    public void refresh() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = builder.toString();
        invalidate();
    }

    public boolean isEqualsIgnoreCase(String input) {
        // Case-insensitive, so "aB3x" matches "AB3X"; a null input returns false.
        return code.equalsIgnoreCase(input);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.rgb(235, 235, 235));
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            // nextInt needs a positive bound, so the +1 keeps it valid even when the view still
            // has zero width or height.
            canvas.drawLine(random.nextInt(w + 1), random.nextInt(h + 1), random.nextInt(w + 1), random.nextInt(h + 1), paint);
        }
        paint.setTextSize(h * 0.6f);
        paint.setFakeBoldText(true);
        // Splits the width into length+1 slots; with w = 200, step is 40 and the letters start at
        // x = 24, 64, 104 and 144.
        float step = w / (code.length() + 1f);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            // The baseline sits at 0.65h and moves randomly by up to ±0.1h.
            float y = h * 0.65f + (random.nextFloat() - 0.5f) * h * 0.2f;
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.6f), y, paint);
        }
    }

    private int randomColor() {
        // Each channel stays below 150, so lines and text stay dark against the light grey
        // background.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
