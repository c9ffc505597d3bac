/*
 * Draws a captcha onto a 200×70 bitmap: a light grey fill, then each character in its own slot
 * with a random dark colour, skew and jitter, then LINES noise lines. One instance is made lazily
 * on first use, and its Random is kept for every later call.
 */
package com.pridatec.mclibrary.utils.function;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws the picture of a captcha code the server sent.
 */
public class CodeUtils {
    private static final int WIDTH = 200, HEIGHT = 70, FONT_SIZE = 44, LINES = 4;
    private static CodeUtils instance;
    private final Random random = new Random();

    public static CodeUtils getInstance() {
        if (instance == null) instance = new CodeUtils();
        return instance;
    }

    /** The code's characters in random dark colours, slightly skewed, over a few noise lines. */
    public Bitmap createBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // A null code draws only the background and the lines.
        int n = code == null ? 0 : code.length();
        for (int i = 0; i < n; i++) {
            paint.setColor(randomDark());
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            // Each character gets a slot of (WIDTH − 20) / n pixels; with 4 characters a slot is
            // 45px, so the third character starts at 10 + 90 = 100, plus 0–7px.
            float x = 10 + i * (WIDTH - 20f) / n + random.nextInt(8);
            // The baseline is HEIGHT / 2 + FONT_SIZE / 3 = 35 + about 14.7, moved up or down by −4
            // to 3px.
            canvas.drawText(String.valueOf(code.charAt(i)), x, HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(8) - 4, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomDark());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomDark() {
        // Each channel below 150 keeps the strokes dark against the light background.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
