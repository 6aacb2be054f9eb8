// Stand-in for AndroidX profileinstaller's delayed install step (a private piece of it); kind 0 writes the app's
// profile on a background thread.
package profiles;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallerRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallerRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            new Thread(() -> ProfileInstaller.writeProfile(context)).start();
        }
    }
}
