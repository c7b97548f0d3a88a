/*
 * Search result: an optional list of Person plus a count defaulting to zero.
 */
package app.site.crewdata

import app.model.Person

data class ExecSearchResponse(
	val resultList: List<Person>? = null,
	val resultCount: Int = 0
)
