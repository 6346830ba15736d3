package com.zalneren.filemanager.models;

import androidx.annotation.DrawableRes;

/**
 * A category tile. totalFiles is the count shown on the tile and isFind tells whether it has been
 * counted yet. PreferenceHelper stores these through Gson.
 */
public class FileTypes {

    private int id;
    @DrawableRes
    private int fileTypeImage;
    private String fileTypeName;
    private String totalFiles;
    private boolean isFind;

    public FileTypes(int id, @DrawableRes int fileTypeImage, String fileTypeName, String totalFiles, boolean isFind) {
        this.id = id;
        this.fileTypeImage = fileTypeImage;
        this.fileTypeName = fileTypeName;
        this.totalFiles = totalFiles;
        this.isFind = isFind;
    }

    public int getId() {
        return id;
    }

    @DrawableRes
    public int getFileTypeImage() {
        return fileTypeImage;
    }

    public String getFileTypeName() {
        return fileTypeName;
    }

    public String getTotalFiles() {
        return totalFiles;
    }

    public void setTotalFiles(String totalFiles) {
        this.totalFiles = totalFiles;
    }

    public boolean isFind() {
        return isFind;
    }

    public void setFind(boolean find) {
        isFind = find;
    }
}
