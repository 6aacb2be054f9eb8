/*
 * Turns a position and an inflated item view into an OfferItemViewHolder for the offer at that
 * position. It also sets a click listener on the item that carries the position and the host
 * fragment.
 */
package billing.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentL;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP;

import kotlin.jvm.functions.Function2;
import java.util.List;
import listeners.IndexedClickListener;
import offers.Offer;
import kotlin.jvm.internal.Intrinsics;

// Builds the view holder for the offer at a position and wires the item's click listener;
// kind selects the type of the host fragment.
public final class OfferViewHolderFactory implements Function2<Object, Object, Object> {
	public final int kind;
	public final List offers;
	public final Fragment host;

	public OfferViewHolderFactory(List offers, Fragment host, int kind) {
		this.kind = kind;
		this.offers = offers;
		this.host = host;
	}

	@Override
	public final Object invoke(Object index, Object view) {
		// Kind 0 expects a KuxunVipBillingFragmentL host and tags the listener with 1. Any other
		// kind expects a KuxunVipBillingFragmentP and tags it with 2. A host of the other type
		// throws ClassCastException.
		switch (kind) {
			case 0: {
				KuxunVipBillingFragmentL fragment = (KuxunVipBillingFragmentL) host;
				int position = (Integer) index;
				View itemView = (View) view;
				Intrinsics.checkNotNullParameter(itemView, "itemView");
				// Throws IndexOutOfBoundsException when the position lies outside the offer list.
				Offer offer = (Offer) offers.get(position);
				itemView.setOnClickListener(new IndexedClickListener(position, 1, fragment));
				return new OfferItemViewHolder(itemView, offer);
			}
			default: {
				KuxunVipBillingFragmentP fragment = (KuxunVipBillingFragmentP) host;
				int position = (Integer) index;
				View itemView = (View) view;
				Intrinsics.checkNotNullParameter(itemView, "itemView");
				Offer offer = (Offer) offers.get(position);
				itemView.setOnClickListener(new IndexedClickListener(position, 2, fragment));
				return new OfferItemViewHolder(itemView, offer);
			}
		}
	}
}
