/*
 * Plays the local video file whose path comes in the EXTRA_VIDEO_PATH extra. It shows the file
 * name as the title and attaches a MediaController for playback controls, and playback is paused
 * when the activity leaves the foreground.
 */
package com.zalneren.filemanager.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zalneren.filemanager.R;
import com.zalneren.filemanager.databinding.ActivityVideoViewBinding;

import java.io.File;

public class VideoViewActivity extends AppCompatActivity {

    ActivityVideoViewBinding binding;
    String videoPath;

    public static final String EXTRA_VIDEO_PATH = "extra_video_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_view);
        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);

        // With no path nothing is loaded, but the back button is still wired below.
        if (videoPath != null && !TextUtils.isEmpty(videoPath)) {
            iniView();
        }
        binding.ivBack.setOnClickListener(view -> finish());
    }

    private void iniView() {
        File file = new File(videoPath);

        binding.tvTitle.setText(file.getName());

        MediaController mediaController = new MediaController(this);
        // Anchoring to the video view places the playback controls over it.
        mediaController.setAnchorView(binding.videoView);

        binding.videoView.setVideoPath(videoPath);
        binding.videoView.setMediaController(mediaController);
        binding.videoView.requestFocus();
        // Playback starts as soon as the path is set, without waiting for a user tap.
        binding.videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while the video is playing, so a stopped or unstarted view is left as it is.
        if (binding.videoView != null) {
            if (binding.videoView.isPlaying())
                binding.videoView.pause();
        }
    }
}
