package com.fenvaro.soundrecorder2.model;

import java.io.Serializable;

/**
 * One recording (or folder) as the lists, dialogs and players show it. Passed between screens as
 * the Serializable extra "fileInfo".
 */
public class FileInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String fileName;
    public String filePath;
    /** size in bytes */
    public long fileSize;
    /** last-modified time in ms */
    public long ModifiedDate;
    public boolean IsDir;
    /** duration in ms */
    public long totaltime;
    public boolean Selected;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
