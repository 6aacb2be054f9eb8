// Stand-in for Glide's byte-array converter (its loader internals): turns bytes into the data its loader hands out.
package model;

public interface BytesConverter {
    Object convert(byte[] bytes);

    Class getDataClass();
}
