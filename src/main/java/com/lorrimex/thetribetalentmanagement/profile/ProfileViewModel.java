package com.lorrimex.thetribetalentmanagement.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i_2;

import com.lorrimex.thetribetalentmanagement.utilities.Result;

import app.model.Employee;
import app.api.ApiRepository;

import g.b.r.c.a;
import g.b.s.b;
import g.b.u.d_2;

/**
 * Holds the profile as a Result for observers of getState.
 */
public final class ProfileViewModel extends ViewModel {
    private final ApiRepository userService;

    private i_2<Result<Employee>> state;

    public ProfileViewModel(ApiRepository userService) {
        super();
        this.userService = userService;
        this.state = new i_2<>();
    }

    public final LiveData<Result<Employee>> getState() {
        return this.state;
    }

    /**
     * Publishes a user already at hand, without a request to userService.
     */
    public final void postUser(Employee user) {
        this.state.a(new Result.Success(user));
    }

    /**
     * The three consumers write Loading, Success with the employee, or Error with the throwable
     * into state. Observers see the latest stage of the request for this id.
     */
    public final void refresh(int id) {
        this.userService.getCrewData(id).b(g.b.z.b.a()).a(new d_2<b>() {
            @Override
            public final void accept(b it) {
                state.b(Result.Loading.INSTANCE);
            }
        }).a(a.a()).a(new d_2<Employee>() {
            @Override
            public final void accept(Employee user) {
                state.b(new Result.Success(user));
            }
        }, new d_2<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                state.b(new Result.Error(it));
            }
        });
    }

}
