package support;

import component.ComponentSupplier;

/** Entry points of components: the component of a component supplier, as the asked entry point. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static <T> T getEntryPoint(Class<T> entryPoint, Object supplier) {
        return entryPoint.cast(((ComponentSupplier) supplier).generatedComponent());
    }
}
