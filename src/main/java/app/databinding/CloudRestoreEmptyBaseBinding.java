package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;

import com.fenvaro.soundrecorder2.R;

import androidx.databinding.ViewDataBinding;

public abstract class CloudRestoreEmptyBaseBinding extends ViewDataBinding {
    public final AppCompatTextView emptyText;
    /**
     * Passes 0 field observers; the empty text is not bound from data.
     */
    public CloudRestoreEmptyBaseBinding(View view, AppCompatTextView appCompatTextView) {
        super(0,view);

        this.emptyText = appCompatTextView;
    }

    /**
     * The result is cast to this type. A different binding type returned for
     * item_cloud_restore_file_empty would throw ClassCastException.
     */
    public static CloudRestoreEmptyBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        return (CloudRestoreEmptyBaseBinding) mapper.getDataBinder(view, R.layout.item_cloud_restore_file_empty);
    }
}
