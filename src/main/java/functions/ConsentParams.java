package functions;

/** Consent options of the launch request; with personalizedAds set, no consent form is needed. */
public final class ConsentParams {
    public boolean personalizedAds;
}
