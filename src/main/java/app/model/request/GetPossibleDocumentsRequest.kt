/*
 * Extends ApiRequestBase with an includeDeleted flag that stays false unless set.
 */
package app.model.request

data class GetPossibleDocumentsRequest(
    var includeDeleted: Boolean = false
) : ApiRequestBase()
