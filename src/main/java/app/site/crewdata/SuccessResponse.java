/*
 * Adds to the base response an untyped successes list, initialised empty until replaced.
 */
package app.site.crewdata;

import java.util.ArrayList;

public class SuccessResponse extends BaseResponse {
    ArrayList<Object> successes = new ArrayList<>();

    public ArrayList<Object> getSuccesses() { return successes; }
    public void setSuccesses(ArrayList<Object> successes) { this.successes = successes; }
}
