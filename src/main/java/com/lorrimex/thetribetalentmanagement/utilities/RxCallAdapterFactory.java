package com.lorrimex.thetribetalentmanagement.utilities;

import g.b.i_2;
import g.b.n_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import n.b;
import n.c_2;

public class RxCallAdapterFactory extends c_2.a {

    private final n_2 scheduler;

    public RxCallAdapterFactory(n_2 scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public c_2<?, ?> a(Type returnType, Annotation[] annotations, n.s retrofit) {
        final Class<?> rawType = c_2.a.a(returnType);
        // Any return type whose raw class is not i_2 is declined by returning null.
        if (rawType != i_2.class) {
            return null;
        }
        // Delegates to the adapter retrofit.a returns for the same type and annotations, then
        // passes each result through a(scheduler).
        @SuppressWarnings("unchecked")
        final c_2<Object, Object> callAdapter = (c_2<Object, Object>) retrofit.a(this, returnType, annotations);
        return new c_2<Object, Object>() {

            @Override
            public Object a(b<Object> call) {
                i_2<Object> observable = (i_2<Object>) callAdapter.a(call);
                return observable.a(scheduler);
            }

            @Override
            public Type a() {
                // Reports the delegate's type unchanged.
                return callAdapter.a();
            }

        };
    }

}
