package app.json

/** Gson's JSON object, under the name the decompiled RUM classes import. */
typealias Comments = com.google.gson.JsonObject
