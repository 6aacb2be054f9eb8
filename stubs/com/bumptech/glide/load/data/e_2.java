// Stand-in for a minified Glide internal: the data fetcher interface. Called members only: none.
package com.bumptech.glide.load.data;

public interface e_2 {
}
