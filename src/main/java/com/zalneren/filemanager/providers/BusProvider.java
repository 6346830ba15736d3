package com.zalneren.filemanager.providers;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app. Otto's default enforcer requires posting and registering on the
 * main thread.
 */
public class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
