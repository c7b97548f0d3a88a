/*
 * Request body carrying one user name string plus the inherited API key.
 */
package app.model.request;

public class UserNameRequest extends ApiRequestBase
{
    String userName;

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
}
