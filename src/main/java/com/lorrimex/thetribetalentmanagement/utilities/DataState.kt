/*
 * Three closed states; out T lets Loading and Error, typed with Nothing, fit any DataState<T>.
 */
package com.lorrimex.thetribetalentmanagement.utilities

/**
 * The state of a screen's data: loading, loaded with its value, or failed with its error.
 */
sealed class DataState<out T> {
    object Loading : DataState<Nothing>()

    class Success<T>(val data: T) : DataState<T>()

    class Error(val error: Throwable) : DataState<Nothing>()
}
