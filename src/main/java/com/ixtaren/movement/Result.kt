package com.ixtaren.movement

/**
 * Either a value (Ok) or an error (Err).
 */
sealed class Result<out T, out E> {
    class Ok<out T, out E>(val value: T) : Result<T, E>()
    class Err<out T, out E>(val error: E) : Result<T, E>()

    fun isOk(): Boolean = this is Ok

    fun getOrNull(): T? = (this as? Ok)?.value

    fun getErr(): E? = (this as? Err)?.error

    val err: E?
        @JvmName("err") get() = getErr()
}
