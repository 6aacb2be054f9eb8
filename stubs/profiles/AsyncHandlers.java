// Stand-in for AndroidX profileinstaller's handler helper (a private piece of it): an asynchronous handler on a
// looper.
package profiles;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler create(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
