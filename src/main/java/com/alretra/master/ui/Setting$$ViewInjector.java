/*
 * Binds the Setting screen's views. It looks up the title bar by id and stores it in the
 * activity's setting_titleView field. It then attaches a debounced click listener to each of eight
 * row views, and every listener forwards the clicked view to onClickEvent. reset clears only the
 * title field, because the rows are not held in fields.
 */
package com.alretra.master.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class Setting$$ViewInjector<T extends Setting> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is missing from source, so a layout lacking any of these
   * rows fails here at injection rather than later on click. The description strings are what that
   * error names.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_titleView, "field 'setting_titleView'");
    target.setting_titleView = finder.castView(view, R.id.setting_titleView, "field 'setting_titleView'");
    view = finder.findRequiredView(source, R.id.rl_editor_personal, "method 'onClickEvent'");
    // DebouncingOnClickListener drops a second click that arrives before its re-enable runs on a
    // later main-thread pass, so a quick double tap handles the row once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modifypassw, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_blacklist, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_suggestion, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_aboutus, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_logout, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_protocol, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cleancache, "method 'onClickEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Only the field set in inject needs clearing here; the row click listeners are not undone.
   */
  public void reset(T target) {
    target.setting_titleView = null;
  }
}
