/*
 * Binds the publish screen's views and click handlers. inject looks up each required view by id
 * through the Finder, casts it into the matching field on the target, and gives six views
 * (iv_next, iv_back, iv_photo, ll_add_photos, iv_template_select, tv_ok) a debouncing listener
 * that passes the clicked view to target.onClickEvent. reset sets back to null each of the
 * seventeen fields that inject assigns. So inject must run before the fields are read, and reset
 * undoes only the field part.
 */
package com.alretra.master.ui.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;

// Generated code from Butter Knife. Do not modify!
public class Publish$$ViewInjector<T extends Publish> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in a fixed order. findRequiredView fails for any id missing from source, and the
   * description string is what names the field or method in that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below applies to whichever
    // view was fetched just before it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo_footer3, "field 'iv_photo_footer3'");
    target.iv_photo_footer3 = finder.castView(view, R.id.iv_photo_footer3, "field 'iv_photo_footer3'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.iv_photo_footer1, "field 'iv_photo_footer1'");
    target.iv_photo_footer1 = finder.castView(view, R.id.iv_photo_footer1, "field 'iv_photo_footer1'");
    view = finder.findRequiredView(source, R.id.iv_photo_footer2, "field 'iv_photo_footer2'");
    target.iv_photo_footer2 = finder.castView(view, R.id.iv_photo_footer2, "field 'iv_photo_footer2'");
    view = finder.findRequiredView(source, R.id.rl_content_none, "field 'rl_content_none'");
    target.rl_content_none = finder.castView(view, R.id.rl_content_none, "field 'rl_content_none'");
    view = finder.findRequiredView(source, R.id.ll_input, "field 'll_input'");
    target.ll_input = finder.castView(view, R.id.ll_input, "field 'll_input'");
    view = finder.findRequiredView(source, R.id.hlv_template_image, "field 'hlv_template_image'");
    target.hlv_template_image = finder.castView(view, R.id.hlv_template_image, "field 'hlv_template_image'");
    // The description names both a field and a method because this view is stored on the target
    // and also wired to onClickEvent.
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onClickEvent'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so one quick burst of taps yields a single onClickEvent call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view, and onClickEvent switches on its id, so all six listeners
          // share one handler.
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickEvent'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClickEvent'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_content_all, "field 'rl_content_all'");
    target.rl_content_all = finder.castView(view, R.id.rl_content_all, "field 'rl_content_all'");
    view = finder.findRequiredView(source, R.id.et_template_text, "field 'et_template_text'");
    target.et_template_text = finder.castView(view, R.id.et_template_text, "field 'et_template_text'");
    view = finder.findRequiredView(source, R.id.rl_template_types, "field 'rl_template_types'");
    target.rl_template_types = finder.castView(view, R.id.rl_template_types, "field 'rl_template_types'");
    view = finder.findRequiredView(source, R.id.iv_photo_footer4, "field 'iv_photo_footer4'");
    target.iv_photo_footer4 = finder.castView(view, R.id.iv_photo_footer4, "field 'iv_photo_footer4'");
    view = finder.findRequiredView(source, R.id.lv_template_types, "field 'lv_template_types'");
    target.lv_template_types = finder.castView(view, R.id.lv_template_types, "field 'lv_template_types'");
    view = finder.findRequiredView(source, R.id.rl_crop_view, "field 'rl_crop_view'");
    target.rl_crop_view = finder.castView(view, R.id.rl_crop_view, "field 'rl_crop_view'");
    view = finder.findRequiredView(source, R.id.templateHandleView, "field 'templateHandleView'");
    target.templateHandleView = finder.castView(view, R.id.templateHandleView, "field 'templateHandleView'");
    // ll_add_photos, iv_template_select and tv_ok get only a listener; the target holds no field
    // for them, so reset never touches them.
    view = finder.findRequiredView(source, R.id.ll_add_photos, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_template_select, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClickEvent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickEvent(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.iv_photo_footer3 = null;
    target.titleView = null;
    target.iv_photo_footer1 = null;
    target.iv_photo_footer2 = null;
    target.rl_content_none = null;
    target.ll_input = null;
    target.hlv_template_image = null;
    target.iv_next = null;
    target.iv_back = null;
    target.iv_photo = null;
    target.rl_content_all = null;
    target.et_template_text = null;
    target.rl_template_types = null;
    target.iv_photo_footer4 = null;
    target.lv_template_types = null;
    target.rl_crop_view = null;
    target.templateHandleView = null;
  }
}
