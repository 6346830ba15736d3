/*
 * Loads one native app-install ad and shows it inside a container that the caller passes in. The
 * constructor hides that container, inflates the ad layout, keeps its views in fields, then builds
 * an AdLoader whose ad unit id comes from a string resource. When an ad arrives, the format
 * listener binds the views to the ad view and fills them. It then nests the ad into the container.
 * The separate AdListener makes the container visible on a successful load and only logs the error
 * code on failure, so a failed load leaves the container hidden.
 */
package com.zalneren.filemanager.providers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.zalneren.filemanager.R;

import java.util.List;
import java.util.Objects;

public class NativeAdCustomPlayer {
    private NativeAppInstallAdView mNativeAppInstallAdView;
    private RelativeLayout mAdParentView;
    private LinearLayout llSubAdView;
    private TextView mAdHeadline;
    private TextView mAdBody;
    private Button mAdButton;
    private ImageView mAdIcon;
    private ImageView mAdImage;

    public NativeAdCustomPlayer(final Activity mActivity, final ViewGroup varAdView, String varAdUnitID) {
        // The container stays hidden until the AdListener reports a successful load, so a failed
        // or slow request never shows an empty ad frame.
        varAdView.setVisibility(View.GONE);

        // The layout is inflated with a null parent so that its views can later be attached under
        // varAdView; requireNonNull throws at once if the inflater service is unavailable.
        View lAdLayout = Objects.requireNonNull((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.native_app_install_ad, null);
        mAdParentView = lAdLayout.findViewById(R.id.rlAdView);
        llSubAdView = lAdLayout.findViewById(R.id.llSubAdView);
        mNativeAppInstallAdView = lAdLayout.findViewById(R.id.nativeAppInstallAdView);
        mAdImage = lAdLayout.findViewById(R.id.appinstall_image);
        // The large image view is forced visible because the load callback may fill it from the
        // ad's image list.
        mAdImage.setVisibility(View.VISIBLE);
        mAdIcon = lAdLayout.findViewById(R.id.appinstall_app_icon);
        mAdHeadline = lAdLayout.findViewById(R.id.appinstall_headline);
        mAdBody = lAdLayout.findViewById(R.id.appinstall_body);
        mAdButton = lAdLayout.findViewById(R.id.appinstall_call_to_action);

        AdLoader.Builder builder = new AdLoader.Builder(mActivity, mActivity.getString(R.string.native_ad_id));

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                // The asset views are registered with the ad view before setNativeAd, so the SDK
                // knows which views show which asset when the ad is attached.
                mNativeAppInstallAdView.setImageView(mAdImage);
                mNativeAppInstallAdView.setIconView(mAdIcon);
                mNativeAppInstallAdView.setHeadlineView(mAdHeadline);
                mNativeAppInstallAdView.setBodyView(mAdBody);
                mNativeAppInstallAdView.setCallToActionView(mAdButton);
                ((TextView) mNativeAppInstallAdView.getHeadlineView()).setText(appInstallAd.getHeadline());
                ((TextView) mNativeAppInstallAdView.getBodyView()).setText(appInstallAd.getBody());
                ((Button) mNativeAppInstallAdView.getCallToActionView()).setText(appInstallAd.getCallToAction());
                ((ImageView) mNativeAppInstallAdView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());
                // Only the first image is used; when the list is empty the image view keeps
                // whatever the inflated layout gave it.
                List<NativeAd.Image> images = appInstallAd.getImages();
                if (images.size() > 0) {
                    ((ImageView) mNativeAppInstallAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                }
                mNativeAppInstallAdView.setNativeAd(appInstallAd);
                // Each container is cleared before it is given its one child, which builds the
                // chain varAdView → mAdParentView → llSubAdView → ad view.
                llSubAdView.removeAllViews();
                llSubAdView.addView(mNativeAppInstallAdView);
                mAdParentView.removeAllViews();
                mAdParentView.addView(llSubAdView);
                varAdView.removeAllViews();
                varAdView.addView(mAdParentView);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // Visibility is switched here rather than in the format listener, so the container
                // only appears once the loader reports success.
                mAdParentView.setVisibility(View.VISIBLE);
                varAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("", "onAdFailedToLoad: " + errorCode);
            }
        };
        // Only one request is made per instance; a failed load is logged and never retried.
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
