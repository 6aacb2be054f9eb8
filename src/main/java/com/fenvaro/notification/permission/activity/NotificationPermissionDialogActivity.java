/*
 * There are only two paths. Below API 33 it finishes at once with RESULT_OK; from 33 on it shows
 * the system request and finishes when the answer comes back.
 */
package com.fenvaro.notification.permission.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/** Asks for the notification permission (Android 13+) and finishes with the answer. */
public class NotificationPermissionDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 33) {
            requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which Android gives when the request is cut short, counts as
        // refused; 0 is PackageManager.PERMISSION_GRANTED.
        setResult(grantResults.length > 0 && grantResults[0] == 0 ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
