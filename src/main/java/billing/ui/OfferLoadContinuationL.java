/*
 * Holds the locals and resume value of a suspended OfferListRenderer.render call, so that the call
 * can pick up where it stopped.
 */
package billing.ui;

import android.widget.LinearLayout;

import billing.state.BillingState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

// Continuation state of OfferListRenderer.render; the sign bit of state marks a resumed call.
public final class OfferLoadContinuationL extends ContinuationImpl {
	public List items;
	public LinearLayout container;
	public Object result;
	public int state;
	public OfferListRenderer owner;
	public BillingState mutex;
	public final OfferListRenderer loader;

	public OfferLoadContinuationL(OfferListRenderer loader, Continuation completion) {
		super(completion);
		this.loader = loader;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.state |= Integer.MIN_VALUE;
		// Re-enters render with this object as its continuation, after storing the resume value
		// and setting the flag. The first argument is null.
		return loader.render(null, this);
	}
}
