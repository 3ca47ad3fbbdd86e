/*
 * Builds an ItemUseCase from five dependencies, each resolved through get().
 */
package app.di

import app.item.ItemUseCase

fun whatever() = Factory {
    ItemUseCase(get(), get(), get(), get(), get())
}
