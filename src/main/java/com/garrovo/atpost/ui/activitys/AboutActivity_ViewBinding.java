/*
 * Binds the about screen's text views and update button from a view tree onto fields of an
 * AboutActivity, and later clears them. The constructor looks up each view by id and assigns it to
 * its field. unbind nulls the same fields and works only once per binding.
 */
package com.garrovo.atpost.ui.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrovo.atpost.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set
   * before this runs.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name appears in that error message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvLatestVersion = Utils.findRequiredViewAsType(source, R.id.tv_laestver, "field 'tvLatestVersion'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_contactAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_contactPhone1, "field 'tvPhone1'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_contactPhone2, "field 'tvPhone2'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_contactEmail, "field 'tvEmail'", TextView.class);
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tv_contactFacebook, "field 'tvFacebook'", TextView.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_moreInfo, "field 'tvMoreInfo'", TextView.class);
    target.tvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tv_termsAndConditions, "field 'tvTermsAndConditions'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpgrade, "field 'btnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    // The field is cleared right after the check, so a second unbind call finds null and throws
    // instead of clearing twice.
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null removes the activity's references to its views.
    target.tvVersion = null;
    target.tvLatestVersion = null;
    target.tvAddress = null;
    target.tvPhone1 = null;
    target.tvPhone2 = null;
    target.tvEmail = null;
    target.tvFacebook = null;
    target.tvMoreInfo = null;
    target.tvTermsAndConditions = null;
    target.btnUpdate = null;
  }
}
