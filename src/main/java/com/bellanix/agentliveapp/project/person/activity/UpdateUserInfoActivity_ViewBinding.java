/*
 * Connects UpdateUserInfoActivity's view fields and clicks to its layout, and detaches them again.
 * The constructor looks up each id under the source view and assigns the typed view to the
 * matching field. For the title icon, save text, card-type and city views it also attaches a
 * debouncing listener that forwards to onViewClicked. Those four views are held in their own
 * fields so unbind can remove the listeners after clearing the activity's fields.
 */
package com.bellanix.agentliveapp.project.person.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;
import com.bellanix.agentliveapp.view.AutoDeleteEditText;
import com.bellanix.agentliveapp.view.MarqueeTextView;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  private UpdateUserInfoActivity target;

  private View titleIvLeftView;
  private View titleTvRightView;
  private View tvCardTypeView;
  private View tvCityView;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
    // With no source view given, lookups search the activity's window decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_left, "field 'titleIvLeft' and method 'onViewClicked'");
    target.titleIvLeft = Utils.castView(view, R.id.title_iv_left, "field 'titleIvLeft'", ImageView.class);
    titleIvLeftView = view;
    // The debouncing listener drops a click that follows another too quickly and then calls
    // doClick, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AutoDeleteEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AutoDeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    tvCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_cardNum, "field 'etCardNum'", AutoDeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJobPosition = Utils.findRequiredViewAsType(source, R.id.et_jobPosition, "field 'etJobPosition'", AutoDeleteEditText.class);
    target.etJobUnit = Utils.findRequiredViewAsType(source, R.id.et_jobUnit, "field 'etJobUnit'", AutoDeleteEditText.class);
    target.etOffice = Utils.findRequiredViewAsType(source, R.id.et_office, "field 'etOffice'", AutoDeleteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.titleIvLeft = null;
    target.titleTvRight = null;
    target.etUsername = null;
    target.etPhone = null;
    target.tvCardType = null;
    target.etCardNum = null;
    target.tvCity = null;
    target.etJobPosition = null;
    target.etJobUnit = null;
    target.etOffice = null;

    // Removing the listeners means these views no longer hold callbacks into the unbound activity.
    titleIvLeftView.setOnClickListener(null);
    titleIvLeftView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    tvCardTypeView.setOnClickListener(null);
    tvCardTypeView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
