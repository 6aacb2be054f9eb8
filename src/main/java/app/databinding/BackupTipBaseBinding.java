/*
 * Abstract binding for the backup progress dialog, holding its list, linear progress bar, progress
 * text and title text, plus two alias fields; bind passes a view and the dialog_backup_progress
 * layout id to the shared mapper's b and casts the result.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import binder.BindingUtil;

import com.fenvaro.soundrecorder2.R;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import binder.LayoutBinding;

public abstract class BackupTipBaseBinding extends LayoutBinding {
    public static final int DEFAULT_VALUE = 0;

    public final RecyclerView backupTipListView;

    public final LinearProgressIndicator progressBar;

    public final AppCompatTextView progressText;

    public final AppCompatTextView titleText;

    /** The same views under the names the progress dialog's code uses. */
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView messageList;

    /**
     * Parameter order is list, progress bar, progress text, title text; the two text views share a
     * type, so swapping them compiles but puts each text in the other's view.
     */
    public BackupTipBaseBinding(View view, RecyclerView recyclerView, LinearProgressIndicator linearProgressIndicator, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(0, view);

        this.backupTipListView = recyclerView;
        this.progressBar = linearProgressIndicator;
        this.progressText = appCompatTextView;
        this.titleText = appCompatTextView2;
        this.progressIndicator = linearProgressIndicator;
        this.messageList = recyclerView;
    }

    public static BackupTipBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (BackupTipBaseBinding) mapper.b(view, R.layout.dialog_backup_progress);
    }
}
