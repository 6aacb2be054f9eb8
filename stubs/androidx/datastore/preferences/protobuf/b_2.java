// Stand-in for a minified internal of the protobuf runtime that DataStore carries (its AbstractMessageLite): a
// message knows its encoded size under a schema.
package androidx.datastore.preferences.protobuf;

public abstract class b_2 {
    public abstract int getSerializedSize(d1_2 schema);
}
