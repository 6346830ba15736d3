package com.zalneren.filemanager.events;

/**
 * Tells the hosting activity which toolbar to show and how many rows are selected.
 * isAvailableHeader is true when the list holds an ad row, which is not a selectable item.
 */
public interface ItemSelectionListener {

    void onItemSelectOperation(boolean shouldOpenToolBar, boolean shouldOpenSelectToolBar, int selectedItem, int totalItem, boolean isAvailableHeader);
}
