/*
 * Looks up LogisticsActivity's company, tracking number, status, list container and empty-message
 * views by id and assigns them to the matching fields, with castView converting each found View to
 * the field's type. findRequiredView throws when an id is missing from the layout. unbind sets all
 * five fields back to null, so they must not be used afterwards.
 */
package com.zentafen.pigeon.ui.activity.user.order;

import android.view.View;

import butterknife.ButterKnife;

import com.zentafen.pigeon.R;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.layout_list, "field 'layoutList'");
    target.layoutList = finder.castView(view, R.id.layout_list, "field 'layoutList'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.tvCompany = null;
    target.tvNumber = null;
    target.tvState = null;
    target.layoutList = null;
    target.tvEmpty = null;
  }
}
