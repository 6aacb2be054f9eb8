package net.fenvaro.android.xmlparser.feedback;

import androidx.appcompat.app.AppCompatActivity;

/** The feedback screen of the promotion SDK; no app-open ad shows over it. */
public class FeedbackActivity extends AppCompatActivity {
}
