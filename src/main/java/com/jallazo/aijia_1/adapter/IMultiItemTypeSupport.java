package com.jallazo.aijia_1.adapter;

/**
 * 这个接口是为了让ListView扩展时使用，有了不同表现形式的列表时可以用它
 */
public interface IMultiItemTypeSupport<T> {
    /**
     * Item view 类型数
     * @return int
     */
    int getViewTypeCount();

    /**
     * 获取item types
     * See {@link android.widget.Adapter}.
     * @param position ListView position.
     * @param data data source of the item.
     * @return int
     */
    int getItemViewType(int position, T data); //data->model data position->postion of listview position

    /**
     * See {@link android.view.ViewGroup}.
     * 不同的item有不同的layout
     * @param position ListView position.
     * @param data data source of the item.
     * @return view layoutId, similar to "R.layout.item_test_item1".
     */
    int getLayoutId(int position, T data);
}
