/*
 * Names the available sort orders as field and direction pairs; the constants carry no data.
 */
package app.model.enums;

public enum SortOrder {

    NameAsc,
    NameDesc,
    WageDesc,
    WageAsc,
    ApacheDesc,
    ApacheAsc,
    CraftDesc,
    CraftAsc,
    SiteDesc,
    SiteAsc,
    ScoreDesc,
    ScoreAsc

}
