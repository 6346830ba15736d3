/*
 * Declares DataBindingInfo, an empty public class with no fields or methods.
 */
package com.zalneren.filemanager;

@SuppressWarnings("unused")
public class DataBindingInfo {

}
