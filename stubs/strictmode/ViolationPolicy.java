// Stand-in for AndroidX fragment's strict-mode policy, as the original build renamed it. Called members only: none.
package strictmode;

public class ViolationPolicy {
}
