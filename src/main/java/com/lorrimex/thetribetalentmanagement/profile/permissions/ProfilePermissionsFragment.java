/*
 * Shows one employee's role and permission list on a profile tab, and opens an edit dialog from
 * the options menu. onCreateView inflates the layout, starts a load for the current user through a
 * lazily created PermissionsTabViewModel, and observes its user LiveData. Each emission replaces
 * the stored user, sets the role label and builds a fresh PermissionsAdapter2 for the
 * RecyclerView. When the dialog reports a save, onSaved loads the same user again, which runs that
 * observer once more. The user field must be set before the view is created, because its id starts
 * the first load.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.RolePermissionsBinding;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;
import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;

import app.model.Employee;
import app.model.Permission;
import app.model.RoleItem;

import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

public final class ProfilePermissionsFragment extends BaseFragment implements EditPermissionsDialogFragment.OnPermissionsSavedListener {

    /**
     * Reflection metadata for the lazily delegated permissionsTabViewModel property held in
     * viewModel.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfilePermissionsFragment.class), "permissionsTabViewModel",
            "getPermissionsTabViewModel()Lcom/lorrimex/thetribetalentmanagement/profile/permissions/PermissionsTabViewModel;"))};

    /**
     * Its id is read in onCreateView and onSaved, and the object is handed to the edit dialog.
     * Each loaded Employee replaces it.
     */
    public Employee user;
    private RolePermissionsBinding binding;
    private PermissionsAdapter2 adapter;
    /**
     * Created on first access through PermissionsTabViewModelInitializer, so the view model comes
     * from this fragment's ViewModelProvider and survives configuration changes.
     */
    private final kotlin.Lazy viewModel = LazyKt.lazy(new PermissionsTabViewModelInitializer());


    private HashMap viewCache;
    /**
     * Appended to the "from" argument to form the analytics screen name.
     */
    private final String screenNameSuffix = ".permissions";


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_permissions, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_permissions, container, false);
        Intrinsics.checkNotNullExpressionValue(this.binding, "DataBindingUtil.inflate(\u2026ssions, container, false)");
        // Without this call the fragment's menu is never requested, so the edit action would not
        // appear.
        setHasOptionsMenu(true);
        this.getPermissionsTabViewModel().loadUser(this.user.id);
        // Observing with the view lifecycle owner stops updates after onDestroyView, so the
        // binding is not touched once the view is gone.
        this.getPermissionsTabViewModel().getUserLiveData().observe(getViewLifecycleOwner(), new Observer<Employee>() {
            @Override
            public final void onChanged(Employee userResponse) {
                if (userResponse != null) {
                    ProfilePermissionsFragment.this.setUser(userResponse);
                    TextView roleText = ProfilePermissionsFragment.getBinding(ProfilePermissionsFragment.this).roleText;
                    Intrinsics.checkNotNullExpressionValue(roleText, "binding.roleTxt");
                    AppPreferences localStorage = ApacheApp.getSessionManager();
                    Intrinsics.checkNotNullExpressionValue(localStorage, "ApacheApp.getSessionManager()");
                    // Role ids are treated as 1-based positions in the cached role list. For
                    // example, userRoleId 3 reads index 2, while an id of 0 or one above the list
                    // size throws IndexOutOfBoundsException.
                    RoleItem role = localStorage.getRoles().get(userResponse.userRoleId - 1);
                    roleText.setText(role.getDisplayText());
                    ProfilePermissionsFragment fragment = ProfilePermissionsFragment.this;
                    Context context = fragment.getContext();
                    if (context == null) {
                        // Throws if the fragment is no longer attached, since the adapter needs a
                        // context to inflate its rows.
                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    List<Permission> permissions = userResponse.permissions;
                    Intrinsics.checkNotNullExpressionValue(permissions, "userResponse.permissions");
                    // A new adapter is built for every emission, so the list always matches the
                    // most recently loaded user.
                    ProfilePermissionsFragment.setAdapter(fragment, new PermissionsAdapter2(context, permissions));
                    RecyclerView permissionsRv = ProfilePermissionsFragment.getBinding(ProfilePermissionsFragment.this).permissionsList;
                    Intrinsics.checkNotNullExpressionValue(permissionsRv, "binding.permissionsRv");
                    Context layoutContext = ProfilePermissionsFragment.this.getContext();

                    permissionsRv.setLayoutManager(new LinearLayoutManager(layoutContext));
                    permissionsRv = ProfilePermissionsFragment.getBinding(ProfilePermissionsFragment.this).permissionsList;
                    Intrinsics.checkNotNullExpressionValue(permissionsRv, "binding.permissionsRv");
                    permissionsRv.setAdapter(ProfilePermissionsFragment.getAdapter(ProfilePermissionsFragment.this));
                    RecyclerView.Adapter currentAdapter = ProfilePermissionsFragment.getAdapter(ProfilePermissionsFragment.this);
                    if (currentAdapter == null) {
                        Intrinsics.throwNpe();
                    }

                    currentAdapter.notifyDataSetChanged();
                }
            }
        });
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return rootBinding.getRoot();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == R.id.action_edit) {
            // The tag check stops a second dialog from opening if the action is tapped while one
            // is already showing.
            if (this.getChildFragmentManager().findFragmentByTag("edit_permissions") == null) {
                new EditPermissionsDialogFragment(this.user, this)
                        .show(this.getChildFragmentManager().beginTransaction(), "edit_permissions");
            }
            // Returning true marks the edit action as handled, so it is not passed on.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsTracker tracker = AnalyticsTracker.instance;
            StringBuilder screenName = new StringBuilder();
            Bundle arguments = this.getArguments();
            String from = arguments != null ? arguments.getString("from") : null;
            // The "from" argument is required once the tab becomes visible, and this throws
            // without it. For example, with from set to "profile" the tracked name is
            // "profile.permissions".
            if (from == null) {
                Intrinsics.throwNpe();
            }

            tracker.trackNavigation(screenName.append(from).append(this.screenNameSuffix).toString());
        }

    }


    @Override
    public void onSaved() {
        // Reloads the user so the saved changes reach the list through the userLiveData observer
        // set up in onCreateView.
        this.getPermissionsTabViewModel().loadUser(this.user.id);
    }

    private final PermissionsTabViewModel getPermissionsTabViewModel() {
        return (PermissionsTabViewModel) viewModel.getValue();
    }


    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache together with the view, so cached views do not outlive it.
        this.clearViewCache();
    }


    /**
     * Static accessor used by the anonymous observer. It throws
     * UninitializedPropertyAccessException if called before onCreateView assigns the binding.
     */
    public static final RolePermissionsBinding getBinding(ProfilePermissionsFragment fragment) {
        RolePermissionsBinding rolePermissionsBinding = fragment.binding;

        if (rolePermissionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return rolePermissionsBinding;
    }

    /**
     * Returns null until the first user emission has built an adapter.
     */
    public static final PermissionsAdapter2 getAdapter(ProfilePermissionsFragment fragment) {
        return fragment.adapter;
    }

    public final void setUser(Employee employee) {
        Intrinsics.checkNotNullParameter(employee, "<set-?>");
        this.user = employee;
    }

    /**
     * Supplies the fragment-scoped view model the first time getPermissionsTabViewModel runs.
     */
    final class PermissionsTabViewModelInitializer extends Lambda<PermissionsTabViewModel> implements kotlin.jvm.functions.Function0<PermissionsTabViewModel> {

        PermissionsTabViewModelInitializer() {
            super(0);
        }

        @Override
        public final PermissionsTabViewModel invoke() {
            return new ViewModelProvider(ProfilePermissionsFragment.this).get(PermissionsTabViewModel.class);
        }
    }

    public static final void setAdapter(ProfilePermissionsFragment fragment, PermissionsAdapter2 adapter) {
        fragment.adapter = adapter;
    }
}
