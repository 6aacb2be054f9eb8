package com.fenvaro.soundrecorder2.model;

/**
 * A cached waveform of a recording, a row of StorageVolume_History: storageVolume holds
 * "index,height;" parts (index = time / 100 ms) and filePath the recording.
 */
public class StorageVolumeModel {
    private int id;
    private String storageVolume;
    private String filePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStorageVolume() {
        return storageVolume;
    }

    public void setStorageVolume(String storageVolume) {
        this.storageVolume = storageVolume;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
