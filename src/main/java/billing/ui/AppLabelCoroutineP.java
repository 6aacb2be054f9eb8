/*
 * Reads the display label of the app that hosts the fragment's activity, as a coroutine body. A
 * launcher calls invoke with a scope and a continuation. invoke builds a fresh instance through
 * create and runs invokeSuspend, which never suspends, so the label or null comes back at once.
 */
package billing.ui;

import android.content.Context;

import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Coroutine body that resolves the application label of the fragment's activity,
// or null when the fragment is not attached to an activity.
public final class AppLabelCoroutineP extends SuspendLambda implements Function2<Object, Object, Object> {
	public final KuxunVipBillingFragmentP fragment;

	public AppLabelCoroutineP(KuxunVipBillingFragmentP fragment, Continuation doneParam) {
		// Arity 2 matches the scope and continuation pair that invoke receives.
		super(2, doneParam);
		this.fragment = fragment;
	}

	@Override
	public final Continuation create(Object value, Continuation doneParam) {
		return new AppLabelCoroutineP(fragment, doneParam);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		// Rethrows a failure passed in as the resume value before any work is done.
		kotlin.ResultKt.throwOnFailure(value);
		Context activityOrNull = fragment.getActivity();
		return activityOrNull != null
			? activityOrNull.getApplicationInfo().loadLabel(activityOrNull.getPackageManager())
			: null;
	}

	@Override
	public final Object invoke(Object value, Object value2) {
		return ((AppLabelCoroutineP) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
	}
}
