// Stand-in for a constant of Room's invalidation tracker, as the original build renamed it (Room's internals are
// not public).
package app.main;

public final class SchemaConstants {
    public static int version;
}
