package com.jallazo.aijia_1.adapter;

/**
 * A contract use to give statement of how use multi item view and obtain it.
 */
public interface IExpandItemSupport<T> {
    /**
     * A expand view layout.
     * See {@link android.view.ViewGroup}.
     *
     * @param position item position.
     * @param data data source of the item.
     * @return view layoutId.
     */
    int getLayoutId(int position, T data);
}
