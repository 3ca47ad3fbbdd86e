package presentation.actions

/**
 * What ActionMapper is built with; the mapping itself needs no state.
 */
class ActionDelegate
