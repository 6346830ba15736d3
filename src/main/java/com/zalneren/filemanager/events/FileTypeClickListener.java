package com.zalneren.filemanager.events;

import com.zalneren.filemanager.models.FileTypes;

public interface FileTypeClickListener {

    // The method name is spelled as the callers spell it.
    void onFileTyeClick(FileTypes fileTypes);
}
