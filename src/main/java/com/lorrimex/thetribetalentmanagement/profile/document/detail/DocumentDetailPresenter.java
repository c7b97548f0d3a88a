/*
 * Drives the screen that adds, edits or deletes one user document against a possible-document
 * template. populateView must run first: it creates the calendar and copies either the user's
 * saved document or a blank one into the shared DocumentType, which the setters then edit.
 * submitDocument uploads any new front image, then any back one, through the view. Each finished
 * upload comes back through onImageUploaded, and the last step saves with add or update depending
 * on whether the copy has an id. Results return to the view as loading, close and error calls.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.detail;

import android.text.TextUtils;

import com.lorrimex.thetribetalentmanagement.utilities.DateUtils;
import com.lorrimex.thetribetalentmanagement.utilities.StringUtils;

import app.api.ApiRepository;
import app.model.Document;
import app.model.DocumentLevel;
import app.model.Employee;
import app.model.request.DocumentType;
import app.site.crewdata.AzureFileInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DocumentDetailPresenter {

  private final boolean adding;
  private final Document possibleDocument;
  /**
   * The user's saved copy of the document; null when the user has none, which the fill methods
   * treat as a new record.
   */
  private final Document userDocument;
  private DocumentDetailView view;
  private Calendar calendar;
  /**
   * Reads and writes the stored expiration and verification strings; the pattern has no zone, so
   * values are taken in the device's default time zone.
   */
  private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
  private SimpleDateFormat shortDateFormat = new SimpleDateFormat("M/d/yy", Locale.US);
  /**
   * Local path of a newly picked image; empty means nothing to upload for that side.
   */
  private String frontImagePath = "";
  private String backImagePath = "";
  /**
   * Tells onImageUploaded which side the upload that just finished belongs to.
   */
  private boolean frontUploadPending = true;
  /**
   * Working copy sent to the service; filled by populateView and changed by the setters, the image
   * uploads and deleteDocument.
   */
  private DocumentType document;
  private Employee currentUser;
  private ApiRepository documentService;
  /**
   * These stay -1 until setExpirationDate runs.
   */
  private int expirationYear = -1;
  private int expirationMonth = -1;
  private int expirationDay = -1;

  DocumentDetailPresenter(boolean adding, Document possibleDocument, Document userDocument,
                          DocumentDetailView view, Employee currentUser, ApiRepository documentService) {
    this.adding = adding;
    this.possibleDocument = possibleDocument;
    this.userDocument = userDocument;
    this.view = view;
    this.currentUser = currentUser;
    this.documentService = documentService;
    document = new DocumentType();
  }

  private void populateLevels() {
    // Levels are shown only for a non-null, non-empty list; each is checked when the saved copy
    // lists its id, and adding is passed as the view's enabled flag.
    if (possibleDocument.getLevels() != null && possibleDocument.getLevels().size() > 0) {
      for (DocumentLevel level : possibleDocument.getLevels()) {
        boolean checked = userDocument != null && userDocument.getCheckedLevelIds()
            .contains(level.getId());
        view.setLevel(level, checked, adding);
      }
    }
  }

  private void saveDocument() {
    // A null id means the copy was never saved, so it is added; otherwise the existing record is
    // updated.
    if (document.getId() == null) { // adding new
      documentService.addUserDocument(document).subscribe(saved -> onSaved(saved), error -> onSaveFailed(error));
    } else { // editing
      documentService.updateUserDocument(document).subscribe(saved -> onSaved(saved), error -> onSaveFailed(error));
    }
  }

  private void showVerificationDate() {
    // Pending verification counts as not verified even when isVerified is true.
    if (userDocument == null || !userDocument.isVerified() || userDocument.isPendingVerification()) {
      view.showNotVerified();
    } else {
      try {
        SimpleDateFormat d = new SimpleDateFormat("M/d/yy", Locale.US);
        // The ISO verification timestamp is reparsed and shown as M/d/yy; on a parse failure the
        // trace is printed and neither verification state is shown.
        view.showVerification(userDocument.getVerifier().getName(),
            d.format(isoDateFormat.parse(userDocument.getVerifiedDateUtc())));
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
  }

  private void fillCustomDocument() {
    // With no saved copy this builds a blank custom certification with no levels and no
    // expiration; otherwise the fields come from the saved copy.
    if (userDocument == null) {
      document.setUserName(currentUser.getUserName());
      document.setId(null);
      document.setPossibleDocumentId(null);
      document.setName("");
      document.setCategory(Document.Category.CERTIFICATION.getCategory());
      document.setCheckedLevelIds(new ArrayList<>());
      document.setExpirationDateUtc("");
      document.setCustom(true);
      document.setDeleted(false);
    } else {
      document.setUserName(currentUser.getUserName());
      document.setId(userDocument.getId());
      document.setPossibleDocumentId(userDocument.getPossibleDocumentId());
      document.setName(userDocument.getName());
      document.setCategory(userDocument.getCategory());
      document.setCheckedLevelIds(userDocument.getCheckedLevelIds());
      document.setExpirationDateUtc(userDocument.getExpirationDateUtc());
      document.setFrontImageUrl(userDocument.getFrontImageUrl());
      document.setBackImageUrl(userDocument.getBackImageUrl());
      document.setCustom(userDocument.isCustom());
      document.setDeleted(userDocument.isDeleted());
    }
  }

  private void fillPossibleDocument() {
    // Template id, name and category always come from the template; with a saved copy the id,
    // levels, expiration, images and flags come from it, and without one the copy starts blank.
    if (userDocument == null) {
      document.setUserName(currentUser.getUserName());
      document.setId(null);
      document.setPossibleDocumentId(possibleDocument.getId());
      document.setName(possibleDocument.getName());
      document.setCategory(possibleDocument.getCategory());
      document.setCheckedLevelIds(new ArrayList<>());
      document.setExpirationDateUtc("");
      document.setFrontImageUrl("");
      document.setBackImageUrl("");
      document.setCustom(possibleDocument.isCustom());
      document.setDeleted(possibleDocument.isDeleted());
    } else {
      document.setUserName(currentUser.getUserName());
      document.setId(userDocument.getId());
      document.setPossibleDocumentId(possibleDocument.getId());
      document.setName(possibleDocument.getName());
      document.setCategory(possibleDocument.getCategory());
      document.setCheckedLevelIds(userDocument.getCheckedLevelIds());
      document.setExpirationDateUtc(userDocument.getExpirationDateUtc());
      document.setFrontImageUrl(userDocument.getFrontImageUrl());
      document.setBackImageUrl(userDocument.getBackImageUrl());
      document.setCustom(userDocument.isCustom());
      document.setDeleted(userDocument.isDeleted());
    }
  }

  public int getExpirationDay() {
    return expirationDay;
  }

  public int getExpirationMonth() {
    return expirationMonth;
  }

  public int getExpirationYear() {
    return expirationYear;
  }

  public boolean isAdding() {
    return adding;
  }

  /**
   * Deleting is an update that keeps the id, clears images and expiration and sets the deleted
   * flag; success finishes the screen, failure shows an error.
   */
  void deleteDocument() {
    document.setFrontImageUrl(null);
    document.setBackImageUrl(null);
    document.setExpirationDateUtc(null);
    document.setDeleted(true);
    view.showLoading();
    documentService.updateUserDocument(document).subscribe(result -> onDeleted(result), error -> onDeleteFailed(error));
  }

  void submitDocument() {
    view.showLoading();
    // Front goes first; if only a back image is set, the upload starts with it and onImageUploaded
    // saves right after.
    if (TextUtils.isEmpty(frontImagePath) && TextUtils.isEmpty(backImagePath)) {
      saveDocument();
    } else if (!StringUtils.isBlank(frontImagePath)) {
      frontUploadPending = true;
      view.uploadImage(frontImagePath);
    } else if (!StringUtils.isBlank(backImagePath)) {
      frontUploadPending = false;
      view.uploadImage(backImagePath);
    }
  }

  void showDocumentImages() {
    if (userDocument != null) {
      view.showImage(true, userDocument);
    }
    if (userDocument != null) {
      view.showImage(false, userDocument);
    }
  }

  void showDocumentName() {
    if (possibleDocument.isCustom()) {
      view.showCustomDocument(possibleDocument.getName(), possibleDocument.getCategory());
    } else {
      view.showPossibleDocumentName(possibleDocument.getName());
    }
  }

  void showExpiration() {
    // A missing copy or a blank date clears the label instead of parsing.
    if (userDocument == null || StringUtils.isBlank(userDocument.getExpirationDateUtc())) {
      view.clearExpiration();
      return;
    }
    Date expirationDate = new Date();
    try {
      // If the string doesn't parse, expirationDate keeps the current time set above.
      expirationDate = isoDateFormat.parse(userDocument.getExpirationDateUtc());
    } catch (ParseException e) {
      e.printStackTrace();
    }
    Calendar cal = Calendar.getInstance();
    cal.setTime(expirationDate);
    updateExpirationLabel(cal);
  }

  void populateView() {
    calendar = Calendar.getInstance();

    // A null template takes the custom path, and afterwards only the title and custom details are
    // shown.
    if (possibleDocument == null || possibleDocument.isCustom()) {
      fillCustomDocument();
    } else {
      fillPossibleDocument();
    }

    if (adding) {
      view.showAddTitle();
    } else {
      view.showEditTitle();
    }

    if (possibleDocument == null || possibleDocument.isCustom()) {
      view.showCustomDetails();
    }

    if (possibleDocument != null) {
      showDocumentName();
      showExpiration();
      populateLevels();
      // The badge shows only when the saved copy carries a non-zero user id.
      if (userDocument == null || userDocument.getUserId() == null || userDocument.getUserId() == 0) {
        view.hideVerifiedBadge();
      } else {
        view.showVerifiedBadge();
      }

      // A custom saved copy gets custom verification whatever the template's mechanism.
      if (userDocument != null && userDocument.isCustom()) {
        view.showCustomVerification();
      } else {
        if (possibleDocument.getVerificationMechanism() == Document.VerificationMechanism.PICTURE
            .getDocumentVerificationMechanism()) {
          view.showPictureVerification();
        } else {
          view.showOtherVerification();
        }
      }

      showVerificationDate();
      showDocumentImages();

      if (possibleDocument.isRequiredForOnBoarding()) {
        view.showRequired();
      } else {
        view.hideRequired();
      }
    }
  }

  boolean isEditableDocument() {
    // True only while adding, and then only when no custom saved copy exists.
    return adding && (userDocument == null || !userDocument.isCustom());
  }

  void checkExpiration() {
    // Runs for a non-custom template, or when the view says it can show the expiration.
    if ((possibleDocument != null && !possibleDocument.isCustom())
        || view.canShowExpiration()) {
      // Midnight today is the cut-off: a working expiration not after it is shown as expiring
      // today, otherwise the saved copy's verified state picks the label.
      Calendar date = Calendar.getInstance();
      date.set(Calendar.HOUR_OF_DAY, 0);
      date.set(Calendar.MINUTE, 0);
      date.set(Calendar.SECOND, 0);
      if (DateUtils.isNotAfter(document.getExpirationDateUtc(), date.getTime())) {
        view.showExpiringToday(shortDateFormat.format(Calendar.getInstance().getTime()));
      } else if (userDocument != null && userDocument.isVerified() && !userDocument.isPendingVerification()) {
        view.showExpirationVerified(true);
      } else {
        view.showExpirationVerified(false);
      }
    }
  }

  private void onDeleteFailed(Throwable error) {
    view.hideLoading();
    view.showError();
  }

  void setExpirationDate(int month, int day, int year) {
    // Needs populateView first, since that creates calendar. Month is zero-based as in Calendar,
    // and the fields read back normalised values: day 31 in month 3 (April) becomes May 1, giving
    // month 4, day 1.
    calendar.set(year, month, day);
    expirationYear = calendar.get(Calendar.YEAR);
    expirationDay = calendar.get(Calendar.DAY_OF_MONTH);
    expirationMonth = calendar.get(Calendar.MONTH);
    // a month of -1 clears the expiration date
    if (month == -1) {
      document.setExpirationDateUtc("");
    } else {
      // Stored with the ISO pattern, then shown as M/d/yy.
      document.setExpirationDateUtc(isoDateFormat.format(this.calendar.getTime()));
      updateExpirationLabel(calendar);
    }
  }

  void updateExpirationLabel(Calendar calendar) {
    // if end date is within 90 days, show it as expiring soon
    Calendar date = Calendar.getInstance();
    date.add(Calendar.DAY_OF_YEAR, 90);
    if (calendar.before(date)) {
      view.showExpiringSoon(shortDateFormat.format(calendar.getTime()));
    } else {
      view.showExpirationDate(shortDateFormat.format(calendar.getTime()));
    }
  }

  void setLevelChecked(DocumentLevel level, boolean isChecked) {
    // The list is created on demand so levels can be toggled even when none were loaded.
    if (document.getCheckedLevelIds() == null) {
      document.setCheckedLevelIds(new ArrayList<>());
    }
    if (isChecked) {
      // Id 0 is ignored and duplicates are not added.
      if (level.getId() != 0 && !document.getCheckedLevelIds().contains(level.getId())) {
        document.getCheckedLevelIds().add(level.getId());
      }
    } else {
      if (level.getId() != 0 && document.getCheckedLevelIds().contains(level.getId())) {
        // Removes by position the first entry equal to the id.
        document.getCheckedLevelIds().remove(document.getCheckedLevelIds().indexOf(level.getId()));
      }
    }
  }

  void setImagePath(boolean frontImage, String path) {
    if (frontImage) {
      // Only records the path; the upload waits for submitDocument.
      frontImagePath = path;
    } else {
      backImagePath = path;
    }
  }

  void clearImage(boolean frontImage) {
    if (frontImage) {
      frontImagePath = "";
      // Clears both the pending path and the stored URL, so the saved copy loses that image.
      document.setFrontImageUrl(null);
    } else {
      backImagePath = "";
      document.setBackImageUrl(null);
    }
  }

  private void onDeleted(Object result) {
    view.hideLoading();
    view.finishAfterDelete();
  }

  private void onSaveFailed(Throwable error) {
    // The screen stays open after a failed save; only the loading state is dropped.
    view.hideLoading();
  }

  private void onSaved(Document saved) {
    view.hideLoading();
    view.closeScreen();
  }

  void onImageUploaded(AzureFileInfo fileInfo) {
    // After the front URL is set, a non-blank back path starts its upload with the flag flipped;
    // otherwise the document is saved. A back upload always ends in a save.
    if (frontUploadPending) {
      document.setFrontImageUrl(fileInfo.getAzureFileLocation());
      if (!StringUtils.isBlank(backImagePath)) {
        frontUploadPending = false;
        view.uploadImage(backImagePath);
      } else {
        saveDocument();
      }
    } else {
      document.setBackImageUrl(fileInfo.getAzureFileLocation());
      saveDocument();
    }
  }

  /**
   * Name and category only change the working copy; nothing is sent until submitDocument.
   */
  void setName(String name) {
    document.setName(name);
  }

  void setCategory(int category) {
    document.setCategory(category);
  }
}
