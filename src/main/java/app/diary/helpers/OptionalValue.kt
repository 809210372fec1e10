/*
 * Wraps a possibly null value so it can travel where null is not allowed, with isPresent to check
 * before get.
 */
package app.diary.helpers

/**
 * A value that may be absent, for streams that cannot carry null.
 */
class OptionalValue<T : Any> private constructor(private val value: T?) {

    val isPresent: Boolean
        get() = value != null

    /**
     * Throws NoSuchElementException when the value is absent.
     */
    fun get(): T = value ?: throw NoSuchElementException("No value present")

    companion object {
        // The constructor is private, so this factory is the only way to build one; a null
        // argument gives an absent value.
        @JvmStatic
        fun <T : Any> ofNullable(value: T?): OptionalValue<T> = OptionalValue(value)
    }
}
