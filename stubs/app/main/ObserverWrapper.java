// Stand-in for the wrapper of an observer in Room's invalidation tracker, as the original build renamed it (Room's
// internals are not public): hands the changed tables to its observer.
package app.main;

public interface ObserverWrapper {
    void notifyTables(String[] tables);
}
