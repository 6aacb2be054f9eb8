package cutter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.billingclient.api.t_2;
import com.fenvaro.basscutter.CutterActivity;
import com.fenvaro.basscutter.main.CutterSavedFragment;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.f_2;
import com.google.android.play.core.appupdate.h_2;
import com.google.android.play.core.appupdate.l_2;

import exit.ExitAction;

import java.io.File;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import o8.q_2;

import kotlin.jvm.internal.Intrinsics;

import ve.x0_2;

import player2.BaseViewModel;
import player2.PlayerViewModel;

/**
 * The runtime type of target depends on action. A mismatched pairing fails with ClassCastException
 * at the cast.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final Object target;

    public DialogClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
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
                int flag = CutterSavedFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(cutterSavedFragment, "this$0");
                BaseViewModel viewModel = (PlayerViewModel) cutterSavedFragment.viewModel.getValue();
                String path = cutterSavedFragment.path;
                // Cancel the pending job and delete the file at the fragment's path.
                x0_2 job = viewModel.job;
                if (job != null) {
                    job.c(null);
                }
                // The result of delete() is ignored. The fragment is dismissed whether or not the
                // file was removed.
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
                // Opens the system write-settings screen scoped to this app's package.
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
                int flag = FeedbackActivity.DEFAULT_FLAG;
                feedbackActivity.finish();
                return;
            }
            case 4: {
                // Requests completion of an in-app update through the Play Core service.
                f_2 updateManager = (f_2) obj;
                String packageName = updateManager.c.getPackageName();
                l_2 updateService = updateManager.a;
                q_2 connection = updateService.a;
                // With no service connection, the error is logged and a failed task is created.
                // The dialog is dismissed on both paths.
                if (connection == null) {
                    Object[] errorArgs = {-9};
                    t_2 logger = l_2.e;
                    logger.getClass();
                    // The message is written only if the "PlayCore" tag is loggable at this level.
                    if (Log.isLoggable("PlayCore", 6)) {
                        t_2.h(logger.a, "onError(%d)", errorArgs);
                    }
                    Tasks.forException(new p8.a_2(-9));
                } else {
                    l_2.e.f("completeUpdate(%s)", new Object[]{packageName});
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    h_2 request = new h_2(updateService, taskCompletionSource, taskCompletionSource, packageName, 1);
                    h_2 task = new h_2(connection, taskCompletionSource, taskCompletionSource, request, 2);
                    connection.a().post(task);
                    taskCompletionSource.getTask();
                }
                dialogInterface.dismiss();
                return;
            }
            default: {
                ExitAction exitAction = (ExitAction) obj;
                int mode = exitAction.mode;
                Activity activity = exitAction.activity;
                // Every mode finishes the activity, and the dialog is dismissed afterwards.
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
