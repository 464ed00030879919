/*
 * Looks up each view the fragment needs in the inflated layout by id, casts it to the field's type
 * and stores it on the fragment. Five views also get click listeners that all forward to the
 * fragment's single onViewClicked handler. bind runs once the layout exists, reached through
 * ButterKnife.bind in the fragment's onCreateView, and unbind clears the stored view fields again.
 */
package com.zentafen.pigeon.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentafen.pigeon.R;

public class EquipmentFragment$$ViewBinder<T extends EquipmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.actionbar_back, "field 'actionbarBack'");
    target.actionbarBack = finder.castView(view, R.id.actionbar_back, "field 'actionbarBack'");
    view = finder.findRequiredView(source, R.id.title_tv_message, "field 'titleTvMessage'");
    target.titleTvMessage = finder.castView(view, R.id.title_tv_message, "field 'titleTvMessage'");
    // title_right is both stored in titleRight and given a click handler, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    // DebouncingOnClickListener drops rapid repeat clicks; the clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_not, "field 'layoutNot'");
    target.layoutNot = finder.castView(view, R.id.layout_not, "field 'layoutNot'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.image_check, "field 'imageCheck'");
    target.imageCheck = finder.castView(view, R.id.image_check, "field 'imageCheck'");
    view = finder.findRequiredView(source, R.id.layout_have, "field 'layoutHave'");
    target.layoutHave = finder.castView(view, R.id.layout_have, "field 'layoutHave'");
    // From here on, the four views only get a click listener and are not kept in any field.
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_check, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_see_location, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same eight fields that bind assigned; the click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.actionbarBack = null;
    target.titleTvMessage = null;
    target.titleRight = null;
    target.layoutNot = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.imageCheck = null;
    target.layoutHave = null;
  }
}
