/*
 * Plain holder pairing a PermissionManager with a UserRepository.
 */
package app.pelnolia

import app.permissions.PermissionManager
import app.user.repository.UserRepository

class JalvitixMessageDeps(
	val sendMessageUseCase: PermissionManager,
	val messageRepository: UserRepository,
)
