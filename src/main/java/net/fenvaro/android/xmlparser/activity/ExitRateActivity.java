package net.fenvaro.android.xmlparser.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A promotion screen on which no app-open ad shows. */
public class ExitRateActivity extends AppCompatActivity {
}
