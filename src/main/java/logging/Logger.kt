/*
 * Wraps android.util.Log with one object per owner class, each holding a tag that is worked out
 * once from that class. The companion's factory methods all lead to tagOf. The instance methods
 * choose a log level and pass messages through format, which applies String.format only when
 * arguments are present and falls back to joining them on when the pattern does not fit.
 */
package logging

import android.util.Log
import java.util.IllegalFormatException
import java.util.Locale
import kotlin.reflect.KClass

/**
 * The app's one logger. Everything goes to android.util.Log under a tag taken from the owner's
 * class, so `Logger.of(this)` in MonthFragment logs as "MonthFragment".
 */
class Logger private constructor(val tag: String) {

    companion object {
        /**
         * Android before API 26 rejects tags longer than 23 characters.
         */
        private const val MAX_TAG_LENGTH = 23

        /**
         * owner may be an instance, a Class or a KClass; all three give the same tag for the same
         * class.
         */
        @JvmStatic
        fun of(owner: Any): Logger = Logger(tagOf(owner))

        /**
         * getLogger, create and get are other names for of and give an equal Logger for the same
         * owner.
         */
        @JvmStatic
        fun getLogger(owner: Any): Logger = of(owner)

        @JvmStatic
        fun create(owner: Any): Logger = of(owner)

        /**
         * Lets Kotlin write `Logger[this]`.
         */
        @JvmStatic
        operator fun get(owner: Any): Logger = of(owner)

        private fun tagOf(owner: Any): String {
            val type: Class<*> = when (owner) {
                is Class<*> -> owner
                is KClass<*> -> owner.java
                else -> owner.javaClass
            }
            // A companion object or an anonymous class logs under the class that holds it.
            var named = type
            // Climbs through enclosing classes while the name is empty or "Companion"; the climb
            // breaks at a class that has no enclosing class.
            while (named.simpleName.isEmpty() || named.simpleName == "Companion") {
                named = named.enclosingClass ?: break
            }
            // When the climb ends on a class with no simple name, the binary name after the last
            // dot is used, such as "Outer$1".
            val name = named.simpleName.ifEmpty { named.name.substringAfterLast('.') }
            // A long name is cut rather than rejected: a 30-character class name logs under its
            // first 23 characters.
            return if (name.length > MAX_TAG_LENGTH) name.substring(0, MAX_TAG_LENGTH) else name
        }
    }

    /**
     * message is a String.format pattern only when args are given, so a plain message may hold
     * '%' (mark texts often do).
     */
    fun debug(message: String, vararg args: Any?) {
        // Debug level, unlike log and logFormat, which write at info level.
        Log.d(tag, format(message, args))
    }

    /**
     * Logs a failure that was handled, with its stack trace, at debug level.
     */
    fun d(throwable: Throwable) {
        Log.d(tag, throwable.toString(), throwable)
    }

    fun log(message: String) {
        Log.i(tag, message)
    }

    fun logFormat(message: String, vararg args: Any?) {
        Log.i(tag, format(message, args))
    }

    fun error(throwable: Throwable) {
        Log.e(tag, throwable.toString(), throwable)
    }

    /**
     * A Throwable among args is written with its stack trace as well.
     */
    fun error(message: String, vararg args: Any?) {
        // The last Throwable in args is the one attached, and it still stays an argument to the
        // pattern.
        val throwable = args.lastOrNull { it is Throwable } as Throwable?
        if (throwable != null) {
            Log.e(tag, format(message, args), throwable)
        } else {
            Log.e(tag, format(message, args))
        }
    }

    fun logError(throwable: Throwable) {
        error(throwable)
    }

    private fun format(message: String, args: Array<out Any?>): String {
        if (args.isEmpty()) {
            return message
        }
        return try {
            // Locale.US keeps formatted numbers the same in every log, such as a '.' decimal
            // point, whatever the device's locale.
            String.format(Locale.US, message, *args)
        } catch (e: IllegalFormatException) {
            // A pattern that does not fit its arguments still logs everything it was given.
            message + " " + args.joinToString(", ")
        }
    }
}
