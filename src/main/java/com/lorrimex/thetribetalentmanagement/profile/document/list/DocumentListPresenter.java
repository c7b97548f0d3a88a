/*
 * Loads the document lists in two chained requests: possible documents without deleted ones, then
 * the user's documents, and hands both to the view together. Either failure hides loading and
 * shows an error. The view's hasUserDocuments answer, read after the lists are delivered, picks
 * between the documents view and the add-documents prompt.
 */
package com.lorrimex.thetribetalentmanagement.profile.document.list;

import app.api.ApiRepository;
import app.model.Document;
import app.model.Employee;
import app.model.request.GetPossibleDocumentsRequest;

import io.reactivex.functions.Consumer;

import java.util.List;

public class DocumentListPresenter {

	private final DocumentListView view;

	private final ApiRepository userService;
	private final Employee user;

	public DocumentListPresenter(DocumentListView view, ApiRepository userService, Employee user) {
		this.view = view;
		this.userService = userService;
		this.user = user;
	}

	public final DocumentListView getView() {
		return view;
	}

	private void loadUserDocuments(final List<? extends Document> possibleDocuments) {
		// possibleDocuments is captured so both lists reach the view in one call.
		userService.getUserDocuments(user.userName, false)
				.subscribe(new Consumer<List<? extends Document>>() {
					@Override
					public final void accept(List<? extends Document> userDocuments) {
						getView().hideLoading();
						getView().showDocumentLists(possibleDocuments, userDocuments);
						if (getView().hasUserDocuments()) {
							getView().showDocuments();
						} else {
							getView().showAddDocuments();
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable error) {
						getView().hideLoading();
						getView().showError();
					}
				});
	}

	public final void loadPossibleDocuments() {
		// With no user, the error shows and no request is made.
		if (user == null) {
			view.showError();
			return;
		}
		view.showLoading();
		view.clearErrors();
		GetPossibleDocumentsRequest req = new GetPossibleDocumentsRequest();
		req.setIncludeDeleted(false);
		userService.getAllPossibleDocuments(req)
				.subscribe(new Consumer<List<? extends Document>>() {
					@Override
					public final void accept(List<? extends Document> possibleDocuments) {
						loadUserDocuments(possibleDocuments);
					}
				}, new Consumer<Throwable>() {
					@Override
					public final void accept(Throwable error) {
						getView().hideLoading();
						getView().showError();
					}
				});
	}
}
