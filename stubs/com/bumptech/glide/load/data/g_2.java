// Stand-in for a minified Glide internal: a rewinder of fetched data (its data class, cleanup, rewind-and-get).
package com.bumptech.glide.load.data;

public interface g_2 {
    Class getDataClass();

    void b();

    Object e();
}
