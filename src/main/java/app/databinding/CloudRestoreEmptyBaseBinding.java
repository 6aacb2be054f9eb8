/*
 * Abstract binding for the empty state of the cloud restore list, holding its one text view; bind
 * passes a view and the item_cloud_restore_file_empty layout id to the shared mapper's b, and n
 * returns the same result.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import binder.BindingUtil;

import com.fenvaro.soundrecorder2.R;

import binder.LayoutBinding;

public abstract class CloudRestoreEmptyBaseBinding extends LayoutBinding {
    public final AppCompatTextView emptyText;
    public CloudRestoreEmptyBaseBinding(View view, AppCompatTextView appCompatTextView) {
        super(0,view);

        this.emptyText = appCompatTextView;
    }

    public static CloudRestoreEmptyBaseBinding bind(View view) {
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        return (CloudRestoreEmptyBaseBinding) mapper.b(view, R.layout.item_cloud_restore_file_empty);
    }

    /** bind under the name the row binder looks up. */
    public static CloudRestoreEmptyBaseBinding n(View view) {
        return bind(view);
    }
}
