package app.drive;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import functions.AdCallback;

import runtime.Checks;

/**
 * Bridges a Play services Task to one AdCallback. Success passes the result through, and failure
 * passes false and drops the exception.
 */
public final class TaskCallbackAdapter implements OnSuccessListener, OnFailureListener {
    public final AdCallback callback;

    public TaskCallbackAdapter(AdCallback callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        AdCallback callback = this.callback;
        Checks.checkNotNullParameter(callback, "$callback");
        Checks.checkNotNullParameter(it, "it");
        callback.invoke(false);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object t) {
        AdCallback callback = this.callback;
        Checks.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(t);
    }
}
