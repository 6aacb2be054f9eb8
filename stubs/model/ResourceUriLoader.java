// Stand-in for Glide's resource loader (its loader internals): loads resource ids through a URI loader.
package model;

import android.content.res.Resources;

public final class ResourceUriLoader implements ModelLoader {
    public final Resources resources;
    public final ModelLoader uriLoader;

    public ResourceUriLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
