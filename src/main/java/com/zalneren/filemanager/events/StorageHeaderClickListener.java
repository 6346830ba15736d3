/*
 * Callback reporting a tapped storage header by its position.
 */
package com.zalneren.filemanager.events;

public interface StorageHeaderClickListener {

    void onStorageHeaderClicked(int position);
}
