package com.zalneren.filemanager;

/**
 * Data binding field ids. The layouts declare no variables, so only the id meaning "every field"
 * exists.
 */
public class BR {

    public static final int _all = 0;
}
