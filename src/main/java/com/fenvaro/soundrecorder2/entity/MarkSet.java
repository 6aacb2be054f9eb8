package com.fenvaro.soundrecorder2.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A recording that has marks, a row of table markSet keyed by the recording's path.
 */
@Entity(tableName = "markSet")
public class MarkSet {
    @PrimaryKey
    @NonNull
    private String markId;

    public MarkSet(@NonNull String markId) {
        this.markId = markId;
    }

    public String getMarkId() {
        return markId;
    }
}
