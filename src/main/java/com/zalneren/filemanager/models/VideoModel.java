/*
 * Mutable holder for one video row: name, path, duration, creation date and selection flags, all
 * null or false until their setters run.
 */
package com.zalneren.filemanager.models;

/**
 * duration is either text already formatted with ':' or a number of milliseconds.
 */
public class VideoModel {

    private String videoName;
    private String videoPath;
    /**
     * Because both forms share one string, a reader can tell them apart by the ':'. For example,
     * "125000" is 125000 ms, or 2 minutes 5 seconds, while "2:05" needs no conversion.
     */
    private String duration;
    /**
     * createdDate is text too, formatted by whoever sets it.
     */
    private String createdDate;
    private boolean selected;
    private boolean checkboxVisible;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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
