/*
 * Tells how TakeZensaDexViewModel is built, resolving each of its thirteen named constructor
 * arguments through get(). The names tie each argument to its parameter whatever the parameter
 * order.
 */
package app.di

import camera.zensadex.TakeZensaDexViewModel

fun takeZensaDexViewModelDefinition() = ViewModel {
    TakeZensaDexViewModel(
        savedStateHandle = get(),
        profileRepository = get(),
        stringProvider = get(),
        dispatcherProvider = get(),
        permissionManager = get(),
        logger = get(),
        feedbackManager = get(),
        hapticPerformer = get(),
        dialogQueue = get(),
        analytics = get(),
        contactPermissionChecker = get(),
        callaBexRepository = get(),
        captureCompleter = get(),
    )
}
