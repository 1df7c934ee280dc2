/*
 * The list rows and the pinned header are filled from the same scene list. getGroupView and the
 * header both pass through configureHeader, which writes the scene name into tv_group_name.
 * getHeaderState decides what the list view does with the header for the first visible row, and
 * asks the list view passed in whether a group is expanded. SetList only swaps the reference, so
 * the caller has to refresh the list afterwards.
 */
package com.jallazo.aijia_1.SchemeView.SelectScheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FSchemeListEntity;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.util.StringUtil;

import java.util.List;

/**
 * Groups are scenes (getRcs_name) and children their schemes (getList). Group rows and the pinned
 * header both use R.layout.item_scheme_group_head. A tapped scheme is reported through the
 * callback with its id and title. The String arrays passed to the constructor are not shown.
 */
public class PinnedHeaderExpandableAdapter extends BaseExpandableListAdapter
        implements PinnedHeaderExpandableListView.HeaderAdapter {

    /**
     * May be null, in which case getGroupCount reports no groups; the other getters assume it is
     * set.
     */
    private List<FSchemeSceneListEntity> sceneList;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Used only to ask whether a group is expanded when choosing the header state.
     */
    private final PinnedHeaderExpandableListView listView;
    private PinnedHeaderExpandableAdapterCallBack callback;

    public PinnedHeaderExpandableAdapter(List<FSchemeSceneListEntity> sceneList, String[][] childrenData,
                                         String[] groupData, Context context,
                                         PinnedHeaderExpandableListView listView) {
        this.sceneList = sceneList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
    }

    public void SetList(List<FSchemeSceneListEntity> sceneList) {
        this.sceneList = sceneList;
    }

    public void setCallback(PinnedHeaderExpandableAdapterCallBack callback) {
        this.callback = callback;
    }

    /**
     * Children are read from the scene entity on each call, so changes to its list show on the
     * next refresh.
     */
    private List<FSchemeListEntity> children(int groupPosition) {
        return sceneList.get(groupPosition).getList();
    }

    @Override
    public int getGroupCount() {
        return sceneList == null ? 0 : sceneList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FSchemeListEntity> list = children(groupPosition);
        // A scene whose list is null counts as having no schemes.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sceneList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false: a reordered list gives
     * rows new ids.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_scheme_group_head, parent, false);
        }
        // childPosition -1 marks a group row, which is filled exactly like the pinned header so
        // the two look alike.
        configureHeader(convertView, groupPosition, -1);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pinned_header_expandable_child, parent, false);
        }
        // item is final so the listener keeps the scheme of this binding; a reused row gets a new
        // listener on its next bind.
        final FSchemeListEntity item = children(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.pinned_child_title)).setText(item.getRcn_title());
        // The cover address passes through StringUtil.getMinUrl, and the icon shows while loading
        // and on failure.
        Glide.with(context).load(StringUtil.getMinUrl(item.getRcn_cover())).placeholder(R.drawable.icon)
                .error(R.drawable.icon).into((ImageView) convertView.findViewById(R.id.pinned_child_cover));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setCallback are ignored.
                if (callback != null) {
                    callback.itemClick(item.getRcn_id(), item.getRcn_title());
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The rules are checked in order: no group hides the header; the last child pushes it up so
     * the next group's row can slide in; a collapsed group's own row hides it; anything else pins
     * it. For a group with 3 children, child 2 gives PUSHED_UP and child 0 gives VISIBLE. A group
     * with no children matches the second rule at its own row (-1 equals 0 - 1), so it is pushed
     * up.
     */
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        if (groupPosition < 0) {
            return PINNED_HEADER_GONE;
        }
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return PINNED_HEADER_GONE;
        }
        return PINNED_HEADER_VISIBLE;
    }

    /**
     * childPosition is not used; the header always shows the scene name of the group.
     */
    @Override
    public void configureHeader(View header, int groupPosition, int childPosition) {
        ((TextView) header.findViewById(R.id.tv_group_name)).setText(sceneList.get(groupPosition).getRcs_name());
    }

    public interface PinnedHeaderExpandableAdapterCallBack {
        void itemClick(String id, String title);
    }
}
