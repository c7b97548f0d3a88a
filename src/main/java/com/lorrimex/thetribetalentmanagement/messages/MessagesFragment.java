/*
 * Shows the user's messages as swipeable tabs with a compose button. onCreateView inflates and
 * binds the layout, logs the screen view, and builds one MessageListFragment each for inbox, sent
 * and trash, told apart only by their "message_type" argument. It keeps two parallel fragment and
 * title lists, one without the sent tab. onActivityCreated then reads the send permission to show
 * or hide the compose button and to pick which pair of lists feeds the pager. Because
 * onActivityCreated uses those lists, they must already have been built in onCreateView.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.messages.messagelist.MessageListFragment;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessagesFragment extends ApacheFragment {
  @BindView(R.id.messages_pager) ViewPager mMessagesPager;
  @BindView(R.id.messages_tabs) TabLayout mTabs;
  @BindView(R.id.messages_compose_button) FloatingActionButton mFloatingButton;

  /**
   * Holds the same inbox and trash instances as allFragments, and only one of the two lists is
   * ever handed to the adapter.
   */
  private List<Fragment> allFragments;
  private List<Fragment> fragmentsWithoutSent;
  private List<String> allTitles;
  private List<String> titlesWithoutSent;
  private PermissionHandler permissions;

  public MessagesFragment() {
    // The permission handler is fetched once, at construction, and both permission checks read
    // from it.
    permissions = PermissionHandler.Companion.getInstance();
  }

  String screenName = ".messages";

  private void setupPager() {
    MessagePagerAdapter pagerAdapter;
    // With send permission the tabs are Inbox, Sent and Trash; without it they are Inbox and
    // Trash, so position 1 is Trash in that case.
    if (permissions.getCanSendMessages()) {
      pagerAdapter = new MessagePagerAdapter (getChildFragmentManager(), allFragments, allTitles);
    } else {
      pagerAdapter = new MessagePagerAdapter (getChildFragmentManager(), fragmentsWithoutSent, titlesWithoutSent);
    }

    mMessagesPager.setAdapter(pagerAdapter);
    // A limit of 2 covers every page of a two- or three-page pager from any position, so swiping
    // never recreates a list.
    mMessagesPager.setOffscreenPageLimit(2);
    // The tabs are rebuilt from the pager's adapter, so their titles follow the list pair chosen
    // above.
    mTabs.setupWithViewPager(mMessagesPager);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The button follows the same permission that decides whether the Sent tab exists.
    if(permissions.getCanSendMessages()) {
      mFloatingButton.setVisibility(View.VISIBLE);
    } else {
      mFloatingButton.setVisibility(View.GONE);
    }
    setupPager();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results of activities started by this fragment arrive here first and are passed to every
    // child list fragment; null entries in the manager's list are skipped.
    List<Fragment> fragmentList = getChildFragmentManager().getFragments();
    if(fragmentList != null) {
      for (Fragment fragment : fragmentList) {
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_messages, container, false);
    // The pager, tabs and button fields stay null until this binding runs.
    ButterKnife.bind(this, rootView);

    // log screen view
    AnalyticsTracker.instance.trackNavigation(screenName);

    //build tabs
    Bundle args1 = new Bundle();
    // Each bundle holds a different MessageType under the same "message_type" key.
    args1.putSerializable("message_type", MessageType.INBOX_MESSAGE);

    Bundle args2 = new Bundle();
    args2.putSerializable("message_type", MessageType.SENT_MESSAGE);

    Bundle args3 = new Bundle();
    args3.putSerializable("message_type", MessageType.TRASH_MESSAGE);

    MessageListFragment inboxFragment = new MessageListFragment();
    inboxFragment.setArguments(args1);

    MessageListFragment sentFragment = new MessageListFragment();
    sentFragment.setArguments(args2);

    MessageListFragment trashFragment = new MessageListFragment();
    trashFragment.setArguments(args3);

    // Every call to onCreateView creates three new fragments and replaces both lists.
    allFragments = new ArrayList<>(Arrays.asList(inboxFragment, sentFragment, trashFragment));
    fragmentsWithoutSent = new ArrayList<>(Arrays.asList(inboxFragment, trashFragment));
    allTitles = new ArrayList<String>(Arrays.asList(getString(R.string.inbox), getString(R.string.sent), getString(R.string.trash)));
    titlesWithoutSent = new ArrayList<>(Arrays.asList(getString(R.string.inbox), getString(R.string.trash)));

    return rootView;
  }

  @Override public String getTitle() {
    return getString(R.string.messages);
  }

  @OnClick(R.id.messages_compose_button)
  public void showCompose() {
    Intent intent = new Intent(getActivity(), ComposeActivity.class);
    // Request code 10004; the result comes back through onActivityResult, which hands it on to the
    // child lists.
    startActivityForResult(intent, 10004);
  }
}
