package app.backup2;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.fenvaro.soundrecorder2.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared setup that registers item_backup_description for String items and installs the
 * description binder.
 */
public final class BackupListSetup extends Lambda implements Function2<BindingAdapter, RecyclerView, Unit> {
    public static final BackupListSetup INSTANCE = new BackupListSetup(2);

    public BackupListSetup(int arity) {
        super(arity);
    }

    @Override
    public final Unit invoke(BindingAdapter adapter, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(adapter, "$this$setup");
        Intrinsics.checkNotNullParameter(recyclerView, "it");

        int layoutId = R.layout.item_backup_description;
        adapter.addType(String.class, layoutId);

        adapter.onBind(BackupDescriptionBinder.INSTANCE);


        return Unit.INSTANCE;
    }
}
