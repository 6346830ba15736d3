/*
 * Mutable holder for one document or archive row, with name, path, a type string and selection
 * flags; all start null or false.
 */
package com.zalneren.filemanager.models;

/**
 * A document or archive row. mimeType holds whatever the screen put there: the MIME type for
 * documents, the extension for archives.
 */
public class FilesModel {

    private String fileName;
    private String filePath;
    /**
     * Readers must know which screen built the row, since this one field holds either a MIME type
     * or a bare extension.
     */
    private String mimeType;
    private boolean selected;
    /**
     * checkboxVisible is separate from selected, so a box can show while unchecked.
     */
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

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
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
}
