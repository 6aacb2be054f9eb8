/*
 * Guarded task that runs one ContextQuery for its SendContext inside an event-database
 * transaction. Variant 0 returns the Boolean from the query built with flag 1; any other variant
 * returns the Iterable from the query built with flag 0.
 */
package scheduling;

import delivery.SendContext;

import store.ContextQuery;
import store.EventDatabase;

import sync.GuardedTask;

public final class TransactionQueryTask implements GuardedTask {
    public final int variant;
    public final Uploader runtime;
    public final SendContext context;

    public TransactionQueryTask(Uploader runtime, SendContext persistContext, int variant) {
        this.variant = variant;
        this.runtime = runtime;
        this.context = persistContext;
    }

    @Override
    public final Object execute() {
        SendContext context = this.context;
        Uploader runtime = this.runtime;
        int variant = this.variant;
        Object result;
        if (variant != 0) {
            EventDatabase eventStore = (EventDatabase) runtime.eventStore;
            eventStore.getClass();
            result = (Iterable) eventStore.runInTransaction(new ContextQuery(eventStore, context, 0));
        } else {
            EventDatabase database = (EventDatabase) runtime.eventStore;
            database.getClass();
            Boolean hasEvents = (Boolean) database.runInTransaction(new ContextQuery(database, context, 1));
            // The unboxed value is discarded; a null result from the query would throw
            // NullPointerException here.
            hasEvents.booleanValue();
            result = hasEvents;
        }
        return result;
    }
}
