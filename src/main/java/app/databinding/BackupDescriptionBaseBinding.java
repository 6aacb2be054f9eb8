/*
 * Abstract binding for the backup description item: it keeps the one description text view and
 * offers bind, which hands a view and the item_backup_description layout id to the shared
 * BindingUtil mapper's b and casts the result.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import binder.BindingUtil;

import com.fenvaro.soundrecorder2.R;

import binder.LayoutBinding;

public abstract class BackupDescriptionBaseBinding extends LayoutBinding {


    public final AppCompatTextView descriptionText;

    public BackupDescriptionBaseBinding(View view, AppCompatTextView appCompatTextView) {
        super(0,view);

        this.descriptionText = appCompatTextView;
    }

    public static BackupDescriptionBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (BackupDescriptionBaseBinding) mapper.b(view, R.layout.item_backup_description);
    }
}
