/*
 * Builds the admin home screen: a welcome line with the signed-in user's name, their profile
 * picture loaded through Picasso, and a search action in the options menu for users allowed to
 * search employee candidates. Choosing that action opens HomeSearchActivity limited to employees.
 * The title is empty, and the view cache is cleared when the view is destroyed.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.ProfileImageBindingBase;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

/**
 * The admin home menu fragment
 */
public final class HomeAdminFragment extends ApacheFragment {
    /**
     * Cleared by clearViewCache; it may be null, which that method checks.
     */
    private HashMap viewCache;
    private ProfileImageBindingBase binding;

    @Override
    public String getTitle() {
        // The empty title leaves the toolbar without text on this screen.
        return "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the search menu only for users with the candidate search permission; everyone
        // else gets no extra menu items.
        if (PermissionHandler.Companion.getInstance().getCanSearchEmployeeCandidates()) {
            inflater.inflate(R.menu.menu_home_exec_fragment, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_admin_home, container, false);
        // Without this call the framework would not ask this fragment for menu items, and
        // onCreateOptionsMenu would never run.
        setHasOptionsMenu(true);
        TextView welcomeTxt = binding.welcomeText;
        Resources resources = getResources();
        AppPreferences localStorage = ApacheApp.getSessionManager();
        // Fills the user's name from the session into the welcome string.
        welcomeTxt.setText(resources.getString(R.string.welcome_to_apache, localStorage.getUser().name));
        Picasso picasso = Picasso.get();
        String imageUrl = ApacheApp.getSessionManager().getUser().imageUrl;
        ImageView profileImage = binding.profileImage;
        // The width is passed to AppUtils.addWidthParam before loading; the same drawable serves
        // as both placeholder and error image, so a missing or failed image still shows the
        // default icon.
        RequestCreator request = picasso.load(AppUtils.addWidthParam(imageUrl, (float) profileImage.getWidth()))
                .placeholder(R.drawable.ic_admin_home_profile)
                .error(R.drawable.ic_admin_home_profile);
        request.into(binding.profileImage);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the search action; other items go to the superclass.
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
            intent.putExtra("from", HomeActivity.SOURCE_HOME);
            // Restricts the search screen to employees.
            intent.putExtra("status", "EMPLOYEE");
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached view references together with the view, so none outlive it.
        clearViewCache();
    }
}
