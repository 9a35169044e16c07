/*
 * Screen showing the act_im_session layout, whose left view acts as a back button; start opens it
 * from any context.
 */
package me.master.lawyerdd.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;

/**
 * 消息
 */
public class ImSessionActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImSessionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_session);

        findViewById(R.id.left_view).setOnClickListener(view -> onBackPressed());
    }
}
