// Stand-in for the empty-entry marker of a library's internal table, as the original build renamed it.
package entries;

public final class Entries {
    public static final Entry EMPTY = new Entry();

    private Entries() {
    }
}
