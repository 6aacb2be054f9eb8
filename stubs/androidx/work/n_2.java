// Stand-in for a minified WorkManager internal (the "retry" result of a worker), in the package whose result type
// it extends.
package androidx.work;

public final class n_2 extends ListenableWorker.Result {
    @Override
    public Data getOutputData() {
        return Data.EMPTY;
    }
}
