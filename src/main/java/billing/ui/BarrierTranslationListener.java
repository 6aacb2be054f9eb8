package billing.ui;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

// Moves the target view to the barrier's on-screen position inside the scrolled container
// whenever the layout changes.
public final class BarrierTranslationListener implements View.OnLayoutChangeListener {
	public final NestedScrollView scrollView;
	public final View target;
	public final Barrier barrier;

	public BarrierTranslationListener(View target, NestedScrollView scrollView, Barrier barrier) {
		this.target = target;
		this.scrollView = scrollView;
		this.barrier = barrier;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom,
										 int oldLeft, int oldTop, int oldRight, int oldBottom) {
		int translationY = scrollView.getTop() + barrier.getBottom() - scrollView.getScrollY();
		target.setTranslationY(translationY);
	}
}
