/*
 * Handles taps on the fragment's buttons, with the integer fixed at construction choosing the
 * behaviour: finish the host activity, launch a restore or purchase coroutine, or show the terms
 * dialog. Both coroutines run in the view lifecycle scope, so destroying the fragment's view
 * cancels them.
 */
package billing.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import fenvaro.iab.lib.vip.R;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentL;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Click handler for the buttons of KuxunVipBillingFragmentL; the action selects what a click does.
public final class OfferClickListenerL implements View.OnClickListener {
	public final int action;
	public final KuxunVipBillingFragmentL fragment;

	public OfferClickListenerL(KuxunVipBillingFragmentL fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	// 0 closes the activity, 1 and the default launch coroutines, 2 shows the terms dialog.
	@Override
	public final void onClick(View view) {
		KuxunVipBillingFragmentL EL = fragment;
		switch (action) {
			case 0:
				// Null when the fragment is detached, and then the tap does nothing.
				Activity activity = EL.getActivity();
				if (activity != null) {
					activity.finish();
				}
				break;
			case 1:
				LifecycleOwner owner = EL.getViewLifecycleOwner();
				// getViewLifecycleOwner throws IllegalStateException when the fragment has no
				// view, so a click that arrives after the view is gone fails here.
				Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)");
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreCoroutine(EL));
				break;
			case 2:
				// requireActivity throws IllegalStateException when the fragment is detached.
				new AlertDialog.Builder(EL.requireActivity())
					.setTitle(R.string.kuxun_iab_vip_TermsAndService)
					.setMessage(R.string.kuxun_iab_vip_TermsAndServiceArticle)
					.show();
				break;
			// Any action other than 0, 1 or 2 starts the purchase flow.
			default:
				LifecycleOwner owner2 = EL.getViewLifecycleOwner();
				Intrinsics.checkNotNullExpressionValue(owner2, "getViewLifecycleOwner(...)");
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseCoroutine(EL));
				break;
		}
	}
}
