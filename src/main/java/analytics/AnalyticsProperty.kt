package analytics

/**
 * A user property: the services keep value under name for the user until it is set again.
 */
open class AnalyticsProperty(val name: String, val value: String)
