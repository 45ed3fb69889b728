/*
 * Binds the five views of a catalog section row into a SectionViewHolder, looking each one up by
 * id in the row view and casting it to the widget type expected. The constructor fills the
 * holder's fields. unbind clears them and may run only once, because it drops its holder reference
 * first and throws on a second call.
 */
package com.bellanix.agentliveapp.project.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

public class MyClassCatalogFragment$MyClassCatalogAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private MyClassCatalogFragment.MyClassCatalogAdapter.SectionViewHolder target;

  @UiThread
  public MyClassCatalogFragment$MyClassCatalogAdapter$SectionViewHolder_ViewBinding(MyClassCatalogFragment.MyClassCatalogAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the row or
    // the view found is not of the requested class.
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvGoExam = Utils.findRequiredViewAsType(source, R.id.tv_goExam, "field 'tvGoExam'", TextView.class);
    target.sectionTxtFlag = Utils.findRequiredViewAsType(source, R.id.section_txt_flag, "field 'sectionTxtFlag'", TextView.class);
    target.sectionFlag = Utils.findRequiredViewAsType(source, R.id.section_flag, "field 'sectionFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassCatalogFragment.MyClassCatalogAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call fails at the check
    // above rather than clearing twice.
    this.target = null;

    target.sectionTitle = null;
    target.tvVideo = null;
    target.tvGoExam = null;
    target.sectionTxtFlag = null;
    target.sectionFlag = null;
  }
}
