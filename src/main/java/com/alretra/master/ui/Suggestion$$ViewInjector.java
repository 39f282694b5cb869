/*
 * Binds the Suggestion screen's text field and title bar into the activity's fields; inject fails
 * if either id is missing from the source, and reset nulls both.
 */
package com.alretra.master.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alretra.master.R;
import com.alretra.master.view.TitleView;

public class Suggestion$$ViewInjector<T extends Suggestion> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.suggestion_titleView, "field 'suggestion_titleView'");
    target.suggestion_titleView = finder.castView(view, R.id.suggestion_titleView, "field 'suggestion_titleView'");
  }

  public void reset(T target) {
    target.et_content = null;
    target.suggestion_titleView = null;
  }
}
