// Stand-in for AwesomeValidation (not served by the registry): the styles the code names; BASIC shows errors on the field.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
