/*
 * Abstract binding for one file row in the cloud restore list, holding its check box, cover image,
 * card and name text, each again under a shorter alias. bind passes a view and the
 * item_cloud_restore_file layout id to the shared mapper's b, and n returns the same result.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import binder.BindingUtil;

import com.fenvaro.soundrecorder2.R;
import com.google.android.material.card.MaterialCardView;

import binder.LayoutBinding;

public abstract class CloudRestoreFileBaseBinding extends LayoutBinding {
    public final CheckBox fileCheckBox;
    public final AppCompatImageView fileCoverImage;
    public final MaterialCardView fileCard;
    public final AppCompatTextView fileNameText;
    /** The same views under the names the row's click listener uses. */
    public final CheckBox checkBox;
    public final AppCompatTextView nameText;
    public final MaterialCardView card;
    /**
     * Order is check box, cover image, card, name text; each alias gets the same reference, so
     * checkBox and fileCheckBox, nameText and fileNameText, and card and fileCard are
     * interchangeable.
     */
    public CloudRestoreFileBaseBinding(View view, CheckBox checkBox, AppCompatImageView appCompatImageView, MaterialCardView materialCardView, AppCompatTextView appCompatTextView) {
        super(0,view);

        this.fileCheckBox = checkBox;
        this.fileCoverImage = appCompatImageView;
        this.fileCard = materialCardView;
        this.fileNameText = appCompatTextView;
        this.checkBox = checkBox;
        this.nameText = appCompatTextView;
        this.card = materialCardView;
    }


    public static CloudRestoreFileBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (CloudRestoreFileBaseBinding) mapper.b(view, R.layout.item_cloud_restore_file);
    }

    /** bind under the name the row binder looks up. */
    public static CloudRestoreFileBaseBinding n(View view) {
        return bind(view);
    }
}
