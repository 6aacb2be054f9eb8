/*
 * Registers the item_backup_description layout for String items on the z6.f_2 receiver and sets
 * BackupDescriptionBinder.INSTANCE into its d field; it is invoked with that receiver and a
 * RecyclerView.
 */
package app.backup2;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.soundrecorder2.R;

import java.lang.reflect.Modifier;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class BackupListSetup extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Shared stateless instance; arity 2 matches the receiver and parent arguments of invoke.
     */
    public static final BackupListSetup INSTANCE = new BackupListSetup(2);

    public BackupListSetup(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parent) {
        z6.f_2 adapter = (z6.f_2) receiver;
        RecyclerView recyclerView = (RecyclerView) parent;
        Intrinsics.checkNotNullParameter(adapter, "$this$setup");
        Intrinsics.checkNotNullParameter(recyclerView, "it");


        int layoutId = R.layout.item_backup_description;
        // String is a class, not an interface, so the else branch runs and the entry goes into f
        // with flag 1.
        if (Modifier.isInterface(String.class.getModifiers())) {
            adapter.i();
            adapter.g.put(Reflection.getOrCreateKotlinClass(String.class), new z6.e_2(layoutId, 0));
        } else {
            adapter.i();
            adapter.f.put(Reflection.getOrCreateKotlinClass(String.class), new z6.e_2(layoutId, 1));
        }

        adapter.d = BackupDescriptionBinder.INSTANCE;


        return Unit.INSTANCE;
    }
}
