/*
 * Holds two double bounds with no checks. Nothing stops lowerLimit from exceeding upperLimit, and
 * both stay 0 until set.
 */
package app.model.request;

/**
 * The hourly wage range of a worker search.
 */
public class WageRateFilter
{
    private double lowerLimit;
    private double upperLimit;

    public double getLowerLimit()
    {
        return lowerLimit;
    }

    public void setLowerLimit(double lowerLimit)
    {
        this.lowerLimit = lowerLimit;
    }

    public double getUpperLimit()
    {
        return upperLimit;
    }

    public void setUpperLimit(double upperLimit)
    {
        this.upperLimit = upperLimit;
    }
}
