/*
 * Runs one Drive metadata update, optionally with new media content, as a coroutine body, and
 * converts the returned Drive file into a CloudFile. The metadata object carries a name or
 * description only when they are non-empty, while the trashed flag is always sent. Null content
 * sends a metadata-only update, AbstractInputStreamContent sends metadata plus media, and any
 * other content returns null without contacting Drive. Failures are printed and yield null. Most
 * of them also pass the exception message to the optional listener, but HTTP error responses in
 * the metadata-only path do not.
 */
package app.drive;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.model.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import model.CloudFile;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UpdateFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The dollar-prefixed fields are the captured arguments, which create copies unchanged into
     * every new instance.
     */
    public final Object $content;
    public final Context $context;
    public final String $description;
    public final String $fileId;
    public final String $fields;
    public final Function1 $listener;
    public final String $name;
    public final boolean $trashed;
    public final DriveRepositoryImpl this$0;

    /**
     * Arity 2 matches the (scope, continuation) shape of invoke; completion is the continuation
     * resumed with the result.
     */
    public UpdateFileAction(Object content, DriveRepositoryImpl repository, Context context, String fileId, String fields, Function1 listener, String name, String description, boolean trashed, Continuation completion) {
        super(2, completion);
        this.$content = content;
        this.this$0 = repository;
        this.$context = context;
        this.$fileId = fileId;
        this.$fields = fields;
        this.$listener = listener;
        this.$name = name;
        this.$description = description;
        this.$trashed = trashed;
    }

    @Override // SuspendLambda
    public final Continuation create(Object value, Continuation completion) {
        DriveRepositoryImpl driveRepositoryImpl = this.this$0;
        return new UpdateFileAction(this.$content, driveRepositoryImpl, this.$context, this.$fileId, this.$fields, this.$listener, this.$name, this.$description, this.$trashed, completion);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object completion) {
        // Called by withContext with the coroutine scope; it runs the body directly on the current
        // IO thread, with Unit as the resume value.
        return ((UpdateFileAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so the body runs only on a
        // successful start.
        kotlin.ResultKt.throwOnFailure(result);
        File file = new File();
        String name = this.$name;
        // Null or empty names are left unset, so the field is simply omitted from the request. For
        // example, a name of "" keeps the file's current name.
        if (name != null && name.length() != 0) {
            file.setName(name);
        }
        String description = this.$description;
        if (description != null && description.length() != 0) {
            file.setDescription(description);
        }
        // Unlike name and description, trashed is always sent, so every update also sets the
        // trashed state to the given value.
        file.setTrashed(Boolean.valueOf(this.$trashed));
        Function1 listener = this.$listener;
        Object content = this.$content;
        if (content == null) {
            try {
                // lets javac accept the GoogleAuthException handler below
                if (false) {
                    throw (GoogleAuthException) null;
                }
                // setFields limits what the response carries. If the requested fields omit id,
                // name or mimeType, the not-null checks below throw a NullPointerException, which
                // none of this branch's handlers catch, so it reaches the caller.
                File updated = DriveRepositoryImpl.buildDriveService(this.this$0, this.$context).files().update(this.$fileId, file).setFields(this.$fields).execute();
                String id = updated.getId();
                Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
                String fileName = updated.getName();
                Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                String mimeType = updated.getMimeType();
                Intrinsics.checkNotNullExpressionValue(mimeType, "getMimeType(...)");
                // Passed through unchecked, so it is null when trashed is not among the requested
                // fields.
                Boolean trashed = updated.getTrashed();
                // The CloudFile gets an empty list and two nulls for its remaining parameters.
                return new CloudFile(id, fileName, mimeType, new java.util.ArrayList<>(), null, null, trashed);
            } catch (UserRecoverableAuthIOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.invoke(String.valueOf(e.getMessage()));
                }
                return null;
            } catch (GoogleAuthException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.invoke(String.valueOf(e.getMessage()));
                }
                return null;
            } catch (GoogleJsonResponseException e) {
                e.printStackTrace();
                return null;
            } catch (HttpResponseException e) {
                e.printStackTrace();
                return null;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.invoke(String.valueOf(e.getMessage()));
                }
                return null;
            } catch (UnknownHostException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.invoke(String.valueOf(e.getMessage()));
                }
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.invoke(String.valueOf(e.getMessage()));
                }
                return null;
            }
        }
        // The media is uploaded together with the metadata in a single update call.
        if (content instanceof AbstractInputStreamContent) {
            try {
                File updated = DriveRepositoryImpl.buildDriveService(this.this$0, this.$context).files().update(this.$fileId, file, (AbstractInputStreamContent) content).setFields(this.$fields)
                        .execute();
                String id = updated.getId();
                Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
                String fileName = updated.getName();
                Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                String mimeType = updated.getMimeType();
                Intrinsics.checkNotNullExpressionValue(mimeType, "getMimeType(...)");
                Boolean trashed = updated.getTrashed();
                return new CloudFile(id, fileName, mimeType, new java.util.ArrayList<>(), null, null, trashed);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.invoke(String.valueOf(e.getMessage()));
                }
                return null;
            }
        }
        // Content of any other type makes no request and returns null without notifying the
        // listener.
        return null;
    }
}
