// Stand-in for the factory of one of Glide's object pools (its pool internals): makes a new pooled object.
package pool;

public interface PoolFactory {
    Object create();
}
