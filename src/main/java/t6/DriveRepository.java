/*
 * Declares the Drive operations the backup code calls: listing, reading, creating, updating,
 * deleting and downloading files, plus signing in and out. Methods that return Object and take a
 * Continuation have the shape Kotlin suspend functions take from Java. Each of the six file
 * operations also takes a Function1 listener.
 */
package t6;

import android.app.Activity;
import android.app.Application;

import java.io.File;

import callback.ActivityResultHolder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** The Drive calls of the backup code (implemented by app.drive.DriveRepositoryImpl). */
public interface DriveRepository {
    /**
     * trashed is a boxed Boolean here, so callers may pass null, unlike the primitive flag in
     * updateFile.
     */
    Object listFiles(Application application, String fields, String name, String mimeType, String parentId, Boolean trashed, Function1 listener, Continuation continuation);

    Object deleteFile(Application application, String fileId, Function1 listener, Continuation continuation);

    Object getFile(Application application, String fileId, String fields, Function1 listener, Continuation continuation);

    /**
     * launchSignIn neither suspends nor returns a value, so its outcome reaches the caller only
     * through signInCallback.
     */
    void launchSignIn(Application context, ActivityResultHolder activityResultHolder, Function1 signInCallback);

    Object signIn(Activity activity, Continuation continuation);

    Object signOut(Activity activity, Continuation continuation);

    Object updateFile(Application application, String fileId, String fields, String name, Object content, String description, boolean trashed, Function1 listener, Continuation continuation);

    Object createFile(Application application, String parentId, String mimeType, String name, Object content, String description, Function1 listener, Continuation continuation);

    Object downloadFile(Application application, String fileId, File file, Function1 listener, Continuation continuation);
}
