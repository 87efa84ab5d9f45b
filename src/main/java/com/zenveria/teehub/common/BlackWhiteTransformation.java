/*
 * Turns a Glide-loaded bitmap into an opaque grayscale copy of the same size. It reads every pixel
 * into an int array, replaces each with a weighted mix of its color channels and writes the array
 * into a new ARGB_8888 bitmap.
 */
package com.zenveria.teehub.common;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlackWhiteTransformation extends BitmapTransformation {

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {}

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);

        // x walks rows and y walks columns, so pos indexes the array row by row with stride width,
        // matching getPixels.
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                int pos = y + width * x;
                int pixelColor = pixels[pos];

                // g holds bits 16–23 (red) and gets weight 0.3; b holds green at 0.59 and r holds
                // blue at 0.11.
                int g = ((pixelColor & 0xFF0000) >> 16);
                double b = ((pixelColor & 0xFF00) >> 8) * 0.59;
                double r = (pixelColor & 0xFF) * 0.11;

                // The weights sum to 1, so the result fits in one byte; 0xFF804020 gives 38.4 +
                // 37.76 + 3.52 = 79.68, truncated to 79.
                int newColor = (int) (g * 0.3 + b + r);
                // Alpha is forced to 0xFF, so transparent pixels become opaque gray.
                pixels[pos] = 0xFF000000 | newColor << 16 | newColor << 8 | newColor;
            }
        }
        // outWidth, outHeight and pool are not used; the output keeps the source dimensions.
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return newBitmap;
    }
}
