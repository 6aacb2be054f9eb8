package z7;

/** Priority of a transported event. */
public enum c_2 {
    DEFAULT
}
