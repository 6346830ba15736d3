/*
 * Callback reporting a long-pressed list row by its adapter position.
 */
package com.zalneren.filemanager.events;

public interface ItemLongClickListener {

    void onItemLongClicked(int position);
}
