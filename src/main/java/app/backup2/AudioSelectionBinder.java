/*
 * Acts as a one-argument callback whose behavior is fixed by the type it was built with. Types 0
 * and 1 handle a dialog button press, and any other type binds one row of the dialog's file list.
 * Type 0 clears the list, shows the progress view, cancels any earlier load job and hands a new
 * LoadFilesCoroutine to je.c_2.b0, storing the result in the dialog's loadJob. Type 1 passes a
 * copy of the dialog's selected files to its selection callback and dismisses the dialog. The row
 * path reads the dialog's selectedFiles on every bind to color the card and set the check box, and
 * it attaches a BackupItemClickListener to each row.
 */
package app.backup2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.backup.ui.dialog.CloudBackupAudioSelectedDialog;
import com.fenvaro.tools.dialog.BaseDialogFragment;
import com.google.android.material.card.MaterialCardView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import app.databinding.CloudRestoreFileBaseBinding;
import app.databinding.CloudRestoreEmptyBaseBinding;
import app.databinding.CloudFileBaseBinding;

import model.CloudFile;

public final class AudioSelectionBinder extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {

    /**
     * Dialog whose binding, selectedFiles, selectionCallback and loadJob are read or changed by
     * every branch.
     */
    public final CloudBackupAudioSelectedDialog dialog;
    /**
     * Chooses the branch in both invoke and onButtonClick: 0 reloads, 1 confirms, and any other
     * value binds a row.
     */
    public final int type;


    public AudioSelectionBinder(CloudBackupAudioSelectedDialog cloudBackupAudioSelectedDialog, int type) {


        // Arity 1 matches the single argument that invoke takes.
        super(1);
        this.type = type;
        this.dialog = cloudBackupAudioSelectedDialog;
    }



    @Override
    public final Object invoke(Object argument) {
        // Types 0 and 1 both go to onButtonClick, which switches on type again to tell them apart.
        switch (type) {
            case 0:
                onButtonClick((BaseDialogFragment) argument);
                return Unit.INSTANCE;

            case 1:
                onButtonClick((BaseDialogFragment) argument);
                return Unit.INSTANCE;

            default:
                z6.c_2 bindingViewHolder = (z6.c_2) argument;
                // Any other type expects a z6.c_2 holder, and a null one fails here before any
                // binding starts.
                Intrinsics.checkNotNullParameter(bindingViewHolder, "$this$onBind");

                // Reuse the holder's binding, or bind the item view through the binding's static "n" method.
                y2.a_2 currentBinding = bindingViewHolder.c;
                CloudRestoreFileBaseBinding fileBinding;
                // Only the first bind of a holder takes the reflective path; the result is stored
                // in c so later binds of that holder reuse it.
                if (currentBinding == null) {
                    try {
                        Object bound = CloudRestoreFileBaseBinding.class.getMethod("n", View.class).invoke(null, bindingViewHolder.itemView);
                        fileBinding = (CloudRestoreFileBaseBinding) (!(bound instanceof CloudRestoreFileBaseBinding) ? null : bound);
                        bindingViewHolder.c = fileBinding;
                    } catch (InvocationTargetException e) {
                        fileBinding = null;
                    } catch (ReflectiveOperationException e) {
                        // Any other reflective failure, such as no n(View) method, is rethrown
                        // unchecked and unwrapped.
                        throw rethrow(e);
                    }
                } else {
                    // A cached binding of the other row type yields null here, so the file block
                    // is skipped for that holder.
                    fileBinding = (CloudRestoreFileBaseBinding) (!(currentBinding instanceof CloudRestoreFileBaseBinding) ? null : currentBinding);
                }
                if (fileBinding != null) {
                    CloudFile cloudFile = (CloudFile)  bindingViewHolder.c();
                    boolean isDirectory = cloudFile.isDirectory();
                    String path = cloudFile.getDescription();
                    // Picks the icon. A non-directory gets the file icon. A directory gets the
                    // note directory icon when te.p_2.M0 returns true for its description and
                    // "Note Backup Directory", and the plain directory icon otherwise.
                    int drawable = !isDirectory ? R.drawable.ic_cloud_drive_file : (!cloudFile.isDirectory() || path == null || !te.p_2.M0(path, "Note Backup Directory")) ? cloudFile.isDirectory() ? R.drawable.ic_cloud_drive_directory : 0 : R.drawable.ic_cloud_drive_directory_note;
                    ImageView imageView = fileBinding.fileCoverImage;
                    imageView.setImageResource(drawable);


                    String name =  cloudFile.getName();
                    TextView textView = fileBinding.fileNameText;
                    textView.setText(name);
                    CheckBox checkBox = fileBinding.fileCheckBox;
                    // Only directories whose description passes te.p_2.M0 with "Audio Backup
                    // Directory" show the check box as VISIBLE (0); every other row sets it to
                    // GONE (8).
                    if (cloudFile.isDirectory() && path != null && te.p_2.M0(path, "Audio Backup Directory")) {
                        checkBox.setVisibility(0);
                    } else {
                        checkBox.setVisibility(8);
                    }
                    CloudBackupAudioSelectedDialog cloudBackupAudioSelectedDialog = this.dialog;
                    // Selection is membership in the dialog's selectedFiles, so it relies on
                    // CloudFile equality, and the row's look is rebuilt from it on every bind.
                    boolean isSelected = cloudBackupAudioSelectedDialog.selectedFiles.contains(cloudFile);
                    MaterialCardView materialCardView = fileBinding.fileCard;
                    // Both branches set the background, text color and check state, so a recycled
                    // row never keeps the look of the file it showed before.
                    if (isSelected) {
                        materialCardView.setCardBackgroundColor(ContextCompat.getColor(cloudBackupAudioSelectedDialog.requireContext(), R.color.dialog_operate_menu_positive_button_bg));
                        textView.setTextColor(ContextCompat.getColor(cloudBackupAudioSelectedDialog.requireContext(), R.color.colorAccent));
                        checkBox.setChecked(true);
                    }
                    else {
                        // Color 0 is fully transparent, which clears the highlight left from a
                        // selected state.
                        materialCardView.setCardBackgroundColor(0);
                        textView.setTextColor(ContextCompat.getColor(cloudBackupAudioSelectedDialog.requireContext(), R.color.text_color));
                        checkBox.setChecked(false);
                    }

                    // Each bind sets a new listener that captures this row's file, dialog and
                    // binding, replacing any listener from an earlier bind.
                    materialCardView.setOnClickListener(  new BackupItemClickListener(1, cloudFile, cloudBackupAudioSelectedDialog, fileBinding));

                }




                // The empty-row binding is tried second; when the file block has already cached a
                // file binding in c, this lookup yields null and the block below is skipped.
                y2.a_2 nextBinding = bindingViewHolder.c;
                CloudRestoreEmptyBaseBinding emptyBinding;
                if (nextBinding == null) {
                    try {
                        Object bound = CloudRestoreEmptyBaseBinding.class.getMethod("n", View.class).invoke(null, bindingViewHolder.itemView);
                        emptyBinding = (CloudRestoreEmptyBaseBinding) (!(bound instanceof CloudRestoreEmptyBaseBinding) ? null : bound);
                        bindingViewHolder.c = emptyBinding;
                    } catch (InvocationTargetException e) {
                        emptyBinding = null;
                    } catch (ReflectiveOperationException e) {
                        throw rethrow(e);
                    }
                } else {
                    emptyBinding = (CloudRestoreEmptyBaseBinding) (!(nextBinding instanceof CloudRestoreEmptyBaseBinding) ? null : nextBinding);
                }
                if (emptyBinding != null) {
                    Object model = bindingViewHolder.c();
                    // An Integer value marks the plain empty state and shows a fixed message.
                    if (!(model instanceof Integer)) {
                        model = null;
                    }
                    TextView textView2 = emptyBinding.emptyText;
                    if (((Integer) model) != null) {
                        textView2.setText("No file data");
                    }
                    Object message = bindingViewHolder.c();
                    // A String value is shown as the message in red; -65536 is 0xFFFF0000, opaque
                    // red in ARGB.
                    if (!(message instanceof String)) {
                        message = null;
                    }
                    String text = (String) message;
                    if (text != null) {
                        textView2.setTextColor(-65536);
                        textView2.setText((String) bindingViewHolder.c());
                    }
                }

                return Unit.INSTANCE;
        }


    }


    /**
     * Runs the button action for this binder's type; the fragment argument is only null-checked.
     */
    public final void onButtonClick(BaseDialogFragment baseDialogFragment) {
        int currentType = type;
        CloudBackupAudioSelectedDialog cloudBackupAudioSelectedDialog =dialog;
        switch (currentType) {
            case 0:
                Intrinsics.checkNotNullParameter(baseDialogFragment, "it");


                CloudFileBaseBinding cloudFileBaseBinding = cloudBackupAudioSelectedDialog.binding;
                // Each step tolerates a missing view binding, so a press after the views are gone
                // still cancels and restarts the load.
                RecyclerView recyclerView = cloudFileBaseBinding != null ? cloudFileBaseBinding.recyclerView : null;
                z6.f_2 audioListAdapter = recyclerView != null ? com.bumptech.glide.d_2.v(recyclerView) : null;
                if (audioListAdapter != null) {
                    // Giving the adapter an empty list removes stale rows before the reload fills
                    // it again.
                    audioListAdapter.j(new ArrayList<>());
                }
                CloudFileBaseBinding cloudFileBaseBinding2 = cloudBackupAudioSelectedDialog.binding;
                View view = cloudFileBaseBinding2 != null ? cloudFileBaseBinding2.progressView : null;
                if (view != null) {
                    view.setVisibility(0);
                }
                cloudBackupAudioSelectedDialog.setNeutralButton("");
                Job job = cloudBackupAudioSelectedDialog.loadJob;
                // The previous load job is cancelled before a new one replaces it in loadJob, so
                // its reference is not lost while it still runs.
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                // The LoadFilesCoroutine is handed to je.c_2.b0 together with Dispatchers.getIO(),
                // and the returned Job is kept so the next press can cancel it.
                cloudBackupAudioSelectedDialog.loadJob = je.c_2.b0(com.bumptech.glide.e_2.w(cloudBackupAudioSelectedDialog), Dispatchers.getIO(), 0, new LoadFilesCoroutine(cloudBackupAudioSelectedDialog, null), 2);
                return;

            default:
                Intrinsics.checkNotNullParameter(baseDialogFragment, "it");
                // With nothing selected the press does nothing and the dialog stays open.
                if (!cloudBackupAudioSelectedDialog.selectedFiles.isEmpty()) {

                    kotlin.jvm.functions.Function1<Object, Object> callback = (kotlin.jvm.functions.Function1<Object, Object>) cloudBackupAudioSelectedDialog.selectionCallback.value;
                    if (callback != null) {
                        // The callback gets a new ArrayList copy, so later changes to
                        // selectedFiles do not show up in the list it received.
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(cloudBackupAudioSelectedDialog.selectedFiles);
                        callback.invoke(arrayList);
                    }
                    // The dialog closes whether or not a callback was set.
                    cloudBackupAudioSelectedDialog.dismiss();
                    return;
                }

                return;
        }
    }

    // Throws the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so a checked exception escapes invoke, which declares
        // none; the return type only lets call sites write throw.
        throw (T) thrown;
    }


}
