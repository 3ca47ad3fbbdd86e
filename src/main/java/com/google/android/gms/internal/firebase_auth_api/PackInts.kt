package com.google.android.gms.internal.firebase_auth_api

/** Packs two Ints into one Long: [first] in the high 32 bits, [second] in the low 32 bits. */
fun packInts(first: Int, second: Int): Long =
    (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
