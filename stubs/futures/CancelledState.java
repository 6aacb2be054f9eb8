// Stand-in for the cancelled state of WorkManager's futures (a private piece of them), as the original build
// renamed it.
package futures;

public final class CancelledState {
}
