// Stand-in for the job behind kotlinx.coroutines' completable deferred value, as the original build renamed it:
// completes it with a value (false when it was already complete).
package coroutines;

public interface ResultJob extends CompletableResult {
    boolean complete(Object value);
}
