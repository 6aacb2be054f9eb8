// Stand-in for a Firebase Crashlytics task (Crashlytics is not served); kind 6 sends the stored reports, which
// with no report service here sends nothing.
package action;

import java.util.concurrent.Callable;

public final class TaggedAction implements Callable<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        return null;
    }
}
