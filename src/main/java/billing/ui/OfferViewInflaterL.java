package billing.ui;

import android.widget.LinearLayout;

import fenvaro.iab.lib.vip.R$layout;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentL;

import coroutine.context.Continuation2;
import coroutine.impl.ContinuationImpl;
import coroutine.scope.CoroutineScope;
import functions.Function2;
import java.util.ArrayList;
import java.util.List;
import lang.Unit;
import kotlin.jvm.internal.Intrinsics;

// Inflates one offer-item view for each offer beyond the container's current child count,
// using the host fragment's layout inflater.
public final class OfferViewInflaterL extends ContinuationImpl implements Function2 {
	public final LinearLayout container;
	public final KuxunVipBillingFragmentL fragment;
	public final List offers;

	public OfferViewInflaterL(List offers, LinearLayout container, KuxunVipBillingFragmentL fragment, Continuation2 completion) {
		super(2, completion);
		this.offers = offers;
		this.container = container;
		this.fragment = fragment;
	}

	@Override
	public final Continuation2 create(Object value, Continuation2 completion) {
		return new OfferViewInflaterL(offers, container, fragment, completion);
	}

	@Override
	public final Object invokeSuspend(Object value) {
		Intrinsics.throwOnFailure(value);
		int count = offers.size() - container.getChildCount();
		ArrayList items = new ArrayList(count);
		for (int index = 0; index < count; index++) {
			items.add(fragment.getLayoutInflater().inflate(R$layout._kuxun_iab_vip_offer_item, null));
		}
		return items;
	}

	@Override
	public final Object invoke(Object value, Object value2) {
		return ((OfferViewInflaterL) create((CoroutineScope) value, (Continuation2) value2)).invokeSuspend(Unit.INSTANCE);
	}
}
