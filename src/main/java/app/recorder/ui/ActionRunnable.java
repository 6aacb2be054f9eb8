package app.recorder.ui;

import android.text.TextUtils;
import android.view.View;

import com.fenvaro.soundrecorder2.activity.PlaySoundRecordActivity;
import com.google.android.material.internal.ViewUtils;

import installations.ExpiryChecker;
import installations.InstallationException;
import installations.InstallationIdProvider;
import lock.ProcessLock;
import persisted.InstallationEntry;
import persisted.RegistrationStatus;
import platform.AppHandle;
import runtime.TypeChecks;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Runnable chosen by which: 0 toggles marking on a PlaybackActionHandler's activity, 1 passes flag
 * to ViewUtils.a, and any other value registers or refreshes an InstallationIdProvider's entry,
 * with flag forcing a refresh.
 */
public final class ActionRunnable implements Runnable {
    public final int which;
    public final Object target;
    public final boolean flag;

    public ActionRunnable(int id, Object object, boolean z) {
        this.which = id;
        this.target = object;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                {
                    PlaySoundRecordActivity playSoundRecordActivity = ((PlaybackActionHandler) target).activity;
                    // Marking is disabled while flag is true and enabled otherwise.
                    if (flag) {
                        playSoundRecordActivity.setMarkEnabled(false);
                    } else {
                        playSoundRecordActivity.setMarkEnabled(true);
                    }
                    return;
                }
            case 1:
                ViewUtils.a((View) target, flag);
                return;
            default:
                {
                    InstallationIdProvider installationIdProvider = (InstallationIdProvider) target;
                    boolean forceRefresh = flag;
                    Object lock = InstallationIdProvider.LOCK;
                    InstallationEntry entry;
                    // The entry is read under both the in-process LOCK and the process lock. The
                    // process lock is released even if the read throws, and only when it was
                    // acquired.
                    synchronized (lock) {
                        AppHandle app = installationIdProvider.app;
                        app.ensureActive();
                        ProcessLock processLock = ProcessLock.acquire(app.applicationContext);
                        try {
                            entry = installationIdProvider.store.readEntry();
                        } finally {
                            if (processLock != null) {
                                processLock.release();
                            }
                        }
                    }
                    RegistrationStatus registerError;
                    InstallationEntry updated;
                    try {
                        registerError = RegistrationStatus.REGISTER_ERROR;
                        RegistrationStatus status = entry.status;
                        // Entries that failed or never completed registration are registered
                        // again; every other status gets a token refresh.
                        if (status == registerError || status == RegistrationStatus.UNREGISTERED) {
                            updated = installationIdProvider.register(entry);
                        } else {
                            if (!forceRefresh) {
                                // Keep the current token while it is still valid beyond the buffer
                                if (!TextUtils.isEmpty(entry.authToken)) {
                                    long expiresAt = entry.tokenCreatedAt + entry.tokenLifetime;
                                    TimeUnit unit = TimeUnit.MILLISECONDS;
                                    // Both sides are in seconds. A token created at 1000 with
                                    // lifetime 3600 expires at 4600; at now 4400 with a buffer of
                                    // 300 it is refreshed, and at now 4000 it is kept.
                                    if (expiresAt >= unit.toSeconds(System.currentTimeMillis()) + ExpiryChecker.BUFFER_SECONDS) {
                                        return;
                                    }
                                }
                            }
                            updated = installationIdProvider.refreshToken(entry);
                        }
                    } catch (InstallationException e) {
                        installationIdProvider.onRegistrationFailed();
                        return;
                    }
                    // The new entry is written under the same two locks before listeners, the
                    // cached id and delivery see it.
                    synchronized (lock) {
                        AppHandle app = installationIdProvider.app;
                        app.ensureActive();
                        ProcessLock processLock = ProcessLock.acquire(app.applicationContext);
                        try {
                            installationIdProvider.store.writeEntry(updated);
                        } finally {
                            if (processLock != null) {
                                processLock.release();
                            }
                        }
                    }
                    synchronized (installationIdProvider) {
                        if (installationIdProvider.listeners.size() != 0 && !TextUtils.equals(entry.id, updated.id)) {
                            Iterator iterator = installationIdProvider.listeners.iterator();
                            // A registered listener ends here with a NullPointerException
                            if (iterator.hasNext()) {
                                TypeChecks.checkCast(iterator.next());
                                throw null;
                            }
                        }
                    }
                    RegistrationStatus registered = RegistrationStatus.REGISTERED;
                    // Only a REGISTERED entry replaces cachedId; other statuses leave the earlier
                    // id in place.
                    if (updated.status == registered) {
                        String id = updated.id;
                        synchronized (installationIdProvider) {
                            installationIdProvider.cachedId = id;
                        }
                    }
                    RegistrationStatus newStatus = updated.status;
                    // REGISTER_ERROR, NOT_GENERATED and ATTEMPT_MIGRATION all end in
                    // onRegistrationFailed; every other status is delivered.
                    if (newStatus == registerError) {
                        new InstallationException();
                        installationIdProvider.onRegistrationFailed();
                    } else if (newStatus != RegistrationStatus.NOT_GENERATED && newStatus != RegistrationStatus.ATTEMPT_MIGRATION) {
                        installationIdProvider.deliverEntry(updated);
                    } else {
                        new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
                        installationIdProvider.onRegistrationFailed();
                    }
                    return;
                }
        }
    }
}
