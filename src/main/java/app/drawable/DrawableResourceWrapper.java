/*
 * Wraps a Drawable as a resource whose behaviour depends on kind: 0 is an ordinary drawable, and
 * other kinds are treated as AnimatedDrawable. For animated resources, recycle stops the animation
 * and tears down its FrameLoader and FrameDecoder, returning bitmaps and byte or int buffers to
 * their pools. getSize sums those same buffers, so its result is only meaningful before recycle.
 * initialize calls prepareToDraw on the bitmap that will be drawn first.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.n_2;

import pool.ArrayRecycler;
import pool.BitmapPool;

import animated.AnimatedDrawable;
import animated.FrameLoader;
import animated.FrameTarget;

import config.DriveConfig;

import decoder.FrameDecoder;

public final class DrawableResourceWrapper extends DrawableResource {
    /**
     * 0 means a plain drawable. recycle, getResourceClass and getSize treat every other value as
     * animated, but initialize tests only for 1 and otherwise dispatches on the drawable's runtime
     * type.
     */
    public final int kind;

    public DrawableResourceWrapper(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0:
                break;
            default:
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.drawable;
                animatedDrawable.stop();
                animatedDrawable.recycled = true;
                FrameLoader loader = animatedDrawable.state.frameLoader;
                loader.callbacks.clear();
                Bitmap bitmap = loader.firstFrame;
                if (bitmap != null) {
                    loader.bitmapPool.put(bitmap);
                    // Setting firstFrame to null after pooling keeps a second recycle from putting
                    // the same bitmap into the pool again.
                    loader.firstFrame = null;
                }
                loader.running = false;
                FrameTarget currentTarget = loader.current;
                n_2 requestManager = loader.requestManager;
                // Each of the three frame targets is passed to requestManager.i and then nulled,
                // so a repeat call skips it.
                if (currentTarget != null) {
                    requestManager.i(currentTarget);
                    loader.current = null;
                }
                FrameTarget nextTarget = loader.next;
                if (nextTarget != null) {
                    requestManager.i(nextTarget);
                    loader.next = null;
                }
                FrameTarget pendingTarget = loader.pendingTarget;
                if (pendingTarget != null) {
                    requestManager.i(pendingTarget);
                    loader.pendingTarget = null;
                }
                FrameDecoder decoder = (FrameDecoder) loader.decoder;
                decoder.header = null;
                byte[] mainPixels = decoder.mainPixels;
                DriveConfig driveConfig = decoder.bitmapProvider;
                // A buffer is returned to the array pool only when both the buffer and the pool
                // are non-null.
                if (mainPixels != null) {
                    ArrayRecycler arrayPool = (ArrayRecycler) driveConfig.arrayPool;
                    if (arrayPool != null) {
                        arrayPool.put(mainPixels);
                    }
                }
                int[] mainScratch = decoder.mainScratch;
                if (mainScratch != null) {
                    ArrayRecycler arrayPool2 = (ArrayRecycler) driveConfig.arrayPool;
                    if (arrayPool2 != null) {
                        arrayPool2.put(mainScratch);
                    }
                }
                Bitmap previousImage = decoder.previousImage;
                if (previousImage != null) {
                    ((BitmapPool) driveConfig.bitmapPool).put(previousImage);
                }
                decoder.previousImage = null;
                decoder.rawData = null;
                decoder.currentFrame = null;
                byte[] block = decoder.block;
                if (block != null) {
                    ArrayRecycler arrayPool3 = (ArrayRecycler) driveConfig.arrayPool;
                    if (arrayPool3 != null) {
                        arrayPool3.put(block);
                    }
                }
                loader.cleared = true;
                break;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return this.drawable.getClass();
            default:
                return AnimatedDrawable.class;
        }
    }

    @Override
    public final int getSize() {
        Drawable drawable;
        switch (this.kind) {
            case 0:
                drawable = this.drawable;
                // Estimates 4 bytes per pixel with a floor of 1. A 100 by 50 drawable gives 20000,
                // while an intrinsic width of -1 with a height of 50 gives -200, which is raised
                // to 1.
                return Math.max(1, drawable.getIntrinsicHeight() * (drawable.getIntrinsicWidth() * 4));
            default:
                FrameLoader loader = ((AnimatedDrawable) this.drawable).state.frameLoader;
                FrameDecoder decoder = (FrameDecoder) loader.decoder;
                int limit = decoder.rawData.limit();
                int[] mainScratch = decoder.mainScratch;
                // Sums the decoder buffers in bytes. With mainPixels 1000, a rawData limit of 500,
                // mainScratch of 1000 ints and firstFrameSize 4000, the result is 1000 + 500 +
                // 4000 + 4000 = 9500.
                return (decoder.mainPixels.length + limit) + (mainScratch.length * 4) + loader.firstFrameSize;
        }
    }

    @Override
    public final void initialize() {
        int i = this.kind;
        Drawable drawable = this.drawable;
        switch (i) {
            case 1:
                ((AnimatedDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                return;
            default:
                // Kinds other than 1 pick the bitmap by runtime type; a drawable that is neither
                // type is left unprepared.
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else {
                    if (drawable instanceof AnimatedDrawable) {
                        ((AnimatedDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
                        return;
                    }
                    return;
                }
        }
    }
}
