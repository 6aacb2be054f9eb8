package ui;

import android.view.View;

import app.common.AppUtils;

import com.fenvaro.soundrecorder2.activity.MainActivity;

/**
 * Clicks on the main screen: kind 0 the toolbar back icon in batch mode (back to normal mode),
 * 1 the VIP icon (the VIP page), 2 the clear icon of the search field.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.resetToNormalMode();
                break;
            case 1:
                AppUtils.openVipPage(activity);
                break;
            default:
                activity.searchEditText.setText("");
                break;
        }
    }
}
