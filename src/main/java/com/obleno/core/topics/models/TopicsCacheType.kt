package com.obleno.core.topics.models

/**
 * How fetched topics go into the cache; value is its text in the JSON.
 */
enum class TopicsCacheType(val value: String) {
    OVERRIDE("override");

    /**
     * Reads the JSON text of a cache type without regard to case; unknown text gives OVERRIDE.
     */
    class TopicsCacheTypeParser {
        fun parse(value: String): TopicsCacheType =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: OVERRIDE
    }

    companion object {
        @JvmField
        val parser = TopicsCacheTypeParser()
    }
}
