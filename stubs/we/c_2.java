// Stand-in: kotlinx-coroutines-android's handler dispatcher (internal to that library, so not reachable from
// Kotlin) as app.lambda.SwitchingLambda uses it: its Handler.
package we;

public class c_2 {
    public android.os.Handler c;
}
