/*
 * Links the invoice screen's five fields to views in the given root, using the window's decor view
 * when built from the activity. Binding fails if any view is missing. No click listeners are set
 * here, so unbind only clears the fields.
 */
package me.master.lawyerdd.ui.cases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.master.lawyerdd.R;

public class PlatformCollectionInfoActivity_ViewBinding implements Unbinder {
  private PlatformCollectionInfoActivity target;

  public PlatformCollectionInfoActivity_ViewBinding(PlatformCollectionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlatformCollectionInfoActivity_ViewBinding(PlatformCollectionInfoActivity target,
      View source) {
    this.target = target;

    target.mIvZhiFuBao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'mIvZhiFuBao'", ImageView.class);
    target.mIvWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'mIvWeiXin'", ImageView.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", TextView.class);
    target.mEtNaShuRen = Utils.findRequiredViewAsType(source, R.id.et_nashuiren, "field 'mEtNaShuRen'", TextView.class);
  }

  /**
   * A second call throws, because target is already null by then.
   */
  @Override
  public void unbind() {
    PlatformCollectionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvZhiFuBao = null;
    target.mIvWeiXin = null;
    target.mEtCompany = null;
    target.mEtAddress = null;
    target.mEtNaShuRen = null;
  }
}
