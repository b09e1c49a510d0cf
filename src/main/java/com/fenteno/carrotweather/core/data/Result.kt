/*
 * Wraps an operation's outcome in one of three states: Success with data, Loading with neither
 * data nor error, or Error with a BaseError built from its arguments. Callers test isSuccess or
 * isError, then read data or error from the base class.
 */
package com.fenteno.carrotweather.core.data

sealed class Result<T>(
    val data: T? = null,
    val error: BaseError? = null
) {
    val isSuccess: Boolean
        get() = this is Success

    val isError: Boolean
        get() = this is Error

    class Success<T>(data: T) : Result<T>(data)

    class Loading<T> : Result<T>()

    class Error<T>(
        statusCode: Int? = -1,
        message: String? = null,
        throwable: Throwable? = null
    ) : Result<T>(error = BaseError(statusCode, message, throwable)) {
        /**
         * Unpacks an existing BaseError, so the superclass builds a new BaseError with the same
         * three values.
         */
        constructor(baseError: BaseError) : this(
            statusCode = baseError.statusCode,
            message = baseError.message,
            throwable = baseError.throwable
        )
    }
}
