/*
 * Maps layout resource ids to generated binding classes for 36 layouts, and view tags back to
 * layout ids. getDataBinder turns a layout id into a private number 1 to 36 through
 * INTERNAL_LAYOUT_ID_LOOKUP, requires the root view's tag to equal that layout's exact tag string,
 * and constructs the paired binding. getLayoutId does the reverse through the lazily built
 * InnerLayoutIdLookup map. The two tables and the switch must list the same layouts with the same
 * tag strings, and ids or tags outside them yield null or 0, marking them as not handled here.
 */
package com.lorrimex.thetribetalentmanagement;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrimex.thetribetalentmanagement.databinding.ActiveStatusBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.CandidateEmployeeToggleBinding;
import com.lorrimex.thetribetalentmanagement.databinding.ContinueBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.DocumentsListBinding;
import com.lorrimex.thetribetalentmanagement.databinding.FaqBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.ForgotUsernameBinding;
import com.lorrimex.thetribetalentmanagement.databinding.HiringCenterBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.HomeExecutiveBinding;
import com.lorrimex.thetribetalentmanagement.databinding.HomeFragmentBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.HomeHeaderBinding;
import com.lorrimex.thetribetalentmanagement.databinding.JobDetailsBinding;
import com.lorrimex.thetribetalentmanagement.databinding.ManagerDashboardBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.MyCraftsmenBinding;
import com.lorrimex.thetribetalentmanagement.databinding.OfficeContactBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.PasswordFormBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.ProfileBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.ProfileBinding2;
import com.lorrimex.thetribetalentmanagement.databinding.ProfileDetailsBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.ProfileExperienceBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.RatingDialogBinding;
import com.lorrimex.thetribetalentmanagement.databinding.ResetPasswordBinding;
import com.lorrimex.thetribetalentmanagement.databinding.ReviewsContentBinding;
import com.lorrimex.thetribetalentmanagement.databinding.RoleEditBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.RolePermissionsBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.ApacheScoreFragmentBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.SendToBinding;
import com.lorrimex.thetribetalentmanagement.databinding.SingleTextBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.SwitchSettingsBinding;
import com.lorrimex.thetribetalentmanagement.databinding.TeamBinding;
import com.lorrimex.thetribetalentmanagement.databinding.TrophyBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.TrophyDetailBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.TrophyRoomFragmentBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.UpdateDialogBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.UrlItemBinding;
import com.lorrimex.thetribetalentmanagement.databinding.UserCreateDialogBindingImpl;
import com.lorrimex.thetribetalentmanagement.databinding.WageCardBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by R.layout id and valued 1 to 36; the initial capacity equals the entry count. No entry
   * uses 0, because get returns 0 for an absent key and getDataBinder reads that as a layout it
   * does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Numbers follow the alphabetical order of the layout names, so activity_change_password is 1
    // and site_customer_help_dialog is 36. Each number must equal the case label whose tag string
    // names the same layout. Adding a layout needs an entry here, a case in getDataBinder and a
    // tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_permissions, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_phone_update, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hiring_centers, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_details, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_craftsmen, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recover_username, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trophy_detail, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_password_dialog, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crewmix_information_dialog, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_home, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_apache_score, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_craftsmen_home, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard_manager, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_executive, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_team, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_document, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_experience, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_permissions, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_urls, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reviews, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trophy_room, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hiring_center_item, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trophy, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_created_dialog, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_item, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_url_item, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_information_dialog, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recover_username_dialog, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.segmented_control_action_bar, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.site_customer_help_dialog, 36);
  }

  /**
   * Example: a view inflated from fragment_faq looks up 18, its tag must be
   * "layout/fragment_faq_0", and a new FaqBindingImpl is returned. A known layout with a missing
   * or different tag throws instead of returning null, so a mismatched view fails at once rather
   * than being handed on.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For any layout id outside the table the absent key yields 0. The > 0 test then fails and the
    // method falls through to return null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so untagged views of
      // other layouts never reach the exception below.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException while a wrong tag raises
        // IllegalArgumentException, so a handler catching only the latter does not catch this
        // case.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<name>_0". The binding class is fixed per case and
      // does not follow the layout name: activity_image_view binds ProfileBindingImpl and
      // fragment_profile binds ProfileBinding2. Keep the pairs as they are when editing.
      switch(localizedLayoutId) {
        // Matching is String.equals on the whole tag. A tag differing in any character, such as a
        // different numeric suffix, throws IllegalArgumentException naming the layout and the
        // received tag.
        case  1: {
          if("layout/activity_change_password_0".equals(tag)) {
            return new PasswordFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_edit_permissions_0".equals(tag)) {
            return new RoleEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_permissions is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_email_phone_update_0".equals(tag)) {
            return new UpdateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_phone_update is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_hiring_centers_0".equals(tag)) {
            return new HiringCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hiring_centers is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_image_view_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_view is invalid. Received: " + tag);
        }
        // Binding classes here come both with and without the Impl suffix. Every case calls the
        // same two-argument constructor taking DataBindingComponent and View, so any class placed
        // in a case must offer that constructor.
        case  6: {
          if("layout/activity_job_details_0".equals(tag)) {
            return new JobDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_details is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_my_craftsmen_0".equals(tag)) {
            return new MyCraftsmenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_craftsmen is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_recover_username_0".equals(tag)) {
            return new ForgotUsernameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recover_username is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_reset_password_0".equals(tag)) {
            return new ResetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/activity_trophy_detail_0".equals(tag)) {
            return new TrophyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trophy_detail is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/create_password_dialog_0".equals(tag)) {
            return new UserCreateDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_password_dialog is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/crewmix_information_dialog_0".equals(tag)) {
            return new WageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for crewmix_information_dialog is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_admin_home_0".equals(tag)) {
            return new HomeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_admin_home is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_apache_score_0".equals(tag)) {
            return new ApacheScoreFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apache_score is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fragment_contact_0".equals(tag)) {
            return new ProfileDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fragment_craftsmen_home_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_craftsmen_home is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/fragment_dashboard_manager_0".equals(tag)) {
            return new ManagerDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_manager is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/fragment_faq_0".equals(tag)) {
            return new FaqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/fragment_home_executive_0".equals(tag)) {
            return new HomeExecutiveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_executive is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/fragment_my_team_0".equals(tag)) {
            return new TeamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_team is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/fragment_profile_0".equals(tag)) {
            return new ProfileBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/fragment_profile_document_0".equals(tag)) {
            return new DocumentsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_document is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/fragment_profile_experience_0".equals(tag)) {
            return new ProfileExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_experience is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/fragment_profile_permissions_0".equals(tag)) {
            return new RolePermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_permissions is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/fragment_profile_urls_0".equals(tag)) {
            return new SwitchSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_urls is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/fragment_reviews_0".equals(tag)) {
            return new ReviewsContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reviews is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/fragment_trophy_room_0".equals(tag)) {
            return new TrophyRoomFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trophy_room is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/hiring_center_item_0".equals(tag)) {
            return new OfficeContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hiring_center_item is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/layout_trophy_0".equals(tag)) {
            return new TrophyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trophy is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/password_created_dialog_0".equals(tag)) {
            return new ContinueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for password_created_dialog is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/permission_item_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_item is invalid. Received: " + tag);
        }
        case  32: {
          if("layout/profile_url_item_0".equals(tag)) {
            return new UrlItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_url_item is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/rating_information_dialog_0".equals(tag)) {
            return new RatingDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rating_information_dialog is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/recover_username_dialog_0".equals(tag)) {
            return new SendToBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recover_username_dialog is invalid. Received: " + tag);
        }
        case  35: {
          if("layout/segmented_control_action_bar_0".equals(tag)) {
            return new CandidateEmployeeToggleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for segmented_control_action_bar is invalid. Received: " + tag);
        }
        // Highest number in the table. A value added to INTERNAL_LAYOUT_ID_LOOKUP without its own
        // case passes the > 0 test, matches no case, leaves the switch and reaches the return null
        // below.
        case  36: {
          if("layout/site_customer_help_dialog_0".equals(tag)) {
            return new ActiveStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for site_customer_help_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper has no binding for the given layout id.
    return null;
  }

  /**
   * Variant taking several root views for one layout; none of the 36 layouts has a case here. For
   * a layout in the table it throws if the first view is untagged and otherwise returns null, and
   * for any other layout it returns null directly.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return before the lookup, so indexing views[0] below cannot go out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; views[1] onward are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh mapper from the data binding
   * library's baseAdapters package; capacity 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/fragment_faq_0" yields
   * R.layout.fragment_faq. A null tag returns 0 without touching the map. An unknown tag also
   * returns 0, because the Integer lookup is null and is caught before unboxing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys triggers class initialization of InnerLayoutIdLookup. Its map is
    // therefore built once, on first use, under the JVM's class-initialization lock.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only BR id 0 is present and maps to "_all"; SparseArray.get returns null for any other id, and
   * that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Being a nested class, it is initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 36 up to 64 buckets. At the default load factor the
     * resize threshold is 64 × 0.75 = 48, so all 36 entries load without rehashing.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(36);

    static {
      // Each key must equal, character for character, the tag tested in the matching getDataBinder
      // case, and the layouts here must match INTERNAL_LAYOUT_ID_LOOKUP. A layout present in one
      // table but not the other resolves in one direction only.
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_edit_permissions_0", R.layout.activity_edit_permissions);
      sKeys.put("layout/activity_email_phone_update_0", R.layout.activity_email_phone_update);
      sKeys.put("layout/activity_hiring_centers_0", R.layout.activity_hiring_centers);
      sKeys.put("layout/activity_image_view_0", R.layout.activity_image_view);
      sKeys.put("layout/activity_job_details_0", R.layout.activity_job_details);
      sKeys.put("layout/activity_my_craftsmen_0", R.layout.activity_my_craftsmen);
      sKeys.put("layout/activity_recover_username_0", R.layout.activity_recover_username);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_trophy_detail_0", R.layout.activity_trophy_detail);
      sKeys.put("layout/create_password_dialog_0", R.layout.create_password_dialog);
      sKeys.put("layout/crewmix_information_dialog_0", R.layout.crewmix_information_dialog);
      sKeys.put("layout/fragment_admin_home_0", R.layout.fragment_admin_home);
      sKeys.put("layout/fragment_apache_score_0", R.layout.fragment_apache_score);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_craftsmen_home_0", R.layout.fragment_craftsmen_home);
      sKeys.put("layout/fragment_dashboard_manager_0", R.layout.fragment_dashboard_manager);
      sKeys.put("layout/fragment_faq_0", R.layout.fragment_faq);
      sKeys.put("layout/fragment_home_executive_0", R.layout.fragment_home_executive);
      sKeys.put("layout/fragment_my_team_0", R.layout.fragment_my_team);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_document_0", R.layout.fragment_profile_document);
      sKeys.put("layout/fragment_profile_experience_0", R.layout.fragment_profile_experience);
      sKeys.put("layout/fragment_profile_permissions_0", R.layout.fragment_profile_permissions);
      sKeys.put("layout/fragment_profile_urls_0", R.layout.fragment_profile_urls);
      sKeys.put("layout/fragment_reviews_0", R.layout.fragment_reviews);
      sKeys.put("layout/fragment_trophy_room_0", R.layout.fragment_trophy_room);
      sKeys.put("layout/hiring_center_item_0", R.layout.hiring_center_item);
      sKeys.put("layout/layout_trophy_0", R.layout.layout_trophy);
      sKeys.put("layout/password_created_dialog_0", R.layout.password_created_dialog);
      sKeys.put("layout/permission_item_0", R.layout.permission_item);
      sKeys.put("layout/profile_url_item_0", R.layout.profile_url_item);
      sKeys.put("layout/rating_information_dialog_0", R.layout.rating_information_dialog);
      sKeys.put("layout/recover_username_dialog_0", R.layout.recover_username_dialog);
      sKeys.put("layout/segmented_control_action_bar_0", R.layout.segmented_control_action_bar);
      sKeys.put("layout/site_customer_help_dialog_0", R.layout.site_customer_help_dialog);
    }
  }
}
