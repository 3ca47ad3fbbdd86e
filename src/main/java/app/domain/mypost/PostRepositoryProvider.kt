/*
 * Holds a single MomentRepository, exposed read-only as repository.
 */
package app.domain.mypost

import app.repository.MomentRepository

class PostRepositoryProvider(val repository: MomentRepository)
