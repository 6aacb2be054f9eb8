// Stand-in for a minified internal of the protobuf runtime that DataStore carries (its ByteString): an immutable
// run of bytes.
package androidx.datastore.preferences.protobuf;

public final class h_2 {
    public final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
