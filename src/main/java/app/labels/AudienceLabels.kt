package app.labels

/** The place names the send screen's location badge shows for precise ([fine]) and approximate ([coarse]) sharing. */
data class AudienceLabels(val fine: String?, val coarse: String?)
