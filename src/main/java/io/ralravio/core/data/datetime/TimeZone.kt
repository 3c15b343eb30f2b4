package io.ralravio.core.data.datetime

data class TimeZone(
    val title: String,
    val zone: String,
    val tags: List<String>,
    val offsetTitle: String? = null,
    val gmt: String? = null,
) {

    /**
     * With gmt null this reads, for example, "UTC (null)".
     */
    val label: String
        get() = "${zone} (${gmt})"
}
