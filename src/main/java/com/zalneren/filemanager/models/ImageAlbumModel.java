/*
 * Mutable holder for one image bucket: its id, title, folder, cover image, count and image paths,
 * plus selection flags.
 */
package com.zalneren.filemanager.models;

import java.util.ArrayList;

/**
 * One image bucket. path is the folder holding the cover image.
 */
public class ImageAlbumModel {

    private String bucketId;
    private String title;
    private String path;
    private String coverImagePath;
    /**
     * childCount is set on its own and is not derived from imageList, so the two can differ unless
     * the code that fills them keeps them equal.
     */
    private int childCount;
    /**
     * imageList is created with the object and only a getter is exposed, so callers add paths to
     * the returned list itself; it is never null.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private boolean selected;
    private boolean checkboxVisible;

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public ArrayList<String> getImageList() {
        return imageList;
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
