/*
 * Gives typed, non-null fields for the named views of the activity_main layout, plus the binding
 * of its included tool bar. A subclass looks the views up and passes them to the protected
 * constructor. The constructor stores each view in a public final field and registers the tool bar
 * binding as nested in this one. The static inflate methods build the view tree from
 * R.layout.activity_main through DataBindingUtil. The bind methods attach a binding to a tree that
 * already exists. The overloads without a component use DataBindingUtil's default component.
 */
package com.zalneren.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.view.CircularProgressView;

/**
 * Abstract, so instances come only from a subclass that resolves the views. Every field is final
 * and set once in the constructor, so a binding stays tied to the one view tree it was built for.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardInternal;

  /**
   * The subclass fills this from binding slot 0, the slot that mapping gives the layout's root
   * view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final CircularProgressView exProgressBar;

  @NonNull
  public final ImageView iconAudio;

  @NonNull
  public final ImageView iconExternal;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView iconInternal;

  @NonNull
  public final ImageView iconRate;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final CircularProgressView internalProgressbar;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivExternalStorage;

  @NonNull
  public final ImageView ivInternalStorage;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivRightArrow1;

  @NonNull
  public final LinearLayout llAdView;

  @NonNull
  public final LinearLayout llExternalProgress;

  @NonNull
  public final LinearLayout llInternalProgress;

  @NonNull
  public final RelativeLayout relDrawer;

  @NonNull
  public final RelativeLayout relDrawerAudio;

  @NonNull
  public final RelativeLayout relDrawerExternal;

  @NonNull
  public final RelativeLayout relDrawerImages;

  @NonNull
  public final RelativeLayout relDrawerInternal;

  @NonNull
  public final RelativeLayout relDrawerRate;

  @NonNull
  public final RelativeLayout relDrawerShare;

  @NonNull
  public final RelativeLayout relDrawerVideo;

  @NonNull
  public final RelativeLayout relExternalProgressBar;

  @NonNull
  public final RelativeLayout relExternalStorage;

  @NonNull
  public final RelativeLayout relFileTypes;

  @NonNull
  public final RelativeLayout relFreeSpace;

  @NonNull
  public final RelativeLayout relInternalProgressBar;

  @NonNull
  public final RelativeLayout relInternalStorage;

  @NonNull
  public final RelativeLayout relStorages;

  @NonNull
  public final RecyclerView rvFileTypes;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAudio;

  @NonNull
  public final TextView titleExternal;

  @NonNull
  public final TextView titleImage;

  @NonNull
  public final TextView titleInternal;

  @NonNull
  public final TextView titleShare;

  @NonNull
  public final TextView titleVideo;

  /**
   * Holds the binding of an included layout rather than a plain view. It has its own views and
   * pending bindings, which the subclass forwards lifecycle and invalidation calls to and runs
   * during its own binding pass.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final TextView tvAvailableExternalStorage;

  @NonNull
  public final TextView tvAvailableInternalStorage;

  @NonNull
  public final TextView tvExProgressPercentage;

  @NonNull
  public final TextView tvExternal;

  @NonNull
  public final TextView tvExternalSpace;

  @NonNull
  public final TextView tvInProgressPercentage;

  @NonNull
  public final TextView tvInternal;

  @NonNull
  public final TextView tvInternalSpace;

  @NonNull
  public final View viewLine;

  /**
   * Takes views the subclass has already resolved, in this fixed parameter order. The subclass's
   * argument list must match it one for one: many parameters share a type, so a swapped pair would
   * still compile but put views in the wrong fields. _localFieldCount tells ViewDataBinding how
   * many observed local fields to track; the subclass passes 1, for the tool bar.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardInternal, DrawerLayout drawerLayout, CircularProgressView exProgressBar,
      ImageView iconAudio, ImageView iconExternal, ImageView iconImage, ImageView iconInternal,
      ImageView iconRate, ImageView iconShare, ImageView iconVideo,
      CircularProgressView internalProgressbar, ImageView ivAppIcon, ImageView ivExternalStorage,
      ImageView ivInternalStorage, ImageView ivRightArrow, ImageView ivRightArrow1,
      LinearLayout llAdView, LinearLayout llExternalProgress, LinearLayout llInternalProgress,
      RelativeLayout relDrawer, RelativeLayout relDrawerAudio, RelativeLayout relDrawerExternal,
      RelativeLayout relDrawerImages, RelativeLayout relDrawerInternal,
      RelativeLayout relDrawerRate, RelativeLayout relDrawerShare, RelativeLayout relDrawerVideo,
      RelativeLayout relExternalProgressBar, RelativeLayout relExternalStorage,
      RelativeLayout relFileTypes, RelativeLayout relFreeSpace,
      RelativeLayout relInternalProgressBar, RelativeLayout relInternalStorage,
      RelativeLayout relStorages, RecyclerView rvFileTypes, TextView title, TextView titleAudio,
      TextView titleExternal, TextView titleImage, TextView titleInternal, TextView titleShare,
      TextView titleVideo, ToolBarBinding toolBar, TextView tvAvailableExternalStorage,
      TextView tvAvailableInternalStorage, TextView tvExProgressPercentage, TextView tvExternal,
      TextView tvExternalSpace, TextView tvInProgressPercentage, TextView tvInternal,
      TextView tvInternalSpace, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInternal = cardInternal;
    this.drawerLayout = drawerLayout;
    this.exProgressBar = exProgressBar;
    this.iconAudio = iconAudio;
    this.iconExternal = iconExternal;
    this.iconImage = iconImage;
    this.iconInternal = iconInternal;
    this.iconRate = iconRate;
    this.iconShare = iconShare;
    this.iconVideo = iconVideo;
    this.internalProgressbar = internalProgressbar;
    this.ivAppIcon = ivAppIcon;
    this.ivExternalStorage = ivExternalStorage;
    this.ivInternalStorage = ivInternalStorage;
    this.ivRightArrow = ivRightArrow;
    this.ivRightArrow1 = ivRightArrow1;
    this.llAdView = llAdView;
    this.llExternalProgress = llExternalProgress;
    this.llInternalProgress = llInternalProgress;
    this.relDrawer = relDrawer;
    this.relDrawerAudio = relDrawerAudio;
    this.relDrawerExternal = relDrawerExternal;
    this.relDrawerImages = relDrawerImages;
    this.relDrawerInternal = relDrawerInternal;
    this.relDrawerRate = relDrawerRate;
    this.relDrawerShare = relDrawerShare;
    this.relDrawerVideo = relDrawerVideo;
    this.relExternalProgressBar = relExternalProgressBar;
    this.relExternalStorage = relExternalStorage;
    this.relFileTypes = relFileTypes;
    this.relFreeSpace = relFreeSpace;
    this.relInternalProgressBar = relInternalProgressBar;
    this.relInternalStorage = relInternalStorage;
    this.relStorages = relStorages;
    this.rvFileTypes = rvFileTypes;
    this.title = title;
    this.titleAudio = titleAudio;
    this.titleExternal = titleExternal;
    this.titleImage = titleImage;
    this.titleInternal = titleInternal;
    this.titleShare = titleShare;
    this.titleVideo = titleVideo;
    this.toolBar = toolBar;
    // Must come after the assignment above, since it links the stored tool bar binding to this one
    // as its container, so this parent drives its binding passes.
    setContainedBinding(this.toolBar);
    this.tvAvailableExternalStorage = tvAvailableExternalStorage;
    this.tvAvailableInternalStorage = tvAvailableInternalStorage;
    this.tvExProgressPercentage = tvExProgressPercentage;
    this.tvExternal = tvExternal;
    this.tvExternalSpace = tvExternalSpace;
    this.tvInProgressPercentage = tvInProgressPercentage;
    this.tvInternal = tvInternal;
    this.tvInternalSpace = tvInternalSpace;
    this.viewLine = viewLine;
  }

  /**
   * Inflates activity_main with the default component. Under LayoutInflater's rules, a true
   * attachToRoot adds the new tree to root; otherwise root, when not null, only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding registered for
    // R.layout.activity_main, which is this type.
    return (ActivityMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component, so the tree comes back unattached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with attachToRoot false means no container supplies layout parameters and
    // nothing is attached; the caller must place the returned root view itself.
    return (ActivityMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_main, using the default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's static bind with the layout id, which produces the binding
    // for that tree; the result is cast to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
