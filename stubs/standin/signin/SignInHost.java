package standin.signin;

// Stand-in for the Google Play services sign-in host (not on the device here): answers the sign-in
// intent that GoogleSignInClient.getSignInIntent() builds the way the host does, by saving the
// chosen account as the app's last signed-in account and handing it back in the result intent,
// where GoogleSignIn.getSignedInAccountFromIntent() reads it. A cancelled sign-in hands back no
// account. Tokens for the Drive calls come from the test side (a Robolectric shadow of GoogleAuthUtil).

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;

public final class SignInHost {
    private SignInHost() {
    }

    /** The result intent of a sign-in with the given Google account (email) that grants the given scopes. */
    public static Intent signIn(Context context, String email, String... scopes) {
        java.util.Set<Scope> granted = new java.util.HashSet<>();
        for (String scope : scopes) {
            granted.add(new Scope(scope));
        }
        // the library's own factory of a signed-in account (id, token, email, names, photo, expiry, key, scopes)
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, null, email, email, null, null, null, 0L, email, granted);
        // saved the way the host saves it: in the library's store and its in-memory copy, which
        // GoogleSignIn.getLastSignedInAccount() reads
        zbn.zbc(context).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        Intent data = new Intent();
        data.putExtra("googleSignInAccount", account);
        return data;
    }

    /** Forgets the signed-in account, as GoogleSignInClient.signOut() does. */
    public static void signOut(Context context) {
        zbn.zbc(context).zbd();
    }

    /** Whether the intent is the one the sign-in host answers. */
    public static boolean isSignInIntent(Intent intent) {
        return intent != null && ("com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(intent.getAction())
                || (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("SignInHubActivity")));
    }
}
