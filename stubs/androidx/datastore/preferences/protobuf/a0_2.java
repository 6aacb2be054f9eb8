// Stand-in for a minified internal of the protobuf runtime that DataStore carries (its Internal helpers): a()
// checks that a value is there, naming it in the failure.
package androidx.datastore.preferences.protobuf;

public final class a0_2 {
    private a0_2() {
    }

    public static Object a(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
