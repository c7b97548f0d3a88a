/*
 * Screen contract for the document list presenter; hasUserDocuments is queried right after
 * showDocumentLists delivers both lists.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.list;

import app.model.Document;

import java.util.List;

public interface DocumentListView {

    void showDocumentLists(List<? extends Document> possibleDocuments, List<? extends Document> userDocuments);
    void hideLoading();
    void showLoading();
    void showDocuments();
    void showAddDocuments();
    void showError();
    void clearErrors();

    boolean hasUserDocuments();
}
