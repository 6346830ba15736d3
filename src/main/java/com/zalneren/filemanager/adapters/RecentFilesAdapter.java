/*
 * Feeds a RecyclerView from one mixed list that holds native ad objects and file entries side by
 * side. getItemViewType picks a row type from each element's class, onCreateViewHolder inflates
 * either the file row binding or the native ad layout for that type, and onBindViewHolder casts
 * the holder and the element back to match. File rows choose an icon from the MIME type and then
 * the extension, show an item count for folders or a readable size for files, and show a check
 * mark while selection is on. Taps and long presses are passed on by position to the listeners
 * given through the two setters.
 */
package com.zalneren.filemanager.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ListItemDocumentsBinding;
import com.zalneren.filemanager.events.ItemClickListener;
import com.zalneren.filemanager.events.ItemLongClickListener;
import com.zalneren.filemanager.models.AllTypeFileModel;
import com.zalneren.filemanager.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class RecentFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Row type codes; getItemViewType only ever returns TYPE_ITEM or TYPE_AD, and
     * onCreateViewHolder branches on the same values.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    private boolean isGrid;
    /**
     * Elements are either UnifiedNativeAd or AllTypeFileModel. The constructor and
     * setRecentFileList store the caller's list itself, so later edits by the caller are read
     * here, though rows redraw only once the adapter is notified.
     */
    private ArrayList<Object> recentFileList=new ArrayList<>();
    private boolean isForSearch=false;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    /**
     * The context is used to inflate rows, load drawables, reach the PackageManager and start
     * Glide requests.
     */
    public RecentFilesAdapter(Context context, ArrayList<Object> recentFileList, boolean isGrid) {
        this.context=context;
        this.recentFileList=recentFileList;
        this.isGrid=isGrid;
    }

    /**
     * The asset views are registered once, when the holder is created, so each bind only has to
     * fill in text and the icon.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {


        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdViewHolder(View view) {
            super(view);
            // The native_ad layout must contain a view with id ad_view, or adView is null and the
            // next call throws.
            adView = view.findViewById(R.id.ad_view);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        }
    }

    // Native ads get their own row type; everything else is shown as a file row.
    @Override
    public int getItemViewType(int position) {
        int TYPE;
        Object recyclerViewItem = recentFileList.get(position);

         // Any element that is not an ad falls through to TYPE_ITEM. onBindViewHolder then casts
         // it to AllTypeFileModel, and a failed cast is caught and printed there.
         if (recyclerViewItem instanceof UnifiedNativeAd) {
            TYPE = TYPE_AD;
        }
        else if (recyclerViewItem instanceof AllTypeFileModel){
            TYPE = TYPE_ITEM;
        }  else {
             TYPE = TYPE_ITEM;
         }
        return TYPE;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToParent false because RecyclerView adds the row to its parent
        // itself.
        if (viewType == TYPE_ITEM) {
            ListItemDocumentsBinding binding =ListItemDocumentsBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        }

        else if(viewType==TYPE_ITEM_GRID){
            return null;
        }

        else if (viewType == TYPE_AD) {
            View unifiedNativeLayoutView = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);
            return new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
        }
        else {
            // Reached only for a code other than the three constants, since getItemViewType
            // returns only TYPE_ITEM or TYPE_AD.
            throw new RuntimeException(
                    "there is no type that matches the type " + viewType
                            + " + make sure your using types correctly");
        }
    }



    /**
     * Keeps the generated binding so binding code reaches fileIcon, fileName, fileSize and
     * ivSelect without any view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ListItemDocumentsBinding binding;
        public ViewHolder(@NonNull ListItemDocumentsBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }

    }

    public class GridHolder extends RecyclerView.ViewHolder {
        public GridHolder(View v) {
            super(v);
        }
    }

    /**
     * Swaps the list reference and redraws every row, because no per-item change positions are
     * known here.
     */
    public void setRecentFileList(ArrayList<Object> recentFileList){
        this.recentFileList=recentFileList;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            // The type is recomputed from the element now at this position. It matches the
            // holder's type as long as the list has not changed since the last notify.
            switch (getItemViewType(position)) {
                case TYPE_AD:
                    UnifiedNativeAd nativeAd = (UnifiedNativeAd)recentFileList.get(position);
                    populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                    break;
                case TYPE_ITEM:
                {

                    try {

                        final ViewHolder viewHolder=(ViewHolder)holder;
                        // A recycled holder may still have a pending image load from its previous
                        // row. Clearing it stops that image from landing on this row after a
                        // different icon is set below.
                        Glide.with(context).clear(viewHolder.binding.fileIcon);

                        final AllTypeFileModel model=(AllTypeFileModel) recentFileList.get(position);



                            // For folders the size line shows the int from FileUtils.getFilesList,
                            // for example 12 becomes "12 items".
                            if (model .isDirectory()){
                                File f = new File(model.getFilePath());
                                String filePath = f.getPath();
                                int itemCount = FileUtils.getFilesList(filePath);
                                viewHolder.binding.fileIcon.setImageResource(R.drawable.folder_icon);
                                viewHolder.binding.fileName.setText(model.getFileName());
                                viewHolder.binding.fileSize.setText(itemCount+" items");

                            }else {
                                viewHolder.binding.fileName.setText(model.getFileName());
                                File f = new File(model.getFilePath());
                                // The extension from the file name is used for document types,
                                // which the MIME major type alone does not tell apart.
                                String type=FileUtils.getExtension(f.getName());


                                String s=model.getFileType();
                                // With a null file type the default icon is set on this bind,
                                // along with the name and the size.
                                if(s != null) {
                                    // The major type before the slash, for example "video/mp4"
                                    // gives "video". A string with no slash is kept whole.
                                    String outputType = s.split("/")[0];

                                    // The full APK MIME type is tested first. Its major type is
                                    // "application", which the video, audio and image checks would
                                    // never match.
                                    if (s.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                        PackageManager pm = context.getPackageManager();
                                        // If the archive cannot be parsed, packageInfo is null
                                        // and the default icon is shown.
                                        PackageInfo packageInfo = pm.getPackageArchiveInfo(f.getPath(), 0);
                                        if (packageInfo == null) {
                                            viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                                        } else try {
                                            // Looks up the package named inside the archive among
                                            // installed apps, so the APK of an installed app shows
                                            // that app's current icon.
                                            Drawable icon = context.getPackageManager().getApplicationIcon(packageInfo.packageName);
                                            viewHolder.binding.fileIcon.setImageDrawable((icon));
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                            // Package isn't installed: use the icon stored in the archive.
                                            ApplicationInfo appInfo = packageInfo.applicationInfo;
                                            viewHolder.binding.fileIcon.setImageDrawable(appInfo.loadIcon(pm));
                                        }
                                    } else if (outputType.equalsIgnoreCase("video")) {
                                        // The thumbnail is made on this thread while binding. A
                                        // null result clears the icon, because no fallback is set
                                        // in this branch.
                                        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(f.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                                        viewHolder.binding.fileIcon.setImageBitmap(thumb);

                                    } else if (outputType.equalsIgnoreCase("audio")) {
                                        InputStream inputSteam = null;
                                        Bitmap bitmap = null;
                                        // The retriever reads the embedded cover art. If there is
                                        // none, the stream stays null, decoding yields no bitmap,
                                        // and the music icon is shown.
                                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                        try {
                                            mediaMetadataRetriever.setDataSource(f.getPath());
                                            if (mediaMetadataRetriever.getEmbeddedPicture() != null) {
                                                inputSteam = new ByteArrayInputStream(mediaMetadataRetriever.getEmbeddedPicture());
                                            }
                                            // Released before decoding because the picture bytes
                                            // are already copied into the in-memory stream.
                                            mediaMetadataRetriever.release();
                                            bitmap = BitmapFactory.decodeStream(inputSteam);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Covers setDataSource or decoding throwing, for
                                            // example on an unreadable file; the bitmap is still
                                            // null, so the music icon follows.
                                            mediaMetadataRetriever.release();
                                        }
                                        if (bitmap != null) {
                                            viewHolder.binding.fileIcon.setImageBitmap(bitmap);
                                        } else {
                                            viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_music));
                                        }
                                    } else if (outputType.equalsIgnoreCase("image")) {
                                        // The only branch that loads asynchronously. The
                                        // placeholder shows until Glide finishes, which is why the
                                        // request is cleared at the top of the bind.
                                        Glide.with(context).load(model.getFilePath())
                                                .placeholder(R.drawable.sticker_place_holder).into(viewHolder.binding.fileIcon);
                                    } else if (type.equalsIgnoreCase("pdf")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));
                                    } else if (type.equalsIgnoreCase("doc") || type.equalsIgnoreCase("docx")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));
                                    } else if (type.equalsIgnoreCase("xlsx") || type.equalsIgnoreCase("xls") || type.equalsIgnoreCase("xlc") || type.equalsIgnoreCase("xld")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xls));
                                    } else if (type.equalsIgnoreCase("ppt") || type.equalsIgnoreCase("pptx") || type.equalsIgnoreCase("ppsx") || type.equalsIgnoreCase("pptm")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ppt));
                                    } else if (type.equalsIgnoreCase("txt") || type.equalsIgnoreCase("tex") || type.equalsIgnoreCase("text") || type.equalsIgnoreCase("pptm")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));
                                    } else if (type.equalsIgnoreCase("zip") || type.equalsIgnoreCase("rar")) {
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
                                    } else {
                                        // Any other type, and the null type below, gets
                                        // folder_icon as the generic icon.
                                        viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                                    }
                                } else {
                                    viewHolder.binding.fileIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder_icon));
                                }

                                // Only regular files get a size string, computed by FileUtils from
                                // the path.
                                String formatFileSize= FileUtils.readableFileSize(f.getPath());
                                viewHolder.binding.fileSize.setText(formatFileSize);
                            }


                        // Set on every bind because holders are reused. GONE removes the
                        // checkbox's space from the row while selection is off.
                        if (model.isCheckboxVisible()) {
                            viewHolder.binding.ivSelect.setVisibility(View.VISIBLE);
                            if (model.isSelected()) {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_check));
                            } else {
                                viewHolder.binding.ivSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_un_check));
                            }
                        } else {
                            viewHolder.binding.ivSelect.setVisibility(View.GONE);
                        }

                        // The lambda keeps the position bound here. Returning true uses up the
                        // long press so no tap follows; returning false when no listener is set
                        // lets normal click handling go on.
                        viewHolder.binding.getRoot().setOnLongClickListener(v -> {
                            if (itemLongClickListener != null) {
                                itemLongClickListener.onItemLongClicked(position);
                                return true;
                            } else {
                                return false;
                            }
                        });

                        viewHolder.binding.getRoot().setOnClickListener(v -> {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClicked(position);
                            }
                        });

                    } catch (Exception e) {
                        // Any failure in this row is printed, and the row keeps whatever it had
                        // been given before the failure.
                        e.printStackTrace();
                    }

                    break;
                }
                default:

            }
        } catch (Exception e) {
            // Catches failures in the ad branch, such as a holder or element that does not cast,
            // which the inner try does not cover.
            e.printStackTrace();
        }

    }



    @Override
    public int getItemCount() {
        // Counts ads as well as files, since both sit in the same list.
        return recentFileList.size();
    }

    /**
     * The casts rely on the native_ad layout: headline and body must be TextViews and the call to
     * action a Button. A missing icon is hidden with INVISIBLE, which keeps its space so the
     * layout does not shift. setNativeAd is called last, after every asset view is filled.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon()==null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Tells the Google Mobile Ads SDK that the native ad view has been populated.
        adView.setNativeAd(nativeAd);
    }

    /**
     * A null listener is allowed; taps on rows then do nothing.
     */
    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }


    /**
     * With a null listener the long press returns false and is not consumed.
     */
    public void setItemLongClickListener(ItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }
}
