/*
 * Shows a list of Permission objects in a RecyclerView, one row per entry. Each row uses the
 * permission_item layout and displays the permission's display text. The constructor stores the
 * list as given, so its size drives getItemCount, and any later change to it needs a notify call
 * on this adapter.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.Permission;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PermissionsAdapter2 extends RecyclerView.Adapter<PermissionsAdapter2.PermissionViewHolder> {
    private Context context;
    private List<Permission> permissions;

    public PermissionsAdapter2(Context context, List<Permission> permissionsList ) {
        super ();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionsList, "permissionsList");
           this.context=context;
            this.permissions=permissionsList;
    }

@Override
public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating against parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.permission_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…sion_item, parent, false)");
        return new PermissionViewHolder(view);

            }

    @Override
    public void onBindViewHolder(PermissionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position runs from 0 to getItemCount() - 1, so the lookup stays in range as long as the
        // list does not change between counting and binding.
        holder.getPermissionText().setText(permissions.get(position).getDisplayText());
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    /**
     * Looks up permission_txt once when the row is created, so binding only has to set the text.
     */
    public static final class PermissionViewHolder extends RecyclerView.ViewHolder {

        private TextView permissionText;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.permission_txt);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.permission_txt)");
            this.permissionText = (TextView)findViewById;
        }

        public final TextView getPermissionText() {
            return this.permissionText;
        }
    }
}
