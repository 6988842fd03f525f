// Stand-in for the maker's Greenfoot-style engine (not in any registry): a mutable bitmap to draw on,
// opened from assets/images/ or made blank.
package com.velterex.greenfoot;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;

public class GreenfootImage {
    static AssetManager assets;
    Bitmap bitmap;
    int transparency = 255;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Font font = new Font(0, 20);

    public GreenfootImage(String file) {
        Bitmap opened = null;
        try (InputStream in = assets.open("images/" + file)) {
            opened = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // reported below
        }
        if (opened == null) throw new IllegalArgumentException("No image " + file);
        setBitmap(opened);
    }

    public GreenfootImage(int width, int height) {
        setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    public GreenfootImage(GreenfootImage image) {
        setBitmap(image.bitmap);
        paint.setColor(image.paint.getColor());
        font = image.font;
        transparency = image.transparency;
    }

    private void setBitmap(Bitmap source) {
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void scale(int width, int height) {
        setBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    public void setColor(Color color) {
        paint.setColor(color.argb);
    }

    public void fill() {
        canvas.drawColor(paint.getColor());
    }

    public void drawRect(int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /** y is the baseline. */
    public void drawString(String text, int x, int y) {
        text(Paint.Align.LEFT);
        canvas.drawText(text, x, y, paint);
    }

    /** Centred on (x, y). */
    public void drawStringCentered(String text, int x, int y) {
        text(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2, paint);
    }

    private void text(Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(align);
        paint.setTextSize(font.size);
        paint.setTypeface(Typeface.defaultFromStyle(font.style));
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /** 0 (invisible) to 255 (opaque), applied when the image is shown. */
    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }
}
