package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.site.crewdata.CraftsmenReviewResponse;
import app.api.ApiRepository;

import g.b.r.c.a;
import g.b.s.b;
import g.b.u.d_2;

/**
 * Holds the latest outcome of a craftsmen review search for observers.
 */
public final class ReviewViewModel extends ViewModel {

    private final ApiRepository userService;

    private MutableLiveData<Result<CraftsmenReviewResponse>> result = new MutableLiveData<>();

    public ReviewViewModel(ApiRepository userService) {
        this.userService = userService;
    }

    public void search(String searchTerm, String sortOrder, int currentPage, int pageSize) {
        // Search, sort and paging values go straight to the repository. The callbacks hand
        // Result.Loading, then Result.Success with the response or Result.Error with the
        // throwable, to the LiveData.
        userService.getCraftsmenReviews(searchTerm, sortOrder, currentPage, pageSize).b(g.b.z.b.a()).a((d_2<? super b>) (b it) -> {
            result.b(Result.Loading.INSTANCE);
        }).a(a.a()).a((CraftsmenReviewResponse it) -> {
            result.b(new Result.Success<>(it));
        }, (Throwable it) -> {
            result.b(new Result.Error(it));
        });
    }

    /**
     * Exposed as read-only LiveData so only this class can change the result.
     */
    public LiveData<Result<CraftsmenReviewResponse>> getResult() {
        return result;
    }
}
