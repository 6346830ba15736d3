/*
 * Mutable holder for one audio row: name, file path, album id and flags, each left at its default
 * until its setter runs.
 */
package com.zalneren.filemanager.models;

public class AudioModel {

    private String audioName;
    private String audioPath;
    /**
     * albumId is a long and starts at 0, so until it is set, 0 cannot be told apart from an unset
     * id.
     */
    private long albumId;
    private boolean playing;
    /**
     * selected and checkboxVisible together carry the row's selection mode; neither setter touches
     * the other.
     */
    private boolean selected;
    private boolean checkboxVisible;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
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
