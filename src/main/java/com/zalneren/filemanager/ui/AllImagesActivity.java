/*
 * Shows images in two swipeable tabs, a flat image list and an album view, and switches the
 * screen's toolbars when the fragments report a selection. Each fragment calls back into this
 * activity, which implements both listener interfaces, through onItemSelectOperation and
 * onShowTransparent. In the other direction, select-all, unselect-all and close taps, and back
 * presses during a selection, are posted on the shared bus as events tagged with the selected tab
 * position. The bus registration made in onCreate is undone in onDestroy.
 */
package com.zalneren.filemanager.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ActivityAllImagesBinding;
import com.zalneren.filemanager.events.DocumentClosedSelectedEvent;
import com.zalneren.filemanager.events.DocumentSelectUnSelectEvent;
import com.zalneren.filemanager.events.ItemSelectionListener;
import com.zalneren.filemanager.events.TransparentShowListener;
import com.zalneren.filemanager.providers.BusProvider;
import com.zalneren.filemanager.ui.fragments.ImageAlbumFragment;
import com.zalneren.filemanager.ui.fragments.ImageListFragment;

public class AllImagesActivity extends AppCompatActivity implements ItemSelectionListener, TransparentShowListener {

    /**
     * Assigned once in onCreate, and every other method reaches its views through it, so none of
     * them may run before setContentView.
     */
    ActivityAllImagesBinding binding;

    /**
     * Intent extra key whose string is read into storageType and handed to both fragments.
     */
    public final static String STORAGE_TYPE = "storage_type";
    /**
     * Overwritten in onCreate by getStringExtra, which returns null when the extra is absent, so
     * the empty default does not survive a missing extra.
     */
    private String storageType="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_all_images);
        // Paired with the unregister in onDestroy; the two calls must stay together.
        BusProvider.getInstance().register(this);

        binding.toolBar.tvToolBarTitle.setText("Image");
        // The back arrow calls finish() directly, so unlike the back key it skips onBackPressed's
        // handling of the overlay and the selection toolbar.
        binding.toolBar.ivBack.setOnClickListener(v-> finish());

        storageType = getIntent().getStringExtra(STORAGE_TYPE);
        initView();
    }

    private void initView() {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Images"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Album"));

        // The tab count is read after both tabs are added, so the adapter reports 2 pages,
        // matching the two cases in getItem.
        ImagePagerAdapter globalPostsPagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), binding.tabLayout.getTabCount());
        binding.viewPager.setAdapter(globalPostsPagerAdapter);
        // Together with the tab listener below, this keeps tabs and pages in step both ways: a
        // swipe moves the tab indicator and a tab tap moves the pager.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // A limit of 2 is at least the number of other pages, so both fragments stay alive when
        // the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(2);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Each selection-toolbar button posts a bus event carrying the selected tab position
        // rather than calling a fragment directly.
        binding.toolBarSelect.ivSelectAll.setOnClickListener(v-> fireSelectAllEvent());
        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(v-> fireUnSelectAllEvent());
        binding.toolBarSelect.ivClose.setOnClickListener(v-> fireCloseSelectedDocument(false));
        // An empty listener still makes the overlay clickable, so it consumes taps instead of
        // passing them to the views beneath it.
        binding.llTransparentLayout.setOnClickListener(v-> {
        });
    }

    private void fireSelectAllEvent(){
        BusProvider.getInstance().post(new DocumentSelectUnSelectEvent(binding.tabLayout.getSelectedTabPosition(),true));
    }

    private void fireUnSelectAllEvent(){
        BusProvider.getInstance().post(new DocumentSelectUnSelectEvent(binding.tabLayout.getSelectedTabPosition(),false));
    }

    private void fireCloseSelectedDocument(boolean isTransparentShow){
        BusProvider.getInstance().post(new DocumentClosedSelectedEvent(binding.tabLayout.getSelectedTabPosition(),isTransparentShow));
    }

    /**
     * Back first hides the transparent overlay if it is showing, then, if the selection toolbar is
     * visible, posts a close event instead of leaving, with a flag saying whether the overlay was
     * open. For example, with both showing, the overlay hides, the event carries true and the
     * activity stays; with neither showing, the default back runs.
     */
    @Override
    public void onBackPressed() {
        boolean isTransparentShow = false;
        if (binding.llTransparentLayout.getVisibility()==View.VISIBLE){
            isTransparentShow =true;
            binding.llTransparentLayout.setVisibility(View.GONE);
        }
        if (binding.toolBarSelect.getRoot().getVisibility()==View.VISIBLE){
            fireCloseSelectedDocument(isTransparentShow);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * The two flags act independently: the first shows or hides the normal toolbar together with
     * the tab row, and the second shows or hides the selection toolbar and switches pager paging
     * off while it is up.
     */
    @Override
    public void onItemSelectOperation(boolean shouldOpenToolBar, boolean shouldOpenSelectToolBar, int selectedItem, int totalItem,boolean isAvailableHeader) {
        if (shouldOpenToolBar){
            binding.toolBar.getRoot().setVisibility(View.VISIBLE);
            binding.llTabLayout.setVisibility(View.VISIBLE);
        }else {
            binding.toolBar.getRoot().setVisibility(View.GONE);
            binding.llTabLayout.setVisibility(View.GONE);
        }

        if (shouldOpenSelectToolBar){
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
            binding.viewPager.setPagingEnabled(false);
        }else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
            binding.viewPager.setPagingEnabled(true);
        }

        binding.toolBarSelect.tvSelectedFiles.setText(selectedItem+" selected");

        // A header row counted in totalItem is left out of the all-selected test. For example,
        // totalItem 11 with a header needs selectedItem 10 to swap select-all for unselect-all;
        // without a header it needs 11.
        if (selectedItem == (isAvailableHeader?(totalItem-1):totalItem)){
            binding.toolBarSelect.ivSelectAll.setVisibility(View.GONE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.VISIBLE);
        }else {
            binding.toolBarSelect.ivSelectAll.setVisibility(View.VISIBLE);
            binding.toolBarSelect.ivUnSelectAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowTransparent(boolean shouldShow) {
        if (shouldShow){
            binding.llTransparentLayout.setVisibility(View.VISIBLE);
        }else {
            binding.llTransparentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds a new fragment for each position, giving it storageType and this activity, passed
     * twice.
     */
    public class ImagePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed at construction; getItem handles only positions 0 and 1, so the count must stay at
         * 2.
         */
        private int mNumOfTabs;

        public ImagePagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ImageListFragment(storageType,AllImagesActivity.this,AllImagesActivity.this);
                case 1:
                    return new ImageAlbumFragment(storageType,AllImagesActivity.this,AllImagesActivity.this);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
