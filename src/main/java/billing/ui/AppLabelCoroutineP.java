package billing.ui;

import android.content.Context;

import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP;

import coroutine.context.Continuation2;
import coroutine.impl.ContinuationImpl;
import coroutine.scope.CoroutineScope;
import functions.Function2;
import lang.Unit;
import kotlin.jvm.internal.Intrinsics;

// Coroutine body that resolves the application label of the fragment's activity,
// or null when the fragment is not attached to an activity.
public final class AppLabelCoroutineP extends ContinuationImpl implements Function2 {
	public final KuxunVipBillingFragmentP fragment;

	public AppLabelCoroutineP(KuxunVipBillingFragmentP fragment, Continuation2 doneParam) {
		super(2, doneParam);
		this.fragment = fragment;
	}

	@Override
	public final Continuation2 create(Object value, Continuation2 doneParam) {
		return new AppLabelCoroutineP(fragment, doneParam);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Intrinsics.throwOnFailure(value);
		Context activityOrNull = fragment.getActivity();
		return activityOrNull != null
			? activityOrNull.getApplicationInfo().loadLabel(activityOrNull.getPackageManager())
			: null;
	}

	@Override
	public final Object invoke(Object value, Object value2) {
		return ((AppLabelCoroutineP) create((CoroutineScope) value, (Continuation2) value2)).invokeSuspend(Unit.INSTANCE);
	}
}
