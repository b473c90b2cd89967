/*
 * Glide bitmap transformation that rounds a bitmap's corners; the radius drives both the output
 * and the transformation's identity, so instances with equal radii count as the same
 * transformation for caching.
 */
package image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Rounds the corners of a thumbnail by the given radius in pixels. */
public final class CornerTransform extends BitmapTransformation {
    private final int radius;

    public CornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output width and height are ignored; the corners are rounded at the
        // incoming bitmap's own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key joins the class name with the radius, e.g. radius 8 gives
        // "image.CornerTransform8", so distinct radii never share a disk cache entry.
        messageDigest.update(("image.CornerTransform" + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only the radius, matching the disk cache key.
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * CornerTransform.class.hashCode() + radius;
    }
}
