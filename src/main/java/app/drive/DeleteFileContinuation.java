/*
 * Deletes one Drive file by id as a Kotlin suspend lambda, completing with true on success or
 * false on any handled failure. A coroutine builder calls invoke, which clones the captured
 * service, context, id and callback through create and then runs invokeSuspend in one step, with
 * no suspension point. Each run gets its Drive client from DriveRepositoryImpl.buildDriveService.
 * Auth, timeout, unknown-host and other I/O failures also send the exception message to the
 * optional callback, while HTTP error responses are only logged.
 */
package app.drive;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class DeleteFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Optional receiver of a failure message as a String; it may be null, so every use checks for
     * that.
     */
    public final Function1 $callback;
    public final String $fileId;
    public final Context context;
    public final DriveRepositoryImpl service;

    public DeleteFileContinuation(
            DriveRepositoryImpl service,
            Context context,
            String fileId,
            Function1 callback,
            Continuation completion) {
        super(2, completion);
        this.service = service;
        this.context = context;
        this.$fileId = fileId;
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String fileId = this.$fileId;
        Function1 callback = this.$callback;
        return new DeleteFileContinuation(this.service, this.context, fileId, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on the new instance, so invoke returns the Boolean produced by
        // invokeSuspend.
        return ((DeleteFileContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Function1 callback = this.$callback;
        // Rethrows if the coroutine was resumed with a failure; on the first and only step $result
        // is Unit, so this passes.
        kotlin.ResultKt.throwOnFailure($result);

        try {
            // Never taken; lets the checked GoogleAuthException be caught below.
            if (false) {
                throw (GoogleAuthException) null;
            }
            Drive driveService = DriveRepositoryImpl.buildDriveService(this.service, this.context);
            // execute performs a blocking network call, so this body must run off Android's main
            // thread.
            driveService.files().delete(this.$fileId).execute();
            return true;
        } catch (UserRecoverableAuthIOException exception) {
            exception.printStackTrace();
            // String.valueOf turns a null message into the text "null", so the callback always
            // receives a non-null String.
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
        } catch (GoogleAuthException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
        } catch (GoogleJsonResponseException exception) {
            // HTTP error statuses, such as 404, are logged but not reported to the callback; the
            // result is still false.
            exception.printStackTrace();
        } catch (HttpResponseException exception) {
            exception.printStackTrace();
        } catch (SocketTimeoutException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
        } catch (UnknownHostException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
        } catch (IOException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
        }

        // Reached only after a caught exception; the success path already returned true.
        return false;
    }
}
