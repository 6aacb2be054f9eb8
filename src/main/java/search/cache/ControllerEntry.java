package search.cache;

import image.load.ResourceEncoder;

/** One entry of an encoder registry: the resource type it handles and its encoder. */
public final class ControllerEntry {
    public final Class type;
    public final ResourceEncoder encoder;

    public ControllerEntry(Class type, ResourceEncoder encoder) {
        this.type = type;
        this.encoder = encoder;
    }
}
