/*
 * Adapts a list of group titles, plus a map from each title to a list of RoleItems, for an
 * ExpandableListView. Group rows come from groupTitles and show the title in a group_title_item
 * layout. Child lookups take the title at the same index and use it as the key into rolesByGroup.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.RoleItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class RolesExpandableListAdapter extends BaseExpandableListAdapter {

   private List<String> groupTitles = (List)null;

   private HashMap<String,List<RoleItem>> rolesByGroup = (HashMap)null;

    /**
     * Both collections are stored as given. The order of groupTitle sets the group positions, and
     * each title is expected to be a key in rolesHashMap.
     */
    public RolesExpandableListAdapter(List<String> groupTitle, HashMap<String,List<RoleItem>> rolesHashMap) {
        super();
        Intrinsics.checkNotNullParameter(groupTitle, "groupTitle");
        Intrinsics.checkNotNullParameter(rolesHashMap, "rolesHashMap");
        this.groupTitles = groupTitle;
        this.rolesByGroup = rolesHashMap;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For group 1 this takes groupTitles.get(1) and reads that title's list. A title with no
        // entry in the map throws a NullPointerException.
        List roles = this.rolesByGroup.get(this.groupTitles.get(groupPosition));

        if(roles==null)
            Intrinsics.throwNpe();
        Object child=roles.get(childPosition);
        return child;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // hasStableIds returns false, so a child id only has to be unique within its group, and
        // its position is enough.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(parent==null)
            Intrinsics.throwNpe();
        Context context = parent.getContext();

        // A new permission_list_item view is inflated on every call. With a null root, the
        // layout's own root layout params are dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.permission_list_item, null);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…rmission_list_item, null)");

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.size();
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String title = this.groupTitles.get(groupPosition);
        // Also inflates a new view on every call. A null parent would pass a null context to
        // LayoutInflater.from, which throws.
        View view = LayoutInflater.from(parent != null ? parent.getContext() : null).inflate(R.layout.group_title_item, null);
         if (view == null) {
            Intrinsics.throwNpe();
         }
        View titleView = view.findViewById(R.id.group_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "view!!.findViewById(R.id.group_title)");
        ((TextView)titleView).setText(title);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are reported as not selectable.
        return false;
    }



}
