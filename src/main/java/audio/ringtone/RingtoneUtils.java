/*
 * Sets the system default sound of a given type to a URI, but first needs permission to write
 * system settings. Without that permission it shows a non-cancelable dialog whose OK button goes
 * to DialogClickListener with code 2, then returns without changing anything. Types 1, 2 and 4 are
 * RingtoneManager's ringtone, notification and alarm types, and each shows its own short success
 * toast. Other types are set with no toast, and any exception is printed and swallowed.
 */
package audio.ringtone;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.basscutter.R$string;

import cutter.ui.DialogClickListener;

public abstract class RingtoneUtils {
    public static void setRingtone(Context context, int i, Uri uri) {
        if (!Settings.System.canWrite(context)) {
            new AlertDialog.Builder(context).setCancelable(false).setMessage(R$string.ringtone_permission_msg).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new DialogClickListener(context, 2)).show();
            return;
        }
        try {
            RingtoneManager.setActualDefaultRingtoneUri(context, i, uri);
            if (i == 1) {
                Toast.makeText(context, R$string.set_ringtone_success, 0).show();
            } else if (i == 2) {
                Toast.makeText(context, R$string.set_notification_success, 0).show();
            } else if (i == 4) {
                Toast.makeText(context, R$string.set_alarm_success, 0).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
