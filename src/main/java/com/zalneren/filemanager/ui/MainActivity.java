/*
 * Runs the home screen of a file browser. Once read and write storage access is confirmed, it
 * fills the internal and SD-card usage cards, builds a four-column grid of file categories, and
 * links drawer entries and cards to the screens that list each category or storage root. Category
 * counts come from inner AsyncTask classes. Each one queries MediaStore or walks a Downloads
 * folder, appends File objects to a per-category list field, and then, on the main thread, writes
 * that list's size into the category's FileTypes item and refreshes that grid cell. initView
 * empties those lists on each resume that has access. A back press closes an open drawer first;
 * otherwise it shows the rate prompt if rating was never recorded, or else the exit confirmation.
 */
package com.zalneren.filemanager.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.usage.StorageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.adapters.DrawerAdapter;
import com.zalneren.filemanager.adapters.FileTypesAdapter;
import com.zalneren.filemanager.databinding.ActivityMainBinding;
import com.zalneren.filemanager.events.DrawerItemClickListener;
import com.zalneren.filemanager.events.FileTypeClickListener;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.models.DrawerItem;
import com.zalneren.filemanager.models.FileTypes;
import com.zalneren.filemanager.providers.AdManager;
import com.zalneren.filemanager.providers.BookmarkProvider;
import com.zalneren.filemanager.providers.NativeAdCustomPlayer;
import com.zalneren.filemanager.utils.AppUtils;
import com.zalneren.filemanager.utils.PreferenceHelper;
import com.zalneren.filemanager.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Implements both listener interfaces so it can be registered as the category grid's click
 * listener in setFileTypesAdapter and receive drawer item clicks through onDrawerItemClicked.
 */
public class MainActivity extends AppCompatActivity implements FileTypeClickListener, DrawerItemClickListener {

    /**
     * One request code is shared by the runtime permission request and the app-settings launch, so
     * onRequestPermissionsResult and onActivityResult both recognise the round trip.
     */
    private static final int PERMISSION_REQUEST = 100;
    /**
     * Set once in onCreate. It decides whether the SD-card card, divider and drawer entry are
     * shown, whether the drawer list keeps index 1, and whether the download count also walks the
     * card.
     */
    private boolean isSdCard;
    private String internalPath;
    /**
     * Assigned only when isSdCard is true and left null otherwise. AllDownloadSdCardTask builds
     * its path from this field, and that task is only started when isSdCard is true.
     */
    private String externalPath;
    ActivityMainBinding binding;
    private BookmarkProvider bookmarkProvider;
    private List<DrawerItem>drawerItemList=new ArrayList<>();
    private DrawerAdapter drawerAdapter;
    private FileTypesAdapter fileTypesAdapter;
    /**
     * One result list per category. The matching task appends to it on a worker thread and reads
     * its size in onPostExecute. initView replaces each list with a new empty one.
     */
    private List<File> documentFiles=new ArrayList<>();
    private List<File>zipFiles=new ArrayList<>();
    private List<File>apkFiles=new ArrayList<>();
    private List<File>audioFiles=new ArrayList<>();
    private List<File>imageFiles=new ArrayList<>();
    private List<File>videoFiles=new ArrayList<>();
    /**
     * Files from both the primary and the SD-card Downloads walks land here, so its size is the
     * combined download count.
     */
    private List<File>downloadsFiles=new ArrayList<>();
    private List<AllTypeFileModel>bookMarkFiles=new ArrayList<>();
    /**
     * Kept as a field so the exit button inside the rate layout can dismiss the dialog that
     * contains it.
     */
    Dialog rateDialogs;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout, and every later view reference goes through this
        // binding.
        binding=DataBindingUtil.setContentView(this, R.layout.activity_main);
        AdManager adManager=new AdManager(this);
        adManager.LoadFullScreenAddDialog(1);
        NativeAdCustomPlayer nativeAdCustomPlayer=new NativeAdCustomPlayer(this,binding.llAdView,"");
        progressDialog=new ProgressDialog(this);
        bookmarkProvider=new BookmarkProvider(this);
        // The card check runs once per activity creation, so a card inserted later is not picked
        // up until the activity is recreated.
        isSdCard = StorageUtils.externalMemoryAvailable(this);
        internalPath= Environment.getExternalStorageDirectory().toString();
        // With no card, externalPath stays null and the drawer's external entry is removed from
        // layout with GONE.
        if (isSdCard) {
            externalPath=StorageUtils.getExternalStoragePath(this,true);
            binding.relDrawerExternal.setVisibility(View.VISIBLE);
        } else {
            binding.relDrawerExternal.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume. Coming back from the system settings page or a dialog with both
        // permissions granted builds the screen; otherwise the request flow starts again.
        if (AppUtils.isReadStorage(this) && AppUtils.isWriteStorage(this)) {
            // Because this runs on each resume, the storage cards, the grid adapter and all click
            // listeners are rebuilt and the category lists emptied every time the screen returns.
            initView();
        } else {
            checkForPermissions();
        }
    }

    private void initView() {
        // Fresh lists stop a second run of a counting task from adding onto counts gathered on an
        // earlier visit.
        documentFiles=new ArrayList<>();
        zipFiles=new ArrayList<>();
        apkFiles=new ArrayList<>();
        audioFiles=new ArrayList<>();
        imageFiles=new ArrayList<>();
        videoFiles=new ArrayList<>();
        downloadsFiles=new ArrayList<>();
        bookMarkFiles=new ArrayList<>();
        // Storage figures are filled before the grid is built. Both read storage directly on the
        // main thread.
        setProgressData();
        setFileTypesAdapter();
        // setOnClickListener replaces any earlier listener, so calling initView repeatedly does
        // not stack handlers.
        binding.toolBar.ivMenu.setOnClickListener(v -> openOrCloseDrawer());
        binding.relInternalStorage.setOnClickListener(v -> openStorageActivity("internal_storage"));
        binding.relExternalStorage.setOnClickListener(v -> openStorageActivity("external_storage"));
        // Drawer entries toggle the drawer (closing it, since it is open when tapped) before
        // starting the target screen, so it is closed when the user comes back.
        binding.relDrawerInternal.setOnClickListener(v -> {
                openOrCloseDrawer();
            openStorageActivity("internal_storage");
        });

        binding.relDrawerExternal.setOnClickListener(v -> {
            openOrCloseDrawer();
            openStorageActivity("external_storage");
        });
        binding.relDrawerImages.setOnClickListener(v -> {
            openOrCloseDrawer();
            openAllImagesActivity();
        });
        binding.relDrawerAudio.setOnClickListener(v -> {
            openOrCloseDrawer();
            openAllAudioActivity();
        });
        binding.relDrawerVideo.setOnClickListener(v -> {
            openOrCloseDrawer();
            openAllVideosActivity();
        });

        binding.relDrawerShare.setOnClickListener(v -> {
            openOrCloseDrawer();
            openShare();
        });
        binding.relDrawerRate.setOnClickListener(v -> {
            openOrCloseDrawer();
            openRateUs();
        });
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority: the back press only closes it.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            openOrCloseDrawer();
        } else {
            // isRate is set to true only by the rate button in rateDialog. Users who tapped it go
            // straight to the exit confirmation; everyone else sees the rate prompt on each back
            // press.
            if (PreferenceHelper.getBooleanValue(this, PreferenceHelper.isRate, false)){
               exitConfirmationPopUp();
            }else {
                rateDialog();
            }

        }
    }

    /**
     * The suppression covers Gravity.LEFT passed to closeDrawer, while the open check and
     * openDrawer use GravityCompat.START.
     */
    @SuppressLint("WrongConstant")
    public void openOrCloseDrawer() {
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        } else {
            binding.drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }



    private void setFileTypesAdapter() {

        // The adapter receives the category list from AppUtils, and this activity handles its
        // clicks through onFileTyeClick.
        fileTypesAdapter=new FileTypesAdapter(this,AppUtils.getAllFileTypes(this));
        fileTypesAdapter.setFileTypeClickListener(this);
        binding.rvFileTypes.setLayoutManager(new GridLayoutManager(this,4));
        // Nested scrolling is turned off so the grid does not take part in nested scrolling with
        // an enclosing scroll container.
        binding.rvFileTypes.setNestedScrollingEnabled(false);
        // Fixed size tells the RecyclerView that item updates do not change its own dimensions.
        // After the adapter is set, change animations are turned off on the default animator, so a
        // cell refreshed by notifyItemChanged when its count arrives is redrawn without a
        // cross-fade.
        binding.rvFileTypes.setHasFixedSize(true);
        binding.rvFileTypes.setAdapter(fileTypesAdapter);
        ((SimpleItemAnimator)binding.rvFileTypes.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Builds drawerItemList from two parallel resource arrays, title and id, and picks the icon by
     * index. Index 1 is kept only when an SD card is present, and indices above 6 add nothing.
     * idArray must be at least as long as title, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setDrawerAdapter() {
        drawerItemList=new ArrayList<>();
        String[] title= getResources().getStringArray(R.array.drawer_title_entries);
        String[] idArray= getResources().getStringArray(R.array.drawer_id_entries);

        for (int i=0;i<title.length;i++) {
            if (i==0) {
                drawerItemList.add(new DrawerItem(idArray[i],title[i],R.drawable.ic_drawer_internal_storage));
            }
            else if (i==1&&isSdCard) {
                drawerItemList.add(new DrawerItem(idArray[i],title[i],R.drawable.ic_drawer_external_storage));
            }
            else if (i==2) {
                drawerItemList.add(new DrawerItem(idArray[i],title[i],R.drawable.ic_drawer_images));
            }
            else if (i==3) {
                drawerItemList.add(new DrawerItem(idArray[i],title[i],R.drawable.ic_drawer_audio));
            }
            else if (i==4) {
                drawerItemList.add(new DrawerItem(idArray[i],title[i],R.drawable.ic_drawer_videos));
            }
            else if (i==5) {
                drawerItemList.add(new DrawerItem(idArray[i],title[i],R.drawable.ic_share));
            }
            else if (i==6) {
                drawerItemList.add(new DrawerItem(idArray[i],title[i],R.drawable.ic_rate));
            }
        }

        new LinearLayoutManager(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            // An empty grantResults array, which the platform sends when the request was
            // interrupted, falls through, and nothing happens until the next resume.
            if (grantResults.length > 0) {
                // When both are granted, checkForPermissions re-reads the state, finds access, and
                // calls initView.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED&&grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    checkForPermissions();
                } else {

                    // When rationale is false for both permissions after a denial, the system will
                    // not prompt again. The dialog therefore offers the app's settings page
                    // instead of another request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)&&!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Need Permission");
                        builder.setMessage( "This app must allow all permissions asking on screen. Press 'Allow' to redirect in " + getString(R.string.app_name) + " settings.");
                        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // Launched for a result with the same request code, so
                                // onActivityResult re-checks access when the user returns from
                                // settings.
                                startActivityForResult(intent, PERMISSION_REQUEST);
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Cancel runs checkForPermissions, which requests access again, so
                                // the screen keeps asking until both permissions are granted.
                                checkForPermissions();
                            }
                        });

                        // Not cancelable, so the user must choose one of the two buttons.
                        builder.setCancelable(false);
                        builder.show();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Need Permission");
                        builder.setMessage("This app must need all required permissions for specific feature working purpose.");
                        builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // The rationale path asks for both permissions again, and the
                                // answer comes back to this same method.
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                checkForPermissions();
                            }
                        });

                        builder.setCancelable(false);
                        builder.show();
                    }

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored because checkForPermissions reads the actual permission state
        // after the settings page closes.
        if (requestCode == PERMISSION_REQUEST) {
            checkForPermissions();
        }
    }

    public void checkForPermissions() {
        // Below API 23, permissions are granted at install time, so initView runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))) {
                initView();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
            }
        } else {
            initView();
        }
    }



    /**
     * Starts the counting task for category ids 1 to 8: images, videos, audio, documents,
     * downloads, apk, archives, bookmarks. Nothing happens for an id outside that range or for a
     * FileTypes whose find flag is already set. THREAD_POOL_EXECUTOR lets several categories count
     * in parallel instead of queuing behind one another. position is the grid cell the task
     * refreshes when it finishes.
     */
    public void readFilesCount(FileTypes fileTypes, int position) {
        if (fileTypes.getId()==1&&!fileTypes.isFind()){
            new AllImageTask(fileTypes,position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if (fileTypes.getId()==2&&!fileTypes.isFind()){
            new AllVideoTask(fileTypes,position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if (fileTypes.getId()==3&&!fileTypes.isFind()){
            new AllAudioTask(fileTypes,position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if (fileTypes.getId()==4&&!fileTypes.isFind()){
            new AllDocumentTask(fileTypes,position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if (fileTypes.getId()==5&&!fileTypes.isFind()){
            new AllDownloadTask(fileTypes,position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if (fileTypes.getId()==6&&!fileTypes.isFind()){
            new AllApkTask(fileTypes,position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if (fileTypes.getId()==7&&!fileTypes.isFind()){
            new ZipDocumentTask(fileTypes,position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else if (fileTypes.getId()==8&&!fileTypes.isFind()){
            new AllBookMarkTask(fileTypes,position).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onFileTyeClick(FileTypes fileTypes) {
        // A new AdManager is made on every category click and called with argument 3 before
        // navigating; onCreate passes 1.
        AdManager adManager=new AdManager(this);
        adManager.LoadFullScreenAddDialog(3);
        // Uses the same id-to-category mapping as readFilesCount. Any other id opens nothing.
        switch (fileTypes.getId()) {
            case 1:
                openAllImagesActivity();
                break;
            case 2:
                openAllVideosActivity();
                break;
            case 3:
                openAllAudioActivity();
                break;
            case 4:
                openDocumentListActivity();
                break;
            case 5:
                openDownloadsActivity();
                break;
            case 6:
                openAllApkActivity();
                break;
            case 7:
                openArchiveActivity();
                break;
            case 8:
                openAllBookmarkActivity();
                break;

        }
    }

    private void openAllImagesActivity() {
        // Category screens get storage_type "all". The bookmark screen below is started with no
        // extra.
        startActivity(new Intent(this,AllImagesActivity.class).putExtra("storage_type","all"));
    }

    private void openAllVideosActivity() {

        startActivity(new Intent(this, AllVideosActivity.class).putExtra("storage_type","all"));
    }
    private void openDocumentListActivity() {

        startActivity(new Intent(this, DocumentListActivity.class).putExtra("storage_type","all"));
    }
    private void openDownloadsActivity() {
        startActivity(new Intent(this, DownloadsActivity.class).putExtra("storage_type","all"));
    }
    private void openArchiveActivity() {
        startActivity(new Intent(this, ArchiveActivity.class).putExtra("storage_type","all"));
    }
    private void openAllApkActivity() {
        startActivity(new Intent(this, AllApkActivity.class).putExtra("storage_type","all"));
    }
    private void openAllAudioActivity() {
        startActivity(new Intent(this, AllAudioActivity.class).putExtra("storage_type","all"));
    }
    private void openAllBookmarkActivity() {
        startActivity(new Intent(this, AllBookMarkActivity.class));
    }


    @Override
    public void onDrawerItemClicked(DrawerItem drawerItem) {

        // Drawer ids are strings, matched against the values from drawer_id_entries. "2" opens
        // external storage, and any unmatched id only toggles the drawer below.
        switch (drawerItem.getId()) {
            case "1":
                openStorageActivity("internal_storage");
                break;
            case "2":
                openStorageActivity("external_storage");
                break;
            case "3":
                openAllImagesActivity();
                break;
            case "4":
                openAllAudioActivity();
                break;
            case "5":
                openAllVideosActivity();
                break;
            case "6":
                openShare();
                break;
            case "7":
                openRateUs();
                break;
        }
        openOrCloseDrawer();
    }

    private void openStorageActivity(String storageType) {
        // Both storage roots open FolderDetailActivity with is_for_folder false; only storage_type
        // differs.
        startActivity(new Intent(this,FolderDetailActivity.class).putExtra("storage_type",storageType).putExtra("is_for_folder",false));
    }

    private void openShare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the store listing address built from this app's package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share with"));
    }

    private void openRateUs() {

        // The market scheme is handled by an installed store app when one exists.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity out of the back stack once the user leaves it.
        // NEW_DOCUMENT, available from API 21, together with MULTIPLE_TASK opens it as a separate
        // task; older versions use NEW_TASK instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        }


        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    /**
     * Card figures come from StatFs block counts. For example, 4,096-byte blocks with 7,812,500
     * total and 1,953,125 available give 32,000,000,000 total, 8,000,000,000 available and
     * 24,000,000,000 used. The bar receives the used share, computed in long arithmetic:
     * (24e9*100)/32e9 = 75, and any fraction is dropped before conversion to float.
     */
    private void setProgressData() {
        // The internal card is filled whether or not a card is present.
        setInternalData();
        if (isSdCard) {
            binding.viewLine.setVisibility(View.VISIBLE);
            binding.relExternalStorage.setVisibility(View.VISIBLE);
            binding.llExternalProgress.setVisibility(View.VISIBLE);
            int availableSpace=getAvailableExternalStoragePercentage();

            // Objects.requireNonNull makes a null card path throw NullPointerException here
            // instead of building a File from null.
            File file= new File(Objects.requireNonNull(StorageUtils.getExternalStoragePath(this, true)));
            StatFs stat = new StatFs(file.getPath());

            long blockSize = stat.getBlockSizeLong();

            long availBlocksExternal = stat.getAvailableBlocksLong();
            long totalBlocksExternal = stat.getBlockCountLong();


            // Both factors are long, so byte totals past the int range multiply without overflow.
            long availableSizes=availBlocksExternal * blockSize;
            long totalSize=totalBlocksExternal * blockSize;
            long usedSize=totalSize-availableSizes;

            // Shown as "used / total" in short size form.
            String text=Formatter.formatShortFileSize(this,usedSize)+" / "+Formatter.formatShortFileSize(this,totalSize);

            binding.tvAvailableExternalStorage.setText(text);

            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Total size of the primary external storage in MiB by integer division. For example,
            // 32,000,000,000 bytes divided by 1,048,576 gives 30,517, with the fraction dropped.
            // The figure is printed to standard output.
            long megAvailable = (statFs.getBlockSizeLong() * statFs.getBlockCountLong()) / (1024 * 1024);

            float percentage=(usedSize*100)/totalSize;
            binding.exProgressBar.setProgress(percentage);

            System.out.println("Megs :" + megAvailable);

        } else {
            // Without a card, the divider, the card row and its progress row are all removed from
            // layout.
            binding.viewLine.setVisibility(View.GONE);
            binding.relExternalStorage.setVisibility(View.GONE);
            binding.llExternalProgress.setVisibility(View.GONE);
        }
    }

    /**
     * On API 26 and above, usage comes from StorageStatsManager for the primary volume. Below
     * that, or when those queries throw, CallInternalStorageElse reads StatFs on the data
     * directory instead. If either system service is null, the method returns without filling the
     * card.
     */
    private void setInternalData(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
            if (storageManager==null||storageStatsManager==null){
                return;
            }
            // Every volume is visited, but only the primary one updates the card.
            for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
                String uuidStr = storageVolume.getUuid();

                if (storageVolume.isPrimary()) {
                    // A null UUID on the primary volume maps to StorageManager.UUID_DEFAULT, the
                    // id these stats calls accept for internal shared storage.
                    final UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                    try {
                        // getFreeBytes and getTotalBytes can throw IOException, which sends
                        // control to the StatFs fallback. The variable named available holds the
                        // total byte count.
                        long free = storageStatsManager.getFreeBytes(uuid);
                        long available = storageStatsManager.getTotalBytes(uuid);
                        // Used bytes are total minus free, read a second time from the service.
                        long usedSizes=storageStatsManager.getTotalBytes(uuid)-storageStatsManager.getFreeBytes(uuid);
                        binding.tvAvailableInternalStorage.setText("Available:"+ Formatter.formatFileSize(this,free)+" Total "+Formatter.formatShortFileSize(this,available));
                        binding.tvInternalSpace.setText("Free space "+Formatter.formatFileSize(this,free));
                        Log.d("here is",""+((usedSizes*100)/available));
                        // The division happens in long before the float conversion. For example, a
                        // total of 64,000,000,000 and free of 16,000,000,000 give used
                        // 48,000,000,000, and 4,800,000,000,000 / 64,000,000,000 = 75. The bar
                        // gets 75.0 and the label reads "75.0%".
                        float percentage=((usedSizes*100)/available);
                        long percents=((usedSizes*100)/available);
                        binding.internalProgressbar.setProgress(percentage);
                        binding.tvInProgressPercentage.setText(percentage+"%");
                        binding.llInternalProgress.setVisibility(View.VISIBLE);
                    } catch (Exception exception) {
                        CallInternalStorageElse();
                    }
                }
            }
        } else {
            CallInternalStorageElse();
        }
    }

    /**
     * Fills the internal card from StatFs on the data directory, using the same used-share
     * arithmetic as the stats path. For example, 4,096-byte blocks with 15,625,000 total and
     * 3,906,250 available give 64,000,000,000 total, 16,000,000,000 available and 48,000,000,000
     * used, so the bar gets 75.0 and the label "75.0%".
     */
    private void CallInternalStorageElse(){
        File file=new File(String.valueOf(Environment.getDataDirectory()));
        StatFs stat = new StatFs(file.getPath());

        long blockSize = stat.getBlockSizeLong();

        long availableBlocksInternal = stat.getAvailableBlocksLong();
        long totalBlocksInternal = stat.getBlockCountLong();

        long availableSize=availableBlocksInternal * blockSize;
        long totalSize=totalBlocksInternal * blockSize;
        long usedSize=totalSize-availableSize;
        String text=Formatter.formatShortFileSize(this,usedSize)+" / "+Formatter.formatShortFileSize(this,totalSize);
        // Free space uses the longer formatFileSize form, while the total uses the short form.
        binding.tvAvailableInternalStorage.setText("Available:"+Formatter.formatFileSize(this,availableSize)+" Total "+Formatter.formatShortFileSize(this,totalSize));
        binding.tvInternalSpace.setText("Free space "+Formatter.formatFileSize(this,availableSize));

        float percentage=(usedSize*100)/totalSize;
        binding.internalProgressbar.setProgress(percentage);
        binding.tvInProgressPercentage.setText(percentage+"%");
        binding.llInternalProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the used share of the SD card as a whole percent. For example, 8,000,000,000
     * available of 32,000,000,000 gives (8e9*100)/32e9 = 25, and the method returns 100 - 25 = 75.
     * It returns 0 when there is no card, when the total is zero (which also avoids dividing by
     * zero), or when no blocks are free.
     */
    private int getAvailableExternalStoragePercentage() {
        if (isSdCard) {

            File file= new File(StorageUtils.getExternalStoragePath(this, true));
            StatFs stat = new StatFs(file.getPath());

            long blockSize = stat.getBlockSizeLong();

            long availBlocks = stat.getAvailableBlocksLong();
            long totalBlocks = stat.getBlockCountLong();
            long totalSize=totalBlocks * blockSize;
            long availableSize=availBlocks * blockSize;

            if (totalSize == 0 || availBlocks == 0) {
                return 0;
            }

            long percent=(availableSize*100)/totalSize;
            Log.d("here is",""+percent);
            return 100 - (int) ((availableSize*100)/totalSize);
        } else {
            return 0;
        }
    }

    /**
     * Appends to documentFiles every indexed file on external storage whose path ends with one of
     * the listed document or text extensions, newest modification first. Only rows whose file
     * still exists on disk are kept, since the index can list deleted files.
     */
    private void getAllDocumentList() {

        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA};
        String sortOrder="LOWER("+MediaStore.Files.FileColumns.DATE_MODIFIED+") DESC";

        // SQLite LIKE ignores ASCII case, so upper-case extensions such as .PDF also match.
        // Objects.requireNonNull turns a null cursor into a NullPointerException on the task's
        // worker thread.
        Cursor c = Objects.requireNonNull(getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "_data LIKE '%.pdf' OR _data LIKE '%.doc' OR  _data LIKE '%.docx' OR _data LIKE '%.xlsx' OR _data LIKE '%.xls' OR _data LIKE '%.xld' OR _data LIKE '%.ppt' OR _data LIKE '%.pptx' OR _data LIKE '%.ppsx' OR _data LIKE '%.pptm' OR _data LIKE '%.txt' OR _data LIKE '%.text' OR _data LIKE '%.html' OR _data LIKE '%.java' OR _data LIKE '%.htm' OR _data LIKE '%.xml' OR _data LIKE '%.php'", null, sortOrder));

        if (c != null) {
            // An empty result makes moveToFirst return false: nothing is added, and the cursor is
            // still closed.
            if (c.moveToFirst()) {
                // The outer try ends the walk at the first failure but keeps the files already
                // added, and the cursor is closed afterwards in either case.
                try {
                    do {
                        String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        File file = null;
                        try {
                            // new File(null) throws NullPointerException, so a row with no path is
                            // skipped and the walk goes on.
                            file = new File(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null && file.exists()) {
                            documentFiles.add(file);
                        }
                    }
                    while (c.moveToNext());
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            c.close();
        }
    }

    /**
     * Same walk as getAllDocumentList, for .zip and .rar paths, filling zipFiles. Here a null
     * cursor is simply skipped.
     */
    public void getAllZipFiles() {
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA};

        String sortOrder="LOWER("+MediaStore.Files.FileColumns.DATE_MODIFIED+") DESC";

        Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "_data LIKE '%.zip' OR _data LIKE '%.rar'", null, sortOrder);
        if (c != null) {
            if (c.moveToFirst()) {
                try {
                    do {
                        String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        File file = null;
                        try {
                            file = new File(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null && file.exists()) {
                            zipFiles.add(file);
                        }
                    }
                    while (c.moveToNext());
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            c.close();
        }
    }

    /**
     * Same walk for .apk paths, filling apkFiles. The method name does not mean installed apps: it
     * lists package files found in the media index.
     */
    public void getApplicationList() {
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA};

        String sortOrder="LOWER("+MediaStore.Files.FileColumns.DATE_MODIFIED+") DESC";

        Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "_data LIKE '%.apk'", null, sortOrder);
        if (c != null) {
            if (c.moveToFirst()) {
                try {
                    do {
                        String path = c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                        File file = null;
                        try {
                            file = new File(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (file != null && file.exists()) {
                            apkFiles.add(file);
                        }
                    }
                    while (c.moveToNext());
                } catch (Exception e) {
                    Log.d("Error", e.getMessage());
                }
            }
            c.close();
        }
    }

    /**
     * Reads every path in the images table in the provider's default order. Looping on moveToNext
     * from before the first row handles an empty cursor without a separate check.
     */
    private void getAllImages() {
        final Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String column = MediaStore.Images.Media.DATA;
        String[] projection = new String[]{
                column};
        Cursor cursor = getContentResolver().query(images, projection, null, null,null);

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(column));
                    File file = null;
                    try {
                        file = new File(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Index rows whose file no longer exists are left out of the count.
                    if (file != null && file.exists()) {
                            imageFiles.add(file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }

    }

    /**
     * Same walk over the video table, newest DATE_TAKEN first, filling videoFiles.
     */
    private void getAllVideoList() {
        final Uri rootUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final String column = MediaStore.Video.Media.DATA;
        String[] projection = new String[]{
                column};
        Cursor cursor = getContentResolver().query(rootUri, projection, null, null,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(column));
                    File file = null;
                    try {
                        file = new File(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (file != null && file.exists()) {
                            videoFiles.add(file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }
    }

    /**
     * Same walk over the audio table, newest DATE_MODIFIED first, filling audioFiles.
     */
    private void getAllAudioList() {
        final Uri rootUri=MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        final String column= MediaStore.Audio.Media.DATA;
        String[] projection=new String[]{column};
        Cursor cursor=getContentResolver().query(rootUri,projection,null,null,MediaStore.Audio.Media.DATE_MODIFIED+" DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path=cursor.getString(cursor.getColumnIndex(column));
                    File file=null;
                    try {
                        file=new File(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(file!=null&&file.exists()){
                            audioFiles.add(file);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }
    }

    // Recursively collects the non-hidden files below the given folder
    private void getDownloadsList(String path) {
        File f = new File(path);
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // added.
        File file[] = f.listFiles();
        if (file != null) {
            for (File value : file) {

                // A name starting with a dot is skipped, so a hidden folder's whole subtree is
                // never entered.
                if(!value.getName().startsWith("."))
                {
                    if (value.isFile()) {
                        if (value.exists()) {
                            downloadsFiles.add(value);
                        }
                    } else if (value.isDirectory()) {
                        // Recursion depth follows folder nesting, and every level appends to the
                        // same downloadsFiles list.
                        getDownloadsList(value.getPath());
                    }
                }
            }
        }
    }

    /**
     * Appends the provider's bookmarks to bookMarkFiles. On any exception, the field is replaced
     * with a new empty list, so the bookmark count shown is 0.
     */
    private void getBookMarkList(){
        try {
            bookMarkFiles.addAll(bookmarkProvider.getBookmarkedList());
        } catch (Exception e) {
            bookMarkFiles = new ArrayList<>();
            e.printStackTrace();
        }

    }

    /**
     * Shows the rate prompt from a custom layout. It is cancelable, so back or an outside tap
     * closes it without recording a rating.
     */
    public void rateDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_rate_us, null);
        builder.setView(layout);
        builder.setCancelable(true);
        TextView tvRateMsg=  layout.findViewById(R.id.tvRateMsg);
        TextView btnRate =  layout.findViewById(R.id.btnRateUs);
        TextView btnExit =  layout.findViewById(R.id.btnExit);
        tvRateMsg.setText(getResources().getString(R.string.msg_rate)+" "+getResources().getString(R.string.app_name));
        // The rate button opens the store and records isRate, so later back presses skip this
        // prompt. The dialog itself stays open.
        btnRate.setOnClickListener(view -> {
            openRateUs();
            PreferenceHelper.setBooleanValue(this, PreferenceHelper.isRate,true);
        });
        btnExit.setOnClickListener(view -> {
            // rateDialogs is assigned just before show, so it is set by the time this button can
            // be tapped.
            rateDialogs.dismiss();
            exitConfirmationPopUp();

        });
        rateDialogs = builder.create();
        rateDialogs.show();
    }

    /**
     * YES finishes the activity; NO or a cancel only closes the dialog and leaves the screen as it
     * was.
     */
    public void exitConfirmationPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });

        builder.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }


    /**
     * Counts bookmarks. All the counting tasks are inner, non-static classes so they can reach the
     * activity's lists and adapter, and the lint warning about that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    class AllBookMarkTask extends AsyncTask<Void,Void,Void>{
        FileTypes fileTypes;
        int position;
        String path=Environment.getExternalStorageDirectory().toString()+File.separator+Environment.DIRECTORY_DOWNLOADS;
        public AllBookMarkTask(FileTypes fileTypes,int position) {
            this.fileTypes=fileTypes;
            this.position=position;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getBookMarkList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Setting the find flag stops readFilesCount from starting this category again for the
            // same FileTypes object. Only the cell at position is refreshed.
            fileTypes.setFind(true);
            fileTypes.setTotalFiles(""+bookMarkFiles.size());
            fileTypesAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Second step of the download count. AllDownloadTask starts it only when a card exists, and
     * its path is built from externalPath when it is constructed.
     */
    @SuppressLint("StaticFieldLeak")
    class AllDownloadSdCardTask extends AsyncTask<Void,Void,Void>{
        FileTypes fileTypes;
        int position;
        String path=externalPath+File.separator+Environment.DIRECTORY_DOWNLOADS;
        public AllDownloadSdCardTask(FileTypes fileTypes,int position) {
            this.fileTypes=fileTypes;
            this.position=position;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getDownloadsList(path);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            fileTypes.setFind(true);
            // The size includes files from the primary Downloads walk, because both steps append
            // to downloadsFiles.
            fileTypes.setTotalFiles(""+downloadsFiles.size());
            fileTypesAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Walks the primary storage's Downloads folder. With a card present, the count is not
     * published until the card's folder has also been walked.
     */
    @SuppressLint("StaticFieldLeak")
    class AllDownloadTask extends AsyncTask<Void,Void,Void>{
        FileTypes fileTypes;
        int position;
        String path=Environment.getExternalStorageDirectory().toString()+File.separator+Environment.DIRECTORY_DOWNLOADS;
        public AllDownloadTask(FileTypes fileTypes,int position) {
            this.fileTypes=fileTypes;
            this.position=position;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getDownloadsList(path);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With an SD card, the card's download folder is counted before the result is shown
            if (isSdCard){
                // Started from onPostExecute, so the card walk begins only after the primary walk
                // has finished. execute uses the serial executor, unlike the pool readFilesCount
                // uses.
                new AllDownloadSdCardTask(fileTypes,position).execute();
            }else {
                fileTypes.setFind(true);
                fileTypes.setTotalFiles(""+downloadsFiles.size());
                fileTypesAdapter.notifyItemChanged(position);
            }

        }
    }

    @SuppressLint("StaticFieldLeak")
    class AllAudioTask extends AsyncTask<Void,Void,Void>{
        FileTypes fileTypes;
        int position;
        public AllAudioTask(FileTypes fileTypes,int position) {
            this.fileTypes=fileTypes;
            this.position=position;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getAllAudioList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            fileTypes.setFind(true);
            fileTypes.setTotalFiles(""+audioFiles.size());
            fileTypesAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Counts indexed video files and publishes videoFiles' size to its grid cell.
     */
    @SuppressLint("StaticFieldLeak")
    class AllVideoTask extends AsyncTask<Void,Void,Void>{
        FileTypes fileTypes;
        int position;
        public AllVideoTask(FileTypes fileTypes,int position) {
            this.fileTypes=fileTypes;
            this.position=position;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getAllVideoList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            fileTypes.setFind(true);
            fileTypes.setTotalFiles(""+videoFiles.size());
            fileTypesAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Counts indexed images and publishes imageFiles' size to its grid cell.
     */
    @SuppressLint("StaticFieldLeak")
    class AllImageTask extends AsyncTask<Void,Void,Void>{
        FileTypes fileTypes;
        int position;
        public AllImageTask(FileTypes fileTypes,int position) {
            this.fileTypes=fileTypes;
            this.position=position;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getAllImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            fileTypes.setFind(true);
            fileTypes.setTotalFiles(""+imageFiles.size());
            fileTypesAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Counts indexed .apk files and publishes apkFiles' size to its grid cell.
     */
    @SuppressLint("StaticFieldLeak")
    class AllApkTask extends AsyncTask<Void,Void,Void>{
        FileTypes fileTypes;
        int position;
        public AllApkTask(FileTypes fileTypes,int position) {
            this.fileTypes=fileTypes;
            this.position=position;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getApplicationList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            fileTypes.setFind(true);
            fileTypes.setTotalFiles(""+apkFiles.size());
            fileTypesAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Counts indexed .zip and .rar files and publishes zipFiles' size to its grid cell.
     */
    @SuppressLint("StaticFieldLeak")
    class ZipDocumentTask extends AsyncTask<Void , Void , Void>{
            FileTypes fileTypes;
            int position;
            public ZipDocumentTask(FileTypes fileTypes,int position) {
                this.fileTypes=fileTypes;
                this.position=position;
            }
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                getAllZipFiles();
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                fileTypes.setFind(true);
                fileTypes.setTotalFiles(""+zipFiles.size());
                fileTypesAdapter.notifyItemChanged(position);
            }
        }

    /**
     * Counts indexed document and text files and publishes documentFiles' size to its grid cell.
     */
    @SuppressLint("StaticFieldLeak")
    class AllDocumentTask extends AsyncTask<Void , Void , Void>{
        FileTypes fileTypes;
        int position;
        public AllDocumentTask(FileTypes fileTypes,int position) {
            this.fileTypes=fileTypes;
            this.position=position;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getAllDocumentList();
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            fileTypes.setFind(true);
            fileTypes.setTotalFiles(""+documentFiles.size());
            fileTypesAdapter.notifyItemChanged(position);
        }
    }
}
