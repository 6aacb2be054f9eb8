/*
 * Handles taps on the fragment's buttons, with the integer fixed at construction choosing the
 * behaviour: finish the host activity, launch a restore or purchase coroutine, or show the terms
 * dialog.
 */
package billing.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import fenvaro.iab.lib.vip.R;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

// Click handler for the buttons of KuxunVipBillingFragmentP; the action selects what a click does.
public final class OfferClickListenerP implements View.OnClickListener {
	public final int action;
	public final KuxunVipBillingFragmentP fragment;

	public OfferClickListenerP(KuxunVipBillingFragmentP fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}

	// 0 closes the activity, 1 and the default launch coroutines, 2 shows the terms dialog.
	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				// Null once the fragment is detached, and then the tap does nothing.
				Activity activity = fragment.getActivity();
				if (activity != null) {
					activity.finish();
				}
			break;
			case 1:
				// Runs in the fragment's own lifecycle scope, which is cancelled when the fragment
				// is destroyed rather than when its view is.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RestoreCoroutineP(fragment));
				break;
			case 2:
				new AlertDialog.Builder(fragment.requireActivity())
					.setTitle(R.string.kuxun_iab_vip_TermsAndService)
					.setMessage(R.string.kuxun_iab_vip_TermsAndServiceArticle)
					.show();
				break;
			// Every action other than 0, 1 or 2 starts the purchase flow in the view lifecycle
			// scope.
			default:
				// Throws IllegalStateException if the fragment has no view when the click arrives.
				LifecycleOwner owner = fragment.getViewLifecycleOwner();
				Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)");
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseCoroutineP(fragment));
				break;
		}
	}
}
