/*
 * Feeds an ExpandableListView with permissions grouped under titles. Each group title is a key
 * into the childrenByGroup map, and the list stored under that key supplies the group's rows. Each
 * child row is a checkbox bound to one Permission, and toggling it writes the new state straight
 * into that object. Because of this, the map's Permission objects always hold the user's current
 * choices. setData swaps the titles and the map together and triggers a redraw.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.lorrimex.thetribetalentmanagement.R

import app.model.Permission

class PermissionsAdapter(

    private var groupTitles: List<String>,
    childrenByGroup: HashMap<String, List<Permission>>?

) : BaseExpandableListAdapter() {

    /**
     * Callers can read this but not assign it; setData is the only way to replace it. It lets
     * callers read back the Permission objects that the checkbox listeners update.
     */
    var childrenByGroup: HashMap<String, List<Permission>>? = childrenByGroup
        private set

    /**
     * Titles and map must be replaced together, because every lookup uses a title from groupTitles
     * as a key into the map. notifyDataSetChanged makes the list query counts and views again.
     */
    fun setData(groupTitles: List<String>, children: HashMap<String, List<Permission>>?) {
        this.groupTitles = groupTitles
        this.childrenByGroup = children
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Looks up the group's title, then that title's list. The map must be non-null and contain
        // every title, or a !! throws. For example, with titles ["A","B"], groupPosition 1 reads
        // map["B"][childPosition].
        return this.childrenByGroup!![this.groupTitles[groupPosition]]!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // These ids are only positions within a group, so the same id repeats across groups;
        // hasStableIds returns false to match.
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, view: View?, parent: ViewGroup?): View {
        val permission = getChild(groupPosition, childPosition) as Permission

        // A fresh row is inflated on each call, so the checkbox starts with no listener attached.
        val convertView: View = LayoutInflater.from(parent!!.context).inflate(R.layout.permission_list_item, null)

        val permissionCb: CheckBox = convertView.findViewById(R.id.permission_cb)

        permissionCb.text = permission.displayText
        // The checked state is set before the listener is attached, so this assignment does not
        // write back into the Permission.
        permissionCb.isChecked = permission.isChecked

        permissionCb.setOnCheckedChangeListener(PermissionCheckListener(permission))

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Uses the same title-to-list lookup as getChild and needs the map to be non-null and to
        // hold every title.
        return this.childrenByGroup!![this.groupTitles[groupPosition]]!!.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return this.groupTitles.size
    }

    override fun getGroupCount(): Int {
        return this.groupTitles.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, view: View?, parent: ViewGroup?): View {
        val title: String = groupTitles[groupPosition]

        val convertView: View = LayoutInflater.from(parent?.context).inflate(R.layout.group_title_item, null)

        val titleText: TextView = convertView.findViewById(R.id.group_title)

        titleText.text = title

        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(gropupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Simple listener implementation for handling check changes
     */
    private class PermissionCheckListener(private val permission: Permission) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Changes the Permission in place, which is how selections reach callers through
            // childrenByGroup.
            this.permission.isChecked = isChecked
        }

    }
}
