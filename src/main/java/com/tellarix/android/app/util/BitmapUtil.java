/*
 * Bitmap helpers for resizing to exact sizes and for drawing a watermark in the centre.
 */
package com.tellarix.android.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 图片处理
 */
public class BitmapUtil {

    public static Bitmap scaleWithWH(Bitmap src, int width, int height) {
        // Sizes below 1 become 1, because createScaledBitmap rejects zero or negative sizes.
        // Filtering is on for smoother results.
        return Bitmap.createScaledBitmap(src, Math.max(width, 1), Math.max(height, 1), true);
    }

    /**
     * Returns a copy of src with the watermark drawn in its centre.
     */
    public static Bitmap createWaterMaskCenter(Bitmap src, Bitmap watermark) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The offset is negative when the watermark is larger, which crops it evenly. For example,
        // a 100px source and a 40px mark give x = 30.
        canvas.drawBitmap(watermark, (src.getWidth() - watermark.getWidth()) / 2f,
                (src.getHeight() - watermark.getHeight()) / 2f, null);
        return result;
    }
}
