/*
 * Shared string keys, MIME type patterns, one mutable flag and integer codes for file operations,
 * read by other classes instead of repeating the literals.
 */
package com.zalneren.filemanager.utils;

public class Constants {

    public static final String BOOKMARK = "bookmark";
    public static final String TYPE_INTERNAL_STORAGE = "internal_storage";
    public static final String TYPE_EXTERNAL_STORAGE = "external_storage";

    public static final String INTERNAL_FILE_TYPES = "internal_file_types";
    public static final String EXTERNAL_FILE_TYPES = "external_file_types";

    public static final String IMAGE_TYPE = "image/*";
    public static final String VIDEO_TYPE = "video/*";
    public static final String AUDIO_TYPE = "audio/*";
    public static final String PDF_TYPE = "application/pdf";
    public static final String DOC_TYPE = "application/msword";
    public static final String DOCX_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String PPT_TYPE = "application/vnd.ms-powerpoint";
    public static final String PPTX_TYPE = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public static final String TEXT_TYPE = "text/plain";
    public static final String HTML_TYPE = "text/html";

    public static final String TYPE_ALL = "all";

    /**
     * Unlike the other fields this one is not final, so any class can change it; the value lives
     * only as long as the process and is true again each time the class loads.
     */
    public static boolean SHOULD_UPDATE_DASHBOARD = true;

    // file operations
    public static final int OPERATION_COPY = 1;
    public static final int OPERATION_MOVE = 2;
    public static final int OPERATION_EXTRACT = 3;

}
