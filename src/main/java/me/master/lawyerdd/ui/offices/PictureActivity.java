/*
 * Full-screen image viewer. It loads the image_uri extra into a zoomable PhotoView with Glide and
 * closes on a tap on the image or on the close icon.
 */
package me.master.lawyerdd.ui.offices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.http.glide.GlideApp;

public class PictureActivity extends BaseActivity {

    public static void start(Context context, String uri) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("image_uri", uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_picture);

        // Runs before initView so the status bar is already hidden when the image appears.
        ImmersionBar.with(this)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();

        initView();
    }

    private void initView() {
        PhotoView view = findViewById(R.id.photo_view);
        ImageView close = findViewById(R.id.iv_close);

        String uri = "";
        if (getIntent() != null) {
            uri = getIntent().getStringExtra("image_uri");
        }
        // An empty or missing URI leaves the screen. The isFinishing() check avoids calling
        // onBackPressed on an activity that is already finishing.
        if (TextUtils.isEmpty(uri) && !isFinishing()) {
            onBackPressed();
        }
        GlideApp.with(this).load(uri).into(view);

        // A tap anywhere on the photo closes the screen, as the close icon does.
        view.setOnViewTapListener((v, x, y) -> {
            onBackPressed();
        });

        close.setOnClickListener(v -> {
            onBackPressed();
        });
    }

}
