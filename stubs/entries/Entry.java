// Stand-in for an entry type of a library's internal table, as the original build renamed it. Called members
// only: none.
package entries;

public class Entry {
}
