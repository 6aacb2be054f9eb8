package graphics;

import android.graphics.Path;

/** Cuts a path down to the part between two fractions of its length, moved along by an offset (all 0..1). */
public interface Transform {
    void apply(Path path, float start, float end, float offset);
}
