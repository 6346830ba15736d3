package com.zalneren.filemanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers shared by every screen. Files handed to other apps go out as content URIs of the
 * app's FileProvider with read permission granted, since file URIs are refused from API 24 on.
 */
public class FileUtils {

    /**
     * Must match the provider declared in the manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.zalneren.filemanager.provider";

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Extension of a name or a full path, without the dot, e.g. "a/b.tar.gz" gives "gz". Returns
     * "" (never null) when the last segment has no dot or ends with one.
     */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        if (dot == -1 || dot < slash) {
            return "";
        }
        return name.substring(dot + 1);
    }

    /**
     * MIME type from the extension, ignoring case. Zip, rar and APK get exactly the types the
     * screens compare with ("application/zip", "application/rar" and the package-archive type);
     * anything else comes from MimeTypeMap. Returns null when there is no extension or the type is
     * unknown.
     */
    public static String getMimeType(String path) {
        String extension = getExtension(path).toLowerCase(Locale.ROOT);
        if (extension.isEmpty()) {
            return null;
        }
        switch (extension) {
            case "zip":
                return "application/zip";
            case "rar":
                return "application/rar";
            case "apk":
                return APK_MIME_TYPE;
            default:
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
    }

    /**
     * Size of the file at path, e.g. "1.5 MB". A missing file counts as 0 bytes.
     */
    public static String readableFileSize(String path) {
        return readableFileSize(new File(path).length());
    }

    /**
     * Bytes in 1024 steps with at most one decimal, e.g. 1536 gives "1.5 KB" and 0 gives "0 B".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#,##0.#").format(value) + " " + units[unit];
    }

    /**
     * Total bytes of every file under dir at any depth; for a plain file, its own length.
     */
    public static long folderSize(File dir) {
        if (!dir.isDirectory()) {
            return dir.length();
        }
        long length = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                length += folderSize(file);
            }
        }
        return length;
    }

    /**
     * Number of entries directly in the folder, hidden ones included; 0 when it cannot be listed.
     */
    public static int getFilesList(String path) {
        String[] names = new File(path).list();
        return names == null ? 0 : names.length;
    }

    /**
     * Copies a file, or a folder with everything in it, so that dest becomes the copy: dest is the
     * new path itself, not the folder to copy into. Files already at dest are overwritten and
     * folders are merged. flag is always false at the only call site and does not change anything.
     *
     * @throws IOException when src and dest are the same, when dest lies inside the folder src, or
     *                     when reading or writing fails
     */
    public static void copyFolder(File src, File dest, boolean flag) throws IOException {
        checkTarget(src, dest);
        copyRecursive(src, dest);
    }

    /**
     * Moves a file or a folder so that dest becomes its new path. A rename is tried first; across
     * volumes the tree is copied and the source deleted. flag is always false at the only call
     * site and does not change anything.
     *
     * @throws IOException when src and dest are the same, when dest lies inside the folder src, or
     *                     when the copy fails (the source is then left in place)
     */
    public static void moveFolder(File src, File dest, boolean flag) throws IOException {
        checkTarget(src, dest);
        if (src.renameTo(dest)) {
            return;
        }
        copyRecursive(src, dest);
        deleteDirectory(src);
    }

    private static void checkTarget(File src, File dest) throws IOException {
        String srcPath = src.getCanonicalPath();
        String destPath = dest.getCanonicalPath();
        if (srcPath.equals(destPath)) {
            throw new IOException("Source and destination are the same: " + srcPath);
        }
        if (src.isDirectory() && destPath.startsWith(srcPath + File.separator)) {
            throw new IOException("Destination is inside the source folder: " + destPath);
        }
    }

    private static void copyRecursive(File src, File dest) throws IOException {
        if (src.isDirectory()) {
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw new IOException("Cannot create folder " + dest);
            }
            String[] children = src.list();
            if (children == null) {
                throw new IOException("Cannot list " + src);
            }
            for (String child : children) {
                copyRecursive(new File(src, child), new File(dest, child));
            }
        } else {
            File parent = dest.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create folder " + parent);
            }
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }
    }

    /**
     * Deletes every path, files and whole folders alike, and removes its row from the media store.
     * A path that is already gone, or a media store that refuses, is skipped silently; a path that
     * is still there afterwards keeps its row, and once all are tried an IOException names them.
     */
    public static void deleteFiles(Context context, List<String> paths) throws IOException {
        List<String> remaining = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                file.delete();
            }
            if (file.exists()) {
                remaining.add(path);
                continue;
            }
            try {
                context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                        MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            } catch (Exception ignored) {
                // A media store that refuses does not undo or fail the delete.
            }
        }
        if (!remaining.isEmpty()) {
            throw new IOException("Could not delete " + remaining);
        }
    }

    /**
     * Deletes the folder and everything in it, or the file when dir is one.
     */
    public static void removeDirectory(File dir) {
        deleteDirectory(dir);
    }

    /**
     * Deletes the folder and everything in it, or the file when dir is one. Returns whether dir
     * itself is gone.
     */
    public static boolean deleteDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDirectory(file);
            }
        }
        return dir.delete() || !dir.exists();
    }

    /**
     * Creates the folder parentPath/folderName (if missing) for an extraction and returns it.
     */
    public static File createUnZipFile(String folderName, String parentPath) {
        File folder = new File(parentPath, folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Lets the user pick an app to view the file, by its MIME type or the wildcard type when it is
     * unknown.
     */
    public static void openFile(Context context, File file) {
        String mimeType = getMimeType(file.getPath());
        if (mimeType == null) {
            mimeType = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(context, Intent.createChooser(intent, "Open with"));
    }

    /**
     * Hands the APK to the system package installer.
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, file), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(context, intent);
    }

    /**
     * Shares the files through a chooser: ACTION_SEND with the file's MIME type for one path,
     * ACTION_SEND_MULTIPLE for several. Nothing happens for an empty list.
     */
    public static void sendFiles(Context context, ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        Intent intent;
        if (paths.size() == 1) {
            File file = new File(paths.get(0));
            String mimeType = getMimeType(file.getPath());
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType == null ? "*/*" : mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, getUri(context, file));
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : paths) {
                uris.add(getUri(context, new File(path)));
            }
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("*/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(context, Intent.createChooser(intent, "Share via"));
    }

    /**
     * Formats a duration in seconds as "m:ss", or "h:mm:ss" from one hour on, e.g. 125 gives
     * "2:05" and 3725 gives "1:02:05".
     */
    public static String makeShortTimeString(Context context, long secs) {
        long hours = secs / 3600;
        long minutes = (secs % 3600) / 60;
        long seconds = secs % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, seconds);
    }

    private static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
    }

    /**
     * Outside an activity there is no task to start in, so a new one is asked for.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
