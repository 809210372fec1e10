/*
 * Maps storage plan product ids to byte sizes and back.
 */
package billing

/**
 * The cloud storage subscriptions by size, smallest first. Sizes are in binary units, like the
 * sizes FileUtils.formatSize prints: "storage_1gb" holds 1024^3 bytes.
 */
object StoragePlanSizes {

    private const val GB = 1024L * 1024L * 1024L

    /**
     * linkedMapOf keeps insertion order, which planIdFor relies on to find the smallest fit first.
     * Examples: 3 GB gives "storage_5gb", exactly 1 GB gives "storage_1gb", and 20 GB gives
     * "storage_10gb".
     */
    private val plans = linkedMapOf(
        "storage_1gb" to GB,
        "storage_5gb" to 5 * GB,
        "storage_10gb" to 10 * GB
    )

    /**
     * @throws IllegalArgumentException for a product that is no storage plan
     */
    fun sizeOf(productId: String): Long =
        plans[productId] ?: throw IllegalArgumentException("Not a storage plan: $productId")

    /**
     * The smallest plan that holds the given bytes; the largest plan when none does.
     */
    fun planIdFor(sizeBytes: Long): String =
        plans.entries.firstOrNull { it.value >= sizeBytes }?.key ?: plans.keys.last()
}
