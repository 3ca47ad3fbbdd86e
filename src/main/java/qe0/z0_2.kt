package qe0

/** A supplier of one flag value, read each time [a] is called. */
interface z0_2 {
    fun a(): Any?
}
