/*
 * Groups a StringProvider and a UserPostsCellMapper as the resources and reportApi properties.
 */
package app.report2

import app.common.StringProvider
import app.feed2.UserPostsCellMapper

class ReportDependencies(val resources: StringProvider, val reportApi: UserPostsCellMapper)
