package component;

/** An Android class that hands out its dependency component (Hilt's generated-component supplier). */
public interface ComponentSupplier {
    Object generatedComponent();
}
