package listeners;

import android.view.View;

import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentL;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingFragmentP;

// Click on the offer row at a position: selects it on the VIP page (kind 2, the portrait page; kind 1, the landscape page).
public final class IndexedClickListener implements View.OnClickListener {
	public final int position;
	public final int kind;
	public final Object host;

	public IndexedClickListener(int position, int kind, Object host) {
		this.position = position;
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		if (kind == 2) {
			KuxunVipBillingFragmentP.updateSelection((KuxunVipBillingFragmentP) host, position);
		} else if (kind == 1) {
			KuxunVipBillingFragmentL.updateSelection((KuxunVipBillingFragmentL) host, position);
		}
	}
}
