package app.moments

import app.entities.Moment
import kotlinx.coroutines.flow.Flow

/**
 * The stored moment as a flow, bound in MomentModules to the moments repository's flow.
 */
interface MomentFeed : Flow<Moment>
