/*
 * A ViewModelProvider factory that builds any requested view model through its public one-argument
 * ApiRepository constructor, passing the same repository to each.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.InvocationTargetException;

import app.api.ApiRepository;

/**
 * Builds the screens' view models, each of which takes the ApiRepository in its constructor.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final ApiRepository userService;

    public ViewModelFactory(ApiRepository userService) {
        this.userService = userService;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor with exactly this one parameter; a
            // view model without one fails with IllegalArgumentException, and an exception thrown
            // inside the constructor arrives wrapped in InvocationTargetException and is rethrown
            // as RuntimeException.
            return modelClass.getConstructor(ApiRepository.class).newInstance(userService);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(modelClass.getName() + " does not take an ApiRepository", e);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Cannot create " + modelClass.getName(), e);
        }
    }
}
