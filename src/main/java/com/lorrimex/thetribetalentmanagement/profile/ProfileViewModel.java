/*
 * Holds the profile screen's employee state as LiveData of Result values. postUser pushes a known
 * employee straight in. refresh fetches one by id on an IO thread and posts Loading, then either
 * Success with the employee or Error with the throwable. Observers read the latest value through
 * getState.
 */
package com.lorrimex.thetribetalentmanagement.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.model.Employee;
import app.api.ApiRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class ProfileViewModel extends ViewModel {
    private final ApiRepository userService;

    private MutableLiveData<Result<Employee>> state;

    public ProfileViewModel(ApiRepository userService) {
        super();
        this.userService = userService;
        this.state = new MutableLiveData<>();
    }

    public final LiveData<Result<Employee>> getState() {
        return this.state;
    }

    public final void postUser(Employee user) {
        // setValue updates the state at once and must run on the main thread, unlike the postValue
        // calls in refresh.
        this.state.setValue(new Result.Success(user));
    }

    public final void refresh(int id) {
        this.userService.getCrewData(id).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable it) {
                // Posted as the subscription starts, so observers see Loading before a result or
                // an error arrives.
                state.postValue(Result.Loading.INSTANCE);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Employee>() {
            @Override
            public final void accept(Employee user) {
                state.postValue(new Result.Success(user));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                state.postValue(new Result.Error(it));
            }
        });
    }

}
