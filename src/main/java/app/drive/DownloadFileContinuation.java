/*
 * Downloads one Drive file's content, either into a given local file or, when no file is given,
 * into an in-memory ByteArrayOutputStream, as a Kotlin suspend lambda. invoke clones the captured
 * state through create and runs invokeSuspend at once, with no suspension point. On success it
 * completes with the flushed, closed stream; on any handled failure it completes with null and
 * deletes a partly written output file. Auth, timeout, unknown-host and other I/O failures also
 * pass the exception message to the optional callback, while HTTP error responses are only logged.
 */
package app.drive;

import android.content.Context;

import app.common.AppUtils;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class DownloadFileContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    public final String $fileId;
    public final Context context;
    /**
     * Null means download to memory; the bytes are then read from the returned
     * ByteArrayOutputStream.
     */
    public final File outputFile;
    public final DriveRepositoryImpl service;

    public DownloadFileContinuation(
            File outputFile,
            DriveRepositoryImpl service,
            Context context,
            String fileId,
            Function1 callback,
            Continuation completion) {
        super(2, completion);
        this.outputFile = outputFile;
        this.service = service;
        this.context = context;
        this.$fileId = fileId;
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String fileId = this.$fileId;
        Function1 callback = this.$callback;
        return new DownloadFileContinuation(this.outputFile, this.service, this.context, fileId, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DownloadFileContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Function1 callback = this.$callback;
        // Rethrows a failed resume; the single step sees Unit and passes.
        kotlin.ResultKt.throwOnFailure($result);

        OutputStream outputStream;
        try {
            // The stream is opened before the try, so a FileNotFoundException skips the cleanup
            // below, which is correct because no stream exists yet to close.
            outputStream = (this.outputFile == null)
                ? new ByteArrayOutputStream()
                : new FileOutputStream(this.outputFile);
        } catch (FileNotFoundException exception) {
            // Propagates unchanged without being declared.
            throw sneakyThrow(exception);
        }

        // Stays false until the download, flush and close all succeed; the finally block uses it
        // to tell success from failure, including runtime exceptions that no catch handles.
        boolean downloaded = false;
        try {
            // Never taken; lets the checked GoogleAuthException be caught below.
            if (false) {
                throw (GoogleAuthException) null;
            }
            // executeMediaAndDownloadTo streams the file's bytes into the stream and blocks on the
            // network, so this must run off Android's main thread.
            DriveRepositoryImpl.buildDriveService(this.service, this.context)
                    .files()
                    .get(this.$fileId)
                    .executeMediaAndDownloadTo(outputStream);

            // Flush and close happen here on success, so the caller always receives an already
            // closed stream.
            outputStream.flush();
            outputStream.close();
            downloaded = true;
            
            // For a file target the returned stream serves only as a success marker; the bytes are
            // already in outputFile.
            return outputStream;
        } catch (UserRecoverableAuthIOException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        } catch (GoogleAuthException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
            return null;
        } catch (GoogleJsonResponseException exception) {
            // HTTP error statuses are logged and return null without notifying the callback.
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
        } finally {
            // On failure the stream is closed without throwing and any partial local file is
            // deleted, so a failed download leaves no truncated file; the result of delete is
            // ignored.
            if (!downloaded) {
                AppUtils.closeQuietly(outputStream);
                if (this.outputFile != null) this.outputFile.delete();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
