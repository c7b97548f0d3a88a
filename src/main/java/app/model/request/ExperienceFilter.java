/*
 * One range filter. The type is plain text, so any string is accepted; nothing checks it against
 * ExperienceType, or that lowerLimit is not above upperLimit.
 */
package app.model.request;

/**
 * One experience range of a worker search, in years; the type is an ExperienceType name.
 */
public class ExperienceFilter
{
    /**
     * The constant names themselves are the text values, so renaming one changes what goes into
     * the type field.
     */
    public enum ExperienceType
    {
        Apache,
        PrimaryCraft,
        Industry
    }

    private String type;
    private double lowerLimit;
    private double upperLimit;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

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
