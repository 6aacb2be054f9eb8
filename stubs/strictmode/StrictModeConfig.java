// Stand-in for AndroidX fragment's strict mode, as the original build renamed it: the policy in force.
package strictmode;

public final class StrictModeConfig {
    public static ViolationPolicy defaultPolicy = new ViolationPolicy();

    private StrictModeConfig() {
    }
}
