// Stand-in for a constant of WorkManager, as the original build renamed it.
package workconstants;

public final class WorkConstants {
    public static int value;
}
