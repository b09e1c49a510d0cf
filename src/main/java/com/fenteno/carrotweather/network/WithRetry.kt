package com.fenteno.carrotweather.network

import com.fenteno.carrotweather.core.data.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * Runs [block] up to [times] times, [delayMs] apart, until it returns a value. A non-2xx response
 * (HttpException, with its status code) and a missing body (NullPointerException) or any other
 * failure of the call become Result.Error after the last try; cancellation is passed through.
 */
suspend fun <T> withRetry(
    times: Int = 3,
    delayMs: Long = 500,
    block: suspend () -> T
): Result<T> {
    var error: Result<T> = Result.Error()
    repeat(times) { attempt ->
        try {
            return Result.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            error = Result.Error(e.code(), e.message(), e)
        } catch (e: Exception) {
            error = Result.Error(message = e.message ?: e.toString(), throwable = e)
        }
        if (attempt < times - 1) delay(delayMs)
    }
    return error
}
