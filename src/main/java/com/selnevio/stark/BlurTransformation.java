/*
 * Blurs a bitmap with the RenderScript blur intrinsic as a Glide transformation, using the radius
 * given at construction. transform copies the input, blurs it into a second allocation and writes
 * the result back over the copy. Equality, hash and disk cache key depend only on the class, not
 * on the radius.
 */
package com.selnevio.stark;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

public class BlurTransformation extends BitmapTransformation {

    private RenderScript rs;
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;
        this.rs = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(
            @NonNull BitmapPool pool,
            @NonNull Bitmap toTransform,
            int outWidth,
            int outHeight) {
        // A mutable ARGB_8888 copy is needed because the blur element is four unsigned bytes per
        // pixel, and copyTo later writes the result back into this bitmap.
        Bitmap bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blurScript.setInput(tmpIn);
        // ScriptIntrinsicBlur accepts radii above 0 up to 25 and throws outside that range.
        blurScript.setRadius(radius);
        blurScript.forEach(tmpOut);
        tmpOut.copyTo(bitmap);
        // Destroying the allocations and the script releases their RenderScript resources once the
        // pixels are back in the bitmap.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        String tag = "blur transformation";
        messageDigest.update(tag.getBytes());
    }

    @Override
    public int hashCode() {
        return Objects.hash("BlurTransformation");
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass();
    }

}
