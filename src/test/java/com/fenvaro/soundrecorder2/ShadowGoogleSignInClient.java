package com.fenvaro.soundrecorder2;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.signin.SignInHost;

/**
 * The sign-out side of the sign-in stand-in. With no Play services on the host the library's own
 * sign-out waits for a service connection that never comes; this forgets the account as the host
 * does and answers at once.
 */
@Implements(GoogleSignInClient.class)
public class ShadowGoogleSignInClient {
    @Implementation
    public Task<Void> signOut() {
        SignInHost.signOut(RuntimeEnvironment.getApplication());
        return Tasks.forResult(null);
    }
}
