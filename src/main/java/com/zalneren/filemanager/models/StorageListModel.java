/*
 * Mutable holder for one picker or archive entry: name, path, type string, a directory flag and
 * selection flags, each null or false until set.
 */
package com.zalneren.filemanager.models;

/**
 * A row of the destination picker and of the opened archive. The MIME type accessors keep the
 * callers' spelling "MineType".
 */
public class StorageListModel {

    private String fileName;
    private String filePath;
    /**
     * Like the other string fields, mineType is null until setMineType runs.
     */
    private String mineType;
    /**
     * dir starts false, so an entry counts as a file until setDir(true) is called.
     */
    private boolean dir;
    private boolean selected;
    private boolean checkboxVisible;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }
}
