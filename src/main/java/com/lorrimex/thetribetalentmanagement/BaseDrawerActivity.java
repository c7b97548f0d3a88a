/*
 * Base activity that gives subclasses a toolbar and, when the layout has one, a left navigation
 * drawer. onCreate injects dependencies, installs the base drawer layout as the real content view
 * and makes the toolbar the action bar. Only if a drawer layout is found does it add the drawer
 * fragment and the toggle. The setContentView override places each subclass layout inside the
 * activity_content frame. Every drawer operation is guarded by isDrawerLayoutPresent, except
 * selectDrawerItem and updateMessageCount, which assume the drawer fragment exists.
 */
package com.lorrimex.thetribetalentmanagement;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import javax.inject.Inject;

import app.api.ApiRepository;
import butterknife.BindView;
import com.lorrimex.thetribetalentmanagement.dummy.IntHolder;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

/**
 * Base class for activities that show a left navigation drawer.
 */
public class BaseDrawerActivity extends AppCompatActivity implements LeftDrawerFragment.DrawerCallback {

    /**
     * Filled by BaseDrawerActivity_ViewBinding; used to test whether the drawer is open.
     */
    @BindView(R.id.left_drawer) FrameLayout mLeftDrawerContainer;

    @Inject
    ApiRepository userService;

    protected Toolbar mToolbar;

    /**
     * Null when the inflated layout has no drawer, which turns off every drawer feature.
     */
    DrawerLayout mDrawerlayout;
    protected androidx.appcompat.app.ActionBarDrawerToggle mDrawerToggle;

    LeftDrawerFragment mLeftDrawerFragment;

    private ProgressDialog mProgressDialog;


    private boolean isDrawerLayoutPresent()
    {
        return mDrawerlayout != null;
    }

    /**
     * The fragment replaces whatever is in the left_drawer container. The toggle invalidates the
     * options menu on open and close so onPrepareOptionsMenu runs again. getSupportActionBar is
     * non-null here only because setSupportActionBar ran earlier in onCreate.
     */
    private void setupDrawer() {
        mLeftDrawerFragment = new LeftDrawerFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.left_drawer, mLeftDrawerFragment)
                .commit();
        mDrawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(
                this,
                (mDrawerlayout),
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        ) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                supportInvalidateOptionsMenu();
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerlayout.setDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void closeDrawer() {
        if (!isDrawerLayoutPresent()) return;
        mDrawerlayout.closeDrawer(GravityCompat.START);
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerlayout;
    }

    protected void selectDrawerItem(int navItemId) {
            // mLeftDrawerFragment is set only by setupDrawer, so this must not be called when the
            // layout has no drawer.
            mLeftDrawerFragment.selectNavigationItem(navItemId);
    }

    public void updateMessageCount(int unreadMessages) {mLeftDrawerFragment.onMessagesUpdated(new IntHolder(unreadMessages));}

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is closed
        // or absent.
        if (isDrawerLayoutPresent() && mDrawerlayout.isDrawerOpen(mLeftDrawerContainer))
            mDrawerlayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApacheApp.getInstance().getAppComponent().injectBaseDrawerActivity(this);
        // super.setContentView bypasses the override below, which would look for activity_content
        // before this layout exists.
        super.setContentView(R.layout.activity_base_drawer);
        mToolbar = (Toolbar) findViewById(R.id.apache_toolbar);

        setSupportActionBar(mToolbar);
        mDrawerlayout = (DrawerLayout) findViewById(R.id.left_navigation_drawer);
        if (!isDrawerLayoutPresent()) return;
        setupDrawer();
        // syncState matches the toolbar indicator to the drawer's current open or closed state.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppUtils.hideKeyboard(this);
        // The toggle consumes the home-button click to open or close the drawer; other items fall
        // through to the superclass.
        if (isDrawerLayoutPresent() && mDrawerToggle.onOptionsItemSelected(item))
            return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideKeyboard(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // If the nav drawer is open, hide action items related to the content view
        if (isDrawerLayoutPresent()) {
            boolean drawerOpen = mDrawerlayout.isDrawerOpen(mLeftDrawerContainer);
            // With the drawer open, every menu item is hidden; for example, a menu of 3 items
            // shows none until the drawer closes.
            for (int i = 0; i < menu.size(); i++) {menu.getItem(i).setVisible(!drawerOpen);}
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override protected void onResumeFragments() {
        super.onResumeFragments();
    }


    /**
     * Subclasses must call this after super.onCreate. Before that the activity_content frame has
     * not been inflated and findViewById finds nothing.
     */
    @Override
    public void setContentView(int layoutResID) {
        FrameLayout flayout = (FrameLayout) findViewById(R.id.activity_content);
        getLayoutInflater().inflate(layoutResID, flayout);}
}
