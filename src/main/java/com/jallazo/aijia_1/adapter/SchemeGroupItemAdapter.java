/*
 * getView binds each item into a row whose views are cached in a holder, rebuilds the recipe strip
 * on every bind, and sends taps to the callback. The button passes the item's res_id and title; a
 * recipe cell passes the recipe together with its item's title and res_id. The flag given to
 * SetSelect sets the button text for all rows on the next refresh.
 * setListViewHeightBasedOnChildren measures every row through the list's adapter, so it has to run
 * again after the data or the flag changes.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeItemBean;
import com.jallazo.aijia_1.bean.FSchemePositionBean;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.List;

/**
 * One row per scheme item of a scheme group: its title, target group, description, a horizontal
 * strip of its recipes and a button that adds the item to a plan (or selects it when the screen
 * was opened for selection). The list sits inside the given scroll view, whose width sizes the
 * rows when the list itself has not been laid out yet.
 */
public class SchemeGroupItemAdapter extends BaseAdapter {

    private List<FSchemeItemBean> list;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * May be null; the height helper then measures rows without a width limit.
     */
    private final ViewGroup scrollView;
    /**
     * Defaults to false, which shows the add-to-plan text.
     */
    private boolean forSelect;
    private SchemeGroupItemCallBack callBack;

    public SchemeGroupItemAdapter(List<FSchemeItemBean> list, Context context, ViewGroup scrollView) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.scrollView = scrollView;
    }

    public void SetList(List<FSchemeItemBean> list) {
        this.list = list;
    }

    public void SetSelect(boolean forSelect) {
        this.forSelect = forSelect;
    }

    public void SetCallBack(SchemeGroupItemCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.scheme_group_item_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.scheme_group_title);
            holder.apply = (TextView) convertView.findViewById(R.id.scheme_group_apply);
            holder.content = (TextView) convertView.findViewById(R.id.scheme_group_content);
            holder.positions = (LinearLayout) convertView.findViewById(R.id.scheme_group_positions);
            holder.add = (TextView) convertView.findViewById(R.id.scheme_group_add);
            // The holder is stored in the tag so that reused rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FSchemeItemBean item = list.get(position);
        holder.title.setText(item.getRes_title());
        // An empty apply type or content hides its line instead of leaving a blank gap.
        setOptionalText(holder.apply, item.getRes_apply_type());
        setOptionalText(holder.content, item.getRce_content());
        holder.add.setText(forSelect ? R.string.views3_scheme_select : R.string.views3_scheme_add_plan);
        // A new listener is set on every bind, so a reused row reports the item it now shows.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.AddToPlan(item.getRes_id(), item.getRes_title());
                }
            }
        });
        // Without this, a reused row would keep the previous item's recipe cells and add the new
        // ones after them.
        holder.positions.removeAllViews();
        List<FSchemePositionBean> recipes = item.getReelist();
        // An item whose recipe list is null leaves the strip empty.
        if (recipes != null) {
            for (final FSchemePositionBean recipe : recipes) {
                View cell = inflater.inflate(R.layout.scheme_group_item_adapter_recipe, holder.positions, false);
                ((TextView) cell.findViewById(R.id.scheme_recipe_title)).setText(recipe.getRee_title());
                // Recipe covers load from the address as given, not through getMinUrl.
                Glide.with(context).load(recipe.getRee_cover()).placeholder(R.drawable.icon).error(R.drawable.icon)
                        .into((ImageView) cell.findViewById(R.id.scheme_recipe_cover));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.ItemClick(recipe, item.getRes_title(), item.getRes_id());
                        }
                    }
                });
                holder.positions.addView(cell);
            }
        }
        return convertView;
    }

    private void setOptionalText(TextView view, String text) {
        boolean empty = StringUtil.isStringEmpty(text);
        view.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The text is cleared too, so a hidden view never holds text from an earlier row.
        view.setText(empty ? "" : text);
    }

    /**
     * Sizes a list that sits inside a scroll view to the total height of its rows, so it shows
     * them all without scrolling itself.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // The width comes from the list, or else from the scroll view; if neither has a width yet,
        // rows are measured unconstrained, so long text is measured without wrapping.
        int width = listView.getWidth() > 0 ? listView.getWidth() : scrollView == null ? 0 : scrollView.getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no convertView, which also runs getView's click
            // binding; the measured views are then discarded.
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n - 1 divider heights: three rows of 100
        // px with 2 px dividers give 304 px, and an empty list gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    private static class ViewHolder {
        TextView title;
        TextView apply;
        TextView content;
        LinearLayout positions;
        TextView add;
    }

    public interface SchemeGroupItemCallBack {
        /** Add the scheme item with this res_id and title to a plan, or select it. */
        void AddToPlan(String Id, String name);

        /** A recipe of the item titled reetitle (res_id) was tapped. */
        void ItemClick(FSchemePositionBean bean, String reetitle, String res_id);
    }
}
