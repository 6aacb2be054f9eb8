package gift;

import android.app.Activity;
import android.content.Intent;

import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/** Joins a toolbar gift icon to the gift page: a tap on it opens GiftWithGameActivity. */
public final class GiftCache {
    private GiftCache() {
    }

    public static void attach(Activity activity, GiftSwitchView view) {
        view.setOnClickListener(v -> activity.startActivity(new Intent(activity, GiftWithGameActivity.class)));
    }
}
