/*
 * Callback for a tapped drawer row, passing that row's DrawerItem.
 */
package com.zalneren.filemanager.events;

import com.zalneren.filemanager.models.DrawerItem;

public interface DrawerItemClickListener {

    void onDrawerItemClicked(DrawerItem drawerItem);
}
