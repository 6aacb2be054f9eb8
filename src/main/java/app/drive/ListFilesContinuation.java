/*
 * Lists Drive files that match optional name, mimeType, parent and trashed filters, following
 * every result page, and maps each file to a CloudFile, as a Kotlin suspend lambda. invoke clones
 * the captured filters through create and runs invokeSuspend at once, with no suspension point.
 * invokeSuspend first builds the Drive query string, then requests pages until no nextPageToken
 * comes back, then converts the collected files. Failures complete with null; auth, timeout,
 * unknown-host and other I/O failures also send the message to the optional callback, while HTTP
 * error responses are only logged.
 */
package app.drive;

import android.content.Context;



import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import model.CloudFile;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ListFilesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $callback;
    /**
     * Field mask for the list call; null is passed through as it is, without adding nextPageToken.
     */
    public final String $fields;
    /**
     * Exact file name to match; an empty string skips this filter, and null throws
     * NullPointerException at the length check.
     */
    public final String $name;
    /**
     * Despite its name, this value is matched against mimeType; an empty string skips the filter.
     */
    public final String $nameFilter;
    /**
     * Parent folder id; an empty string skips the filter.
     */
    public final String $parentId;
    /**
     * Null leaves the trashed state unfiltered; true or false adds the matching clause.
     */
    public final Boolean $trashed;
    public final Context context;
    public final DriveRepositoryImpl service;

    public ListFilesContinuation(
            String name,
            String nameFilter,
            String parentId,
            Boolean trashed,
            DriveRepositoryImpl service,
            Context context,
            String fields,
            Function1 callback,
            Continuation completion) {
        super(2, completion);
        this.$name = name;
        this.$nameFilter = nameFilter;
        this.$parentId = parentId;
        this.$trashed = trashed;
        this.service = service;
        this.context = context;
        this.$fields = fields;
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String fields = this.$fields;
        Function1 callback = this.$callback;
        return new ListFilesContinuation(
                this.$name,
                this.$nameFilter,
                this.$parentId,
                this.$trashed,
                this.service,
                this.context,
                fields,
                callback,
                completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ListFilesContinuation) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Function1 callback = this.$callback;
        // Rethrows a failed resume; the single step sees Unit.
        kotlin.ResultKt.throwOnFailure($result);

        String nameValue = this.$name;
        String parentValue = this.$parentId;
        Boolean trashedValue = this.$trashed;
        // Clauses are joined with " and ", each prefixed only when something precedes it. Example:
        // name "a'b", filter "text/plain", parent "p1" and trashed false give: name = 'a\'b' and
        // mimeType = 'text/plain' and 'p1' in parents and trashed = false. With all three strings
        // empty and trashed null, the query is empty.
        StringBuilder stringBuilder = new StringBuilder();

        if (nameValue.length() > 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" and ");
            }
            stringBuilder.append("name = '" + escapeQuery(nameValue) + "'");
        }
        
        if (this.$nameFilter.length() > 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" and ");
            }
            stringBuilder.append("mimeType = '" + escapeQuery(this.$nameFilter) + "'");
        }

        if (parentValue.length() > 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" and ");
            }
            // The quoted id comes first, as the Drive "in parents" query syntax requires.
            stringBuilder.append("'" + escapeQuery(parentValue) + "' in parents");
        }

        if (trashedValue != null) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(" and ");
            }
            if (trashedValue) {
                stringBuilder.append("trashed = true");
            } else {
                stringBuilder.append("trashed = false");
            }
        }

        try {
            // Never taken; lets the checked GoogleAuthException be caught below.
            if (false) {
                throw (GoogleAuthException) null;
            }
            String requestFields = this.$fields;
            // The paging loop stops when nextPageToken is null, and Drive omits fields missing
            // from the mask, so without this prefix only the first page would be read. Example:
            // files(id,name) becomes nextPageToken,files(id,name).
            if (requestFields != null && !requestFields.contains("nextPageToken")) {
                requestFields = "nextPageToken," + requestFields;
            }
            // One client serves every page request.
            Drive drive = DriveRepositoryImpl.buildDriveService(this.service, this.context);
            List<File> files = new ArrayList<>();
            String pageToken = null;
            // Runs at least once, with a null token for the first page; each page is a blocking
            // network call.
            do {
                FileList result = drive
                        .files()
                        .list()
                        .setQ(stringBuilder.toString())
                        .setFields(requestFields)
                        .setPageToken(pageToken)
                        .execute();

                List<File> pageFiles = result.getFiles();
                // A page without a files list throws NullPointerException here, which none of the
                // I/O catches below handle.
                Intrinsics.checkNotNullExpressionValue(pageFiles, "getFiles(...)");
                files.addAll(pageFiles);
                pageToken = result.getNextPageToken();
            } while (pageToken != null);

            // Presized to the collected count because each Drive file maps to exactly one
            // CloudFile.
            List<CloudFile> cloudFiles = new ArrayList<>(files.size());

            for (File file : files) {
                String getId = file.getId();
                // Id, name and mimeType must be in the field mask: a null throws
                // NullPointerException, which is not among the caught exceptions.
                Intrinsics.checkNotNullExpressionValue(getId, "getId(...)");

                String getName = file.getName();
                Intrinsics.checkNotNullExpressionValue(getName, "getName(...)");

                String getMimeType = file.getMimeType();
                Intrinsics.checkNotNullExpressionValue(getMimeType, "getMimeType(...)");

                // Parents may be absent, for example when the mask omits them; that case yields an
                // empty list instead of failing.
                ArrayList parentsList = file.getParents() != null
                        ? new ArrayList(file.getParents())
                        : new ArrayList();
                // Description, MD5 checksum and trashed may be null and are passed on as they are.
                String getDescription = file.getDescription();
                String getMd5Checksum = file.getMd5Checksum();
                Boolean getTrashed = file.getTrashed();

                cloudFiles.add(new CloudFile(
                        getId,
                        getName,
                        getMimeType,
                        parentsList,
                        getDescription,
                        getMd5Checksum,
                        getTrashed));
            }

            return cloudFiles;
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
        }
    }

    // Escapes backslashes and single quotes for use inside a quoted Drive query value.
    private static String escapeQuery(String value) {
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again: a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
