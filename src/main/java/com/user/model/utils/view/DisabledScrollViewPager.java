/*
 * ViewPager that ignores touch, so pages change only through code, and setCurrentItem never
 * animates.
 */
package com.user.model.utils.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止手势滑动的 ViewPager，只能通过 setCurrentItem 切换
 */
public class DisabledScrollViewPager extends ViewPager {

    public DisabledScrollViewPager(Context context) {
        super(context);
    }

    public DisabledScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods stops swipes from turning pages and leaves those
        // events to other views.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
