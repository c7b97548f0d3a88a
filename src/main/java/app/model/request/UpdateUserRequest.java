package app.model.request;

/**
 * The body of a user profile update (PUT /api/v4/users/{id}). No caller fills in fields yet, so it
 * carries only the API key.
 */
public class UpdateUserRequest extends ApiRequestBase
{
}
