/*
 * Holds a failure's status code, message and cause, and any of them may be null; the status code
 * defaults to -1.
 */
package com.fenteno.carrotweather.core.data

class BaseError(
    val statusCode: Int? = -1,
    val message: String? = null,
    val throwable: Throwable? = null
) {
    /**
     * Each field goes on its own line, and a null throwable prints null on both throwable lines.
     */
    override fun toString(): String {
        return "statusCode: $statusCode" +
            "\nmessage: $message" +
            "\nthrowable message: ${throwable?.message}" +
            "\nthrowable: ${throwable?.stackTrace}\n"
    }
}
