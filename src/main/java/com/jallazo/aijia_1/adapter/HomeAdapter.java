/*
 * Shows one row per map in typeList, using its "id", "name" and "icon" keys. Each row shows the
 * category icon and name, a "more" link and up to three article previews. The previews are taken
 * from list, keeping only articles whose getTypeId equals that row's "id". getView rebuilds a
 * row's filtered articles and stores them in items at the row position. The three preview click
 * listeners read items through the position tag, so a click reports the articles from the latest
 * bind of that row. The "more" click reports the row's id and name, and setCallback must be called
 * before any click.
 */
package com.jallazo.aijia_1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.ArticleInfo;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.StringUtil;
import com.jallazo.aijia_1.util.imageloader.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * listview列表适配器
 */
public class HomeAdapter extends BaseAdapter {
    /**
     * Full article set; each row filters it again by type id during getView.
     */
    private List<ArticleInfo> list = new ArrayList<ArticleInfo>();
    /**
     * Drives the row count; each map describes one category row.
     */
    private List<HashMap<String,String>> typeList = new ArrayList<HashMap<String,String>>();
    private Context context;
    /**
     * Scratch list for the row being bound; it is replaced on each getView.
     */
    private List<ArticleInfo> item = new ArrayList<ArticleInfo>();
    /**
     * Indexed by row position, each entry holds that row's filtered articles; it grows as rows are
     * bound.
     */
    private List<List<ArticleInfo>> items = new ArrayList<List<ArticleInfo>>();
    private HomeListCallback callback;

    public HomeAdapter(List<ArticleInfo> list,List<HashMap<String,String>> typeList, Context context) {
        this.list = list;
        this.typeList = typeList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count comes from typeList, not from the article list, and a null typeList gives
        // zero rows.
        return typeList != null?typeList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeViewholder vh = null;
        if(convertView == null){
            vh = new HomeViewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.home2_item,null);
            vh.icon = (ImageView) convertView.findViewById(R.id.item_img);
            vh.name = (TextView) convertView.findViewById(R.id.item_name);
            vh.more = (TextView) convertView.findViewById(R.id.item_more);
            vh.view1 = (LinearLayout) convertView.findViewById(R.id.item_imgview1);
            vh.view2 = (LinearLayout) convertView.findViewById(R.id.item_imgview2);
            vh.view3 = (LinearLayout) convertView.findViewById(R.id.item_imgview3);
            vh.img1 = (ImageView) convertView.findViewById(R.id.item_img1);
            vh.img2 = (ImageView) convertView.findViewById(R.id.item_img2);
            vh.img3 = (ImageView) convertView.findViewById(R.id.item_img3);
            vh.txt1 = (TextView) convertView.findViewById(R.id.item_txt1);
            vh.txt2 = (TextView) convertView.findViewById(R.id.item_txt2);
            vh.txt3 = (TextView) convertView.findViewById(R.id.item_txt3);
            // Gathering the three slots into lists lets the bind loop address them by index 0 to
            // 2.
            vh.views.add(vh.view1);
            vh.views.add(vh.view2);
            vh.views.add(vh.view3);
            vh.imgs.add(vh.img1);
            vh.imgs.add(vh.img2);
            vh.imgs.add(vh.img3);
            vh.txts.add(vh.txt1);
            vh.txts.add(vh.txt2);
            vh.txts.add(vh.txt3);
            vh.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the tag lookup, the map reads or the callback is logged
                    // rather than propagated out of the click.
                    try {
                        callback.getMore(typeList.get(Integer.valueOf(v.getTag().toString())).get("id"),typeList.get(Integer.valueOf(v.getTag().toString())).get("name"));
                    }catch (Exception e) {
                        LogUtil.log("====HomeAdapter=err==="+e);
                    }
                }
            });
            vh.view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // view1 is visible only when the row has at least one article, so get(0) has
                    // an entry whenever this view can be clicked.
                    callback.getImg1Info(items.get(Integer.valueOf(v.getTag().toString())).get(0),Integer.valueOf(v.getTag().toString()));
                }
            });
            vh.view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // view2 is visible only when the row has at least two articles, which makes
                    // index 1 present.
                    callback.getImg2Info(items.get(Integer.valueOf(v.getTag().toString())).get(1),Integer.valueOf(v.getTag().toString()));

                }
            });
            vh.view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // view3 is visible only when the row has three or more articles, which makes
                    // index 2 present.
                    callback.getImg3Info(items.get(Integer.valueOf(v.getTag().toString())).get(2),Integer.valueOf(v.getTag().toString()));
                }
            });
            convertView.setTag(vh);
        }else{
            vh = (HomeViewholder) convertView.getTag();
        }
        // All four tags are refreshed on every bind, so the listeners attached at inflation read
        // the current row.
        vh.more.setTag(position);
        vh.view1.setTag(position);
        vh.view2.setTag(position);
        vh.view3.setTag(position);
        // Loads the category icon from the map's "icon" value.
        ImageLoaderFactory.getLoader().displayImage(vh.icon,typeList.get(position).get("icon"),null);
        vh.name.setText(typeList.get(position).get("name"));
        item = new ArrayList<ArticleInfo>();
        for (ArticleInfo i:list){
            // Keeps articles whose type id string equals the row's "id". For example, articles
            // typed a, b, a bound to row id a leave two articles in item.
            if(i.getTypeId().equals(typeList.get(position).get("id"))){
                item.add(i);
            }
        }
        // keep the row's articles at its position for the click handlers
        while(items.size()<=position){
            items.add(new ArrayList<ArticleInfo>());
        }
        // If items holds one list and position 3 is bound, the loop first pads indexes 1 to 3 with
        // empty lists, so this set stays in range.
        items.set(position,item);
        // Hides all slots first, so a recycled view does not keep slots from an earlier row. A
        // view that last showed three articles and is rebound to a row with one shows only slot 1.
        for(int i=0;i<3;i++){
            vh.views.get(i).setVisibility(View.GONE);
        }
        // views holds only three slots, so at most the first three articles of a row are shown here.
        for(int i=0;i<item.size()&&i<vh.views.size();i++){
            vh.views.get(i).setVisibility(View.VISIBLE);
            // The preview loads the URL that StringUtil.getMinUrl derives from the article's
            // cover.
            ImageLoaderFactory.getLoader().displayImage(vh.imgs.get(i),StringUtil.getMinUrl(item.get(i).getCover()),null);
            vh.txts.get(i).setText(item.get(i).getTitle());
        }

        return convertView;
    }

    static class HomeViewholder{
        private ImageView icon;
        private TextView name;
        private TextView more;
        private List<View> views = new ArrayList<View>();
        private LinearLayout view1;
        private LinearLayout view2;
        private LinearLayout view3;
        private List<ImageView> imgs = new ArrayList<ImageView>();
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private List<TextView> txts = new ArrayList<TextView>();
        private TextView txt1;
        private TextView txt2;
        private TextView txt3;
    }


    public void setCallback(HomeListCallback callback) {
        this.callback = callback;
    }
    /**
     * The position argument of each callback method is the category row, and info is the article
     * at that slot.
     */
    public interface HomeListCallback{
        void getMore(String tid, String name);
        void getImg1Info(ArticleInfo info, int position);
        void getImg2Info(ArticleInfo info, int position);
        void getImg3Info(ArticleInfo info, int position);
    }
}
