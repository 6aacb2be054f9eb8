// Stand-in for the result future of WorkManager's workers, as the original build renamed it.
package concurrent;

import futures.WorkFuture;

public class ResultFuture<V> extends WorkFuture<V> {
}
