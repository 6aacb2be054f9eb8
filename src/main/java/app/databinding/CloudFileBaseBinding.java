package app.databinding;

import android.view.View;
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
}
