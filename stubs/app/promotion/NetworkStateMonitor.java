package app.promotion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the image library's connectivity monitor, whose receiver role the original build
 * merged into SoundRecorderReceiver (mode 0). Only the members that receiver calls. Nothing in the
 * app builds the receiver in that mode.
 */
public final class NetworkStateMonitor {
    public boolean connected;
    public connectivity.ConnectivityListener listener;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
