package model;

/** A loaded ad bound to a container; release detaches and frees it. */
public interface AdHolder {
    void release();

    default void destroy() {
        release();
    }
}
