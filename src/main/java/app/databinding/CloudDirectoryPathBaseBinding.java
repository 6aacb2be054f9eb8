/*
 * Abstract binding for a cloud directory path item, holding the card and its path text; bind
 * passes a view and the item_cloud_direction_path layout id to the shared mapper's b and casts the
 * result.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import binder.BindingUtil;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.card.MaterialCardView;

import binder.LayoutBinding;

public abstract class CloudDirectoryPathBaseBinding extends LayoutBinding {
    public final MaterialCardView pathCard;
    public final AppCompatTextView pathText;
    /**
     * Card first, then text; both are kept as given.
     */
    public CloudDirectoryPathBaseBinding(View view, MaterialCardView materialCardView, AppCompatTextView appCompatTextView) {
        super(0,view);

        this.pathCard = materialCardView;
        this.pathText = appCompatTextView;
    }

    public static CloudDirectoryPathBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (CloudDirectoryPathBaseBinding) mapper.b(view, R.layout.item_cloud_direction_path);
    }
}
