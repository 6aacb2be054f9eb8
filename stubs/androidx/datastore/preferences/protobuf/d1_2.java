// Stand-in for a minified internal of the protobuf runtime that DataStore carries (its Schema): writes a message
// through a writer.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public interface d1_2 {
    void b(Object message, Object writer) throws IOException;
}
