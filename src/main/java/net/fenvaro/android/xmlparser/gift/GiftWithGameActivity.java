package net.fenvaro.android.xmlparser.gift;

import androidx.appcompat.app.AppCompatActivity;

/** The gift screen of the promotion SDK; no app-open ad shows over it. */
public class GiftWithGameActivity extends AppCompatActivity {
}
