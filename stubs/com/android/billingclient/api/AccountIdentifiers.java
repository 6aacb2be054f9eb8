// Stand-in for Play Billing (com.android.billingclient:billing), which the registry does not serve: called members only.
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedProfileId) {
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
