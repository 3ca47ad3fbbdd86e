// Stand-in for Firebase's ktx entry point (`Firebase.analytics` hangs off it).
package com.google.firebase.ktx

object Firebase
