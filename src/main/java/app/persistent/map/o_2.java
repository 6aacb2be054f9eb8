package app.persistent.map;

/**
 * A node of the persistent map (FileActionListener mode 0, MapIterator take it); it has no
 * members that are called here.
 */
public class o_2 {
}
