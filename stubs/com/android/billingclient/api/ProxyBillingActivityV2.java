// Stand-in for Play Billing's proxy activity for its dialogs (the billing library is not served): the receiver
// that gets the dialog's result (minified field q).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver q;
}
