package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;

public abstract class CloudRestoreFileBaseBinding extends ViewDataBinding {
    public final CheckBox fileCheckBox;
    public final AppCompatImageView fileCoverImage;
    public final MaterialCardView fileCard;
    public final AppCompatTextView fileNameText;
    /**
     * Parameter order is checkbox, cover image, card, name text. Callers must keep that order,
     * since the first two and the last are different widget types from the card.
     */
    public CloudRestoreFileBaseBinding(View view, CheckBox checkBox, AppCompatImageView appCompatImageView, MaterialCardView materialCardView, AppCompatTextView appCompatTextView) {
        super(0,view);

        this.fileCheckBox = checkBox;
        this.fileCoverImage = appCompatImageView;
        this.fileCard = materialCardView;
        this.fileNameText = appCompatTextView;
    }


    /**
     * The result is cast to this type. A different binding type returned for
     * item_cloud_restore_file would throw ClassCastException.
     */
    public static CloudRestoreFileBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        return (CloudRestoreFileBaseBinding) mapper.getDataBinder(view, R.layout.item_cloud_restore_file);
    }
}
