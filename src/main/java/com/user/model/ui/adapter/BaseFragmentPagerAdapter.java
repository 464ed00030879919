/*
 * Serves fragments from a list the caller supplies, one fragment per pager position.
 */
package com.user.model.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> list;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages and never calls getItem.
        return list == null ? 0 : list.size();
    }
}
