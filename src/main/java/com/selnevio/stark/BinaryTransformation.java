/*
 * Turns a bitmap into a near two-tone black and white image, then makes its white pixels
 * see-through, as a Glide transformation. transform draws the input through a thresholding colour
 * matrix onto an RGB_565 bitmap. makeTransparent then copies that result into an ARGB_8888 bitmap
 * and clears each pixel that exactly matches the given colour. Equality, hash and disk cache key
 * depend only on the class, so Glide treats all instances as the same transformation.
 */
package com.selnevio.stark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.renderscript.RenderScript;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

public class BinaryTransformation extends BitmapTransformation {

    private RenderScript rs;

    public BinaryTransformation(Context context) {
        this.rs = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool,
                               @NonNull Bitmap inBitmap,
                               int outWidth,
                               int outHeight) {

        Bitmap bwBitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.RGB_565);
        float bright = 85;
        float contrast = -56100;
        float gray = 85;
        // Each colour channel becomes 85 times the sum R+G+B minus 56100, clamped to 0..255. A sum
        // of 660 or less gives black and 663 or more gives white, while 661 and 662 give the grays
        // 85 and 170. For example, a pixel (200,200,200) sums to 600, giving 51000 minus 56100,
        // which clamps to black. Alpha becomes 85 times the input alpha, so any alpha of 3 or more
        // ends fully opaque.
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        bright, gray, gray, 0, contrast,
                        bright, gray, gray, 0, contrast,
                        bright, gray, gray, 0, contrast,
                        0, 0, 0, bright, 0
                });

        Canvas canvas = new Canvas(bwBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        canvas.drawBitmap(inBitmap, 0, 0, paint);

        return makeTransparent(bwBitmap, Color.WHITE);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        String tag = "Binary transformation";
        messageDigest.update(tag.getBytes());
    }

    @Override
    public int hashCode() {
        return Objects.hash("BinaryTransformation");
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass();
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of src. Only pixels whose packed ARGB value equals
     * value exactly become Color.TRANSPARENT; all other pixels are copied unchanged.
     */
    public Bitmap makeTransparent(Bitmap src, int value) {
        int width =  src.getWidth();
        int height = src.getHeight();
        Bitmap transBitmap = Bitmap.createBitmap(width , height, Bitmap.Config.ARGB_8888);

        int[] pixels = new int[transBitmap.getWidth()*transBitmap.getHeight()];

        src.getPixels(pixels,0, transBitmap.getWidth(),0,0,transBitmap.getWidth(),transBitmap.getHeight());

        transBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        for(int i = 0; i < transBitmap.getWidth()*transBitmap.getHeight(); i++)
            if(pixels[i] == value)
                pixels[i] = Color.TRANSPARENT;

        transBitmap.setPixels(pixels, 0, transBitmap.getWidth(),0,0,transBitmap.getWidth(), transBitmap.getHeight());

        return transBitmap;
    }
}
