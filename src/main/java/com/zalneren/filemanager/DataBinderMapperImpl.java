/*
 * Maps the app's 35 Android layout resource ids to their data-binding classes, so a view inflated
 * from one of those layouts can be wrapped in its matching ViewDataBinding. A layout id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch
 * case, and the case checks the root view's tag string before it constructs the binding. A second
 * table turns the same tag strings back into layout ids, and a third names binding id 0. All
 * tables are static and filled once, so each layout must appear the same way in the constants,
 * both tables and the switch for the lookups to agree.
 */
package com.zalneren.filemanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalneren.filemanager.databinding.ActivityAlbumDetailBindingImpl;
import com.zalneren.filemanager.databinding.ActivityAllApkBindingImpl;
import com.zalneren.filemanager.databinding.ActivityAllAudioBindingImpl;
import com.zalneren.filemanager.databinding.ActivityAllBookMarkBindingImpl;
import com.zalneren.filemanager.databinding.ActivityAllImagesBindingImpl;
import com.zalneren.filemanager.databinding.ActivityAllVideosBindingImpl;
import com.zalneren.filemanager.databinding.ActivityArchiveBindingImpl;
import com.zalneren.filemanager.databinding.ActivityDocumentListBindingImpl;
import com.zalneren.filemanager.databinding.ActivityDownloadsBindingImpl;
import com.zalneren.filemanager.databinding.ActivityFolderDetailBindingImpl;
import com.zalneren.filemanager.databinding.ActivityFullImagePreviewBindingImpl;
import com.zalneren.filemanager.databinding.ActivityMainBindingImpl;
import com.zalneren.filemanager.databinding.ActivityRecentStorageFilesBindingImpl;
import com.zalneren.filemanager.databinding.ActivitySplashScreenBindingImpl;
import com.zalneren.filemanager.databinding.ActivityStorageBindingImpl;
import com.zalneren.filemanager.databinding.ActivityStorageDetailBindingImpl;
import com.zalneren.filemanager.databinding.ActivityStorageListBindingImpl;
import com.zalneren.filemanager.databinding.ActivityTempStorageBindingImpl;
import com.zalneren.filemanager.databinding.ActivityVideoViewBindingImpl;
import com.zalneren.filemanager.databinding.ActivityZipOpenBindingImpl;
import com.zalneren.filemanager.databinding.DrawerHeaderBindingImpl;
import com.zalneren.filemanager.databinding.FragmentCommonDocumentsBindingImpl;
import com.zalneren.filemanager.databinding.FragmentImageAlbumBindingImpl;
import com.zalneren.filemanager.databinding.FragmentImageListBindingImpl;
import com.zalneren.filemanager.databinding.ListItemDocumentsBindingImpl;
import com.zalneren.filemanager.databinding.ListItemDrawerBindingImpl;
import com.zalneren.filemanager.databinding.ListItemFileTypesBindingImpl;
import com.zalneren.filemanager.databinding.ListItemGridFileBindingImpl;
import com.zalneren.filemanager.databinding.ListItemHeaderBindingImpl;
import com.zalneren.filemanager.databinding.ListItemImageAlbumBindingImpl;
import com.zalneren.filemanager.databinding.ListItemStorageBindingImpl;
import com.zalneren.filemanager.databinding.ListItemVideosBindingImpl;
import com.zalneren.filemanager.databinding.ToolBarBindingImpl;
import com.zalneren.filemanager.databinding.ToolBarDetailBindingImpl;
import com.zalneren.filemanager.databinding.ToolBarSelectedFilesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-instance state; every lookup reads the static tables, so any number of instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Local layout numbers run from 1 to 35 with no gaps or repeats. Starting at 1 matters because
     * SparseIntArray.get returns 0 for an unknown key, and getDataBinder treats 0 as a layout this
     * mapper does not handle.
     */
    private static final int LAYOUT_ACTIVITYALBUMDETAIL = 1;
    
    private static final int LAYOUT_ACTIVITYALLAPK = 2;
    
    private static final int LAYOUT_ACTIVITYALLAUDIO = 3;
    
    private static final int LAYOUT_ACTIVITYALLBOOKMARK = 4;
    
    private static final int LAYOUT_ACTIVITYALLIMAGES = 5;
    
    private static final int LAYOUT_ACTIVITYALLVIDEOS = 6;
    
    private static final int LAYOUT_ACTIVITYARCHIVE = 7;
    
    private static final int LAYOUT_ACTIVITYDOCUMENTLIST = 8;
    
    private static final int LAYOUT_ACTIVITYDOWNLOADS = 9;
    
    private static final int LAYOUT_ACTIVITYFOLDERDETAIL = 10;
    
    private static final int LAYOUT_ACTIVITYFULLIMAGEPREVIEW = 11;
    
    private static final int LAYOUT_ACTIVITYMAIN = 12;
    
    private static final int LAYOUT_ACTIVITYRECENTSTORAGEFILES = 13;
    
    private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 14;
    
    private static final int LAYOUT_ACTIVITYSTORAGE = 15;
    
    private static final int LAYOUT_ACTIVITYSTORAGEDETAIL = 16;
    
    private static final int LAYOUT_ACTIVITYSTORAGELIST = 17;
    
    private static final int LAYOUT_ACTIVITYTEMPSTORAGE = 18;
    
    private static final int LAYOUT_ACTIVITYVIDEOVIEW = 19;
    
    private static final int LAYOUT_ACTIVITYZIPOPEN = 20;
    
    private static final int LAYOUT_DRAWERHEADER = 21;
    
    private static final int LAYOUT_FRAGMENTCOMMONDOCUMENTS = 22;
    
    private static final int LAYOUT_FRAGMENTIMAGEALBUM = 23;
    
    private static final int LAYOUT_FRAGMENTIMAGELIST = 24;
    
    private static final int LAYOUT_LISTITEMDOCUMENTS = 25;
    
    private static final int LAYOUT_LISTITEMDRAWER = 26;
    
    private static final int LAYOUT_LISTITEMFILETYPES = 27;
    
    private static final int LAYOUT_LISTITEMGRIDFILE = 28;
    
    private static final int LAYOUT_LISTITEMHEADER = 29;
    
    private static final int LAYOUT_LISTITEMIMAGEALBUM = 30;
    
    private static final int LAYOUT_LISTITEMSTORAGE = 31;
    
    private static final int LAYOUT_LISTITEMVIDEOS = 32;
    
    private static final int LAYOUT_TOOLBAR = 33;
    
    private static final int LAYOUT_TOOLBARDETAIL = 34;
    
    /**
     * This is the highest local number, and it equals the count of entries put into both lookup
     * tables below.
     */
    private static final int LAYOUT_TOOLBARSELECTEDFILES = 35;
    
    /**
     * Keys are R.layout resource ids and values are the local numbers above. The initial capacity
     * of 35 matches the entries put in the static block, though the array grows if more are added.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);
    
    static {
        // Each entry here must pair with a case for the same constant in getDataBinder(View). A
        // layout put here without a case falls out of the switch and returns null, and a case
        // without an entry is never reached.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_detail, LAYOUT_ACTIVITYALBUMDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_apk, LAYOUT_ACTIVITYALLAPK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_audio, LAYOUT_ACTIVITYALLAUDIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_book_mark, LAYOUT_ACTIVITYALLBOOKMARK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_images, LAYOUT_ACTIVITYALLIMAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_videos, LAYOUT_ACTIVITYALLVIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive, LAYOUT_ACTIVITYARCHIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_list, LAYOUT_ACTIVITYDOCUMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_downloads, LAYOUT_ACTIVITYDOWNLOADS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_folder_detail, LAYOUT_ACTIVITYFOLDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_image_preview, LAYOUT_ACTIVITYFULLIMAGEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_storage_files, LAYOUT_ACTIVITYRECENTSTORAGEFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_storage, LAYOUT_ACTIVITYSTORAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_storage_detail, LAYOUT_ACTIVITYSTORAGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_storage_list, LAYOUT_ACTIVITYSTORAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temp_storage, LAYOUT_ACTIVITYTEMPSTORAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_view, LAYOUT_ACTIVITYVIDEOVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zip_open, LAYOUT_ACTIVITYZIPOPEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_header, LAYOUT_DRAWERHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_documents, LAYOUT_FRAGMENTCOMMONDOCUMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_album, LAYOUT_FRAGMENTIMAGEALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_list, LAYOUT_FRAGMENTIMAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_documents, LAYOUT_LISTITEMDOCUMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_drawer, LAYOUT_LISTITEMDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_file_types, LAYOUT_LISTITEMFILETYPES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_grid_file, LAYOUT_LISTITEMGRIDFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_header, LAYOUT_LISTITEMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_image_album, LAYOUT_LISTITEMIMAGEALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_storage, LAYOUT_LISTITEMSTORAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_videos, LAYOUT_LISTITEMVIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_bar, LAYOUT_TOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_bar_detail, LAYOUT_TOOLBARDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_bar_selected_files, LAYOUT_TOOLBARSELECTEDFILES);
    }
    
    /**
     * Builds the binding for a single root view. It returns null when layoutId is not one of this
     * mapper's layouts, throws RuntimeException when the view has no tag, and throws
     * IllegalArgumentException when the tag differs from the layout's expected string. On success
     * each call constructs a new binding object from the given component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unregistered ids come back as 0 and skip straight to the final return null.
        // R.layout.activity_main, for example, yields 12 and reaches the LAYOUT_ACTIVITYMAIN case.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout id is known to be registered, so untagged
            // views of other layouts still get null rather than an exception.
            final Object tag = view.getTag();
            if(tag == null) {
                // The message does not name the layout; the tag each layout expects is the string
                // checked in its case below.
                throw new RuntimeException("view must have a tag");
            }
            // Worked path: layoutId R.layout.tool_bar gives local number 33, case LAYOUT_TOOLBAR
            // compares the tag with "layout/tool_bar_0", and a match returns a new
            // ToolBarBindingImpl.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYALBUMDETAIL: {
                    // equals is called on the string literal, so a tag of any type can be compared
                    // without a cast; a non-String tag simply fails the match and reaches the
                    // throw below.
                    if ("layout/activity_album_detail_0".equals(tag)) {
                        return new ActivityAlbumDetailBindingImpl(component, view);
                    }
                    // The message includes the received tag, so the value actually found on the
                    // view appears in the exception.
                    throw new IllegalArgumentException("The tag for activity_album_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYALLAPK: {
                    if ("layout/activity_all_apk_0".equals(tag)) {
                        return new ActivityAllApkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_apk is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYALLAUDIO: {
                    if ("layout/activity_all_audio_0".equals(tag)) {
                        return new ActivityAllAudioBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_audio is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYALLBOOKMARK: {
                    if ("layout/activity_all_book_mark_0".equals(tag)) {
                        return new ActivityAllBookMarkBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_book_mark is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYALLIMAGES: {
                    if ("layout/activity_all_images_0".equals(tag)) {
                        return new ActivityAllImagesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_images is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYALLVIDEOS: {
                    if ("layout/activity_all_videos_0".equals(tag)) {
                        return new ActivityAllVideosBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_all_videos is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYARCHIVE: {
                    if ("layout/activity_archive_0".equals(tag)) {
                        return new ActivityArchiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_archive is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDOCUMENTLIST: {
                    if ("layout/activity_document_list_0".equals(tag)) {
                        return new ActivityDocumentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_document_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDOWNLOADS: {
                    if ("layout/activity_downloads_0".equals(tag)) {
                        return new ActivityDownloadsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_downloads is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFOLDERDETAIL: {
                    if ("layout/activity_folder_detail_0".equals(tag)) {
                        return new ActivityFolderDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_folder_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFULLIMAGEPREVIEW: {
                    if ("layout/activity_full_image_preview_0".equals(tag)) {
                        return new ActivityFullImagePreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_image_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRECENTSTORAGEFILES: {
                    if ("layout/activity_recent_storage_files_0".equals(tag)) {
                        return new ActivityRecentStorageFilesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recent_storage_files is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASHSCREEN: {
                    if ("layout/activity_splash_screen_0".equals(tag)) {
                        return new ActivitySplashScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTORAGE: {
                    if ("layout/activity_storage_0".equals(tag)) {
                        return new ActivityStorageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_storage is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTORAGEDETAIL: {
                    if ("layout/activity_storage_detail_0".equals(tag)) {
                        return new ActivityStorageDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_storage_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTORAGELIST: {
                    if ("layout/activity_storage_list_0".equals(tag)) {
                        return new ActivityStorageListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_storage_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTEMPSTORAGE: {
                    if ("layout/activity_temp_storage_0".equals(tag)) {
                        return new ActivityTempStorageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_temp_storage is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYVIDEOVIEW: {
                    if ("layout/activity_video_view_0".equals(tag)) {
                        return new ActivityVideoViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYZIPOPEN: {
                    if ("layout/activity_zip_open_0".equals(tag)) {
                        return new ActivityZipOpenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_zip_open is invalid. Received: " + tag);
                }
                case  LAYOUT_DRAWERHEADER: {
                    if ("layout/drawer_header_0".equals(tag)) {
                        return new DrawerHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drawer_header is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOMMONDOCUMENTS: {
                    if ("layout/fragment_common_documents_0".equals(tag)) {
                        return new FragmentCommonDocumentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_documents is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIMAGEALBUM: {
                    if ("layout/fragment_image_album_0".equals(tag)) {
                        return new FragmentImageAlbumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_album is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIMAGELIST: {
                    if ("layout/fragment_image_list_0".equals(tag)) {
                        return new FragmentImageListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_image_list is invalid. Received: " + tag);
                }
                // List item layouts follow the same rule as activities and fragments: each item's
                // root view must carry its own layout tag, or construction throws.
                case  LAYOUT_LISTITEMDOCUMENTS: {
                    if ("layout/list_item_documents_0".equals(tag)) {
                        return new ListItemDocumentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_documents is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMDRAWER: {
                    if ("layout/list_item_drawer_0".equals(tag)) {
                        return new ListItemDrawerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_drawer is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMFILETYPES: {
                    if ("layout/list_item_file_types_0".equals(tag)) {
                        return new ListItemFileTypesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_file_types is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMGRIDFILE: {
                    if ("layout/list_item_grid_file_0".equals(tag)) {
                        return new ListItemGridFileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_grid_file is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMHEADER: {
                    if ("layout/list_item_header_0".equals(tag)) {
                        return new ListItemHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMIMAGEALBUM: {
                    if ("layout/list_item_image_album_0".equals(tag)) {
                        return new ListItemImageAlbumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_image_album is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMSTORAGE: {
                    if ("layout/list_item_storage_0".equals(tag)) {
                        return new ListItemStorageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_storage is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMVIDEOS: {
                    if ("layout/list_item_videos_0".equals(tag)) {
                        return new ListItemVideosBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_videos is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBAR: {
                    if ("layout/tool_bar_0".equals(tag)) {
                        return new ToolBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBARDETAIL: {
                    if ("layout/tool_bar_detail_0".equals(tag)) {
                        return new ToolBarDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_bar_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLBARSELECTEDFILES: {
                    if ("layout/tool_bar_selected_files_0".equals(tag)) {
                        return new ToolBarSelectedFilesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_bar_selected_files is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layout id is unregistered (local number 0), or when a registered number
        // has no matching case.
        return null;
    }
    
    /**
     * Variant for several root views. It returns null for a null or empty array. For a registered
     * layout it only checks that the first view has a tag, then returns null, so it never builds a
     * binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This check runs before views[0] is read, so an empty array does not raise
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same rule as the single-view method, where 0 means unregistered; an
        // unregistered layout returns null without reading any tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                // An untagged first view still throws, matching the single-view method's rule,
                // even though the result below is null either way.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    
    /**
     * Reverse lookup from a tag string such as "layout/activity_main_0" to R.layout.activity_main.
     * It returns 0 for a null tag or one not in the table, which is the same 0 sentinel the
     * forward lookup uses for unknown layouts.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 here without touching InnerLayoutIdLookup, so that class is not
        // initialized on this path.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup runs its static block, so the 35-entry map is
        // built on the first call with a non-null tag and shared afterwards.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only when present; unboxing a null result for an unknown tag
        // would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }
    
    /**
     * Turns a binding id into its name. Id 0 gives "_all", and every other id gives null because
     * SparseArray.get returns null for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }
    
    /**
     * Returns a new one-element list on each call, holding a fresh mapper from the data binding
     * library's baseAdapters package; nothing is cached between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    
    /**
     * Nested holder, so the binding-id names load only when convertBrIdToString first reads them.
     */
    private static class InnerBrLookup {
        /**
         * The capacity is 2, but only one entry is put; SparseArray grows as needed, so the
         * capacity affects only the initial allocation.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);
        
        static {
            // Id 0 is the only binding id named in this table.
            sKeys.put(0, "_all");
        }
    }
    
    /**
     * Holder for the tag-to-layout table used by getLayoutId; it is a separate class so the map
     * loads on first use rather than with the outer class.
     */
    private static class InnerLayoutIdLookup {
        /**
         * There is one entry per layout, keyed by the same tag strings getDataBinder compares
         * against. Each key must equal the string in the matching switch case, or getLayoutId and
         * getDataBinder disagree about that layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);
        
        static {
            // Every tag has the form "layout/<name>_0", and getDataBinder accepts only this exact
            // form; "layout/activity_album_detail_0", for example, maps back to
            // R.layout.activity_album_detail.
            sKeys.put("layout/activity_album_detail_0", R.layout.activity_album_detail);
            sKeys.put("layout/activity_all_apk_0", R.layout.activity_all_apk);
            sKeys.put("layout/activity_all_audio_0", R.layout.activity_all_audio);
            sKeys.put("layout/activity_all_book_mark_0", R.layout.activity_all_book_mark);
            sKeys.put("layout/activity_all_images_0", R.layout.activity_all_images);
            sKeys.put("layout/activity_all_videos_0", R.layout.activity_all_videos);
            sKeys.put("layout/activity_archive_0", R.layout.activity_archive);
            sKeys.put("layout/activity_document_list_0", R.layout.activity_document_list);
            sKeys.put("layout/activity_downloads_0", R.layout.activity_downloads);
            sKeys.put("layout/activity_folder_detail_0", R.layout.activity_folder_detail);
            sKeys.put("layout/activity_full_image_preview_0", R.layout.activity_full_image_preview);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_recent_storage_files_0", R.layout.activity_recent_storage_files);
            sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
            sKeys.put("layout/activity_storage_0", R.layout.activity_storage);
            sKeys.put("layout/activity_storage_detail_0", R.layout.activity_storage_detail);
            sKeys.put("layout/activity_storage_list_0", R.layout.activity_storage_list);
            sKeys.put("layout/activity_temp_storage_0", R.layout.activity_temp_storage);
            sKeys.put("layout/activity_video_view_0", R.layout.activity_video_view);
            sKeys.put("layout/activity_zip_open_0", R.layout.activity_zip_open);
            sKeys.put("layout/drawer_header_0", R.layout.drawer_header);
            sKeys.put("layout/fragment_common_documents_0", R.layout.fragment_common_documents);
            sKeys.put("layout/fragment_image_album_0", R.layout.fragment_image_album);
            sKeys.put("layout/fragment_image_list_0", R.layout.fragment_image_list);
            sKeys.put("layout/list_item_documents_0", R.layout.list_item_documents);
            sKeys.put("layout/list_item_drawer_0", R.layout.list_item_drawer);
            sKeys.put("layout/list_item_file_types_0", R.layout.list_item_file_types);
            sKeys.put("layout/list_item_grid_file_0", R.layout.list_item_grid_file);
            sKeys.put("layout/list_item_header_0", R.layout.list_item_header);
            sKeys.put("layout/list_item_image_album_0", R.layout.list_item_image_album);
            sKeys.put("layout/list_item_storage_0", R.layout.list_item_storage);
            sKeys.put("layout/list_item_videos_0", R.layout.list_item_videos);
            sKeys.put("layout/tool_bar_0", R.layout.tool_bar);
            sKeys.put("layout/tool_bar_detail_0", R.layout.tool_bar_detail);
            // This is the last of the 35 entries, matching LAYOUT_TOOLBARSELECTEDFILES, the
            // highest local number.
            sKeys.put("layout/tool_bar_selected_files_0", R.layout.tool_bar_selected_files);
        }
    }
}
