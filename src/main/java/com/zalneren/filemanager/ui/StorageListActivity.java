/*
 * Shows how much space is used on internal storage and, when a removable card is present, on that
 * card, and lets the user pick one of the two. onCreate reads the extras and detects the card,
 * then initView wires the two rows and setProgressData fills in the size texts. When an operation
 * type is passed in, picking a storage opens StorageDetailActivity for a result. That result is
 * reduced to OK or CANCELED and handed back to this activity's own caller. Without an operation
 * type, picking a storage just opens FolderDetailActivity for browsing.
 */
package com.zalneren.filemanager.ui;

import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ActivityStorageListBinding;
import com.zalneren.filemanager.utils.StorageUtils;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class StorageListActivity extends AppCompatActivity {


    /**
     * Assigned first in onCreate; every other method writes through it, so none may run before
     * setContentView.
     */
    ActivityStorageListBinding binding;
    /**
     * Decided once in onCreate; it controls both whether the external row is shown and whether the
     * card is queried with StatFs.
     */
    private boolean isSdCard;
    /**
     * externalPath is assigned only when a card was detected, so it stays null otherwise.
     */
    private String externalPath, internalPath;
    /**
     * -1 when the extra is absent, which openStorageActivity treats as plain browsing.
     */
    private int operationType;
    public static final String OPERATION_TYPE = "operation_type";
    public static final String FILE_PATHS = "file_paths";
    /**
     * Request code that onActivityResult matches to recognise the result from
     * StorageDetailActivity.
     */
    private static final int REQUEST_FILE_OPERATION = 101;
    /**
     * Overwritten in onCreate by the extra, which is null when the caller did not supply it; it is
     * forwarded as is.
     */
    private String filePaths = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_storage_list);

        // The default of -1 keeps browsing mode when the caller gives no operation.
        operationType = getIntent().getIntExtra(OPERATION_TYPE, -1);
        filePaths = getIntent().getStringExtra(FILE_PATHS);

        isSdCard = StorageUtils.externalMemoryAvailable(this);
        internalPath = Environment.getExternalStorageDirectory().toString();
        if (isSdCard) {
            externalPath = StorageUtils.getExternalStoragePath(this, true);
        }

        // The views get their click listeners before the size texts are computed; both need the
        // binding set above.
        initView();
        setProgressData();

    }

    private void initView() {
        // Each row passes its own storage_type string, which the next screen receives as an extra.
        binding.relInternalStorage.setOnClickListener(view -> openStorageActivity("internal_storage"));

        binding.relExternalStorage.setOnClickListener(view -> openStorageActivity("external_storage"));
    }

    private void openStorageActivity(String storageType) {
        if (operationType != -1) {
            Intent intent = new Intent(StorageListActivity.this, StorageDetailActivity.class);

            intent.putExtra("storage_type", storageType);
            intent.putExtra(OPERATION_TYPE, operationType);
            intent.putExtra(FILE_PATHS, filePaths);
            // Started for a result so that the outcome of the file operation can be passed back up
            // through onActivityResult.
            startActivityForResult(intent, REQUEST_FILE_OPERATION);

        } else {
            Intent intent = new Intent(StorageListActivity.this, FolderDetailActivity.class);
            intent.putExtra("storage_type", storageType);
            startActivity(intent);
        }

    }

    /**
     * Internal storage figures are always filled in; the card row is filled in or hidden depending
     * on isSdCard.
     */
    private void setProgressData() {
        setInternalData();


        if (isSdCard) {
            binding.viewLine.setVisibility(View.VISIBLE);
            binding.relExternalStorage.setVisibility(View.VISIBLE);

            getAvailableExternalStoragePercentage();

            // requireNonNull throws a NullPointerException if the card path lookup returns null.
            File f = new File(Objects.requireNonNull(StorageUtils.getExternalStoragePath(StorageListActivity.this, true)));
            StatFs statFs = new StatFs(f.getPath());
            long blockSize = statFs.getBlockSizeLong();
            long availableBlocks = statFs.getAvailableBlocksLong();
            long totalBlocks = statFs.getBlockCountLong();

            // Bytes come from block count times block size, e.g. 1,000 available blocks of 4,096
            // bytes give 4,096,000 bytes.
            long avail = (availableBlocks * blockSize);
            long total = (totalBlocks * blockSize);
            long usedSpace = total - avail;

            // Shown as used over total, e.g. "12 GB / 32 GB".
            String usedSpaceText = Formatter.formatShortFileSize(StorageListActivity.this, usedSpace) + " / " + Formatter.formatShortFileSize(StorageListActivity.this, total);

            binding.tvAvailableExternalStorage.setText(usedSpaceText);


            StatFs external = new StatFs(Environment.getExternalStorageDirectory().getPath());

            // Total size of primary shared storage, converted to MiB for the log: 68,719,476,736
            // bytes / 1,048,576 gives 65,536.
            long megAvailable = external.getBlockCountLong() * external.getBlockSizeLong();
            megAvailable = megAvailable / (1024 * 1024);
            System.out.println("Megs :" + megAvailable);
        } else {
            binding.viewLine.setVisibility(View.GONE);
            binding.relExternalStorage.setVisibility(View.GONE);
        }
    }

    /**
     * On API 26 and later it asks StorageStatsManager about the primary volume; on older versions,
     * or if that query throws, it falls back to StatFs over the data directory. If either system
     * service is null it returns and the internal text is left unset.
     */
    private void setInternalData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);

            if (storageManager == null || storageStatsManager == null) {
                return;
            }
            List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
            for (StorageVolume storageVolume : storageVolumes) {
                String uuidStr = storageVolume.getUuid();
                if (storageVolume.isPrimary()) {
                    // The primary volume can report a null UUID; StorageManager.UUID_DEFAULT then
                    // stands for it.
                    UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);

                    try {
                        // getFreeBytes and getTotalBytes can throw IOException, which sends
                        // control to the StatFs fallback below.
                        long availableSpaceByte = storageStatsManager.getFreeBytes(uuid);
                        long totalSpaceByte = storageStatsManager.getTotalBytes(uuid);
                        long usedSpaceByte = storageStatsManager.getTotalBytes(uuid) - storageStatsManager.getFreeBytes(uuid);

                        // Text reads "Available:" plus free space, then "Total" plus the short
                        // form of the total size.
                        String totalSpaceText = "Available:" + Formatter.formatFileSize(this, availableSpaceByte) + " Total " + Formatter.formatShortFileSize(this, totalSpaceByte);

                        binding.tvAvailableInternalStorage.setText(totalSpaceText);
                        Log.d("here is", "" + (usedSpaceByte * 100 / totalSpaceByte));
                        // Integer percentage used, truncated; e.g. 48 GB used of 64 GB gives 4,800
                        // / 64 = 75.
                        int progValueInternal = (int) (usedSpaceByte * 100 / totalSpaceByte);

                    } catch (Exception e) {
                        CallInternalStorageElse();
                    }


                }
            }
        } else {
            CallInternalStorageElse();
        }

    }

    /**
     * Fallback that measures the data partition with StatFs and writes the same "Available: …
     * Total …" text as the StorageStatsManager path.
     */
    private void CallInternalStorageElse() {
        File f = new File(String.valueOf(Environment.getDataDirectory()));
        StatFs statFs = new StatFs(f.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        long totalBlocks = statFs.getBlockCountLong();

        long avail = (availableBlocks * blockSize);
        long total = (totalBlocks * blockSize);
        long usedSpace = total - avail;

        String usedSpaceText = Formatter.formatShortFileSize(StorageListActivity.this, usedSpace) + " / " + Formatter.formatShortFileSize(StorageListActivity.this, total);
        String totalSpaceText = "Available:" + Formatter.formatFileSize(this, avail) + " Total " + Formatter.formatShortFileSize(this, total);

        binding.tvAvailableInternalStorage.setText(totalSpaceText);
        // Same truncated used-percentage rule as in setInternalData.
        int progValueInternal = (int) (usedSpace * 100 / total);
    }


    /**
     * Returns the card's used percentage as 100 minus the free percentage. Example: 25 of 100
     * blocks free gives 25, then 75. The result is 0 when no card is present.
     */
    private int getAvailableExternalStoragePercentage() {
        int progValueExternal = 0;
        if (isSdCard) {

            File f = new File(StorageUtils.getExternalStoragePath(StorageListActivity.this, true));
            StatFs statFsEx = new StatFs(f.getPath());
            long blockSizeEx = statFsEx.getBlockSizeLong();
            long availableBlocksEx = statFsEx.getAvailableBlocksLong();
            long totalBlocksEx = statFsEx.getBlockCountLong();
            long totalEx = (totalBlocksEx * blockSizeEx);
            long availEx = (availableBlocksEx * blockSizeEx);

            // If the total is zero or there are no available blocks, the result stays 0, and no
            // division by zero can happen.
            if (totalEx != 0 && availableBlocksEx != 0) {
                Log.d("here is", "" + (availEx * 100 / totalEx));
                progValueExternal = (int) (availEx * 100 / totalEx);
                progValueExternal = 100 - progValueExternal;
            }

        }

        return progValueExternal;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file-operation request is handled; any other request code is ignored.
        switch (requestCode) {
            case REQUEST_FILE_OPERATION:
                // RESULT_OK counts as success; RESULT_CANCELED and every other code count as
                // failure.
                if (resultCode == RESULT_OK) {
                    finishActivity(true);
                } else if (resultCode == RESULT_CANCELED) {
                    finishActivity(false);
                } else {
                    finishActivity(false);
                }
                break;
            default:
        }
    }

    /**
     * Sets RESULT_OK or RESULT_CANCELED with an empty intent, so the caller receives only the
     * code, and then closes this screen.
     */
    private void finishActivity(boolean isOperationSuccess) {
        Log.e("isOperationSuccess---->", "StorageList: " + isOperationSuccess);
        Intent intent = new Intent();
        if (isOperationSuccess) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }
}
