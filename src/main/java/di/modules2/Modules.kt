/*
 * Holds one Koin module built from an empty block, so it registers no definitions.
 */
package di.modules2

object Modules {

    val module = org.koin.dsl.module { }

}
