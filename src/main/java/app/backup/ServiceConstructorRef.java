/*
 * A reusable function reference to CloudBackupManager's Application constructor. CONSTRUCTOR is
 * the shared instance, and each invoke builds a new manager.
 */
package app.backup;

import android.app.Application;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ServiceConstructorRef extends FunctionReferenceImpl implements Function1 {
    /**
     * The JVM descriptor names a constructor taking one Application and returning void; arity 1
     * matches invoke.
     */
    public static final ServiceConstructorRef CONSTRUCTOR = new ServiceConstructorRef(1, CloudBackupManager.class, "<init>", "<init>(Landroid/app/Application;)V", 0);

    public ServiceConstructorRef(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        Application application = (Application) obj;
        // A null application throws here; a non-Application argument has already failed the cast
        // above.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "p0");
        return new CloudBackupManager(application);
    }
}
