/*
 * Pull-to-refresh layout that stops intercepting for the rest of a gesture once the drag turns
 * mostly horizontal, leaving sideways swipes to its children. Its spinner uses the colorMain color
 * resource.
 */
package com.user.model.utils.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.user.model.R;

/**
 * 下拉刷新：只拦截竖直方向的拖动（内部可横向滑动的 banner 不受影响）
 */
public class MyRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontal;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeResources(R.color.colorMain);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each new gesture starts undecided about direction.
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // A move counts as horizontal once its sideways distance passes the touch slop and
                // beats the vertical distance; for example, 20 px across against 5 px down with an
                // 8 px slop qualifies.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    horizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
