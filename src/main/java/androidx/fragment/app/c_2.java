package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.persistent.map.FileActionListener;
import app.recorder.ui.FileListAdapter;
import adapters.GiftAdapter;
import entity.PromotionItem;

/**
 * The app's own action class the original build placed in this package; kind picks the role.
 * Kind 2 starts the recorder from the main screen; kind 3 starts the backup screen from the item
 * menu of the main list. Kind 13 is a tap in the gift grid (owner the GiftGameFragment, value the
 * default preferences): the installed app opens, else its store listing; the tap is remembered.
 */
public final class c_2 implements Runnable, GiftAdapter.OnGiftClickListener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public c_2(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((Activity) owner).startActivity((Intent) value);
                break;
            case 3: {
                FileListAdapter adapter = (FileListAdapter) ((FileActionListener) owner).payload;
                ((Activity) adapter.activity).startActivity((Intent) value);
                break;
            }
            case 4:
                // The player's item menu opens the backup screen.
                ((app.recorder.ui.PlaybackActionHandler) owner).activity.startActivity((Intent) value);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGiftClick(PromotionItem item) {
        if (kind != 13) {
            return;
        }
        Activity activity = ((Fragment) owner).requireActivity();
        ((SharedPreferences) value).edit().putBoolean("gift_clicked_" + item.packageName, true).apply();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(item.packageName);
        if (launch != null) {
            activity.startActivity(launch);
        } else {
            utils.PackageUtils.openStore(activity, "market://details?id=" + item.packageName
                    + "&referrer=utm_source%3Dgift_game%26utm_medium%3Dclick_download");
        }
    }
}
