/*
 * Receives Android activity lifecycle callbacks and routes each one by the kind value fixed at
 * construction, casting the shared state object differently for each kind. Kind 0 holds a
 * PromotionAdsManager. On start, it keeps a weak reference to the newest started activity unless
 * an app-open entry is showing. Any kind other than 0 or 1 holds a z_2: pause stores a timestamp
 * in its f field, and resume combines the current timestamp with the negated stored one. That gap
 * is compared with a configured timeout, and tracker.a() is called when the gap is larger. Other
 * callbacks only null-check their arguments.
 */
package ads.promotion;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import ga.z_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import cache.SparseCache;
import slot.AdSlot;
import slot.AppOpenSlot;
import loader.AppOpenAdEntry;

/** Activity lifecycle callbacks; kind 0 tracks the current activity for app-open ads. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Picks the branch in every callback: 0, 1, or anything else. It never changes after
     * construction.
     */
    public final int kind;
    /**
     * Holds a PromotionAdsManager for kind 0 and a z_2 for the default branch. A state of the
     * wrong type for the kind throws ClassCastException when that branch casts it.
     */
    public final Object state;

    public ActivityTracker(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle outState) {
        switch (kind) {
            case 0:
                handleCreated(activity, outState);
                break;
            case 1:
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                break;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (kind) {
            case 0:
                handleDestroyed(activity);
                break;
            case 1:
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                break;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (kind) {
            case 0:
                handlePaused(activity);
                break;
            case 1:
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                z_2 tracker = (z_2) state;
                int durationInit = ue.a_2.q;
                // Reads the monotonic elapsedRealtime clock, which ignores wall-clock changes and
                // keeps counting in deep sleep, and stores the result of je.c_2.F0 in f for
                // onActivityResumed to subtract.
                tracker.f = je.c_2.F0(SystemClock.elapsedRealtime(), ue.c_2.MILLISECONDS);
                break;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (kind) {
            case 0:
                handleResumed(activity);
                break;
            case 1:
                new WeakReference(activity);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                z_2 tracker = (z_2) this.state;
                int durationInit = ue.a_2.q;
                // Uses the same call as on pause, so the current and stored values share one
                // encoding and can be combined below.
                long elapsed = je.c_2.F0(SystemClock.elapsedRealtime(), ue.c_2.MILLISECONDS);
                long backgroundTime = tracker.f;
                // Negated background time, so the sum below is the time spent in background.
                long negated = (-(backgroundTime >> 1) << 1) + ((int) backgroundTime & 1);
                // The negation keeps the low flag bit and negates the payload above it. For
                // example, f = 11 (payload 5, flag 1) gives -10 + 1 = -9, whose arithmetic right
                // shift is -5 with flag 1 still set.
                int durationJvmInit = ue.b_2.a;
                // Values for which ue.a_2.d holds are special. If both values are of this kind,
                // their sign bits must agree or an IllegalArgumentException is thrown. If only
                // negated is of this kind, it becomes the result.
                if (ue.a_2.d(elapsed)) {
                    if (ue.a_2.d(negated) && (elapsed ^ negated) < 0L) {
                        throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
                    }
                } else if (ue.a_2.d(negated)) {
                    elapsed = negated;
                } else {
                    // Both values keep a flag in bit 0 and a payload in the upper bits, so the
                    // payloads are added directly only when the flags match.
                    int unitBit = (int) elapsed & 1;
                    if (unitBit == ((int) negated & 1)) {
                        long sum = (elapsed >> 1) + (negated >> 1);
                        // Flag 0: a sum outside ±4611686018426999999 is divided by 1,000,000 and
                        // rebuilt through je.c_2.B. A sum inside that range is just shifted left,
                        // which leaves bit 0 as 0.
                        if (unitBit == 0) {
                            if (-4611686018426999999L > sum || sum >= 4611686018427000000L) {
                                elapsed = je.c_2.B(sum / 1000000);
                            } else {
                                elapsed = sum << 1;
                            }
                        } else if (-4611686018426L > sum || sum >= 4611686018427L) {
                            // Flag 1 with a sum outside ±4611686018427: the sum is clamped to
                            // ±4611686018427387903 before je.c_2.B, so the result cannot overflow.
                            elapsed = je.c_2.B(vg.b_2.g(sum, -4611686018427387903L, 4611686018427387903L));
                        } else {
                            // Flag 1 with a small sum: the sum is scaled by 1,000,000 and stored
                            // with flag 0. For example, payloads 5000 and -2000 sum to 3000, which
                            // becomes 3,000,000,000 shifted left.
                            sum *= (long) 1000000;
                            elapsed = sum << 1;
                        }
                    } else if (unitBit == 1) {
                        // Mixed flags are combined by ue.a_2.a, always with the flag-1 payload as
                        // the first argument, so the argument order depends on which value carries
                        // flag 1.
                        elapsed = ue.a_2.a(elapsed >> 1, negated >> 1);
                    } else {
                        elapsed = ue.a_2.a(negated >> 1, elapsed >> 1);
                    }
                }
                // The timeout comes from the first of settings.a and settings.b that yields a
                // non-null value that is positive and for which ue.a_2.d is false. When neither
                // does, the value built from 30 and ue.c_2.MINUTES is used.
                ia.l_2 settings = tracker.d;
                ue.a_2 localTimeout = settings.a.b();
                long timeout;
                if (localTimeout == null || (timeout = localTimeout.a) <= 0L || ue.a_2.d(timeout)) {
                    ue.a_2 remoteTimeout = settings.b.b();
                    if (remoteTimeout != null) {
                        timeout = remoteTimeout.a;
                        if (timeout <= 0L || ue.a_2.d(timeout)) {
                            timeout = je.c_2.E0(30, ue.c_2.MINUTES);
                        }
                    } else {
                        timeout = je.c_2.E0(30, ue.c_2.MINUTES);
                    }
                }
                if (ue.a_2.c(elapsed, timeout) > 0) {
                    tracker.a();
                }
                break;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        switch (kind) {
            case 0:
                handleSaveInstanceState(activity, outState);
                break;
            case 1:
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outState, "outState");
                break;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                PromotionAdsManager manager = (PromotionAdsManager) this.state;
                // Checks each provider's slot-4 item. If it is an AppOpenSlot whose entry under
                // key 500 is showing, the method returns early and the tracked activity stays as
                // it was.
                for (Object o : manager.adProviders) {
                    SparseCache cache = (SparseCache) o;

                    AdSlot loader = cache.createItem(4);
                    if (!(loader instanceof AppOpenSlot)) {
                        loader = null;
                    }
                    if (loader == null) {
                        continue;
                    } else {
                        AppOpenAdEntry entry = (AppOpenAdEntry) ((AppOpenSlot) loader).entries.get(500, null);
                        if (entry != null && entry.isShowing) {
                            return;
                        }
                    }
                }
                // Calling clear on the old Reference makes it yield null for every holder of that
                // same object. Keeping only a weak reference lets the activity be collected once
                // nothing else holds it.
                Reference ref = manager.activityRef;
                if (ref != null) {
                    ref.clear();
                }
                manager.activityRef = new WeakReference(activity);
                return;
            case 1:
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                break;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (kind) {
            case 0:
                handleStopped(activity);
                break;
            case 1:
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
                break;
        }
    }

    /**
     * These handle methods are the kind 0 targets of the other callbacks and only reject a null
     * activity or bundle.
     */
    public final void handleCreated(Activity activity, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void handleDestroyed(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void handlePaused(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void handleResumed(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void handleSaveInstanceState(Activity activity, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    public final void handleStopped(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Shortcut for kind 0, tying the tracker to the given manager.
     */
    public ActivityTracker(PromotionAdsManager manager) {
        kind = 0;
        this.state = manager;
    }
}
