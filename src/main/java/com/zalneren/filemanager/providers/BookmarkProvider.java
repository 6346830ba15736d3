package com.zalneren.filemanager.providers;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.utils.Constants;
import com.zalneren.filemanager.utils.JsonUtils;
import com.zalneren.filemanager.utils.PreferenceHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Favourites. Only absolute paths are stored, as a JSON list in the app preferences under
 * Constants.BOOKMARK, so they survive restarts. The list keeps the order in which paths were
 * added and holds each path once.
 */
public class BookmarkProvider {

    private Context context;

    public BookmarkProvider(Context context) {
        this.context = context;
    }

    /**
     * Appends the paths not bookmarked yet; an empty list changes nothing.
     */
    public void addToBookmarkList(ArrayList<String> paths) {
        ArrayList<String> bookmarks = getPaths();
        for (String path : paths) {
            if (!bookmarks.contains(path)) {
                bookmarks.add(path);
            }
        }
        savePaths(bookmarks);
    }

    /**
     * One model per bookmarked path that still exists, in the order they were added, with
     * fileName, filePath, createdDate (last modified, "MMM dd, yyyy HH:mm") and isDirectory set.
     * Paths whose file is gone are left out but stay stored.
     */
    public List<AllTypeFileModel> getBookmarkedList() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        List<AllTypeFileModel> bookmarkedList = new ArrayList<>();
        for (String path : getPaths()) {
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            AllTypeFileModel model = new AllTypeFileModel();
            model.setFileName(file.getName());
            model.setFilePath(file.getPath());
            model.setCreatedDate(sdf.format(file.lastModified()));
            model.setDirectory(file.isDirectory());
            bookmarkedList.add(model);
        }
        return bookmarkedList;
    }

    public void removeBookmark(String path) {
        ArrayList<String> bookmarks = getPaths();
        if (bookmarks.remove(path)) {
            savePaths(bookmarks);
        }
    }

    private ArrayList<String> getPaths() {
        String json = PreferenceHelper.getValue(context, Constants.BOOKMARK, "");
        ArrayList<String> paths = JsonUtils.fromJson(json, new TypeToken<ArrayList<String>>() {
        });
        return paths == null ? new ArrayList<>() : paths;
    }

    private void savePaths(ArrayList<String> paths) {
        PreferenceHelper.setValue(context, Constants.BOOKMARK, JsonUtils.toJson(paths));
    }
}
