// Stand-in: OkHttp's Headers.Builder under the minified name the original build gave it (u4.b_2, a merged class whose
// kind 1 is the header list; OkHttp is not in this build): names and values in pairs, in order. b = removeAll(name),
// names compared ignoring case; e = a copy holding the same headers.
package u4;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public final int kind;
    public final List<String> namesAndValues = new ArrayList<>(20);

    public b_2(int kind) {
        this.kind = kind;
    }

    public void b(String name) {
        int i = 0;
        while (i < namesAndValues.size()) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
            } else {
                i += 2;
            }
        }
    }

    public b_2 e() {
        b_2 copy = new b_2(kind);
        copy.namesAndValues.addAll(namesAndValues);
        return copy;
    }
}
