/*
 * Creates the missing item views for an offer list, as a coroutine body that a caller launches
 * with a scope and continuation. invoke builds a fresh instance with create and runs
 * invokeSuspend. That step inflates without suspending and returns the new views as a list.
 */
package billing.ui;

import android.widget.LinearLayout;

import fenvaro.iab.lib.vip.R;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Inflates one offer-item view for each offer beyond the container's current child count,
// using the host fragment's layout inflater.
public final class OfferViewInflaterP extends SuspendLambda implements Function2<Object, Object, Object> {
	public final LinearLayout container;
	public final KuxunVipBillingFragmentP fragment;
	public final List offers;

	public OfferViewInflaterP(List offers, LinearLayout container, KuxunVipBillingFragmentP fragment, Continuation completion) {
		super(2, completion);
		this.offers = offers;
		this.container = container;
		this.fragment = fragment;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new OfferViewInflaterP(offers, container, fragment, completion);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		kotlin.ResultKt.throwOnFailure(value);
		// Only the shortfall is inflated. With 5 offers and 3 existing children, count is 2. With
		// equal sizes it is 0 and an empty list comes back.
		int count = offers.size() - container.getChildCount();
		ArrayList items = new ArrayList(count);
		for (int index = 0; index < count; index++) {
			// Inflated with no parent, so nothing is attached to the container here and the layout
			// root's own layout parameters are not applied.
			items.add(fragment.getLayoutInflater().inflate(R.layout._kuxun_iab_vip_offer_item, null));
		}
		return items;
	}

	@Override
	public final Object invoke(Object value, Object value2) {
		return ((OfferViewInflaterP) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
	}
}
