/*
 * ButterKnife binder for MainActivity. bind looks up each required view in source, casts it into
 * the matching activity field, and attaches click listeners to the four tab layouts that forward
 * to onViewClicked. unbind clears only the view fields.
 */
package com.zentafen.pigeon.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class MainActivity$$ViewBinder<T extends com.zentafen.pigeon.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local variable is reused for every lookup, and each view is consumed right after it is
   * fetched. findRequiredView fails with the quoted description if an id is absent from the
   * layout, so every id here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_page, "field 'viewPage'");
    // castView converts the view to the field's declared type, and it fails with the same
    // description if the widget in the layout has a different type.
    target.viewPage = finder.castView(view, R.id.view_page, "field 'viewPage'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.tv_equipment, "field 'tvEquipment'");
    target.tvEquipment = finder.castView(view, R.id.tv_equipment, "field 'tvEquipment'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    view = finder.findRequiredView(source, R.id.tv_notice_new, "field 'tvNoticeNew'");
    target.tvNoticeNew = finder.castView(view, R.id.tv_notice_new, "field 'tvNoticeNew'");
    // The tab containers get listeners but no fields, so unbind has nothing of theirs to clear and
    // their listeners stay attached.
    view = finder.findRequiredView(source, R.id.layout_home, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a tab
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_equipment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_notice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_mine, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulling the six fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.viewPage = null;
    target.tvHome = null;
    target.tvEquipment = null;
    target.tvNotice = null;
    target.tvMine = null;
    target.tvNoticeNew = null;
  }
}
