/*
 * Stores up to COUNT integer settings by id, with a bitmask marking which ids were assigned. The
 * typed getters check that bit and otherwise return a fixed or caller-given default. merge copies
 * only another instance's assigned entries over these.
 */
package http2

class Settings {
    private var assigned = 0
    private val values = IntArray(Settings.COUNT)

    /**
     * Reads the raw slot even when it is unassigned, so an unset id gives 0, and ids outside 0
     * until COUNT throw.
     */
    operator fun get(id: Int): Int = values[id]

    fun headerTableSize(): Int = if ((assigned and (1 shl Settings.PEER_HEADER_TABLE_SIZE)) != 0) values[Settings.PEER_HEADER_TABLE_SIZE] else -1

    fun initialWindowSize(): Int = if ((assigned and (1 shl Settings.PEER_INITIAL_WINDOW_SIZE)) != 0) values[Settings.PEER_INITIAL_WINDOW_SIZE] else 65535

    fun maxConcurrentStreams(): Int = if ((assigned and (1 shl Settings.PEER_MAX_CONCURRENT_STREAMS)) != 0) values[Settings.PEER_MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    fun maxFrameSize(defaultValue: Int): Int = if ((assigned and (1 shl Settings.PEER_MAX_FRAME_SIZE)) != 0) values[Settings.PEER_MAX_FRAME_SIZE] else defaultValue

    fun isSet(id: Int): Boolean = assigned and (1 shl id) != 0

    fun merge(other: Settings) {
        for (i in 0 until Settings.COUNT) {
            if (other.isSet(i)) set(i, other[i])
        }
    }

    operator fun set(id: Int, value: Int): Settings {
        if (id < 0 || id >= values.size) return this // Discard unknown settings.
        // For id 4 this sets bit 1 shl 4 = 16, which isSet and size() then report.
        assigned = assigned or (1 shl id)
        values[id] = value
        return this
    }

    fun size(): Int {
        return java.lang.Integer.bitCount(assigned)
    }
    
    companion object {
        const val PEER_MAX_CONCURRENT_STREAMS = 4
        const val PEER_MAX_FRAME_SIZE = 5
        const val PEER_INITIAL_WINDOW_SIZE = 7
        const val COUNT = 10
        const val PEER_HEADER_TABLE_SIZE = 1
    }
}
