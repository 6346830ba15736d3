/*
 * Mutable holder for one listing entry, filled through setters and read back through getters;
 * every field is null or false until set. selected and checkboxVisible carry the row's selection
 * state alongside the file data, so a list of these holds both the data and the selection.
 */
package com.zalneren.filemanager.models;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A file or folder row. Lists of it travel between screens as Gson JSON, so the icon and the
 * thumbnail are transient and do not survive the trip.
 */
public class AllTypeFileModel {

    private String fileName;
    private String filePath;
    private String fileType;
    /**
     * createdDate is preformatted text, not a timestamp; BookmarkProvider fills it with the
     * last-modified time as "MMM dd, yyyy HH:mm", so sorting it as a string does not sort it by
     * time.
     */
    private String createdDate;
    /**
     * directory is set from File.isDirectory when BookmarkProvider builds the model; it is false
     * by default.
     */
    private boolean directory;
    private boolean selected;
    private boolean checkboxVisible;
    private transient Drawable apkIcon;
    private transient Bitmap bitmap;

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

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCheckboxVisible() {
        return checkboxVisible;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }

    public Drawable getApkIcon() {
        return apkIcon;
    }

    public void setApkIcon(Drawable apkIcon) {
        this.apkIcon = apkIcon;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
