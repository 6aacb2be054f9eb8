package callback;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An activity-result launcher registered by a screen, and the handler its next result goes to. */
public final class ActivityResultHolder {
    public Function1<? super ActivityResult, Unit> callback;
    public ActivityResultLauncher<Intent> launcher;
}
