package sheet;

import android.view.View;

/** An action a side sheet offers (to accessibility services): moving the sheet to one of its states. */
public interface SheetActionCallback {
    boolean perform(View view, SheetEvent event);
}
