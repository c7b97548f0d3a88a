/*
 * Maps a settings layout into SettingsListBinding's typed fields, with no data expressions. The
 * layout has a toggle switch and a URL list. The id table gives each view a slot, and mapBindings
 * fills nine slots from the root. The constructor passes every slot to the parent, including the
 * root at slot 0. A rebind only clears the dirty flag.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;

import com.lorrimex.thetribetalentmanagement.R;

public class SwitchSettingsBinding extends SettingsListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot. The ids take 1 to 8 and slot 0 is the root, which gives the size 9
     * used below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    // binding index of each view that has an id
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_toggle, 1);
        sViewsWithIds.put(R.id.btn_switch, 2);
        sViewsWithIds.put(R.id.txt_toggle_instructions, 3);
        sViewsWithIds.put(R.id.line_view, 4);
        sViewsWithIds.put(R.id.contact_apache_txt, 5);
        sViewsWithIds.put(R.id.url_listview, 6);
        sViewsWithIds.put(R.id.txt_error_empty_url, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
    }

    public SwitchSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SwitchSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is cast to SwipeRefreshLayout, so the layout's top view has to be
        // one. Slot 2, btn_switch, is cast to Switch and becomes the first view argument.
        super(bindingComponent, root, 0
                , (android.widget.Switch) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (android.view.View) bindings[4]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ListView) bindings[6]
        );
        // No separate root field is kept here. The tag is cleared on the inherited refreshLayout
        // before setRootTag stores the binding on the root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
