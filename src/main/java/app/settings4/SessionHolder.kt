/*
 * Bundles a StringProvider and a DayCounter into one holder object.
 */
package app.settings4

import app.common.StringProvider
import app.fof.dates.DayCounter

class SessionHolder(val settings: StringProvider, val session: DayCounter)
