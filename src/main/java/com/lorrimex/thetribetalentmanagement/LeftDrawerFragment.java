/*
 * Drives the app's navigation drawer. A header shows the session user's name, primary skill and
 * profile picture, and a list sends each click either to the logout confirmation or to the host
 * HomeActivity. An unread-message count feeds the list's badge. A new profile picture travels from
 * camera or gallery through permission checks, the activity result, compression, a multipart
 * upload and a user update, while one shared progressDialog is shown and dismissed along the way
 * and imageUrl holds the latest URL. Logout runs from the confirmation dialog's callback for
 * request code 7 and takes one of three sign-out paths chosen by login state.
 */
package com.lorrimex.thetribetalentmanagement;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.dummy.DummyEvent;
import com.lorrimex.thetribetalentmanagement.dummy.IntHolder;
import com.lorrimex.thetribetalentmanagement.home.HomeActivity;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;
import com.lorrimex.thetribetalentmanagement.profile.ChangePasswordActivity;
import com.lorrimex.thetribetalentmanagement.profile.ProfilePicOptionAdapter;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.FullScreenImageActivity;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.CraftIcons;
import com.lorrimex.thetribetalentmanagement.utilities.ImagePickerUtils;
import com.lorrimex.thetribetalentmanagement.utilities.SessionManager;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.squareup.picasso.Picasso;

import app.model.Employee;
import app.model.Skill;
import app.model.request.ApiRequestBase;
import app.model.request.UrlRequest;
import app.site.crewdata.AzureFileInfo;
import app.site.crewdata.ItemCountResponse;
import app.site.crewdata.SaveImageResponse;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class LeftDrawerFragment extends BaseFragment implements
    PopupMenu.OnMenuItemClickListener, BaseDialog.OnDialogButtonListener, AdapterView.OnItemClickListener{
  /**
   * Request codes matched in onActivityResult; the permission listeners pass the literals 8 and 9,
   * so changing these constants means changing those calls too.
   */
  private static final int IMAGE_PICK=8;
  private static final int IMAGE_CAPTURE=9;

  @BindView(R.id.refresh_user) View mRefreshButton;
  @BindView(android.R.id.progress) View mProgress;
  @BindView(R.id.navigation) ListView mNavigationList;

  /**
   * The host activity, cast in onAttach and cleared in onDetach; closeDrawer is called on it
   * before navigating.
   */
  private DrawerCallback callback;
  /**
   * Last user passed to showUser; onImageSaved writes the new image URL into it and saves it back
   * to the session.
   */
  private Employee user;
  /**
   * Inflated in onActivityCreated; showUser looks up its text and image views, and the permission
   * snackbars anchor on it.
   */
  View headerView;
  private ImageView editProfileImage;
  /**
   * Path of an intermediate image to delete after a save; gallery picks set it to null, and
   * deleteTempFile always resets it.
   */
  private String tempImagePath;
  /**
   * Asked before logout whether entries still wait to sync or a crew is current.
   */
  TimeEntryStore timeTracker2;
  private PopupWindow popupWindow;
  /**
   * Latest profile image URL: the session user's on showUser, replaced by the uploaded file's
   * location after an upload; an empty string means no picture.
   */
  private String imageUrl;
  /**
   * One dialog shared by upload, save, clear and sign-out; every dismiss path checks isShowing
   * first.
   */
  private ProgressDialog progressDialog;
  /**
   * Set by handleImageResult just before uploadImage reads it.
   */
  private File imageFile = null;
  /**
   * Read in onActivityCreated; the value "false", in any case, selects the drawer menu and the
   * server sign-out path.
   */
  private String loginState;
  private ImageView profileImage;
  private NavigationDrawerAdapter adapter;
  private void uploadImage(){
    okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), imageFile);
    okhttp3.MultipartBody.Part fileToUpload = okhttp3.MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);

    progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_save));
    getUserService().uploadFile(fileToUpload)
        .subscribe(this::onImageUploaded, this::showErrorDialog);

  }
  /**
   * Logout needs a network; with none, the tap does nothing and no progress dialog appears. Each
   * successful path ends by clearing the session, dismissing the dialog and starting
   * LoginActivity.
   */
  @Override public void onNegativeClick(int requestCode){
    // 7 is the logout confirmation
    if ( requestCode==7){
      if (AppUtils.isNetworkAvailable(getActivity())){
        progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.progress_signing_out));
        // A login state of "false" signs out through the API first; otherwise the MSAL
        // single-account app signs out when one exists, or only local state is cleared.
        if(loginState != null && loginState.equalsIgnoreCase("false")){
          getUserService().signOut(new ApiRequestBase())
                  .subscribe(response -> {
                      SessionManager.INSTANCE.logout(getUserService());
                      PermissionHandler.Companion.clearInstance();
                      ApacheApp.getSessionManager().clear();
                      ApacheApp.reportUserToSentry();
                      ApacheApp.getSessionManager().setLoginState("false");
                      dismissProgress2();
                      Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                      // These flags empty the back stack so Back cannot return to the signed-in
                      // screens.
                      loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                              | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                      startActivity(loginIntent);
                  }, throwable -> {
                      showErrorDialog(throwable);
                  });
        }else {
          if(ApacheApp.singleAccountApp != null) {
            ApacheApp.singleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
              @Override
              public void onSignOut() {
                SessionManager.INSTANCE.logout(getUserService());
                PermissionHandler.Companion.clearInstance();
                ApacheApp.getSessionManager().clear();
                ApacheApp.getSessionManager().setLoginState("false");
                dismissProgress2();
                ((ApacheApp) Objects.requireNonNull(getActivity()).getApplication()).resetAppComponent();
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
              }

              @Override
              public void onError(MsalException exception) {
                // An MSAL failure leaves the session in place, and showErrorDialog dismisses the
                // progress dialog.
                showErrorDialog(exception);
              }
            });
          }else {
            // With no MSAL app, sign-out is local only and no server call is made.
            SessionManager.INSTANCE.logout(getUserService());
            ApacheApp.getSessionManager().clear();
            dismissProgress2();
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
          }
        }
      }
    }
  }
  /**
   * Neither dialog this fragment opens has a positive action.
   */
  @Override public void onPositiveClick(int requestCode){
  }
  /**
   * position counts from 1 and checks list position position - 1, so 3 checks position 2; 0 or
   * less leaves the selection unchanged.
   */
  public void selectNavigationItem(int position){
    if (position >0){
      mNavigationList.setItemChecked(position -1, true);
    }
  }
  @Override public void onActivityCreated(Bundle savedInstanceState){
    super.onActivityCreated(savedInstanceState);
    // Inflated with the list as parent only for layout params, then added as a header before
    // setAdapter below, so it holds list position 0 and shifts adapter rows down by one.
    headerView =
        LayoutInflater.from(getActivity()).inflate(R.layout.navigation_drawer_header, mNavigationList, false);
    mNavigationList.addHeaderView(headerView);
    loginState=ApacheApp.getSessionManager().getLoginState();
    if (loginState != null && loginState.equalsIgnoreCase("false")){
        ((ImageView) headerView.findViewById(R.id.navigation_drop_down)).setVisibility(View.VISIBLE);
        ((ImageView) headerView.findViewById(R.id.navigation_drop_down)).setOnClickListener(this::showDrawerMenu);

    }
    // The listener reads adapter at click time, so assigning it a few lines below is enough.
    mNavigationList.setOnItemClickListener((parent, view, position, id) -> {
      // Position 0 is the header view
      if (position == 0){
        return;
      }
      // The drawer closes and setAppVisible(false) runs before any item, logout included, is
      // handled.
      callback.closeDrawer();
      ApacheApp.getInstance().setAppVisible(false);
      // Subtracting one maps the list position back to the adapter index; position 1 is adapter
      // item 0.
      NavigationDrawerAdapter.DrawerItem item = adapter.getItem(position - 1);
      if (item == NavigationDrawerAdapter.DrawerItem.LOGOUT){
        showLogoutConfirmation();
        return;
      }
      // Outside HomeActivity, a click on anything but logout only closes the drawer.
      if (getActivity() instanceof HomeActivity){
        ((HomeActivity) getActivity()).navigateTo(item);
      }
    });
    adapter = new NavigationDrawerAdapter(getContext(), this);
    mNavigationList.setAdapter(adapter);

      // These positions count the header, so 4 checks adapter item 3; the first permission check
      // that holds decides.
      if (PermissionHandler.Companion.getInstance().getCanLandOnDashboard()){
        mNavigationList.setItemChecked(4, true);
      }else if(PermissionHandler.Companion.getInstance().isBasicHomeUser()){
          mNavigationList.setItemChecked(2, true);
      }else {
          mNavigationList.setItemChecked(1, true);
      }

    reloadUser();
  }
  /**
   * A capture returns no URI, so handleImageResult reads the path ImagePickerUtils recorded; a
   * pick supplies the chosen URI. Cancelled results and other codes are ignored.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data){
    if (requestCode == IMAGE_CAPTURE && resultCode == Activity.RESULT_OK){
      handleImageResult(null);
    }
    else if ( requestCode == IMAGE_PICK && resultCode == Activity.RESULT_OK){
      handleImageResult(data.getData());
    }
  }

  @Override public void onAttach(Context context){
    super.onAttach(context);
    // Throws ClassCastException if the host activity does not implement DrawerCallback.
    callback = (DrawerCallback) context;
  }
  @Override public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // Paired with unregister in onDestroy, so bus events such as the unread count reach the
    // fragment for its whole life.
    bus.register(this);
  }
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    View rootView = inflater.inflate(R.layout.fragment_left_drawer, container, false);
    // Views are bound before injection and before onActivityCreated, which is the first to use
    // mNavigationList.
    ButterKnife.bind(this, rootView);
    ApacheApp.getInstance().getAppComponent().injectLeftDrawerFragment(this);
    return rootView;
  }
  @Override public void onDestroy(){
    bus.unregister(this);
    super.onDestroy();
    // Dismissing here keeps a progress dialog that is still open from outliving the fragment.
    dismissProgress2();
  }
  @Override public void onDetach(){
    // Dropping the activity reference stops the detached fragment from calling into it.
    this.callback = null;
    super.onDetach();
  }
  /**
   * Receives clicks from the profile-picture popup's list, so popupWindow exists here; the popup
   * closes before any permission request.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id){
    popupWindow.dismiss();
    int count=0;
    if (imageUrl!=null){
      count=imageUrl.length();
    }
    // Position 0 takes a photo, the others pick one from the gallery
    if (position == 0){
      requestCameraPermission();
    }else if (position == 1){
      requestStoragePermission();
    }else if(position == 2){
      requestStoragePermission();
    }
  }
  @Override public boolean onMenuItemClick(MenuItem item){
    // Only the change-password item is handled; returning false leaves other items to other
    // handlers.
    if (item.getItemId() != R.id.action_change_password){
      return false;
    }
    callback.closeDrawer();
    Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
    intent.putExtra("user", ApacheApp.getSessionManager().getUser());
    intent.putExtra("dialog", false);
    startActivity(intent);
    return true;
  }

  /**
   * Otto calls this when an IntHolder is posted on the bus, and its value becomes the badge count.
   */
  @Subscribe
  public void onMessagesUpdated(IntHolder count){
    adapter.updateBadgeCount(count.getValue());
  }

  /**
   * The image view's tag holds the URL it last loaded, and the picture reloads only when the
   * session user's URL differs. A null tag counts as "", so a null new URL still differs and loads
   * the placeholder; showUser assigns profileImage before this first runs.
   */
  @Override public void onResume(){
    super.onResume();
    String oldImageUrl = profileImage.getTag() == null ? "" : (String) profileImage.getTag();
    Employee currentUser = ApacheApp.getSessionManager().getUser();
    String newImageUrl = currentUser.getImageUrl();
    if (!TextUtils.equals(newImageUrl, oldImageUrl)){
      loadProfileImage(newImageUrl);
    }
  }

  @OnClick(R.id.refresh_user) public void refreshUser(){

    reloadUser();
  }



  /**
   * Dismisses the save progress and reports that the save failed.
   */
  private void onImageSaveError(Throwable throwable){
    if(progressDialog != null && progressDialog.isShowing()){
      progressDialog.dismiss();
    }
    Snackbar.make(mNavigationList,getString(R.string.could_not_save_image),Snackbar.LENGTH_SHORT).show();

  }

  /**
   * Runs after updateUser; the open dialog comes either from uploadImage or, when the picture is
   * cleared, from saveProfileImageUrl.
   */
  private void onImageSaved(SaveImageResponse response){
    if(progressDialog != null && progressDialog.isShowing()){
      progressDialog.dismiss();
    }
    // Only on success do the session user and its stored copy get the new URL and the event get
    // posted. The snackbar reports whether the save succeeded.
    if (response != null && response.getWasSuccessful()){
      user.setImageUrl(imageUrl);
      ApacheApp.getSessionManager().saveUser(user);
      bus.post(new DummyEvent());
    }
    if (response == null || !response.getWasSuccessful()){
      Snackbar.make(mNavigationList,getString(R.string.could_not_save_image),Snackbar.LENGTH_SHORT).show();
    }else if (imageUrl.length() == 0){
      Snackbar.make(mNavigationList,getString(R.string.clear_pic_success),Snackbar.LENGTH_SHORT).show();
    }else {
      Snackbar.make(mNavigationList,getString(R.string.image_saved),Snackbar.LENGTH_SHORT).show();
    }
    // The temp file is removed whether or not the save succeeded.
    if(tempImagePath != null){
      deleteTempFile();
    }
    refreshProfileImage();

  }

  /**
   * Receives the unread-message count that observeUser requested.
   */
  private void showCount(ItemCountResponse response){
    int count = response.getCount();
    adapter.updateBadgeCount(count);
  }
  /**
   * Anchored on the header's drop-down arrow; the choice comes back through onMenuItemClick.
   */
  private void showDrawerMenu(View view){
    PopupMenu popupMenu = new PopupMenu(getActivity(), view, Gravity.START);
    popupMenu.setOnMenuItemClickListener(this);
    MenuInflater inflater = popupMenu.getMenuInflater();
    inflater.inflate(R.menu.menu_drawer, popupMenu.getMenu());
    popupMenu.show();
  }
  /**
   * The options' order sets the positions onItemClick reads: 0 opens the camera, 1 the gallery.
   */
  private void showProfilePopup(View view){
    try {
      LayoutInflater layoutInflater = (LayoutInflater) getActivity()
              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View popupView = layoutInflater.inflate(R.layout.profile_dialog_listview,
              (ViewGroup) getActivity().findViewById(R.id.popup_element));
      // The final true makes the popup focusable, so it takes input while open.
      popupWindow = new PopupWindow(popupView, (int) getResources().getDimension(R.dimen.popup_width),
              ViewGroup.LayoutParams.WRAP_CONTENT, true);
      popupWindow.setOutsideTouchable(false);
      popupWindow.setTouchable(true);
      popupWindow.setBackgroundDrawable(new BitmapDrawable());
      ListView listView = popupView.findViewById(R.id.list);
      ArrayList<String> profilePicOptions = new ArrayList<>();
      if(imageUrl == null ||imageUrl.length() == 0){
        profilePicOptions.add(getString(R.string.take_photo));
        profilePicOptions.add(getString(R.string.choose_from_gallery));
      }else{
        profilePicOptions.add(getString(R.string.take_photo));
        profilePicOptions.add(getString(R.string.choose_from_gallery));
      }
      ProfilePicOptionAdapter profilePicOptionAdapter = new ProfilePicOptionAdapter(getActivity(), profilePicOptions);
      listView.setAdapter(profilePicOptionAdapter);
      listView.setOnItemClickListener(this);
      // The x offset divides a pixel dimension by the screen density; 48px at density 2.0 gives
      // 24.
      popupWindow.showAtLocation(popupView, Gravity.TOP,
              (int) (getResources().getDimension(R.dimen.popup_left_margin) / getResources().getDisplayMetrics().density),
              (int) getResources().getDimension(R.dimen.popup_top_margin));

    } catch (Exception e) {
      // Any failure while building or showing the popup is printed and swallowed, so no popup
      // appears.
      e.printStackTrace();
    }
  }

  /**
   * Shows the spinner, then showUser reads the session user synchronously and switches back to the
   * list at once; no network call is made here.
   */
  private void reloadUser(){
    mRefreshButton.setVisibility(View.GONE);
    mNavigationList.setVisibility(View.GONE);
    mProgress.setVisibility(View.VISIBLE);

      showUser(ApacheApp.getSessionManager().getUser());


  }
  /**
   * Needs a non-null imageUrl. A dialog is opened only when clearing, because the upload path
   * already opened one in uploadImage.
   */
  private void saveProfileImageUrl(){
    UrlRequest urlRequest = new UrlRequest();
    urlRequest.setUrl(imageUrl);
    if(imageUrl.length() == 0){
      progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_save));
    }

    // Targets the session user's id; the reply goes to onImageSaved or onImageSaveError, and both
    // dismiss the dialog.
    getUserService().updateUser(ApacheApp.getSessionManager().getUser().getId(), urlRequest)
            .subscribe(this::onImageSaved, this::onImageSaveError);

  }

  private void onImageUploaded(AzureFileInfo azureFileInfo){
    // Stored first because saveProfileImageUrl sends it and onImageSaved copies it into the user.
    imageUrl = azureFileInfo.getAzureFileLocation();

    saveProfileImageUrl();
  }

  private void refreshProfileImage(){
    // An empty URL shows the placeholder and leaves the tag unchanged.
    if(imageUrl.length() == 0){
      profileImage.setImageResource(R.drawable.icon_profilephotoplaceholder);
    } else if (!TextUtils.isEmpty(imageUrl) && getActivity() != null){

      // Updating the tag keeps onResume from reloading the URL that was just drawn.
      profileImage.setTag(imageUrl);
      Picasso.get().load(imageUrl)
              .placeholder(R.drawable.icon_profilephotoplaceholder)
              .into(profileImage);
    }
  }

  /**
   * The parameter shadows the imageUrl field. The load is posted to the view's queue so getWidth
   * returns a laid-out width, and it is skipped if the fragment is detached by then.
   */
  private void loadProfileImage(String imageUrl){

    profileImage.post(() -> {
      if (getActivity() == null){
        return;
      }
      // The tag is set first so onResume compares against this URL.
      profileImage.setTag(imageUrl);

      if (TextUtils.isEmpty(imageUrl)){
        Picasso.get().load(R.drawable.icon_profilephotoplaceholder)
                .placeholder(R.drawable.icon_profilephotoplaceholder)
                .into(profileImage);
      }else {
        Timber.d( "loading image with width %d", profileImage.getWidth());
        // AppUtils.addWidthParam builds the request URL from the view's current width.
        Picasso.get().load(AppUtils.addWidthParam(
                imageUrl, (float) profileImage.getWidth())).placeholder(R.drawable.icon_profilephotoplaceholder).into(profileImage);
      }
    });
  }

  /**
   * Sets user, imageUrl, profileImage and editProfileImage, which the image, resume and save code
   * rely on, then starts the unread-count request.
   */
  private void showUser(Employee user){
    adapter.refreshItems(user);
    imageUrl = user.getImageUrl();
    mRefreshButton.setVisibility(View.GONE);
    mProgress.setVisibility(View.GONE);
    mNavigationList.setVisibility(View.VISIBLE);

    this.user = user;

    String primarySkill = "";
    String primarySkillCraft = "";
    // If several skills are primary, the last one wins.
    for (int i=0; i<user.getSkills().size(); i++){
      Skill userSkill = user.getSkills().get(i);
      if(userSkill.isPrimary()){
        primarySkill = CraftIcons.getSkillName(userSkill);
        primarySkillCraft = CraftIcons.getCraftName(userSkill);
      }
    }

    TextView primaryText = headerView.findViewById(R.id.navigation_primary_text);
    primaryText.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
    TextView secondaryText = headerView.findViewById(R.id.navigation_secondary_text);
    // Joins skill and craft with ", " only when both are present: skill "A" and craft "B" give "A,
    // B", and an empty skill shows the craft alone.
    secondaryText.setText(!TextUtils.isEmpty(primarySkill) ? primarySkill +
        (!TextUtils.isEmpty(primarySkillCraft)? ", " +
            primarySkillCraft : "") : primarySkillCraft);

    profileImage = headerView.findViewById(R.id.navigation_profile_image);
    editProfileImage = headerView.findViewById(R.id.edit_profile_image);
    loadProfileImage(imageUrl);
    profileImage.setOnClickListener(this::openFullScreenImage);
    editProfileImage.setOnClickListener(this::showProfilePopup);
    observeUser();
   }

  /**
   * Opens whatever URL is currently held, which may be null or empty.
   */
  private void openFullScreenImage(View view){
    Intent intent = new Intent(getContext(), FullScreenImageActivity.class);
    intent.putExtra( "IMAGE URL", imageUrl);

    startActivity(intent);
  }

  /**
   * Each showUser call asks again, so a refresh also updates the badge.
   */
  private void observeUser(){
    getUserService().getUnreadMessageCount()
        .subscribe(this::showCount, this::onUserLoadError);

  }

  // A failed badge count request is ignored
  private void onUserLoadError(Throwable throwable){
  }

  /**
   * A pending sync or a current crew switches the text to the unsynced-entries warning; request
   * code 7 routes the answer to onNegativeClick.
   */
  private void showLogoutConfirmation(){
    boolean hasUnsyncedEntries = timeTracker2.isSyncPending();
    hasUnsyncedEntries |= timeTracker2.getCurrentCrew() != null;
    final String Messages;
    if (hasUnsyncedEntries){
      Messages = getString(R.string.time_entries_unsynced_warning);
    }else{
      Messages = getString(R.string.logout_confirm);
    }
    ConfirmationDialog.newCriticalInstance(getString(R.string.confirm_title), Messages, true,
            getString(R.string.yes), getString(android.R.string.cancel),7, hasUnsyncedEntries)
            .show(getChildFragmentManager(), "Confirm");
  }

  /**
   * Request code 1 triggers nothing in onNegativeClick or onPositiveClick, so this dialog only
   * informs.
   */
  private void showErrorDialog(Throwable error){
    if(progressDialog != null && progressDialog.isShowing()){
      progressDialog.dismiss();
    }
    String Messages = ApiErrorMessages.fromThrowable(error);
    ConfirmationDialog.newInstanceWithCode(null, Messages, false, 1)
            .show(getChildFragmentManager(), "Error");
  }

  private void handleImageResult(Uri imageUri){
    String imagePath = "";

    // A URI means a gallery pick: tempImagePath is cleared and the image is compressed from the
    // URI with no rotation.
    if(imageUri != null){

      imagePath = imageUri.getPath();
      tempImagePath = null;
      imagePath = ImagePickerUtils.saveAndCompressImage(getActivity(), imagePath, false, imageUri, 0);
    }else {

      // With no URI, the camera path and pending URI recorded by ImagePickerUtils are used.
      if(!ImagePickerUtils.getCurrentImagePath().isEmpty()){
        imagePath = ImagePickerUtils.getCurrentImagePath();
      }

      try{
        androidx.exifinterface.media.ExifInterface exifInterface = new androidx.exifinterface.media.ExifInterface(imagePath);

        // The EXIF orientation tag reaches the compressor as an integer, or 0 when the tag is
        // absent.
        String orientation = exifInterface.getAttribute("Orientation");

        imagePath = ImagePickerUtils.saveAndCompressImage(getActivity(), imagePath, true, ImagePickerUtils.getPendingImageUri(),
            orientation == null ? 0 : Integer.valueOf(orientation));
      }catch (IOException e){
        // On an IOException, imagePath keeps its value from before the compress call and the
        // upload still goes ahead.
        e.printStackTrace();

      }

    }

    imageFile = new File (imagePath);
    uploadImage();
  }

  /**
   * Deletion failures are ignored; the path is always reset, so a later save will not try to
   * delete it again.
   */
  private void deleteTempFile(){
    try {
      File file = new File(tempImagePath);
      file.delete();
    }catch (Exception e){

    }
    tempImagePath = null;
  }

  /**
   * Does nothing when no dialog is showing.
   */
  private void dismissProgress2()
  {
    if(progressDialog != null && progressDialog.isShowing()){
      progressDialog.dismiss();
    }
  }

  /**
   * Asks for READ_EXTERNAL_STORAGE through Dexter, and the rationale callback continues at once
   * without showing anything. When granted, the picker opens with request code 8 (IMAGE_PICK);
   * when denied, a snackbar reports the missing permission.
   */
  private void requestStoragePermission(){

    MultiplePermissionsListener permissionListener = new MultiplePermissionsListener() {
      @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token){
        token.continuePermissionRequest();
      }

      @Override public void onPermissionsChecked(MultiplePermissionsReport report){
        if (report.areAllPermissionsGranted()){
          startActivityForResult(ImagePickerUtils.createPickerIntent(getActivity(), true),8);
        }else {
          Snackbar.make(headerView, R.string.read_write_permission_missing, Snackbar.LENGTH_SHORT).show();
        }
      }
    };

    Dexter.withActivity(getActivity()).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(permissionListener)
        .check();
  }

  /**
   * Same flow for CAMERA; request code 9 (IMAGE_CAPTURE) sends the result into onActivityResult's
   * camera branch.
   */
  private void requestCameraPermission(){
      MultiplePermissionsListener permissionListener = new MultiplePermissionsListener() {
          @Override
          public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
              token.continuePermissionRequest();
          }

          @Override
          public void onPermissionsChecked(MultiplePermissionsReport report) {
              if (report.areAllPermissionsGranted()) {
                  startActivityForResult(ImagePickerUtils.createPickerIntent(getActivity(), false),9);
              } else {
                  Snackbar.make(headerView, R.string.camera_permission_missing, Snackbar.LENGTH_SHORT).show();
              }
          }
      };
      Dexter.withActivity(getActivity())
              .withPermissions(Manifest.permission.CAMERA)
              .withListener(permissionListener)
              .check();

  }

  /**
   * Implemented by the host activity; closeDrawer is called before a list item or the
   * change-password screen is handled.
   */
  interface DrawerCallback{

    void closeDrawer();
  }
}
