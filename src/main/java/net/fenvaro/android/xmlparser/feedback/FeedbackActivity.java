/*
 * Lets the user type feedback and sends it through a mail app. Each text change invalidates the
 * options menu, and its prepare step enables Send only for text that is not blank. Both the Send
 * item and the back-key prompt lead to send, which builds a mailto intent and closes the screen
 * once the chooser has started.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import about.ContactInfoProvider;
import cutter.ui.DialogClickListener;
import cutter.listeners.CutterTextWatcher;
import net.fenvaro.promotionsdk.R;

/**
 * The feedback screen of the promotion SDK; no app-open ad shows over it. The text typed is sent
 * as an e-mail to the app's contact address (Application.getAboutInfo); extra ui_mode 1 light, 2 dark.
 * Leaving with text typed asks whether to send it first.
 */
public class FeedbackActivity extends AppCompatActivity {

    /**
     * The item id of the single menu action, used to find that item again when the menu is
     * prepared and when an item is selected.
     */
    private static final int MENU_SEND = 1;
    public EditText contentEdit;

    /** The text of the feedback changed (CutterTextWatcher's default variant): its send action is looked at again. */
    public static void onInputChanged(FeedbackActivity activity) {
        // Invalidating the menu makes the system call onPrepareOptionsMenu again, which
        // reevaluates whether the Send item is enabled.
        activity.invalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_activity_feedback);
        contentEdit = findViewById(R.id.feedback_et_content);
        contentEdit.addTextChangedListener(new CutterTextWatcher(this, 6));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_SEND, 0, R.string.feedback_send).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The text is trimmed first, so input of only spaces or newlines leaves Send disabled.
        menu.findItem(MENU_SEND).setEnabled(!TextUtils.isEmpty(contentEdit.getText().toString().trim()));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_SEND) {
            // Any item other than Send gets the default handling.
            return super.onOptionsItemSelected(item);
        }
        send();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Nothing worth keeping was typed, since the text is blank after trimming, so the screen
        // closes without asking.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            super.onBackPressed();
            return;
        }
        // The typed text would be lost on leaving, so the dialog offers to send it first; the
        // negative button's handling is left to DialogClickListener.
        new AlertDialog.Builder(this)
                .setTitle(com.fenvaro.string4promotion.R.string.fenvaro_your_feedback_useful)
                .setMessage(com.fenvaro.string4promotion.R.string.fenvaro_feedback_and_suggestion_hint)
                .setPositiveButton(com.fenvaro.string4promotion.R.string.fenvaro_send_feedback, (dialog, which) -> send())
                .setNegativeButton(com.fenvaro.string4promotion.R.string.fenvaro_feedback_not_now, new DialogClickListener(this, 3))
                .show();
    }

    private void send() {
        Application application = getApplication();
        // An Application that is not a ContactInfoProvider leaves the recipient as an empty
        // address.
        String email = application instanceof ContactInfoProvider ? ((ContactInfoProvider) application).getAboutInfo().email : "";
        // ACTION_SENDTO with a bare mailto: uri limits the choice to mail apps, and the recipient
        // goes in EXTRA_EMAIL instead.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // The subject is the feedback_subject text, a dash and the app's label as the package
        // manager reports it.
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject) + " - " + getApplicationInfo().loadLabel(getPackageManager()));
        mail.putExtra(Intent.EXTRA_TEXT, contentEdit.getText().toString().trim());
        try {
            startActivity(Intent.createChooser(mail, getString(R.string.feedback_send)));
            // finish runs only after startActivity returns, so when no app can take the mail the
            // screen and its text stay.
            finish();
        } catch (ActivityNotFoundException ignored) {
            // No mail app: the text stays on screen.
        }
    }
}
