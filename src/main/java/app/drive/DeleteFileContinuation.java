package app.drive;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;

import continuations.Resumable;

import functions.AdCallback;
import functions.TwoArgFunction;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import lambdas.SuspendingBlock;

import runtime.Checks;

import scopes.TaskScope;

import values.UnitValue;

/**
 * Suspendable Drive delete that returns true on success and false after any failure caught below.
 */
public final class DeleteFileContinuation extends SuspendingBlock implements TwoArgFunction {
    public final AdCallback $callback;
    public final String $fileId;
    public final Context context;
    public final DriveRepositoryImpl service;

    public DeleteFileContinuation(
            DriveRepositoryImpl service,
            Context context,
            String fileId,
            AdCallback callback,
            Resumable completion) {
        super(2, completion);
        this.service = service;
        this.context = context;
        this.$fileId = fileId;
        this.$callback = callback;
    }

    /**
     * Each run gets a fresh instance bound to its own completion; value is ignored.
     */
    @Override
    public final Resumable create(Object value, Resumable completion) {
        String fileId = this.$fileId;
        AdCallback callback = this.$callback;
        return new DeleteFileContinuation(this.service, this.context, fileId, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteFileContinuation) this.create((TaskScope) scope, (Resumable) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        AdCallback callback = this.$callback;
        // Rethrows a failed previous result before any network call.
        Checks.throwOnFailure($result);

        // Catch order keeps subclasses ahead of IOException; reordering would not compile.
        try {
            // Never taken; lets the checked GoogleAuthException be caught below.
            if (false) {
                throw (GoogleAuthException) null;
            }
            Drive driveService = DriveRepositoryImpl.buildDriveService(this.service, this.context);
            driveService.files().delete(this.$fileId).execute();
            return true;
        } catch (UserRecoverableAuthIOException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
        } catch (GoogleAuthException exception) {
            exception.printStackTrace();
            if (callback != null) callback.invoke(String.valueOf(exception.getMessage()));
        } catch (GoogleJsonResponseException exception) {
            // HTTP error responses only log and fall through to false, with no callback message.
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

        // Reached only from a catch block, because success returns inside the try.
        return false;
    }
}
