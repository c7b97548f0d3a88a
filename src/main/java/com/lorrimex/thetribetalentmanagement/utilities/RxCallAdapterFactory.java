package com.lorrimex.thetribetalentmanagement.utilities;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class RxCallAdapterFactory extends CallAdapter.Factory {

    private final Scheduler scheduler;

    public RxCallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> rawType = CallAdapter.Factory.getRawType(returnType);
        // Any return type whose raw class is not Observable is declined by returning null.
        if (rawType != Observable.class) {
            return null;
        }
        // Delegates to the adapter retrofit.nextCallAdapter returns for the same type and
        // annotations, then passes each result through observeOn(scheduler).
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> callAdapter = (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Object>() {

            @Override
            public Object adapt(Call<Object> call) {
                Observable<Object> observable = (Observable<Object>) callAdapter.adapt(call);
                return observable.observeOn(scheduler);
            }

            @Override
            public Type responseType() {
                // Reports the delegate's type unchanged.
                return callAdapter.responseType();
            }

        };
    }

}
