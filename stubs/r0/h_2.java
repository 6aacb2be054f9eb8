// Stand-in: androidx.concurrent.futures' CallbackToFutureAdapter.Completer under the minified name the original
// build gave it, with its fields as SwitchingLambda's completion role sets them: d (attempted), b (the future,
// whose b settles it: cancel, i = exception, h = value), a and c (cleared once settled).
package r0;

public class h_2 {
    /** The future's settable part. */
    public static class Settable {
        public boolean done;
        public Object value;
        public Throwable failure;

        public boolean cancel(boolean interrupt) {
            if (done) return false;
            done = true;
            return true;
        }

        public boolean i(Throwable throwable) {
            if (done) return false;
            done = true;
            failure = throwable;
            return true;
        }

        public boolean h(Object result) {
            if (done) return false;
            done = true;
            value = result;
            return true;
        }
    }

    public static class Future {
        public final Settable b = new Settable();
    }

    public Object a;
    public Future b = new Future();
    public Object c;
    public boolean d;
}
