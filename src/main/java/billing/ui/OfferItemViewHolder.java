/*
 * Fills one offer row from an Offer in the constructor and keeps only the views that change with
 * selection: the radio button, the highlight background and the discount label. Title, description
 * and strike-through price depend on the offer alone, so they are set once here. updateSelection
 * switches the changing parts each time the chosen row moves.
 */
package billing.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import fenvaro.iab.lib.vip.R;
import fenvaro.weather.lib.ui.checkbox.TickRadioButton;
import offers.Offer;
import kotlin.jvm.internal.Intrinsics;

// Binds one offer to its item view once and updates the selection state on demand.
public final class OfferItemViewHolder {
	public final View view;
	public final Offer offer;
	public final TickRadioButton radioButton;
	public final View highlight;
	public final TextView discountText;
	/**
	 * Null when the offer has no discount. updateSelection reads it to decide whether the label
	 * may show.
	 */
	public final String discount;

	public OfferItemViewHolder(View view, Offer offer) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(offer, "offer");
		this.view = view;
		this.offer = offer;
		View radioView = view.findViewById(R.id._kuxun_iab_offer_TickRadioButton);
		Intrinsics.checkNotNullExpressionValue(radioView, "findViewById(...)");
		this.radioButton = (TickRadioButton) radioView;
		View highlightView = view.findViewById(R.id._kuxun_iab_offer_highlight_bg);
		Intrinsics.checkNotNullExpressionValue(highlightView, "findViewById(...)");
		this.highlight = highlightView;
		View discountFound = view.findViewById(R.id._kuxun_iab_offer_tv_discount);
		Intrinsics.checkNotNullExpressionValue(discountFound, "findViewById(...)");
		this.discountText = (TextView) discountFound;
		String percent = offer.getDiscountText();
		this.discount = percent;
		View titleFound = view.findViewById(R.id._kuxun_iab_offer_tv_title);
		Intrinsics.checkNotNullExpressionValue(titleFound, "findViewById(...)");
		TextView titleView = (TextView) titleFound;
		View descFound = view.findViewById(R.id._kuxun_iab_offer_tv_des);
		Intrinsics.checkNotNullExpressionValue(descFound, "findViewById(...)");
		TextView descView = (TextView) descFound;
		View thuFound = view.findViewById(R.id._kuxun_iab_offer_tv_str_thu);
		Intrinsics.checkNotNullExpressionValue(thuFound, "findViewById(...)");
		TextView thuView = (TextView) thuFound;
		View currentFound = view.findViewById(R.id._kuxun_iab_offer_tv_is_current);
		Intrinsics.checkNotNullExpressionValue(currentFound, "findViewById(...)");
		TextView currentView = (TextView) currentFound;
		Context context = titleView.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		titleView.setText(offer.getTitle(context));
		Context descContext = descView.getContext();
		Intrinsics.checkNotNullExpressionValue(descContext, "getContext(...)");
		String descText = offer.getDescription(descContext);
		if (descText != null) {
			// A description such as Monthly plan appears as (Monthly plan). A null description
			// hides the view entirely.
			descView.setText("(" + descText + ")");
			descView.setVisibility(View.VISIBLE);
		} else {
			descView.setVisibility(View.GONE);
		}
		currentView.setVisibility(offer.isCurrent() ? View.VISIBLE : View.GONE);
		String thuText = offer.getStrikeThroughText();
		// Hidden for the current offer even when the text exists, so a current offer never shows a
		// crossed-out price.
		if (thuText != null && !offer.isCurrent()) {
			// The padding spaces are struck through too, so the line reaches past the first and
			// last characters.
			thuView.setText(" " + thuText + " ");
			thuView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			thuView.setVisibility(View.VISIBLE);
		} else {
			thuView.setVisibility(View.GONE);
		}
		// Until updateSelection runs, the label shows for every offer that has a discount, whether
		// it is selected or not.
		discountText.setText(percent);
		if (percent != null) {
			discountText.setVisibility(View.VISIBLE);
		} else {
			discountText.setVisibility(View.GONE);
		}
	}

	public final void updateSelection(boolean selected) {
		radioButton.setChecked(selected);
		// Selected and current gives the bought background. Selected and not current gives the
		// plain selected one. Unselected gives the unselected one whatever isCurrent says.
		int background = selected
			? (offer.isCurrent() ? R.drawable._kuxun_iab_vip_bg_offer_selected_bought : R.drawable._kuxun_iab_vip_bg_offer_selected)
			: R.drawable._kuxun_iab_vip_bg_offer_unselected;
		highlight.setBackgroundResource(background);
		// The discount shows only on the selected row, and only when the offer has one.
		if (discount != null && selected) {
			discountText.setVisibility(View.VISIBLE);
		} else {
			discountText.setVisibility(View.GONE);
		}
	}
}
