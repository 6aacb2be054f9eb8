/*
 * Passes a failed consent-information update to the ConsentListener as the error's message,
 * throwing first if the listener is null.
 */
package ads.promotion;

/** Consent request failure handler. */
public final class ConsentFailureHandler implements com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final int kind;
    public final ConsentListener listener;

    public ConsentFailureHandler(ConsentListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(com.google.android.ump.FormError error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.onError(error.getMessage());
    }
}
