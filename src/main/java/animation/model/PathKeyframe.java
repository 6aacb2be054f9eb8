package animation.model;

/**
 * A trim path of an animation at the current frame: where the visible part starts and ends (percent of
 * the path) and its offset (degrees), or hidden.
 */
public final class PathKeyframe {
    public boolean hidden;
    public final Value position = new Value();
    public final Value scale = new Value();
    public final Value rotation = new Value();

    /** One animated number at the current frame. */
    public static final class Value {
        public float value;

        public float getValue() {
            return value;
        }
    }
}
