/*
 * Holds the locals and resume value of a suspended VipOfferRenderer.renderState call, so that the
 * call can pick up where it stopped.
 */
package billing.ui;

import android.widget.LinearLayout;

import billing.state.BillingState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

// Continuation state of VipOfferRenderer.renderState; the sign bit of state marks a resumed call.
public final class OfferLoadContinuationP extends ContinuationImpl {
	public List items;
	public LinearLayout container;
	public Object result;
	public int state;
	public VipOfferRenderer owner;
	public BillingState mutex;
	public final VipOfferRenderer loader;

	public OfferLoadContinuationP(VipOfferRenderer loader, Continuation completion) {
		super(completion);
		this.loader = loader;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.state |= Integer.MIN_VALUE;
		// Re-enters renderState with this object as its continuation, after storing the resume
		// value and setting the flag. The first argument is null.
		return loader.renderState(null, this);
	}
}
