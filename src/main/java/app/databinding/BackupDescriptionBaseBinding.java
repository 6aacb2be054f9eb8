package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.fenvaro.soundrecorder2.R;

import androidx.databinding.ViewDataBinding;

public abstract class BackupDescriptionBaseBinding extends ViewDataBinding {


    public final AppCompatTextView descriptionText;

    /**
     * Passes 0 field observers; the description text is not bound from data.
     */
    public BackupDescriptionBaseBinding(View view, AppCompatTextView appCompatTextView) {
        super(0,view);

        this.descriptionText = appCompatTextView;
    }

    /**
     * The result is cast to this type. A different binding type returned for
     * item_backup_description would throw ClassCastException.
     */
    public static BackupDescriptionBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        return (BackupDescriptionBaseBinding) mapper.getDataBinder(view, R.layout.item_backup_description);
    }
}
