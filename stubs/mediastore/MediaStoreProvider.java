/*
 * Stand-in for the system's MediaStore provider, a host part that Robolectric does not have. The
 * start and the tests register it for the authority "media", so that the app's
 * getContentResolver().query(MediaStore...) calls reach it.
 *
 * It keeps no index. Each call walks the files as they are at that moment under the external
 * storage directory and under every StorageVolume directory (e.g. a removable SD volume), puts
 * one row per file and folder into an in-memory SQLite table "files", and lets SQLite run the
 * caller's projection, selection, arguments and sort order against the view for the URI's kind.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MediaStoreProvider extends ContentProvider {

    /** MtpConstants.FORMAT_ASSOCIATION (a folder) and FORMAT_UNDEFINED, as MediaStore stores them. */
    private static final int FORMAT_FOLDER = 0x3001;
    private static final int FORMAT_UNDEFINED = 0x3000;

    private static final String CREATE_FILES = "CREATE TABLE files ("
            + MediaStore.Files.FileColumns._ID + " INTEGER PRIMARY KEY, "
            + MediaStore.Files.FileColumns.DATA + " TEXT, "
            + MediaStore.Files.FileColumns.DISPLAY_NAME + " TEXT, "
            + MediaStore.Files.FileColumns.TITLE + " TEXT, "
            + MediaStore.Files.FileColumns.MIME_TYPE + " TEXT, "
            + MediaStore.Files.FileColumns.SIZE + " INTEGER, "
            + MediaStore.Files.FileColumns.DATE_MODIFIED + " INTEGER, "
            + MediaStore.Files.FileColumns.DATE_ADDED + " INTEGER, "
            + MediaStore.MediaColumns.DATE_TAKEN + " INTEGER, "
            + MediaStore.MediaColumns.BUCKET_ID + " INTEGER, "
            + MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " TEXT, "
            + MediaStore.Audio.AudioColumns.ALBUM_ID + " INTEGER, "
            + MediaStore.MediaColumns.ALBUM + " TEXT, "
            + MediaStore.MediaColumns.ARTIST + " TEXT, "
            + MediaStore.Files.FileColumns.MEDIA_TYPE + " INTEGER, "
            + MediaStore.Files.FileColumns.FORMAT + " INTEGER, "
            + MediaStore.Files.FileColumns.PARENT + " INTEGER, "
            + MediaStore.MediaColumns.DURATION + " INTEGER, "
            + MediaStore.MediaColumns.WIDTH + " INTEGER, "
            + MediaStore.MediaColumns.HEIGHT + " INTEGER)";

    private static final String INSERT_FILE = "INSERT INTO files VALUES "
            + "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NULL, NULL)";

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Answers content://media/VOLUME/images/media, .../video/media, .../audio/media and
     * .../file, each optionally followed by a row id. The "internal" volume (system sounds and
     * the like) holds no user files and yields an empty cursor with the asked columns. The
     * result is a copy, because the database is closed before returning.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = openIndex(uri);
        try {
            Cursor cursor = db.query(tableFor(uri), projection, whereFor(uri, selection),
                    selectionArgs, null, null, sortOrder);
            MatrixCursor copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
            while (cursor.moveToNext()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row[i] = cursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row[i] = cursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row[i] = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row[i] = cursor.getBlob(i);
                            break;
                        default:
                            row[i] = null;
                    }
                }
                copy.addRow(row);
            }
            cursor.close();
            return copy;
        } finally {
            db.close();
        }
    }

    /**
     * Deletes from disk the files whose rows match (e.g. "_data=?" with a path, or a URI ending
     * in a row id) and returns how many were removed. A folder row is removed only when empty.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = openIndex(uri);
        try {
            Cursor cursor = db.query(tableFor(uri), new String[]{MediaStore.MediaColumns.DATA},
                    whereFor(uri, selection), selectionArgs, null, null, null);
            int count = 0;
            while (cursor.moveToNext()) {
                if (new File(cursor.getString(0)).delete()) count++;
            }
            cursor.close();
            return count;
        } finally {
            db.close();
        }
    }

    /** The index is rebuilt from disk on every query, so an inserted row would add nothing. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * An in-memory database holding the table "files" and the media views "images", "video"
     * and "audio", filled from disk unless the URI names the internal volume.
     */
    private SQLiteDatabase openIndex(Uri uri) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(CREATE_FILES);
        db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE media_type="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        db.execSQL("CREATE VIEW video AS SELECT * FROM files WHERE media_type="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        db.execSQL("CREATE VIEW audio AS SELECT * FROM files WHERE media_type="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        if (!MediaStore.VOLUME_INTERNAL.equals(uri.getPathSegments().get(0))) {
            Indexer indexer = new Indexer(db);
            db.beginTransaction();
            try {
                for (File root : roots()) indexer.walk(root, 0, false);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return db;
    }

    /**
     * The external storage directory, then the directory of every StorageVolume that has one
     * (the start may present an SD folder as a removable volume).
     */
    private List<File> roots() {
        List<File> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory());
        StorageManager storageManager = getContext().getSystemService(StorageManager.class);
        if (storageManager != null) {
            for (StorageVolume volume : storageManager.getStorageVolumes()) {
                File directory = volume.getDirectory();
                if (directory != null) roots.add(directory);
            }
        }
        return roots;
    }

    /** images, video or audio for the media URIs; the whole table for .../file and the rest. */
    private static String tableFor(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() > 1 ? segments.get(1) : "file";
        switch (kind) {
            case "images":
                return "images";
            case "video":
                return "video";
            case "audio":
                return "audio";
            default:
                return "files";
        }
    }

    /** Adds "_id=N" when the URI ends in a row id (…/file/N or …/images/media/N). */
    private static String whereFor(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        if (uri.getPathSegments().size() < 3 || last == null || !TextUtils.isDigitsOnly(last)) {
            return selection;
        }
        String byId = MediaStore.MediaColumns._ID + "=" + last;
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    /**
     * Walks folders depth first in name order, so ids stay the same between calls while the
     * files do not change. A path seen before (a volume inside another root, a link loop) is
     * skipped.
     */
    private static class Indexer {
        private final SQLiteDatabase db;
        private final Set<String> seen = new HashSet<>();
        private long nextId = 1;

        Indexer(SQLiteDatabase db) {
            this.db = db;
        }

        /**
         * Adds the children of folder. As in MediaStore, files in a hidden folder (name starting
         * with '.') or below a folder holding ".nomedia" keep their row but get media type none,
         * so they are left out of the images, video and audio views.
         */
        void walk(File folder, long parentId, boolean hidden) {
            if (!seen.add(folder.getAbsolutePath())) return;
            File[] children = folder.listFiles();
            if (children == null) return;
            Arrays.sort(children);
            hidden = hidden || new File(folder, ".nomedia").exists();
            for (File child : children) {
                if (seen.contains(child.getAbsolutePath())) continue;
                boolean childHidden = hidden || child.getName().startsWith(".");
                long id = insert(child, parentId, childHidden);
                if (child.isDirectory()) walk(child, id, childHidden);
            }
        }

        private long insert(File file, long parentId, boolean hidden) {
            long id = nextId++;
            String name = file.getName();
            boolean isFolder = file.isDirectory();
            int dot = name.lastIndexOf('.');
            String extension = !isFolder && dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
            String mimeType = extension.isEmpty() ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            int mediaType = hidden ? MediaStore.Files.FileColumns.MEDIA_TYPE_NONE : mediaTypeOf(mimeType);
            File parent = file.getParentFile();
            long bucketId = parent.getPath().toLowerCase(Locale.ROOT).hashCode();
            long modified = file.lastModified();
            Long duration = null;
            if (mimeType != null && (mimeType.startsWith("video/") || mimeType.startsWith("audio/"))) {
                duration = durationOf(file, extension);
            }
            db.execSQL(INSERT_FILE, new Object[]{
                    id,
                    file.getAbsolutePath(),
                    name,
                    dot > 0 && !isFolder ? name.substring(0, dot) : name,
                    mimeType,
                    isFolder ? 0 : file.length(),
                    modified / 1000,
                    modified / 1000,
                    modified,
                    bucketId,
                    parent.getName(),
                    bucketId,
                    parent.getName(),
                    null,
                    mediaType,
                    isFolder ? FORMAT_FOLDER : FORMAT_UNDEFINED,
                    parentId,
                    duration});
            return id;
        }

        private static int mediaTypeOf(String mimeType) {
            if (mimeType == null) return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
            if (mimeType.startsWith("image/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            if (mimeType.startsWith("video/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            if (mimeType.startsWith("audio/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        }

        /**
         * Milliseconds from the MP4 movie header for .mp4, .m4a, .m4v and .3gp; 0 for other
         * formats and for files that cannot be read.
         */
        private static long durationOf(File file, String extension) {
            if (!Arrays.asList("mp4", "m4a", "m4v", "3gp").contains(extension)) return 0;
            try (IsoFile isoFile = new IsoFile(file)) {
                MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
                return header.getDuration() * 1000 / header.getTimescale();
            } catch (Exception | OutOfMemoryError e) {
                // A file that is not MP4 inside can name a box larger than memory.
                return 0;
            }
        }
    }
}
