/*
 * Public fields with no accessors. Every value is text, coordinates included, so map code must
 * parse latitude and longitude into numbers before use.
 */
package app.model;

import java.io.Serializable;

/**
 * A hiring center as the backend lists it (getHiringCenters): its name, postal address, phone and
 * map position. Latitude and longitude come as text.
 */
public class Profile implements Serializable {
    public String name;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public String zip;
    public String phone1;
    public String latitude;
    public String longitude;
}
