/*
 * Holds a project version's name and code, both kept as strings.
 */
package app.entities

data class ProjectVersion(
    val name: String,
    val code: String,
)
