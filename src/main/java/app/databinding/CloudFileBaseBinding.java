package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.fenvaro.soundrecorder2.R;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.databinding.ViewDataBinding;

public abstract class CloudFileBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final RecyclerView cloudPathListView;
    public final RecyclerView cloudFileListView;
    public final ImageView selectAllIcon;
    public final CircularProgressIndicator loadingProgress;


    /**
     * The first RecyclerView is the file list and the second is the path list. That is the reverse
     * of the field declaration order, so swapping the arguments swaps the lists.
     */
    public CloudFileBaseBinding(View view, RecyclerView recyclerView, RecyclerView recyclerView2, ImageView imageView, CircularProgressIndicator circularProgressIndicator) {
        super(0,view);

        this.cloudFileListView = recyclerView;
        this.cloudPathListView = recyclerView2;
        this.selectAllIcon = imageView;
        this.loadingProgress = circularProgressIndicator;
    }

    public static CloudFileBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        return (CloudFileBaseBinding) mapper.getDataBinder(view, R.layout.dialog_cloud_backup_audio_selected);
    }
}
