/*
 * No-op callback used as the cancel action of the delete-friend confirmation.
 */
package app.pelnolia

internal object DeleteFriendDismissAction : Function0<Unit> {
    override fun invoke() {

    }
}
