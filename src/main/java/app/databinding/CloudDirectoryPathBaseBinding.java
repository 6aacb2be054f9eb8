package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;

public abstract class CloudDirectoryPathBaseBinding extends ViewDataBinding {
    public final MaterialCardView pathCard;
    public final AppCompatTextView pathText;
    /**
     * Passes 0 field observers; nothing here is observed.
     */
    public CloudDirectoryPathBaseBinding(View view, MaterialCardView materialCardView, AppCompatTextView appCompatTextView) {
        super(0,view);

        this.pathCard = materialCardView;
        this.pathText = appCompatTextView;
    }

    /**
     * The result is cast to this type. A different binding type returned for
     * item_cloud_direction_path would throw ClassCastException.
     */
    public static CloudDirectoryPathBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        return (CloudDirectoryPathBaseBinding) mapper.getDataBinder(view, R.layout.item_cloud_direction_path);
    }
}
