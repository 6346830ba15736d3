/*
 * Tests two helpers behind the recent-files screen. JsonUtils turns a list of file models into
 * JSON and back, keeping the text fields and dropping the drawable icon and bitmap thumbnail, and
 * it returns null for empty input. DateUtils.getZeroTimeDate clears the time of day so dates
 * compare by calendar day.
 */
package com.zalneren.filemanager.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import com.google.gson.reflect.TypeToken;
import com.zalneren.filemanager.models.AllTypeFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric supplies working Android classes, so ColorDrawable and Bitmap.createBitmap can run
 * in a JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonDateUtilsTest {

    /** The recent files list travels StorageActivity → RecentStorageFilesActivity as JSON, icons and thumbnails left behind. */
    @Test
    public void fileListTravelsAsJsonWithoutIconsOrThumbnails() {
        AllTypeFileModel model = new AllTypeFileModel();
        model.setFileName("app.apk");
        model.setFilePath("/storage/emulated/0/Download/app.apk");
        model.setFileType("application/vnd.android.package-archive");
        model.setCreatedDate("Jan 02, 2024 10:00");
        model.setApkIcon(new ColorDrawable(0xff00ff00));
        model.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ArrayList<AllTypeFileModel> recentFiles = new ArrayList<>();
        recentFiles.add(model);

        // The anonymous TypeToken subclass keeps the generic element type, so Gson rebuilds
        // AllTypeFileModel objects rather than maps.
        ArrayList<AllTypeFileModel> back = JsonUtils.fromJson(JsonUtils.toJson(recentFiles), new TypeToken<ArrayList<AllTypeFileModel>>() {
        });
        assertEquals(1, back.size());
        assertEquals("app.apk", back.get(0).getFileName());
        assertEquals(model.getFilePath(), back.get(0).getFilePath());
        assertEquals(model.getFileType(), back.get(0).getFileType());
        assertEquals(model.getCreatedDate(), back.get(0).getCreatedDate());
        // Both image fields come back null even though they were set before serializing.
        assertNull(back.get(0).getApkIcon());
        assertNull(back.get(0).getBitmap());
        // An empty string yields null, not an empty list.
        assertNull(JsonUtils.fromJson("", new TypeToken<ArrayList<String>>() {
        }));
    }

    /** The recent-files window compares days only: any time of a day equals that day's start. */
    @Test
    public void zeroTimeDatesCompareByDay() {
        Calendar late = Calendar.getInstance();
        late.set(2024, Calendar.MARCH, 10, 23, 59, 59);
        Calendar early = Calendar.getInstance();
        early.set(2024, Calendar.MARCH, 10, 0, 0, 1);
        // 23:59:59 and 00:00:01 on the same day both reduce to that day's start, so they compare
        // equal.
        Date day = DateUtils.getZeroTimeDate(late.getTime());
        assertEquals(0, day.compareTo(DateUtils.getZeroTimeDate(early.getTime())));
        // The reduced date is earlier than 00:00:01, which shows the time of day was cleared.
        assertTrue(day.compareTo(early.getTime()) < 0);
        early.add(Calendar.DAY_OF_MONTH, 1);
        // After moving early to the eleventh, its start of day is later than the tenth's.
        assertTrue(day.compareTo(DateUtils.getZeroTimeDate(early.getTime())) < 0);
    }
}
