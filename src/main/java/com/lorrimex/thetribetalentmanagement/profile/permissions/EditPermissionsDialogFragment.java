/*
 * Shows a full-screen dialog where an employee's role and permissions are edited and saved. The
 * view model loads roles and permission categories: the roles become radio buttons, and the
 * categories fill an expandable permissions list whose check marks start from the employee's own
 * permissions. Picking a role re-marks the permissions from that role's ids, or from the
 * employee's own permissions when it is their current role. Save gathers the checked permission
 * ids with the chosen role and sends them through the view model. A successful response notifies
 * the listener and dismisses the dialog after a confirmation.
 */
package com.lorrimex.thetribetalentmanagement.profile.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.model.Employee;
import app.model.Permission;
import app.model.PermissionItem;
import app.model.RoleItem;
import app.model.SavePermissionsRequest;
import app.model.SavePermissionsResponse;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.RoleEditBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EditPermissionsDialogFragment extends DialogFragment implements View.OnClickListener {

    private HashMap viewCache;
    private List<RoleItem> roles;
    private List<String> categoryNames;
    private RoleEditBinding binding;
    /**
     * Null until a role radio button is clicked; while it is null, Save sends no request.
     */
    private Integer selectedRoleId;
    /**
     * Reused across role clicks; each click overwrites the entry for every category name, so marks
     * from the previous role do not survive.
     */
    private HashMap<String, List<Permission>> permissionsByCategory = new HashMap<>();
    /**
     * Categories as last delivered by the view model. Role clicks rebuild the marks from these, so
     * a click before they arrive leaves the list unchanged.
     */
    private List<PermissionItem> categories;
    private List<Permission> checkedPermissions = new ArrayList<>();

    private Employee user;
    /**
     * Read from the employee in onCreateView; it is the source of the initial check marks and of
     * the marks restored when the employee's own role is picked again.
     */
    private List<Permission> userPermissions;

    private OnPermissionsSavedListener callback;

    /**
     * Built on the first getViewModel call and scoped to this fragment, so it outlives
     * configuration changes while the fragment stays.
     */
    private final Lazy<EditPermissionsViewModel> permissionsViewModel;

    /** The framework recreates the dialog through this; onCreate takes its values back. */
    public EditPermissionsDialogFragment() {
        this(null, null);
    }

    /**
     * The employee also goes into the arguments bundle, because onCreate reads it back from there
     * rather than relying on the field.
     */
    public EditPermissionsDialogFragment(Employee user, OnPermissionsSavedListener callback) {
        this.user = user;
        this.callback = callback;
        Bundle arguments = new Bundle();
        arguments.putSerializable("user", user);
        setArguments(arguments);
        this.permissionsViewModel = LazyKt.lazy(new Function0<EditPermissionsViewModel>() {
            @Override public EditPermissionsViewModel invoke() {
                return new ViewModelProvider(EditPermissionsDialogFragment.this)
                    .get(EditPermissionsViewModel.class);
            }
        });
    }

    private PermissionsAdapter permissionsAdapter;
    private RolesExpandableListAdapter roleAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the no-argument constructor leaves user null, so it is restored here
        // from the bundle written by the constructor.
        user = (Employee) requireArguments().getSerializable("user");
        // The one caller shows this from the fragment that listens, on its child fragment manager.
        if (callback == null) callback = (OnPermissionsSavedListener) getParentFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Global layout runs on every layout pass, so the indicator bounds are reapplied once the
        // lists have real widths; before the first layout the width is zero.
        binding.roleExpandable.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateIndicatorBounds(binding.roleExpandable);
                }
            });

        binding.permissionsElv.getViewTreeObserver()
            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateIndicatorBounds(binding.permissionsElv);
                }
            });
    }

    @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The feature must be requested before the dialog gets its content view, which
        // DialogFragment sets after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        // Inflated without a parent because DialogFragment attaches the returned root to the
        // dialog itself.
        binding = DataBindingUtil
            .inflate(getLayoutInflater(), R.layout.activity_edit_permissions, null, false);
        final View root = binding.getRoot();
        // User must already be set by onCreate; a null employee fails here.
        userPermissions = user.permissions;
        binding.title.setText(getString(R.string.role_and_permissions));

        setupListeners();

        final EditPermissionsViewModel viewModel = getViewModel();
        // Loading starts before observing; LiveData hands a new observer its latest value, so data
        // that arrives first is not lost.
        viewModel.loadRolesAndPermissions();
        observeRoles();
        observePermissions();

        viewModel.getResponseLiveData().observe(this, new Observer<SavePermissionsResponse>() {
            @Override public void onChanged(SavePermissionsResponse response) {
                // Only a non-null successful response hides the progress bar and continues.
                if (response != null && response.getWasSuccessful()) {
                    binding.progressBar.setVisibility(View.GONE);
                    // The listener hears about the save before the confirmation is shown, not
                    // after the user taps OK.
                    callback.onSaved();
                    new AlertDialog.Builder(getContext())
                            .setMessage("Successfully Saved !")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EditPermissionsDialogFragment.this.dismiss();
                                }
                            }).show();
                }
            }
        });

        return root;
    }
    
    private void setupListeners() {
        binding.actionHome.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (v != null) {
                   EditPermissionsDialogFragment.this.dismiss();
                }
            }
        });

        binding.actionSave.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (v == null) {
                    return;
                }
                final List<Integer> permissionIds = new ArrayList<>();
                // Shown before any check; it is hidden again by a successful response or by a new
                // permissions delivery.
                binding.progressBar.setVisibility(View.VISIBLE);
                final PermissionsAdapter permissionsAdapter =
                    EditPermissionsDialogFragment.this.permissionsAdapter;
                if (permissionsAdapter != null) {
                    final HashMap<String, List<Permission>> permissionsMap =
                        permissionsAdapter.getChildrenByGroup();
                    if (permissionsMap != null) {
                        final Set<String> groupNamesPermissions = permissionsMap.keySet();
                        if (groupNamesPermissions != null) {
                            // Walks every category and collects the id of each permission
                            // currently marked checked, across all groups, into one list.
                            for (String groupName : groupNamesPermissions) {
                                final Map<String, List<Permission>> groups =
                                    permissionsAdapter.getChildrenByGroup();
                                if (groups != null) {
                                    final List<Permission> permissions = groups.get(groupName);
                                    if (permissions != null) {
                                        for (Permission permission : permissions) {
                                            if (permission.isChecked()) {
                                                permissionIds.add(permission.getId());
                                                checkedPermissions.add(permission);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Without a chosen role, no request is sent.
                    if (selectedRoleId != null) {
                        SavePermissionsRequest request =
                            new SavePermissionsRequest(permissionIds, selectedRoleId);
                        getViewModel().updatePermissions(user.id, request);
                    }
                }
            }
        });
        
        // Expanding or collapsing changes how many rows are visible, so the list height is
        // recomputed each time.
        binding.permissionsElv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override public void onGroupExpand(int groupPosition) {
                adjustListHeight(binding.permissionsElv);
            }
        });
        binding.permissionsElv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override public void onGroupCollapse(int groupPosition) {
                adjustListHeight(binding.permissionsElv);
            }
        });
        binding.roleExpandable.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override public void onGroupExpand(int groupPosition) {
                // The role group has no child rows of its own; the radio group below it is shown
                // or hidden along with it.
                binding.rolesGroup.setVisibility(View.VISIBLE);
            }
        });
        binding.roleExpandable.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override public void onGroupCollapse(int groupPosition) {
                binding.rolesGroup.setVisibility(View.GONE);
            }
        });
    }

    private void observePermissions() {
        getViewModel().getPermissionsLiveData().observe(this, new Observer<List<PermissionItem>>() {
                @Override public void onChanged(List<PermissionItem> permissionItems) {
                    if (permissionItems != null) {
                        final Map<String, List<Permission>> permissionsByGroup =
                            new HashMap<String, List<Permission>>();
                        final List<String> categoryNames = new ArrayList<String>();
                        // Kept so that later role clicks can re-mark the same categories.
                        EditPermissionsDialogFragment.this.categories = permissionItems;

                        for (PermissionItem category : permissionItems) {
                            categoryNames.add(category.getCategoryName());
                            // Marks each permission from the employee's own permissions, changing
                            // the category's permission objects in place.
                            final List<Permission> permissions =
                                checkMatchingPermissions(category.getPermissions(),
                                    userPermissions);
                            permissionsByGroup.put(category.getCategoryName(), permissions);
                        }
                        EditPermissionsDialogFragment.this.categoryNames = categoryNames;
                        // Each delivery replaces the adapter with a fresh one, after which the
                        // height is recomputed for the new rows.
                        permissionsAdapter =
                            new PermissionsAdapter(categoryNames, (HashMap<String, List<Permission>>) permissionsByGroup);
                        binding.permissionsElv.setAdapter(permissionsAdapter);
                        adjustListHeight(binding.permissionsElv);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            });
    }

    private void observeRoles() {
        getViewModel().getRolesLiveData().observe(this, new Observer<List<RoleItem>>() {
            @Override public void onChanged(List<RoleItem> rolesItems) {
                if (rolesItems != null) {
                    EditPermissionsDialogFragment.this.roles = rolesItems;
                    for (RoleItem role : rolesItems) {
                        // One radio button per role, whose view id is the role id; onClick later
                        // reads the role back from that id.
                        final RadioButton rb = new RadioButton(getContext());
                        rb.setId(role.getId());
                        rb.setText(role.getDisplayText());
                        rb.setOnClickListener(EditPermissionsDialogFragment.this);
                        // Clicking the employee's current role runs onClick right away, which sets
                        // selectedRoleId and applies that role's marks before the button joins the
                        // group.
                        if (user.userRoleId == role.getId()) rb.performClick();
                        binding.rolesGroup.addView(rb);
                    }
                    final List<String> roleGroupName = new ArrayList<String>();
                    // Left empty, so the single "Role" group has no children and only serves as
                    // the expand/collapse header.
                    final HashMap<String, List<RoleItem>> roleItems =
                        new HashMap<String, List<RoleItem>>();
                    roleGroupName.add("Role");
                    roleAdapter = new RolesExpandableListAdapter(roleGroupName, roleItems);
                    binding.roleExpandable.setAdapter(roleAdapter);
                }
            }
        });
    }

    @Override public void onClick(@Nullable View v) {
        if (v != null) {
            // The clicked button's id is the role id it was given in observeRoles.
            selectedRoleId = v.getId();
            final int employeeRoleId = user.userRoleId;
            // selectedRoleId was just assigned, so the comparison decides only between the
            // employee's own role and any other role.
            if (selectedRoleId != null && employeeRoleId == selectedRoleId) {
                // The user's own role: restore the permissions the user already has
                if (categories != null) {
                    for (PermissionItem permissionItem : categories) {
                        permissionsByCategory
                            .put(permissionItem.getCategoryName(), checkMatchingPermissions(
                                permissionItem.getPermissions(), userPermissions));
                    }
                }
                if (permissionsAdapter != null) {
                    permissionsAdapter.setData(categoryNames, permissionsByCategory);
                }
                if (permissionsAdapter != null) {
                    permissionsAdapter.notifyDataSetChanged();
                }
            } else {
                // Another role: check the permissions that belong to the selected role
                if (categories != null) {
                    for (PermissionItem permissionItem : categories) {
                        permissionsByCategory
                            .put(permissionItem.getCategoryName(), checkPermissionIds(
                                 permissionItem.getPermissions(),
                                 roles.get(v.getId() - 1).getIntPermissionIds()));
                    }
                }
                if (permissionsAdapter != null) {
                    permissionsAdapter.setData(categoryNames, permissionsByCategory);
                }
                if (permissionsAdapter != null) {
                    permissionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public final OnPermissionsSavedListener getCallback() {
        return callback;
    }

    public final Employee getUser() {
        return user;
    }

    private void updateIndicatorBounds(ExpandableListView listView) {
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = getActivity();
        // Requires the fragment to be attached to an activity.
        if (activity == null) {
            throw new NullPointerException();
        }
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ExpandableListView expandableList = binding.permissionsElv;
        // Bounds come from the permissions list width for either list; a width of 1080 puts the
        // indicator between 980 and 1060 pixels.
        int indicatorStart = expandableList.getWidth() - 100;
        int indicatorEnd = expandableList.getWidth() - 20;
        listView.setIndicatorBoundsRelative(indicatorStart, indicatorEnd);
    }

    // Sizes the list to the full height of its items so it does not scroll on its own
    private void adjustListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int height = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem instanceof ViewGroup)
                listItem.setLayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

            // Measuring with unspecified specs gives each row its natural height.
            listItem.measure(0, 0);
            height += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds a fixed 200 pixels beyond the rows. With padding 10 + 10, two rows of 50 and a
        // divider of 2, the height is 20 + 100 + 200 + 4 = 324.
        height += 200;
        params.height = height + (listView.getDividerHeight() * (listAdapter.getCount()));
        listView.setLayoutParams(params);
    }

    /**
     * Clears every mark first, then checks each permission whose id appears in userPermissions.
     * For ids 1, 2 and 3 with user ids 2 and 5, only 2 ends up checked. It returns the same list
     * it was given.
     */
    private List<Permission> checkMatchingPermissions(
            List<Permission> permissions, List<Permission> userPermissions) {
        for (Permission whole : permissions) {
            whole.setChecked(false);
        }
        for (Permission userPermission : userPermissions) {
            for (final Permission permission : permissions) {
                if (userPermission.getId() == permission.getId()) {
                    permission.setChecked(true);
                }
            }
        }
        return permissions;
    }

    /**
     * Same as checkMatchingPermissions, but matches against raw ids; ids with no matching
     * permission are ignored.
     */
    private List<Permission> checkPermissionIds(List<Permission> permissions,
            List<Integer> checkedIds) {
        for (Permission whole : permissions) {
            whole.setChecked(false);
        }
        for (int userPermission : checkedIds) {
            for (final Permission permission : permissions) {
                if (userPermission == permission.getId()) {
                    permission.setChecked(true);
                }
            }
        }
        return permissions;
    }

    private EditPermissionsViewModel getViewModel() {
        // The first call creates the view model; later calls return the same instance.
        return permissionsViewModel.getValue();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Empties the view cache when it exists; the fragment calls it when its view is destroyed.
     */
    public void clearViewCache() {
        HashMap hashMap = viewCache;

        if (hashMap != null) hashMap.clear();
    }

    /**
     * Implemented by the parent fragment when the dialog is recreated, because onCreate casts the
     * parent to this type.
     */
    public interface OnPermissionsSavedListener {
        void onSaved();
    }
}
