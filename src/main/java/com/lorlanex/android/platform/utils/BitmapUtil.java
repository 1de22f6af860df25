package com.lorlanex.android.platform.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers: a blurred copy for header backgrounds.
 */
public class BitmapUtil {

    /**
     * A blurred copy of source: scaled down by sampling, then box-blurred over radius pixels
     * across and down. The source is left as it is.
     */
    public static Bitmap blur(Bitmap source, int radius, int sampling) {
        int w = Math.max(1, source.getWidth() / Math.max(1, sampling));
        int h = Math.max(1, source.getHeight() / Math.max(1, sampling));
        Bitmap result = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, w, h, radius, 1, w);
        boxBlur(pixels, h, w, radius, w, 1);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with its neighbours within radius along one axis (step apart), line by line. */
    private static void boxBlur(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int j = Math.max(0, i - radius); j <= Math.min(length - 1, i + radius); j++) {
                    int c = line[j];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                pixels[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
