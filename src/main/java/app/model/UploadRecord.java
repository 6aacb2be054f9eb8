/*
 * Holds an upload record with an id, an upload time, and a title and summary that can be changed.
 * Equality and hashing use only recordId and uploadTime, so changing title or summary does not
 * affect them.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class UploadRecord {
    public final String recordId;
    public long uploadTime;
    public String title;
    public String summary;

    public UploadRecord(String id, long uploadTime) {
        super();
        // Rejects a null id with an exception before any field is set.
        Intrinsics.checkNotNullParameter(id, "id");
        this.recordId = id;
        this.uploadTime = uploadTime;
        // Title and summary start empty, so a new record never has null text.
        this.title = "";
        this.summary = "";
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof UploadRecord)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.recordId, ((UploadRecord)other).recordId)) {
            return false;
        }
        return this.uploadTime == ((UploadRecord)other).uploadTime;
    }

    @Override
    public final int hashCode() {
        // Combines the two fields as recordId.hashCode() * 31 + Long.hashCode(uploadTime). For
        // example, id "a" (hash 97) and time 5 give 3007 + 5 = 3012.
        int hash = (this.recordId.hashCode() * 0x1F);
        return Long.hashCode(this.uploadTime) + hash;
    }

    @Override
    public final String toString() {
        return "User(id=" + this.recordId + ", uploadTime=" + this.uploadTime + ")";
    }
}
