/*
 * Abstract binding for the dialog that picks recordings for cloud backup: it holds the path list,
 * the file list, the select-all icon and a circular loading indicator, and exposes each again
 * under alias names. bind passes a view and the dialog_cloud_backup_audio_selected layout id to
 * the shared mapper's b and casts the result.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import binder.BindingUtil;

import com.fenvaro.soundrecorder2.R;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import binder.LayoutBinding;

public abstract class CloudFileBaseBinding extends LayoutBinding {

    public static final int DEFAULT_VALUE = 0;

    public final RecyclerView cloudPathListView;
    public final RecyclerView cloudFileListView;
    public final ImageView selectAllIcon;
    public final CircularProgressIndicator loadingProgress;

    /** The same views under the names the picker's code uses. */
    public final RecyclerView pathList;
    public final RecyclerView fileList;
    public final RecyclerView recyclerView;
    public final CircularProgressIndicator loadingView;
    public final CircularProgressIndicator progressView;
    public final ImageView backupDirButton;


    /**
     * The first list is the file list and the second is the path list. fileList and recyclerView
     * both alias the file list, loadingView and progressView alias the indicator, and
     * backupDirButton aliases the select-all icon.
     */
    public CloudFileBaseBinding(View view, RecyclerView recyclerView, RecyclerView recyclerView2, ImageView imageView, CircularProgressIndicator circularProgressIndicator) {
        super(0,view);

        this.cloudFileListView = recyclerView;
        this.cloudPathListView = recyclerView2;
        this.selectAllIcon = imageView;
        this.loadingProgress = circularProgressIndicator;
        this.pathList = recyclerView2;
        this.fileList = recyclerView;
        this.recyclerView = recyclerView;
        this.loadingView = circularProgressIndicator;
        this.progressView = circularProgressIndicator;
        this.backupDirButton = imageView;
    }

    public static CloudFileBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (CloudFileBaseBinding) mapper.b(view, R.layout.dialog_cloud_backup_audio_selected);
    }
}
