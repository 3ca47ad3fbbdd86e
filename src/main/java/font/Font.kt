/*
 * Describes a font by family name, loaded flag and scale.
 */
package font

interface Font {

    val familyName: String

    val isLoaded: Boolean

    val scale: Float
}
