// Stand-in for AndroidX fragment's strict-mode violation, as the original build renamed it.
package strictmode;

public class PolicyViolation extends RuntimeException {
    public PolicyViolation(String message) {
        super(message);
    }
}
