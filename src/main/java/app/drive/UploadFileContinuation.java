/*
 * Creates a Drive file from a name and an optional parent, MIME type and description, uploading
 * content when it is an AbstractInputStreamContent, as a Kotlin suspend lambda. invoke clones the
 * captured values through create and runs invokeSuspend at once, with no suspension point. On
 * success it completes with a CloudFile built from the created file's id, name, MIME type and
 * trashed flag. Failures complete with null; auth, timeout, unknown-host and other I/O failures
 * also send the message to the optional callback, while HTTP error responses are only logged.
 */
package app.drive;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import model.CloudFile;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;



import kotlin.Unit;

public final class UploadFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    public final String $description;
    public final String $fileName;
    public final String $mimeType;
    public final String $parentId;
    /**
     * Upload body: only an AbstractInputStreamContent is sent as content, and anything else,
     * including null, creates a file with metadata only.
     */
    public final Object $this_uploadFile;
    public final Context context;
    public final DriveRepositoryImpl service;

    public UploadFileContinuation(
            Object content,
            DriveRepositoryImpl service,
            Context context,
            Function1 callback,
            String parentId,
            String mimeType,
            String fileName,
            String description,
            Continuation completion) {
        super(2, completion);
        this.$this_uploadFile = content;
        this.service = service;
        this.context = context;
        this.$callback = callback;
        this.$parentId = parentId;
        this.$mimeType = mimeType;
        this.$fileName = fileName;
        this.$description = description;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String fileName = this.$fileName;
        String description = this.$description;
        return new UploadFileContinuation(this.$this_uploadFile, this.service, this.context, this.$callback, this.$parentId, this.$mimeType, fileName, description, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UploadFileContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object $this$uploadFile = this.$this_uploadFile;
        Function1 callback = this.$callback;
        // Rethrows a failed resume; the single step sees Unit.
        kotlin.ResultKt.throwOnFailure($result);

        File fileMetadata = new File();

        String parentId = this.$parentId;
        // A null parent leaves parents unset, so Drive places the file in the user's root folder.
        if (parentId != null) {
            fileMetadata.setParents(java.util.Collections.singletonList(parentId));
        }

        String mimeType = this.$mimeType;
        if (mimeType != null) {
            fileMetadata.setMimeType(mimeType);
        }

        // The name is set even when null; only the parent, MIME type and description are optional
        // here.
        fileMetadata.setName(this.$fileName);

        String description = this.$description;
        if (description != null) {
            fileMetadata.setDescription(description);
        }

        File file;
        try {
            // Never taken; lets the checked GoogleAuthException be caught below.
            if (false) {
                throw (GoogleAuthException) null;
            }
            Drive driveService = DriveRepositoryImpl.buildDriveService(this.service, this.context);
            // Both branches are blocking network calls and must run off Android's main thread.
            file = ($this$uploadFile instanceof AbstractInputStreamContent)
                    ? driveService.files().create(fileMetadata, (AbstractInputStreamContent) $this$uploadFile).execute()
                    : driveService.files().create(fileMetadata).execute();
        } catch (UserRecoverableAuthIOException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        } catch (GoogleAuthException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        } catch (GoogleJsonResponseException exception) {
            // HTTP error statuses are logged and return null without a callback.
            exception.printStackTrace();
            return null;
        } catch (HttpResponseException exception) {
            exception.printStackTrace();
            return null;
        } catch (SocketTimeoutException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        } catch (UnknownHostException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        } catch (IOException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        }

        // Runs outside the try, so a missing id, name or MIME type in the response throws
        // NullPointerException to the coroutine instead of completing with null.
        String getId = file.getId();
        Intrinsics.checkNotNullExpressionValue(getId, "getId(...)");
        String getName = file.getName();
        Intrinsics.checkNotNullExpressionValue(getName, "getName(...)");
        String getMimeType = file.getMimeType();
        Intrinsics.checkNotNullExpressionValue(getMimeType, "getMimeType(...)");
        Boolean getTrashed = file.getTrashed();
        // Parents, description and checksum are not read back: the result always has an empty
        // parent list and null description and checksum, even when a parent and description were
        // sent.
        return new CloudFile(getId, getName, getMimeType, new java.util.ArrayList<>(), null, null, getTrashed);
    }
}
