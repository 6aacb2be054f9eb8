package app.promotion;

/** Builds a new instance of what the factory stands for. */
public interface InstanceFactory {
    Object create();
}
