/*
 * Extracts a ZIP or RAR archive on a background task into a hidden folder under an app-named
 * folder on shared storage, then lets the user browse the extracted tree. pathHeaderList works as
 * a stack of directories: the extraction root is pushed after extraction, each opened folder is
 * pushed, and back pops one level. extractFilesList holds the entries of the current directory and
 * is cleared and refilled on every move. Pressing back at the root deletes the extracted folder
 * and closes the screen. Files are opened by MIME type: videos in VideoViewActivity, images in
 * FullImagePreviewActivity, APKs through the installer, and anything else through
 * FileUtils.openFile.
 */
package com.zalneren.filemanager.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.StorageListAdapter;
import com.zalneren.filemanager.databinding.ActivityZipOpenBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.models.StorageListModel;
import com.zalneren.filemanager.utils.FileUtils;

import ir.mahdi.mzip.rar.RarArchive;
import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.util.ArrayList;

public class ZipOpenActivity extends AppCompatActivity implements ItemClickListener {
    ActivityZipOpenBinding binding;
    public static final String ZIP_FILE_PATH = "zip_file_path";
    /**
     * rootPath is the directory most recently listed.
     */
    private String rootPath, zipFilePath;
    /**
     * Assigned in the background task; onBackPressed deletes it when leaving from the root.
     */
    private File extractZipFile;
    private StorageListAdapter storageListAdapter;
    /**
     * Filled on the background thread during extraction and on the UI thread while browsing; the
     * adapter displays this same list.
     */
    private ArrayList<StorageListModel> extractFilesList = new ArrayList<>();
    /**
     * Stack of directory paths; the last element is the directory on screen, and the size is 1 at
     * the archive root.
     */
    private ArrayList<String> pathHeaderList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_zip_open);
        zipFilePath = getIntent().getStringExtra(ZIP_FILE_PATH);

        binding.toolBar.ivBack.setOnClickListener(view -> onBackPressed());
        initView();

    }

    private void initView() {
        // The progress bar stays visible until onPostExecute hides it.
        binding.progressBar.setVisibility(View.VISIBLE);
        new ExtractZipTask().execute();
    }

    /**
     * A new adapter is built on every call; an empty or null list shows the no-data text instead
     * of the list.
     */
    private void setStorageListAdapter() {
        if (extractFilesList == null || extractFilesList.size() == 0) {
            binding.rvZipFiles.setVisibility(View.GONE);
            binding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rvZipFiles.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);

            storageListAdapter = new StorageListAdapter(this, extractFilesList, false);
            binding.rvZipFiles.setLayoutManager(new LinearLayoutManager(this));
            binding.rvZipFiles.setNestedScrollingEnabled(false);
            binding.rvZipFiles.setHasFixedSize(true);
            binding.rvZipFiles.setAdapter(storageListAdapter);
            storageListAdapter.setItemClickListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        // With a stack of size 1 the root is on screen, so the extraction is deleted and the
        // screen closes. With a size of 0, as during extraction, back does nothing.
        if (pathHeaderList.size() == 1) {
            if (extractZipFile.exists()) {
                FileUtils.removeDirectory(extractZipFile);
            }
            finish();

        } else if (pathHeaderList.size() != 0 && pathHeaderList.size() != 1) {
            // Pops the current directory and lists its parent; getFilesList rebuilds the adapter.
            pathHeaderList.remove(pathHeaderList.size() - 1);
            extractFilesList.clear();
            getFilesList(pathHeaderList.get(pathHeaderList.size() - 1));
        }
    }


    @Override
    public void onItemClicked(int position) {
        // Guards against clicks arriving while the list is empty.
        if (extractFilesList != null && extractFilesList.size() != 0) {
            StorageListModel listModel = extractFilesList.get(position);
            openFolder(new File(listModel.getFilePath()), listModel);
        }
    }

    private void openFolder(File file, StorageListModel listModel) {
        if (file.isDirectory()) {
            if (file.canRead()) {
                // Selection flags are cleared on the old entries before the list is emptied and
                // refilled.
                for (int i = 0; i < extractFilesList.size(); i++) {
                    if (extractFilesList.get(i) != null) {
                        extractFilesList.get(i).setSelected(false);
                    }

                }
                storageListAdapter.notifyDataSetChanged();

                extractFilesList.clear();
                // The folder is pushed before it is listed, so back later returns to the directory
                // that holds it.
                pathHeaderList.add(listModel.getFilePath());
                getFilesList(listModel.getFilePath());
                storageListAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(this, "Folder can't open.", Toast.LENGTH_SHORT).show();

            }
        } else {
            openFile(file.getPath());
        }
    }

    private void openFile(String path) {
        File file = new File(path);
        String mineType = FileUtils.getMimeType(file.getPath());
        // With no known MIME type, the generic opener handles the file.
        if (mineType == null || mineType.equalsIgnoreCase("")) {
            FileUtils.openFile(this, file);
        } else if (mineType.equalsIgnoreCase("application/vnd.android.package-archive")) {
            FileUtils.installApk(this, file);
        } else {
            // Uses the major type before the slash, e.g. "video/mp4" gives "video".
            String type = mineType.split("/")[0];
            if (type.equalsIgnoreCase("video")) {
                openVideoPlay(path);
            } else if (type.equalsIgnoreCase("image")) {
                openImagePreview(path);
            } else {
                FileUtils.openFile(this, file);
            }
        }
    }

    private void openImagePreview(String path) {
        startActivity(new Intent(this, FullImagePreviewActivity.class).putExtra("extra_image_path", path));
    }

    private void openVideoPlay(String path) {
        startActivity(new Intent(this, VideoViewActivity.class).putExtra(VideoViewActivity.EXTRA_VIDEO_PATH, path));
    }


    /**
     * Records the path and appends its entries to extractFilesList, so callers must clear the list
     * first; then rebuilds the adapter. If listFiles returns null, the list and the views are left
     * untouched.
     */
    private void getFilesList(String rootPath) {
        this.rootPath = rootPath;

        File[] files = new File(rootPath).listFiles();

        if (files != null) {
            for (File file : files) {
                StorageListModel listModel = new StorageListModel();
                listModel.setFileName(file.getName());
                listModel.setFilePath(file.getPath());
                if (file.isDirectory())
                    listModel.setDir(true);
                else
                    listModel.setDir(false);
                listModel.setCheckboxVisible(false);
                listModel.setSelected(false);
                listModel.setMineType(FileUtils.getMimeType(file.getPath()));

                extractFilesList.add(listModel);
            }
            setStorageListAdapter();
        }
    }

    /**
     * Same appending logic as getFilesList but without touching views, so it can run on the
     * background thread; onPostExecute then shows the result.
     */
    private void getList(String rootPath) {
        this.rootPath = rootPath;

        File[] files = new File(rootPath).listFiles();

        if (files != null) {
            for (File file : files) {
                StorageListModel listModel = new StorageListModel();
                listModel.setFileName(file.getName());
                listModel.setFilePath(file.getPath());
                if (file.isDirectory())
                    listModel.setDir(true);
                else
                    listModel.setDir(false);
                listModel.setCheckboxVisible(false);
                listModel.setSelected(false);
                listModel.setMineType(FileUtils.getMimeType(file.getPath()));

                extractFilesList.add(listModel);
            }

        }
    }


    class ExtractZipTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The app folder is named by the app_name string under the root of shared storage.
            File appFolder = new File(Environment.getExternalStorageDirectory().toString() + "/" + ZipOpenActivity.this.getString(R.string.app_name));

            if (!appFolder.exists()) {
                appFolder.mkdir();
            }

            extractZipFile = new File(appFolder.getPath() + "/.zipExtractFile");

            // Leftovers from an earlier extraction are removed, so only this archive's contents
            // get listed.
            if (extractZipFile.exists()) {
                FileUtils.removeDirectory(extractZipFile);
            }

            if (!extractZipFile.exists()) {
                extractZipFile.mkdir();
            }

            rootPath = extractZipFile.getPath();

            // The MIME type picks the extractor; any type other than zip or rar leaves the folder
            // empty, and the no-data text is shown.
            String mineType = FileUtils.getMimeType(new File(zipFilePath).getPath());

            if (mineType != null && mineType.equalsIgnoreCase("application/zip")) {
                new ZipArchive();
                ZipArchive.unzip(zipFilePath, extractZipFile.getPath(), "");
            }
            if (mineType != null && mineType.equalsIgnoreCase("application/rar")) {
                new RarArchive();
                RarArchive.extractArchive(zipFilePath, extractZipFile.getPath());
            }

            // The extraction root becomes the bottom of the stack, which onBackPressed treats as
            // the exit point.
            pathHeaderList.add(rootPath);
            getList(rootPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the UI thread once extraction and listing are done, so the views can be
            // updated here.
            binding.progressBar.setVisibility(View.GONE);
            setStorageListAdapter();
        }
    }
}
