package com.zalneren.filemanager.events;

/**
 * Posted on the bus when select all (isSelected true) or unselect all is tapped; only the fragment
 * of tabPosition acts on it.
 */
public class DocumentSelectUnSelectEvent {

    private int tabPosition;
    private boolean isSelected;

    public DocumentSelectUnSelectEvent(int tabPosition, boolean isSelected) {
        this.tabPosition = tabPosition;
        this.isSelected = isSelected;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
