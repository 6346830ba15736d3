package com.zalneren.filemanager.ui;

import android.app.Activity;

import com.zalneren.filemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsHomeWithTileCounts() throws Exception {
        File root = Host.device();
        Host.file(root, "DCIM/a.png", "png");
        Host.file(root, "Documents/b.pdf", "pdf");
        Host.file(root, "Documents/c.txt", "txt");
        Activity home = Host.launch();
        assertTrue(home instanceof MainActivity);
        List<String> texts = Host.texts(home);
        assertEquals("1", texts.get(texts.indexOf(home.getString(R.string.images)) + 1));
        assertEquals("2", texts.get(texts.indexOf(home.getString(R.string.docs)) + 1));
    }
}
