/*
 * Callback reporting a tapped list row by its adapter position.
 */
package com.zalneren.filemanager.events;

public interface ItemClickListener {

    void onItemClicked(int position);
}
