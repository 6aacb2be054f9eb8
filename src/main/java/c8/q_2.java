package c8;

/** The app's own event transport the original build placed in this package: sends one event. */
public interface q_2 {
    void a(Object event, Object callback);
}
