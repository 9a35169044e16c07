/*
 * Plays the media at the url passed in the video_url extra, using a VideoView with a standard
 * MediaController. Playback starts right away in onCreate, and the back button in the title bar
 * simply finishes the activity.
 */
package me.master.lawyerdd.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.utils.LawyerToast;

/**
 * 播放视频或音频文件
 */
public class AdVideoActivity extends BaseActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, AdVideoActivity.class);
        intent.putExtra("video_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ad_video);
        initStatusBarWhite();
        findViewById(R.id.left_view).setOnClickListener(view -> finish());

        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // Returning true marks the error as handled, so VideoView shows only this toast and not
        // its own error dialog.
        videoView.setOnErrorListener((mp, what, extra) -> {
            LawyerToast.show("播放失败");
            return true;
        });
        // The key read here is the one start writes, so the activity must be launched through
        // start or with that extra set.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        videoView.start();
    }
}
