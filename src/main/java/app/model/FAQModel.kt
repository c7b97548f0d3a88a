/*
 * Mutable FAQ item with question, answer and category; numeric fields default to zero and both
 * flags to false.
 */
package app.model

data class FAQModel(
    var id: Int = 0,
    var question: String? = null,
    var answer: String? = null,
    var categoryId: Int = 0,
    var categoryName: String? = null,
    var expanded: Boolean = false,
    var header: Boolean = false
)
