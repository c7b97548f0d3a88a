package com.lorrimex.thetribetalentmanagement.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

/**
 * Binds the role permissions layout into the RolePermissionsBinding fields.
 */
public class RolePermissionsBindingImpl extends RolePermissionsBinding {

    private static final j_2 includes = null;

    /**
     * Slot 0 is the root; role_txt takes slot 1 and permissions_rv takes slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.role_txt, 1);
        sViewsWithIds.put(R.id.permissions_rv, 2);
    }

    // non-zero while bindings are pending
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public RolePermissionsBindingImpl(e_2 bindingComponent, View root) {
        // 3 is the array length: the root plus 2 id slots.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private RolePermissionsBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        // The list [2] comes before the role text [1], following the superclass order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        // Requests the first binding pass before construction ends.
        markDirtyAndRebind();
    }

    @Override
    protected void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirtyAndRebind() {
        // Overwrites the flags with 1; e() is called after the lock is released.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        e();
    }

}
