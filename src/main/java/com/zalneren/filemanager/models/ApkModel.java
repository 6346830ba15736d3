/*
 * Plain mutable holder for one APK row: name, path and icon, plus the row's selection flags, all
 * null or false until set.
 */
package com.zalneren.filemanager.models;

import android.graphics.drawable.Drawable;

public class ApkModel {

    private String apkName;
    private String apkPath;
    private Drawable apkIcon;
    /**
     * selected and checkboxVisible are independent flags; setting one does not change the other.
     */
    private boolean selected;
    private boolean checkboxVisible;

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public Drawable getApkIcon() {
        return apkIcon;
    }

    public void setApkIcon(Drawable apkIcon) {
        this.apkIcon = apkIcon;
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
