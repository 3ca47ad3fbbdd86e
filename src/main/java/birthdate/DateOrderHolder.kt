/*
 * Holds one DateOrderProvider, reachable through its public provider property.
 */
package birthdate

class DateOrderHolder(val provider: DateOrderProvider)
