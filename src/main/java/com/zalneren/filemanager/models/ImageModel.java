/*
 * Mutable holder for one image row: name, path, date string and selection flags, each at its
 * default until its setter runs.
 */
package com.zalneren.filemanager.models;

public class ImageModel {

    private String name;
    private String path;
    /**
     * date is stored as a string, so any formatting happens before setDate is called.
     */
    private String date;
    private boolean selected;
    private boolean checkboxVisible;

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDate(String date) {
        this.date = date;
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
