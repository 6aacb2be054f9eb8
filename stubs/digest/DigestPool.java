// Stand-in for Glide's thread-safe pool of digest holders (its pool internals): new holders come from the factory.
// Called members only.
package digest;

import pool.PoolFactory;

public final class DigestPool {
    public final PoolFactory factory;

    public DigestPool(PoolFactory factory) {
        this.factory = factory;
    }
}
