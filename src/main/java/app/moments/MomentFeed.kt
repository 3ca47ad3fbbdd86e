package app.moments

import app.entities.Moment
import kotlinx.coroutines.flow.Flow

/**
 * The stored moment (null until one is known) as a flow, bound in MomentModules to the moments repository's flow.
 */
interface MomentFeed : Flow<Moment?>
