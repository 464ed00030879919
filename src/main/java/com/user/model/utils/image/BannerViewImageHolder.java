/*
 * Loads each banner URL as a rounded image. The first time one of its views sits inside a
 * ViewPager, it attaches a listener that posts HomeEvent(100001) on every page change, plus once
 * right after hooking. The hook is tried on attach and on every bind, because the view may have no
 * parent yet.
 */
package com.user.model.utils.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.user.model.R;
import com.user.model.utils.model.HomeEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * banner 图片；显示及翻页时发送 HomeEvent(100001)
 */
public class BannerViewImageHolder implements Holder<String> {

    // 已挂上翻页监听的 ViewPager（每个只挂一次）
    private static final Set<ViewPager> hooked = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Each holder keeps the one view it created, so UpdateUI binds data into the view from
     * createView.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                hookPager(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideUtils.concerImg(imageView, R.drawable.banner_defaul, data);
        hookPager(imageView);
    }

    private static void hookPager(View view) {
        ViewParent parent = view.getParent();
        // Climbs past any wrapper layouts to the nearest ViewPager ancestor; if there is none yet,
        // a later attach or bind tries again.
        while (parent != null && !(parent instanceof ViewPager)) {
            parent = parent.getParent();
        }
        // The weak-keyed set keeps one listener per pager across all holders and still lets a
        // discarded pager be collected.
        if (parent == null || hooked.contains(parent)) {
            return;
        }
        ViewPager pager = (ViewPager) parent;
        hooked.add(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new HomeEvent(100001));
            }
        });
        // 首次显示也通知一次（页码初始值）
        pager.post(() -> EventBus.getDefault().post(new HomeEvent(100001)));
    }
}
