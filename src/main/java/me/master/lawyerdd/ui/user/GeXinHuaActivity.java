/*
 * Shows a single switch whose on/off state is kept in shared preferences under the key
 * is_gexintuijian, and closes when the back view is tapped.
 */
package me.master.lawyerdd.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPStaticUtils;

import me.master.lawyerdd.R;
import me.master.lawyerdd.base.BaseActivity;
import me.master.lawyerdd.widget.SwitchButton;

public class GeXinHuaActivity extends BaseActivity {

    private SwitchButton mSbButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, GeXinHuaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gexinhua);
        mSbButton = (SwitchButton) findViewById(R.id.sb_btn);
        initStatusBarWhite();
        ButterKnife.bind(this);
        mSbButton.setOnCheckedChangeListener((button, checked) -> SPStaticUtils.put("is_gexintuijian",checked));
        // With nothing stored yet the switch starts on, because true is the default read here; the
        // listener set above writes each later change back under the same key.
        boolean b = SPStaticUtils.getBoolean("is_gexintuijian",true);
        mSbButton.setChecked(b);

        findViewById(R.id.left_view).setOnClickListener(v -> onBackPressed());
    }
}
