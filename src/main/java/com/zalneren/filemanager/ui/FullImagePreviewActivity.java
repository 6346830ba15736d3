/*
 * Shows one image full screen: the path comes from the intent, Glide loads it into the image view,
 * and the back button closes the activity.
 */
package com.zalneren.filemanager.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ActivityFullImagePreviewBinding;

public class FullImagePreviewActivity extends AppCompatActivity {

    ActivityFullImagePreviewBinding binding;
    /**
     * Intent extra key that callers set to the image path.
     */
    public static final String EXTRA_IMAGE_PATH = "extra_image_path";

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_full_image_preview);

        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);

        // The image is loaded only for a present, non-empty path; otherwise the view stays empty
        // and only the back button works.
        if (imagePath!=null&&!TextUtils.isEmpty(imagePath)){
            initView();
        }

        binding.ivBack.setOnClickListener(v-> finish());
    }

    private void initView() {
        // The placeholder drawable is shown until Glide finishes loading the path.
        Glide.with(this).load(imagePath).placeholder(R.drawable.sticker_place_holder).into(binding.ivFileImage);
    }
}
