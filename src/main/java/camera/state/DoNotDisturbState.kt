package camera.state

import app.error.ClientError

/** State describing Do Not Disturb */
sealed interface DoNotDisturbState {

  /**
   * Do Not Disturb is enabled
   *
   * @param throwable: thrown error
   */
  data class DoNotDisturnEnabled(val throwable: Throwable) : DoNotDisturbState

  /**
   * The state is unknown
   *
   * @param error: the error that occurred
   */
  data class Unknown(val error: ClientError) : DoNotDisturbState
}
