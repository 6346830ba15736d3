/*
 * Lists documents in seven swipeable tabs (recent, all, and one per file type) and switches the
 * screen's toolbars as the fragments report selections. Each fragment is created with this
 * activity, which implements both listener interfaces, and calls back through
 * onItemSelectOperation and onShowTransparent. Toolbar actions and back presses during a selection
 * travel the other way as bus events tagged with the selected tab position. Bus registration is
 * tied to onCreate and onDestroy, and the layout logic matches the image screen except that this
 * screen has seven pages.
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
import com.zalneren.filemanager.databinding.ActivityDocumentListBinding;
import com.zalneren.filemanager.events.DocumentClosedSelectedEvent;
import com.zalneren.filemanager.events.DocumentSelectUnSelectEvent;
import com.zalneren.filemanager.events.ItemSelectionListener;
import com.zalneren.filemanager.events.TransparentShowListener;
import com.zalneren.filemanager.providers.BusProvider;
import com.zalneren.filemanager.ui.fragments.AllDocumentFragment;
import com.zalneren.filemanager.ui.fragments.ExcelDocumentFragment;
import com.zalneren.filemanager.ui.fragments.PdfDocumentFragment;
import com.zalneren.filemanager.ui.fragments.PptDocumentFragment;
import com.zalneren.filemanager.ui.fragments.RecentDocumentFragment;
import com.zalneren.filemanager.ui.fragments.TextDocumentFragment;
import com.zalneren.filemanager.ui.fragments.WordDocumentFragment;

public class DocumentListActivity extends AppCompatActivity implements ItemSelectionListener, TransparentShowListener {

    /**
     * Assigned once in onCreate; every handler and listener reads views through it.
     */
    ActivityDocumentListBinding binding;

    /**
     * Replaced in onCreate by getStringExtra, which returns null when the intent lacks the extra.
     */
    private String storageType="";
    /**
     * Intent extra key read in onCreate.
     */
    public final static String STORAGE_TYPE = "storage_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_document_list);
        // Registered here and unregistered in onDestroy so the bus registration covers exactly the
        // activity's lifetime.
        BusProvider.getInstance().register(this);

        binding.toolBar.tvToolBarTitle.setText("Document");

        storageType =getIntent().getStringExtra(STORAGE_TYPE);

        // The back arrow goes through onBackPressed, so it closes the overlay and the selection
        // mode before it leaves the screen.
        binding.toolBar.ivBack.setOnClickListener(v-> onBackPressed());
        initView();
    }

    private void initView() {
        // The order of the tabs added here must match the case order in FilePagerAdapter.getItem,
        // because a tab's index is also its page index and the value sent in every bus event.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Recently"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("All"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Doc"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Xls"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Text"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Pdf"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Ppt"));

        // Tab count is read after all seven tabs exist, so the adapter reports 7 pages, one for
        // each case in getItem.
        FilePagerAdapter globalPostsPagerAdapter = new FilePagerAdapter(getSupportFragmentManager(), binding.tabLayout.getTabCount());
        binding.viewPager.setAdapter(globalPostsPagerAdapter);
        // Swipes update the tab indicator here, and the tab listener below moves the pager on a
        // tab tap, so the two stay in step both ways.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // A limit of 7 is more than the six other pages, so every fragment stays alive as the user
        // moves between tabs.
        binding.viewPager.setOffscreenPageLimit(7);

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

        // These buttons post events tagged with the selected tab position instead of calling a
        // fragment, so the bus is the only path from the toolbar to the lists.
        binding.toolBarSelect.ivSelectAll.setOnClickListener(v-> fireSelectAllEvent());
        binding.toolBarSelect.ivUnSelectAll.setOnClickListener(v-> fireUnSelectAllEvent());
        binding.toolBarSelect.ivClose.setOnClickListener(v-> fireCloseSelectedDocument(false));
        // An empty listener still makes the overlay clickable, so taps on it are consumed and
        // never reach the list underneath.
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
     * The order matters: the overlay is hidden and noted first, then a visible selection toolbar
     * turns back into a close event carrying that note. Only when no selection toolbar shows does
     * the activity leave. For example, overlay hidden and selection active posts the event with
     * false and keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        boolean transparentShow = false;
        if (binding.llTransparentLayout.getVisibility()==View.VISIBLE){
            transparentShow=true;
            binding.llTransparentLayout.setVisibility(View.GONE);
        }
        if (binding.toolBarSelect.getRoot().getVisibility()==View.VISIBLE){
            fireCloseSelectedDocument(transparentShow);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Fragments drive the whole chrome through this one call: the normal toolbar and tab row share
     * the first flag, the selection toolbar the second, and the count text is always refreshed.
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

        // Paging is switched off while selection is active and back on when it ends, passed as a
        // boolean to the pager's setPagingEnabled.
        if (shouldOpenSelectToolBar){
            binding.toolBarSelect.getRoot().setVisibility(View.VISIBLE);
            binding.viewPager.setPagingEnabled(false);
        }else {
            binding.toolBarSelect.getRoot().setVisibility(View.GONE);
            binding.viewPager.setPagingEnabled(true);
        }

        binding.toolBarSelect.tvSelectedFiles.setText(selectedItem+" selected");

        // A header row, when present, is counted in totalItem but cannot be selected, so it is
        // subtracted. For example, 5 items plus a header give totalItem 6, and 5 selected shows
        // unselect-all.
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
     * Creates a new fragment for each position, each given this activity twice.
     */
    public class FilePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Set from the tab count; positions beyond 6 have no case in getItem, so it must stay at
         * 7.
         */
        private int mNumOfTabs;

        public FilePagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new RecentDocumentFragment(DocumentListActivity.this,DocumentListActivity.this);
                case 1:
                    return new AllDocumentFragment(DocumentListActivity.this,DocumentListActivity.this);
                case 2:
                    return new WordDocumentFragment(DocumentListActivity.this,DocumentListActivity.this);
                case 3:
                    return new ExcelDocumentFragment(DocumentListActivity.this,DocumentListActivity.this);
                case 4:
                    return new TextDocumentFragment(DocumentListActivity.this,DocumentListActivity.this);
                case 5:
                    return new PdfDocumentFragment(DocumentListActivity.this,DocumentListActivity.this);
                case 6:
                    return new PptDocumentFragment(DocumentListActivity.this,DocumentListActivity.this);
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
