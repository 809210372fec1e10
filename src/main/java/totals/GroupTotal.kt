package totals

/**
 * The money entries of one tag: name is the tag with its "#" (or "general"), total their sum and
 * count how many there are.
 */
data class GroupTotal(val name: String, val total: Double, val count: Int)
