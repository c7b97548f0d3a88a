package app.model.request;

/**
 * Base of the crew review request: the review fields of ReviewRecord, to which CrewUpdateRequest
 * adds the crew.
 */
public class CrewRequestBase extends ReviewRecord
{
}
