/*
 * Callbacks the detail presenter uses to show titles, names, levels, expiration and verification
 * labels, images and loading state, to start image uploads and to close the screen.
 * canShowExpiration is the only method that answers back to the presenter, and it gates
 * checkExpiration for custom documents.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.detail;

import app.model.Document;
import app.model.DocumentLevel;

public interface DocumentDetailView {
  void showVerifiedBadge();
  void hideVerifiedBadge();

  void showExpirationVerified(boolean show);
  void showExpiringSoon(String date);
  void showExpiringToday(String date);
  void showExpirationDate(String date);
  void showPossibleDocumentName(String name);
  void showImage(boolean front, Document document);
  void showAddTitle();
  void showCustomDetails();
  void showCustomDocument(String name, int category);
  void showEditTitle();
  void clearExpiration();
  /**
   * enabled receives the presenter's adding flag.
   */
  void setLevel(DocumentLevel level, boolean isChecked, boolean enabled);
  void uploadImage(String path);
  void showLoading();
  void hideLoading();
  void closeScreen();
  void showError();
  void showRequired();
  void hideRequired();
  void finishAfterDelete();
  void showCustomVerification();
  void showPictureVerification();
  void showNotVerified();
  void showVerification(String verifier, String date);
  void showOtherVerification();
  boolean canShowExpiration();
}
