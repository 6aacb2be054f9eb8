// Stand-in for Glide's local-URI fetcher factory (its loader internals): makes the fetcher for a URI.
package model;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

public interface UriFetcherFactory {
    e_2 buildFetcher(Uri uri);
}
