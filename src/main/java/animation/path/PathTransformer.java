package animation.path;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import graphics.Transform;

/** Trims paths as an animation's trim-path keyframes say; the animation library does the cutting. */
public final class PathTransformer {
    public static final Transform DEFAULT = Utils::applyTrimPathIfNeeded;

    private PathTransformer() {
    }

    public static void applyTo(Path path, float start, float end, float offset) {
        DEFAULT.apply(path, start, end, offset);
    }
}
