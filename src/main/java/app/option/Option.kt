/*
 * Three stateless singleton cases, so a when over Option needs no else branch.
 */
package app.option

sealed interface Option {
    object First : Option
    object Second : Option
    object Third : Option
}
