/*
 * Request body that carries a list of PayAdjustment items along with the inherited API key.
 */
package app.model.request;

import app.model.PayAdjustment;

import java.util.List;

public class AdjustmentList extends ApiRequestBase
{
    /**
     * No constructor fills this, so it stays null until setAdjustments is called.
     */
    List<PayAdjustment> adjustments;

    public List<PayAdjustment> getAdjustments()
    {
        return adjustments;
    }

    public void setAdjustments(List<PayAdjustment> adjustments)
    {
        this.adjustments = adjustments;
    }
}
