// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served by any
// registry: a RecyclerView adapter with header, empty view, load-more footer, item clicks and fade-in.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that lays out an optional header, then either the rows or a single empty
 * view, then a load-more footer. Unlike the library, this stub still counts and shows the header
 * while the empty view is showing. The library hides the header in that case unless
 * header-with-empty is switched on.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int ALPHAIN = 1;

    private static final int HEADER_VIEW = 0x10000111;
    private static final int EMPTY_VIEW = 0x10000555;
    private static final int FOOTER_VIEW = 0x10000222;

    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    private View headerView;
    private View emptyView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadEnded;
    private boolean endFooterGone;
    private boolean loadFailed;
    private OnItemClickListener itemClickListener;
    private boolean alphaIn;
    private int lastAnimated = -1;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /** Replaces the list (null means empty) and restarts load-more. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadEnded = false;
        loadFailed = false;
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    /**
     * Redraws the whole list, where the library notifies only the inserted range.
     */
    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    /** Shown in place of the rows while the list is empty. */
    public void setEmptyView(View empty) {
        emptyView = empty;
        notifyDataSetChanged();
    }

    /** Called when the footer below the last row comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void loadMoreComplete() {
        loading = false;
        notifyDataSetChanged();
    }

    /** The page did not load: the footer says so and asks again when tapped. */
    public void loadMoreFail() {
        loading = false;
        loadFailed = true;
        notifyDataSetChanged();
    }

    /** No more pages: the footer says so, or disappears when gone is true. */
    public void loadMoreEnd(boolean gone) {
        loading = false;
        loadEnded = true;
        endFooterGone = gone;
        notifyDataSetChanged();
    }

    /**
     * Only ALPHAIN turns the fade-in on, and any other type switches animation off in this stub.
     * The library maps its other constants to scale and slide animations.
     */
    public void openLoadAnimation(int animationType) {
        alphaIn = animationType == ALPHAIN;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean showsEmpty() {
        return emptyView != null && data.isEmpty();
    }

    private boolean showsFooter() {
        return loadMoreListener != null && !data.isEmpty() && !(loadEnded && endFooterGone);
    }

    @Override
    public int getItemCount() {
        return headerCount() + (showsEmpty() ? 1 : data.size()) + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - headerCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        if (showsEmpty()) {
            return EMPTY_VIEW;
        }
        return index < data.size() ? getDataViewType(index) : FOOTER_VIEW;
    }

    int getDataViewType(int index) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            view = detached(headerView);
        } else if (viewType == EMPTY_VIEW) {
            view = detached(emptyView);
        } else if (viewType == FOOTER_VIEW) {
            // The footer is a plain TextView with fixed texts built here, not the library's
            // replaceable load-more view with its own layout.
            TextView footer = new TextView(mContext);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.GRAY);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = footer;
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        return createHolder(view);
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /** Builds the holder class named by the subclass's second type argument, e.g. MyBaseViewHolder. */
    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> holderType = BaseViewHolder.class;
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            Type generic = type.getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
                if (args.length == 2 && args[1] instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) args[1])) {
                    holderType = (Class<?>) args[1];
                    break;
                }
            }
        }
        try {
            Constructor<?> constructor = holderType.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + holderType.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        if (type == FOOTER_VIEW) {
            ((TextView) holder.itemView).setText(loadEnded ? "没有更多数据了" : loadFailed ? "加载失败，请点我重试" : "正在加载中...");
            holder.itemView.setOnClickListener(!loadFailed ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFailed = false;
                    notifyDataSetChanged();
                }
            });
            if (!loading && !loadEnded && !loadFailed) {
                loading = true;
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
            return;
        }
        convert(holder, data.get(position - headerCount()));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = holder.getAdapterPosition() - headerCount();
                    if (itemClickListener != null && index >= 0) {
                        itemClickListener.onItemClick(BaseQuickAdapter.this, v, index);
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        int position = holder.getLayoutPosition();
        int type = holder.getItemViewType();
        if (alphaIn && position > lastAnimated && type != HEADER_VIEW && type != EMPTY_VIEW && type != FOOTER_VIEW) {
            lastAnimated = position;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }
}
