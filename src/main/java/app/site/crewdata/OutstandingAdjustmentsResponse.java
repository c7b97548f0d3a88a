/*
 * Lists the work days that still have outstanding adjustments, each day's text wrapped in an
 * AdjustmentDay.
 */
package app.site.crewdata;

import java.util.ArrayList;

public class OutstandingAdjustmentsResponse extends BaseResponse {
    ArrayList<AdjustmentDay> outstandingAdjustments;

    /**
     * A non-static inner class, so every AdjustmentDay needs an enclosing
     * OutstandingAdjustmentsResponse instance before it can be created.
     */
    public class AdjustmentDay {
        String workDay;

        public String getWorkDay() {
            return this.workDay;
        }

        public void setWorkDay(String workDay) {
            this.workDay = workDay;
        }
    }

    public ArrayList<AdjustmentDay> getOutstandingAdjustments() {
        return this.outstandingAdjustments;
    }

    public void setOutstandingAdjustments(ArrayList<AdjustmentDay> outstandingAdjustments) {
        this.outstandingAdjustments = outstandingAdjustments;
    }
}
