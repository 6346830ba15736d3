/*
 * Single callback whose boolean says whether to show (true) or hide.
 */
package com.zalneren.filemanager.events;

public interface TransparentShowListener {

    void onShowTransparent(boolean shouldShow);
}
