package com.fenvaro.soundrecorder2.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One mark of a recording, a row of table markEntity. markId is the absolute path of the
 * recording, markTime the position in milliseconds. An id of 0 means not saved yet.
 */
@Entity(tableName = "markEntity")
public class MarkEntity {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String markId;
    private String markName;
    private long markTime;

    public MarkEntity(String markId, String markName, long markTime) {
        this.markId = markId;
        this.markName = markName;
        this.markTime = markTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMarkId() {
        return markId;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public long getMarkTime() {
        return markTime;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }
}
