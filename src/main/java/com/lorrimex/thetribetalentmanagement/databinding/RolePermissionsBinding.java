/*
 * Holds typed references to a role label and a permissions list. A subclass resolves both views
 * and passes them to the protected constructor, which stores them in final fields.
 */
package com.lorrimex.thetribetalentmanagement.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RolePermissionsBinding extends ViewDataBinding {

    public final RecyclerView permissionsList;

    public final TextView roleText;

    protected RolePermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , RecyclerView permissionsRv, TextView roleTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionsList = permissionsRv;
        this.roleText = roleTxt;
    }

}
