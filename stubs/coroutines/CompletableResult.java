// Stand-in for kotlinx.coroutines' completable deferred value, as the original build renamed it. Called members
// only: none.
package coroutines;

public interface CompletableResult {
}
