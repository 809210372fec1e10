/*
 * Holds two process-wide maps keyed by class, one of them public.
 */
package ui

object ServiceRegistry {

    private val instances = mutableMapOf<Class<*>, Any>()

    val cache = mutableMapOf<Class<*>, Any>()
}
