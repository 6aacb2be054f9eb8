package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

// Pads the view by the system bars so that the edge-to-edge page keeps its content clear of them.
public final class ApplyInsetsListener implements OnApplyWindowInsetsListener {
	public final int kind;

	public ApplyInsetsListener(int kind) {
		this.kind = kind;
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
		view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), bars.bottom);
		return insets;
	}
}
