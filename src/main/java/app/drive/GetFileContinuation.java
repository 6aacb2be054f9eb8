/*
 * Fetches one Drive file's metadata by id, limited to the requested fields, and maps it to a
 * CloudFile, as a Kotlin suspend lambda. invoke clones the captured state through create and runs
 * invokeSuspend at once, with no suspension point. Every failure completes with null. Auth,
 * timeout, unknown-host and other I/O errors, IllegalArgumentException and any other Exception
 * also send the message to the optional callback, while HTTP error responses are only logged.
 */
package app.drive;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.model.File;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import model.CloudFile;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class GetFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    /**
     * Drive field mask passed to setFields; it must include id, name, mimeType and parents, or the
     * mapping below fails and the result is null.
     */
    public final String $fields;
    public final String $fileId;
    public final Context context;
    public final DriveRepositoryImpl service;

    public GetFileContinuation(
            DriveRepositoryImpl service,
            Context context,
            String fileId,
            String fields,
            Function1 callback,
            Continuation completion) {
        super(2, completion);
        this.service = service;
        this.context = context;
        this.$fileId = fileId;
        this.$fields = fields;
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String fields = this.$fields;
        Function1 callback = this.$callback;
        return new GetFileContinuation(
                this.service,
                this.context,
                this.$fileId,
                fields,
                callback,
                completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GetFileContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Function1 callback = this.$callback;
        // Rethrows a failed resume; the only step sees Unit.
        kotlin.ResultKt.throwOnFailure($result);
        
        try {
            // Never taken; lets the checked GoogleAuthException be caught below.
            if (false) {
                throw (GoogleAuthException) null;
            }
            // Blocking network call; this body must run off Android's main thread.
            File file = DriveRepositoryImpl.buildDriveService(this.service, this.context)
                    .files()
                    .get(this.$fileId)
                    .setFields(this.$fields)
                    .execute();
            String getId = file.getId();
            String getName = file.getName();
            String getMimeType = file.getMimeType();
            String getDescription = file.getDescription();
            // Copies the parent list; if the response has no parents the copy throws
            // NullPointerException, which the final catch turns into a callback message and a null
            // result.
            ArrayList<String> getParents = new ArrayList<String>(file.getParents());
            Boolean getTrashed = file.getTrashed();
            // Id, name and MIME type must be present; a null here throws NullPointerException,
            // handled by the final catch in the same way.
            Intrinsics.checkNotNull(getId);
            Intrinsics.checkNotNull(getName);
            Intrinsics.checkNotNull(getMimeType);

            // Description and trashed may be null. The sixth argument, which ListFilesContinuation
            // fills with the MD5 checksum, is always null here, even when the field mask asks for
            // it.
            return new CloudFile(
                    getId,
                    getName,
                    getMimeType,
                    getParents,
                    getDescription,
                    null,
                    getTrashed);
        } catch (UserRecoverableAuthIOException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        } catch (GoogleAuthException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        } catch (GoogleJsonResponseException exception) {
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
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        } catch (Exception exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        }
    }
}
