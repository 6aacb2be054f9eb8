/*
 * A bitmap transformation that redraws an image with rounded corners of a fixed radius. The radius
 * is checked to be positive at construction and again when drawing, and it also feeds the digest,
 * equals and hashCode, so two instances with the same radius compare as equal. Drawing first
 * converts the input to a supported config if needed. It then paints the image through a clamped
 * shader into a second bitmap as an antialiased rounded rect, under a shared lock. Any temporary
 * converted bitmap is then passed to pool.a.
 */
package image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import checks.ViewUtils2;
import hash.Hashing;
import image.load.Charsets;
import j4.d_2;
import image.transform.e_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends e_2 {
    public static final byte[] ID;
    public final int radius;

    static {
        ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Charsets.UTF_8);
    }

    public RoundedCornersTransformation(int roundingRadius) {
        ViewUtils2.checkArgument("roundingRadius must be greater than 0.", roundingRadius > 0);
        this.radius = roundingRadius;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        // The digest covers the fixed ID bytes and then the radius as four big-endian bytes; for
        // example, radius 16 adds 00 00 00 10.
        messageDigest.update(ID);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.radius).array());
    }

    @Override
    public final Bitmap c(d_2 pool, Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = BitmapResources.sharedPaint;
        int roundingRadius = this.radius;
        ViewUtils2.checkArgument("roundingRadius must be greater than 0.",
                roundingRadius > 0);
        int sdkInt = Build.VERSION.SDK_INT;
        // RGBA_F16 is kept only on API 26 and above, and only when the input already uses it;
        // every other input is drawn as ARGB_8888.
        Bitmap.Config config = (sdkInt >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig()))
                ? Bitmap.Config.RGBA_F16
                : Bitmap.Config.ARGB_8888;
        Bitmap.Config config2 = (sdkInt < 26 || !Bitmap.Config.RGBA_F16.equals(bitmap.getConfig()))
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGBA_F16;
        Bitmap source;
        // An input already in the target config is used as it is; otherwise it is drawn onto a
        // bitmap of that config from pool.b, so the shader reads that format.
        if (config2.equals(bitmap.getConfig())) {
            source = bitmap;
        } else {
            source = pool.b(bitmap.getWidth(), bitmap.getHeight(), config2);
            new Canvas(source).drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
        }
        Bitmap bitmap2 = pool.b(source.getWidth(), source.getHeight(), config);
        // The corners outside the rounded rect must be transparent, so the output needs alpha even
        // when the input had none.
        bitmap2.setHasAlpha(true);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        BitmapShader bitmapShader = new BitmapShader(source, tileMode, tileMode);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setShader(bitmapShader);
        RectF rectF = new RectF(0.0f, 0.0f, bitmap2.getWidth(), bitmap2.getHeight());
        // Drawing on the output happens under the lock shared through BitmapResources, and the
        // finally block releases it even if drawing throws.
        Lock lock = BitmapResources.lock;
        lock.lock();
        try {
            Canvas canvas = new Canvas(bitmap2);
            // Every pixel is cleared to transparent first, so only the rounded rect ends up with
            // content.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float cornerRadius = roundingRadius;
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint2);
            // The output bitmap is detached from the canvas before the lock is released.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // Only the converted copy is passed to pool.a; the caller's input bitmap is never passed
        // there.
        if (!source.equals(bitmap)) {
            pool.a(source);
        }
        return bitmap2;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof RoundedCornersTransformation)
                && this.radius == ((RoundedCornersTransformation) obj).radius;
    }

    @Override
    public final int hashCode() {
        // Combines the radius with 17 and then with a fixed seed, which is consistent with equals,
        // since that also compares only the radius.
        return Hashing.combine(-569625254, Hashing.combine(this.radius, 17));
    }
}
