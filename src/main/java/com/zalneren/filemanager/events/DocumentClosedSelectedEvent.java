package com.zalneren.filemanager.events;

/**
 * Posted on the bus when selection mode is left. isMoreOptionClose true means only the
 * more-options panel is closed and the selection stays; false ends the selection. Only the
 * fragment of tabPosition acts on it.
 */
public class DocumentClosedSelectedEvent {

    private int tabPosition;
    private boolean isMoreOptionClose;

    public DocumentClosedSelectedEvent(int tabPosition, boolean isMoreOptionClose) {
        this.tabPosition = tabPosition;
        this.isMoreOptionClose = isMoreOptionClose;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public boolean isMoreOptionClose() {
        return isMoreOptionClose;
    }
}
