/*
 * Finds files by category on shared storage. Images, videos and audio come from MediaStore
 * queries; documents, APKs and archives come from MediaStore or from directory walks; a separate
 * walk lists every file under a chosen folder. The walks start at the primary external storage
 * root and, when a second volume is mounted, also at the removable volume path found through
 * reflection on StorageManager. Results collect in static lists shared by all callers: each getAll
 * method replaces its list before a recursive helper appends to it, while getZips, getApks and
 * getDocuments append to the current list. It also loads the icon of an APK archive.
 */
package com.zalneren.filemanager.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {

    /**
     * Evaluated once when the class loads; this is the root of primary shared storage, not the
     * app's private directory.
     */
    private static String internalPath = Environment.getExternalStorageDirectory().toString();

    /**
     * Set by the getAll methods whenever a removable path is found, and kept until the next such
     * call.
     */
    private static String externalPath;

    /**
     * Getters hand these same list objects to callers, so a list a caller holds can still grow
     * when a later call appends to it without replacing it.
     */
    private static ArrayList<File> imageList = new ArrayList<>();
    private static ArrayList<File> videoList = new ArrayList<>();
    private static ArrayList<File> audioList = new ArrayList<>();
    private static ArrayList<File> documentList = new ArrayList<>();
    private static ArrayList<File> documentList1 = new ArrayList<>();
    /**
     * Rebuilt at the end of every getDocumentList call as documentList followed by documentList1,
     * and returned by getAllDocuments.
     */
    private static ArrayList<File> documentList2 = new ArrayList<>();
    private static ArrayList<File> downloadList = new ArrayList<>();

    private static ArrayList<File> apkList = new ArrayList<>();
    private static ArrayList<File> zipList = new ArrayList<>();

    /**
     * getExternalFilesDirs returns one entry per volume with the primary at index 0, and an entry
     * is null while its volume is unavailable. The result is true only with two or more entries
     * whose first two are non-null, so a device with primary storage alone gives false.
     */
    public static boolean externalMemoryAvailable(Context context) {
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        return files.length > 1 && files[0] != null && files[1] != null;
    }

    /**
     * Walks the volumes StorageManager reports, in their order, and returns the path of the first
     * whose removable flag equals is_removable. For example, with a built-in volume followed by an
     * SD card, true returns the SD card path and false the built-in one. Returns null when no
     * volume matches or a reflective lookup or call fails.
     */
    public static String getExternalStoragePath(Context mContext, boolean is_removable) {

        StorageManager mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);

        try {
            // StorageVolume accessors are looked up by reflection
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = mStorageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            // getVolumeList returns an array whose element type is only known at runtime, so it is
            // read through java.lang.reflect.Array.
            Object result = getVolumeList.invoke(mStorageManager);

            for (int i = 0; i < Array.getLength(result); i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (is_removable == removable) {
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached when no volume matched or one of the caught exceptions occurred.
        return null;
    }

    /**
     * Queries EXTERNAL_CONTENT_URI, newest first by date taken, and keeps only paths that still
     * exist on disk.
     */
    public static ArrayList<File> getImageList(Context context) {
        // A fresh list on each call, so lists returned earlier keep their old contents.
        imageList = new ArrayList<>();
        String[] projection = new String[]{MediaStore.MediaColumns.DATA};
        String order = "datetaken DESC";
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor imageCursor = context.getContentResolver().query(
                queryUri, projection, null, null, order);

        if (imageCursor != null) {
            File file = null;
            while (imageCursor.moveToNext()) {
                String data = imageCursor.getString(imageCursor.getColumnIndex(projection[0]));
                try {
                    // A null DATA value makes the File constructor throw NullPointerException; it
                    // is caught and the row is skipped.
                    file = new File(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    file = null;
                }
                // Rows whose file no longer exists on disk are dropped.
                if (file != null && file.exists()) {
                    imageList.add(file);
                }
            }
            imageCursor.close();
        }
        return imageList;
    }

    /**
     * Same query shape as getImageList but for the video collection, newest first by date taken.
     */
    public static ArrayList<File> getVideoList(Context context) {
        videoList = new ArrayList<>();
        String order = "datetaken DESC";
        String[] projection = {MediaStore.Video.Media.DATA};

        Cursor videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                order);
        String data;
        if (videoCursor != null) {
            // Any exception while reading stops the loop but keeps the files already found;
            // finally closes the cursor in every case.
            try {
                while (videoCursor.moveToNext()) {
                    data = videoCursor.getString(videoCursor.getColumnIndex(projection[0]));
                    // Rows without a path are skipped.
                    if (data == null) {
                        continue;
                    }
                    File file = new File(data);
                    if (file.exists()) {
                        videoList.add(file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                videoCursor.close();
            }
        }
        return videoList;
    }

    public static ArrayList<File> getAudioList(Context context) {
        audioList = new ArrayList<>();
        String filePath;
        String[] projection = {MediaStore.Audio.Media.DATA};

        // No sort order is given, so rows arrive in the provider's default order.
        Cursor musicCursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (musicCursor != null) {
            while (musicCursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                filePath = musicCursor.getString(0);
                File file = new File(filePath);
                if (file.exists()) {
                    audioList.add(file);
                }
            }
            musicCursor.close();
        }
        return audioList;
    }


    /**
     * Clears the three document lists, walks primary storage and then the removable volume if one
     * is mounted, and returns documentList2, which the walk rebuilds as it goes.
     */
    public static List<File> getAllDocuments(Context activity) {
        documentList = new ArrayList<>();
        documentList1 = new ArrayList<>();
        documentList2 = new ArrayList<>();
        getDocumentList(new File(internalPath));
        if (externalMemoryAvailable(activity)) {
            externalPath = getExternalStoragePath(activity, true);
            if (externalPath != null) {
                getDocumentList(new File(externalPath));
            }
        }
        return documentList2;
    }

    /**
     * Recursive depth-first walk that appends to documentList every file whose extension, as
     * FileUtils.getExtension gives it, matches a listed document extension ignoring case, so
     * report.PDF is kept. Hidden files and folders are walked too, and listFiles returns null for
     * a path that is not a readable directory, which adds nothing.
     */
    private static ArrayList<File> getDocumentList(File root) {
        File[] files = root.listFiles();
        if (files != null) {
            for (File singleFile : files) {
                if (singleFile.isDirectory()) {
                    getDocumentList(singleFile);
                } else {
                    String fileName = FileUtils.getExtension(singleFile.getName());
                    if (fileName.equalsIgnoreCase("pdf")
                            || fileName.equalsIgnoreCase("doc")
                            || fileName.equalsIgnoreCase("docx")
                            || fileName.equalsIgnoreCase("xlsx")
                            || fileName.equalsIgnoreCase("xls")
                            || fileName.equalsIgnoreCase("xlc")
                            || fileName.equalsIgnoreCase("xld")
                            || fileName.equalsIgnoreCase("ppt")
                            || fileName.equalsIgnoreCase("pptx")
                            || fileName.equalsIgnoreCase("ppsx")
                            || fileName.equalsIgnoreCase("pptm")
                            || fileName.equalsIgnoreCase("txt")
                            || fileName.equalsIgnoreCase("tex")
                            || fileName.equalsIgnoreCase("text")
                            || fileName.equalsIgnoreCase("pptm")
                            || fileName.equalsIgnoreCase("html")
                            || fileName.equalsIgnoreCase("htm")
                            || fileName.equalsIgnoreCase("java")
                            || fileName.equalsIgnoreCase("xml")
                            || fileName.equalsIgnoreCase("php")) {
                        documentList.add(singleFile);
                    }
                }
            }
        }
        // Runs after each directory, nested ones included, so when the outermost call returns,
        // documentList2 holds every match collected so far from both roots.
        documentList2.clear();
        documentList2.addAll(documentList);
        documentList2.addAll(documentList1);
        Log.e("Doc--->", "getDocFiles: " + documentList2.size());
        return documentList2;
    }

    /**
     * Collects every non-directory file under root at any depth, depth-first in listFiles order,
     * into a new list per call, and merges nested results into the caller's list. A missing or
     * unreadable root gives an empty list.
     */
    public static ArrayList<File> getDownloadList(File root, String fileType) {
        ArrayList<File> fileList = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File singleFile : files) {
                if (singleFile.isDirectory()) {
                    fileList.addAll(getDownloadList(singleFile, fileType));
                } else {
                    fileList.add(singleFile);
                }
            }
        }
        Log.e("Download--->", "getDownloadFiles: " + fileList.size());
        return fileList;
    }

    /**
     * Replaces apkList, then walks primary storage and, if mounted, the removable volume,
     * appending matches from both.
     */
    public static List<File> getAllApks(Context activity) {
        apkList = new ArrayList<>();
        getAPKList(new File(internalPath));
        if (externalMemoryAvailable(activity)) {
            externalPath = getExternalStoragePath(activity, true);
            if (externalPath != null) {
                getAPKList(new File(externalPath));
            }
        }
        return apkList;
    }

    private static ArrayList<File> getAPKList(File parentDir) {
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // A name starting with a dot skips that file, or a whole folder with everything
                // under it.
                if (file.getName().startsWith("."))
                    continue;
                if (file.isDirectory()) {
                    getAPKList(file);
                } else {
                    String fileType = FileUtils.getMimeType(file.getPath());

                    // The type comes from FileUtils.getMimeType on the path, and a null type is
                    // not a match.
                    if (fileType != null && fileType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                        apkList.add(file);
                    }
                }
            }
        }
        Log.e("APK--->", "getApkFiles: " + apkList.size());
        return apkList;
    }

    public static ArrayList<File> getAllZips(Context activity) {
        zipList = new ArrayList<>();
        getZipList(new File(internalPath));
        if (externalMemoryAvailable(activity)) {
            externalPath = getExternalStoragePath(activity, true);
            if (externalPath != null) {
                getZipList(new File(externalPath));
            }
        }
        return zipList;
    }

    /**
     * Same walk as getAPKList but matching by name suffix. endsWith is case-sensitive, so
     * archive.ZIP is not collected, unlike in the case-insensitive document walk.
     */
    private static ArrayList<File> getZipList(File parentDir) {
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith("."))
                    continue;
                if (file.isDirectory()) {
                    getZipList(file);
                } else if (file.getName().endsWith(".zip") || file.getName().endsWith(".rar")) {
                    zipList.add(file);
                }
            }
        }
        Log.e("Zip--->", "getZipFiles: " + zipList.size());
        return zipList;
    }

    /**
     * Queries every row of the external Files collection, most recently modified first, and keeps
     * paths ending in .zip or .rar that still exist. Matches are appended to the current zipList,
     * so the result also holds whatever an earlier call left there.
     */
    public static List<File> getZips(Context context) {
        String[] projection = new String[]{MediaStore.MediaColumns.DATA};
        String order = "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC";
        Uri queryUri = MediaStore.Files.getContentUri("external");
        String selection = null;

        Cursor cursor = context.getContentResolver().query(queryUri, projection, selection, null, order);

        // Without a cursor, the current zipList is returned unchanged.
        if (cursor == null) {
            return zipList;
        }

        String[] extensions= {".zip", ".rar"};

        File file = null;
        // An empty cursor adds nothing, and it is still closed below.
        if (cursor.moveToFirst()) {
            // Any exception while reading ends the loop and keeps the matches already added.
            try {
                do {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    if (data != null && contains(extensions, data)) {
                        try {
                            file = new File(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null && file.exists()) {
                            zipList.add(file);
                        }
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                Log.d("Error", e.getMessage());
            }
        }
        cursor.close();
        return zipList;
    }

    /**
     * Same query and filter as getZips but for the .apk suffix, appending to the current apkList.
     */
    public static List<File> getApks(Context context) {
        String[] apkProjection = new String[]{MediaStore.MediaColumns.DATA};
        String apkOrder = "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC";
        Uri apkQueryUri = MediaStore.Files.getContentUri("external");
        String apkSelection = null;

        Cursor cursor = context.getContentResolver().query(apkQueryUri, apkProjection, apkSelection, null, apkOrder);

        if (cursor == null) {
            return apkList;
        }

        String[] extensions = {".apk"};

        File file = null;
        if (cursor.moveToFirst()) {
            try {
                do {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    if (data != null && contains(extensions, data)) {
                        try {
                            file = new File(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null && file.exists()) {
                            apkList.add(file);
                        }
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                Log.d("Error", e.getMessage());
            }
        }
        cursor.close();
        return apkList;
    }

    /**
     * Same query as getZips with the document suffixes, appending to documentList, not
     * documentList2. The suffix test is case-sensitive, so it can keep fewer files than the walk
     * in getDocumentList.
     */
    public static List<File> getDocuments(Context context) {
        String[] projection = new String[]{MediaStore.MediaColumns.DATA};
        String order = "LOWER(" + MediaStore.Files.FileColumns.DATE_MODIFIED + ") DESC";
        Uri queryUri = MediaStore.Files.getContentUri("external");
        String selection = null;

        Cursor cursor = context.getContentResolver().query(queryUri, projection, selection, null, order);

        if (cursor == null) {
            return documentList;
        }

        String[] extensions = {".pdf", ".doc", ".docx", ".xlsx",
                ".xls", ".xlc", ".xld", ".ppt", ".pptx", ".ppsx",
                ".pptm", ".txt", ".tex", ".text", ".html",
                ".java", ".htm", ".xml", ".php"};

        File file = null;
        if (cursor.moveToFirst()) {
            try {
                do {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    if (data != null && contains(extensions, data)) {
                        try {
                            file = new File(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null && file.exists()) {
                            documentList.add(file);
                        }
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                Log.d("Error", e.getMessage());
            }
        }
        cursor.close();
        return documentList;
    }

    /**
     * @param string     to be checked
     * @param extensions extensions
     * @return whether the string ends with one of the extensions
     */
    public static boolean contains(String[] extensions, String string) {
        for (String ext: extensions) {
            if (string.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * getPackageArchiveInfo parses the APK at sourceDir without installing it. If it cannot,
     * packageInfo is null and the resulting exception is caught, as is any failure in loadIcon, so
     * the method returns null rather than throwing.
     */
    public static Drawable getApplicationIcon(Context ctx, String sourceDir) {
        Drawable drawable = null;
        try {
            PackageManager p = ctx.getPackageManager();
            PackageInfo packageInfo = p.getPackageArchiveInfo(sourceDir, 0);
            // the archive's paths must be set for loadIcon to find its resources
            packageInfo.applicationInfo.sourceDir = sourceDir;
            packageInfo.applicationInfo.publicSourceDir = sourceDir;
            drawable = packageInfo.applicationInfo.loadIcon(p);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
            }
        }
        return drawable;
    }

}
