package ads.promotion;

/** Consent request failure handler. */
public final class ConsentFailureHandler implements r8.d_2 {

    public final int kind;
    public final ConsentListener listener;

    public ConsentFailureHandler(ConsentListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(r8.h_2 error) {
        r8.k_2.m(listener, "$listener");
        // Only error.a reaches the listener; nothing is retried here.
        listener.onError(error.a);
    }
}
