/*
 * Shows the about screen: a version label, two text links that both open ProtocolActivity with
 * opposite boolean flags, and a back control that acts like the system back button.
 */
package me.master.lawyerdd.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_about);

        initStatusBarWhite();

        ButterKnife.bind(this);

        // Yields the label "v1.9.0".
        String versionName = "v" + "1.9.0";

        TextView versionView = findViewById(R.id.tv_version);
        versionView.setText(versionName);

        findViewById(R.id.tv_xieyi).setOnClickListener(v -> {
            // This link passes true and the tv_yinsi link passes false; ProtocolActivity decides
            // what the flag selects.
            ProtocolActivity.start(this, true);
        });

        findViewById(R.id.tv_yinsi).setOnClickListener(v -> {
            ProtocolActivity.start(this, false);
        });

        findViewById(R.id.left_view).setOnClickListener(v -> {
            onBackPressed();
        });
    }
}
