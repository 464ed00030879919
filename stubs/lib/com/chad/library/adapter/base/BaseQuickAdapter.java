// Stand-in for BaseRecyclerViewAdapterHelper 2.9's BaseQuickAdapter: a RecyclerView.Adapter over a
// caller-owned list with one item layout, an empty view, item clicks and load-more paging
// (the listener is asked for the next page when the last item is bound while more can load).
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int ALPHAIN = 0x00000001;
    private static final int EMPTY_VIEW = 0x00000555;

    private final int layoutResId;
    private List<T> data;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loading;
    private boolean nextLoadEnable = true;
    private boolean loadFailed;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadFailed = false;
        nextLoadEnable = true;
        notifyDataSetChanged();
    }

    /** Items are shown without animation. */
    public void openLoadAnimation(int animationType) {
    }

    /** Shown as the only item while the data list is empty. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loading = false;
        loadFailed = false;
        nextLoadEnable = true;
    }

    /** The page arrived and more may follow. */
    public void loadMoreComplete() {
        loading = false;
        loadFailed = false;
        nextLoadEnable = true;
    }

    /** No more pages. */
    public void loadMoreEnd() {
        loading = false;
        nextLoadEnable = false;
    }

    /** The page request failed; no further automatic request until the next complete or new data. */
    public void loadMoreFail() {
        loading = false;
        loadFailed = true;
    }

    /**
     * Counts only data items or the single empty view, while the real adapter also counts header,
     * footer and load-more views; this stub never shows them.
     */
    @Override
    public int getItemCount() {
        if (emptyView != null && data.isEmpty()) {
            return 1;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return emptyView != null && data.isEmpty() ? EMPTY_VIEW : 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return createBaseViewHolder(container);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = createBaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (onItemClickListener != null && position >= 0 && position < data.size()) {
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            FrameLayout container = (FrameLayout) holder.itemView;
            if (emptyView.getParent() != container) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                container.removeAllViews();
                container.addView(emptyView);
            }
            return;
        }
        convert(holder, data.get(position));
        if (position == data.size() - 1) {
            autoLoadMore();
        }
    }

    private void autoLoadMore() {
        if (loadMoreListener == null || loading || !nextLoadEnable || loadFailed) {
            return;
        }
        loading = true;
        final RequestLoadMoreListener listener = loadMoreListener;
        Runnable request = () -> listener.onLoadMoreRequested();
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            new Handler(Looper.getMainLooper()).post(request);
        }
    }

    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
