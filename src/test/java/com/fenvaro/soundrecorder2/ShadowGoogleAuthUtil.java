/*
 * Robolectric shadow for GoogleAuthUtil that returns "token-" followed by the account name and
 * ignores the scope, so a test account "u1" gets "token-u1".
 */
package com.fenvaro.soundrecorder2;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The token side of the sign-in stand-in: an account signed in through it gets a token for its scope. */
@Implements(GoogleAuthUtil.class)
public class ShadowGoogleAuthUtil {
    @Implementation
    public static String getToken(Context context, Account account, String scope) {
        return "token-" + account.name;
    }

    @Implementation
    public static String getToken(Context context, Account account, String scope, Bundle extras) {
        return "token-" + account.name;
    }

    /**
     * Only the overload that takes a bare account name checks for null; a null name throws
     * GoogleAuthException instead of producing "token-null".
     */
    @Implementation
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("no account");
        }
        return "token-" + accountName;
    }

    /**
     * Clearing does nothing, so the same account keeps getting the same token.
     */
    @Implementation
    public static void clearToken(Context context, String token) {
    }
}
