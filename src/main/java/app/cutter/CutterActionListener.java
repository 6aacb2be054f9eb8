/*
 * One click listener class serves the buttons of the cutter's saved screen; the action code given
 * at construction picks the branch. Code 0 asks whether to cancel, codes 1 and 2 return to
 * MainActivity, code 3 toggles playback, codes 4 to 6 set the saved file as a ringtone, code 7
 * opens a rename dialog, and any other code shares the file. Every file action depends on
 * lastPosition, the MediaStore id set after the media scan, and does nothing while it is still -1.
 */
package app.cutter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.basscutter.main.CutterSavedFragment;
import com.fenvaro.soundrecorder2.activity.MainActivity;

import callbacks.ContinueWithHandler;

import cutter.listeners.RenameDialog2;

import kotlin.jvm.internal.Intrinsics;

import audio.ringtone.RingtoneUtils;
import player.Player;

public final class CutterActionListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; values 0 to 7 each have their own case, and every other value
     * shares the file.
     */
    public final int action;
    public final CutterSavedFragment fragment;

    public CutterActionListener(CutterSavedFragment cutterSavedFragment, int i) {
        this.action = i;
        this.fragment = cutterSavedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        CutterSavedFragment cutterSavedFragment = this.fragment;
        switch (i) {
            // Does the same as the back key in BackPressDialog: asks the fragment to confirm
            // cancelling.
            case 0:
                int i2 = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                cutterSavedFragment.confirmCancel();
                break;
            case 1:
                int i3 = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                // Navigates only when adManager is set; otherwise the click does nothing.
                if (cutterSavedFragment.adManager != null) {
                    Activity fragmentActivityRequireActivity = cutterSavedFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
                    Intent intent = new Intent(fragmentActivityRequireActivity, MainActivity.class);
                    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP and 268435456 is FLAG_ACTIVITY_NEW_TASK;
                    // this activity is then finished so it does not stay behind MainActivity.
                    intent.addFlags(67108864);
                    intent.addFlags(268435456);
                    fragmentActivityRequireActivity.startActivity(intent);
                    fragmentActivityRequireActivity.finish();
                    break;
                }
                break;
            case 2:
                int i4 = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                // Same intent as action 1, but this branch does not call finish on the current
                // activity.
                if (cutterSavedFragment.adManager != null) {
                    Activity fragmentActivityRequireActivity2 = cutterSavedFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity2, "requireActivity(...)");
                    Intent intent2 = new Intent(fragmentActivityRequireActivity2, MainActivity.class);
                    intent2.addFlags(67108864);
                    intent2.addFlags(268435456);
                    fragmentActivityRequireActivity2.startActivity(intent2);
                    break;
                }
                break;
            case 3:
                int i5 = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                // Toggle: pause if playing, otherwise start through the fragment so its own
                // playback setup runs.
                Player player = cutterSavedFragment.player;
                if (player.isPlaying(false)) {
                    Player.pausePlayback(player);
                    break;
                } else {
                    cutterSavedFragment.startPlayback();
                    break;
                }
            case 4:
                int i6 = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                // Builds a content URI from the MediaStore id, so id 42 gives the external audio
                // media URI ending in /42, and passes type code 1; the next two branches differ
                // only in passing 4 and 2.
                if (cutterSavedFragment.lastPosition != -1) {
                    Context contextRequireContext = cutterSavedFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                    long j = cutterSavedFragment.lastPosition;
                    Uri uriWithAppendedId = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, j);
                    Intrinsics.checkNotNullExpressionValue(uriWithAppendedId, "withAppendedId(...)");
                    RingtoneUtils.setRingtone(contextRequireContext, 1, uriWithAppendedId);
                    break;
                }
                break;
            case 5:
                int i7 = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                if (cutterSavedFragment.lastPosition != -1) {
                    Context contextRequireContext2 = cutterSavedFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
                    long j2 = cutterSavedFragment.lastPosition;
                    Uri uriWithAppendedId2 = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, j2);
                    Intrinsics.checkNotNullExpressionValue(uriWithAppendedId2, "withAppendedId(...)");
                    RingtoneUtils.setRingtone(contextRequireContext2, 4, uriWithAppendedId2);
                    break;
                }
                break;
            case 6:
                int i8 = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                if (cutterSavedFragment.lastPosition != -1) {
                    Context contextRequireContext3 = cutterSavedFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext3, "requireContext(...)");
                    long j3 = cutterSavedFragment.lastPosition;
                    Uri uriWithAppendedId3 = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, j3);
                    Intrinsics.checkNotNullExpressionValue(uriWithAppendedId3, "withAppendedId(...)");
                    RingtoneUtils.setRingtone(contextRequireContext3, 2, uriWithAppendedId3);
                    break;
                }
                break;
            case 7:
                int i9 = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                // All four values must be present, so the checkNotNull calls below cannot fail
                // once this test passes; a ContinueWithHandler in mode 4 is given to the dialog as
                // its callback.
                if (cutterSavedFragment.lastPosition != -1 && cutterSavedFragment.title != null && cutterSavedFragment.path != null && cutterSavedFragment.codec != null) {
                    FragmentActivity activityRequireActivity = cutterSavedFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activityRequireActivity, "requireActivity(...)");
                    long j4 = cutterSavedFragment.lastPosition;
                    String str = cutterSavedFragment.title;
                    Intrinsics.checkNotNull(str);
                    String str2 = cutterSavedFragment.path;
                    Intrinsics.checkNotNull(str2);
                    String str3 = cutterSavedFragment.codec;
                    Intrinsics.checkNotNull(str3);
                    ContinueWithHandler continueWithHandler = new ContinueWithHandler(cutterSavedFragment, 4);
                    new RenameDialog2(activityRequireActivity, j4, str, str2, str3, continueWithHandler).show();
                    break;
                }
                break;
            default:
                int i10 = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                if (cutterSavedFragment.lastPosition != -1) {
                    Context contextRequireContext4 = cutterSavedFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(contextRequireContext4, "requireContext(...)");
                    long j5 = cutterSavedFragment.lastPosition;
                    // share the saved audio through the system chooser
                    try {
                        Intent intent3 = new Intent("android.intent.action.SEND");
                        intent3.setType("audio/*");
                        Uri uriWithAppendedId4 = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, j5);
                        Intrinsics.checkNotNullExpressionValue(uriWithAppendedId4, "withAppendedId(...)");
                        intent3.putExtra("android.intent.extra.STREAM", uriWithAppendedId4);
                        intent3.setFlags(268435456);
                        contextRequireContext4.startActivity(Intent.createChooser(intent3, ""));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
        }
    }
}
