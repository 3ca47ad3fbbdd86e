/*
 * A FAQ section identified by a numeric id and carrying a name.
 */
package faq3

data class FaqSection(val id: Long, val name: String){
}
