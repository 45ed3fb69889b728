/*
 * Binds and later clears the five views of a catalog section row: the constructor looks each one
 * up by id in the row view and casts it to its widget type, and unbind nulls them so the holder no
 * longer holds them.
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

public class PlayOverBuyCatalogFragment$VideoCatalogAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private PlayOverBuyCatalogFragment.VideoCatalogAdapter.SectionViewHolder target;

  @UiThread
  public PlayOverBuyCatalogFragment$VideoCatalogAdapter$SectionViewHolder_ViewBinding(
      PlayOverBuyCatalogFragment.VideoCatalogAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids fails here instead of
    // leaving a null field.
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvGoExam = Utils.findRequiredViewAsType(source, R.id.tv_goExam, "field 'tvGoExam'", TextView.class);
    target.sectionTxtFlag = Utils.findRequiredViewAsType(source, R.id.section_txt_flag, "field 'sectionTxtFlag'", TextView.class);
    target.sectionFlag = Utils.findRequiredViewAsType(source, R.id.section_flag, "field 'sectionFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayOverBuyCatalogFragment.VideoCatalogAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any second unbind call throws at the check above.
    this.target = null;

    target.sectionTitle = null;
    target.tvVideo = null;
    target.tvGoExam = null;
    target.sectionTxtFlag = null;
    target.sectionFlag = null;
  }
}
