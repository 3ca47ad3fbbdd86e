/*
 * Maps a post's primary, late and extra flags to one of three post kinds, each carrying its
 * analytics string.
 */
package analytics4

enum class PostType(val value: String) {
    Main("photo"),
    Late("late"),
    Extra("bonus");

    companion object {
        fun fromFlags(isPrimary: Boolean, isLate: Boolean, isExtra: Boolean): PostType =
            if (isPrimary) {
                when {
                    isLate && !isExtra -> Main
                    isLate && isExtra -> Late
                    else -> Extra
                }
            } else {
                // A non-primary post is Late whenever extra is set, whatever isLate says;
                // otherwise it is Main.
                when {
                    isExtra -> Late
                    else -> Main
                }
            }
    }
}
