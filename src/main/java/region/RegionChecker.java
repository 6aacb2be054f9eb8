package region;

import android.app.Application;

import com.google.android.ump.ConsentRequestParameters;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Where ads need no consent, and the consent request the app sends. */
public final class RegionChecker {
    static final List<String> CONSENT_REGIONS = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI",
            "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES",
            "SE", "IS", "LI", "NO", "GB", "CH");

    private RegionChecker() {}

    /** True outside the EEA, the UK and Switzerland (by the device's region). */
    public static boolean isConsentExempt(Application application) {
        String country = Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
        return !country.isEmpty() && !CONSENT_REGIONS.contains(country);
    }

    public static ConsentRequestParameters buildConsentRequest(Application application) {
        return new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
    }
}
