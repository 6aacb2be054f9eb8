// Stand-in: the marker interface a merged DAO class of the original build implements (no members are called).
package contracts;

public interface Contract {
}
