/*
 * Dialog button handler whose action code picks both the kind of target object and the effect. The
 * effects are closing the cutter or feedback screen, cancelling an export and removing its file,
 * opening the system write-settings screen for this app, completing an in-app update, or finishing
 * the activity held by an ExitAction. The target is cast to the type its action expects, so a
 * mismatched object and code fails with ClassCastException on click.
 */
package cutter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenvaro.basscutter.CutterActivity;
import com.fenvaro.basscutter.main.CutterSavedFragment;
import com.google.android.play.core.appupdate.AppUpdateManager;

import exit.ExitAction;

import java.io.File;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import player2.PlayerViewModel;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    /**
     * Typed as Object because its class depends on action; see the casts in onClick.
     */
    public final Object target;

    public DialogClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button is not read; the action code alone decides.
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0: {
                CutterActivity cutterActivity = (CutterActivity) obj;
                int flag = CutterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
                cutterActivity.finish();
                return;
            }
            case 1: {
                CutterSavedFragment cutterSavedFragment = (CutterSavedFragment) obj;
                int flag = CutterSavedFragment.STYLE_NONE;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                PlayerViewModel viewModel = cutterSavedFragment.getViewModel();
                String path = cutterSavedFragment.path;
                // Cancel the export and delete the file at the fragment's path.
                Job job = viewModel.saveJob;
                // Cancelling is skipped when no export job exists, and deletion is skipped when
                // the path is null or the file is absent, so the dismiss below runs in every case.
                if (job != null) {
                    job.cancel(null);
                }
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                cutterSavedFragment.dismiss();
                return;
            }
            case 2: {
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "$context");
                // Adds a package: URI for this app so the system settings screen opens on this
                // app's write-settings permission.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                StringBuilder sb = new StringBuilder();
                sb.append("package:");
                sb.append(context.getPackageName());
                Uri parse = Uri.parse(sb.toString());
                intent.setData(parse);
                intent.addFlags(268435456);
                context.startActivity(intent);
                return;
            }
            case 3: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) obj;
                feedbackActivity.finish();
                return;
            }
            case 4: {
                // Requests completion of an in-app update through Play Core; the dialog is
                // dismissed either way.
                AppUpdateManager updateManager = (AppUpdateManager) obj;
                updateManager.completeUpdate();
                dialogInterface.dismiss();
                return;
            }
            default: {
                ExitAction exitAction = (ExitAction) obj;
                int mode = exitAction.mode;
                Activity activity = exitAction.activity;
                // Both modes end the same way, finishing the stored activity before the dialog is
                // dismissed.
                switch (mode) {
                    case 0:
                        activity.finish();
                        break;
                    default:
                        activity.finish();
                        break;
                }
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
