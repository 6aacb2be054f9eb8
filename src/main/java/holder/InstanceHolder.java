package holder;

/** A lazily built singleton: the initializer builds the instance once. */
public final class InstanceHolder {
    public volatile Object instance;
    public Object initializer;

    public InstanceHolder(Object initializer) {
        this.initializer = initializer;
    }
}
