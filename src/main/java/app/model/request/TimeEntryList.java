/*
 * Request body that wraps a list of time entries, each a flat nested TimeEntry record. A TimeEntry
 * can be filled field by field through its setters, or built in one step from an
 * app.model.TimeEntry, which copies the ids, query details, timestamps, notes and flags and turns
 * the entry type name into a numeric code. The list itself starts null and has to be set before it
 * is read.
 */
package app.model.request;

import java.util.ArrayList;
import java.util.Date;

public class TimeEntryList extends ApiRequestBase
{
    /**
     * Null after the no-argument constructor; callers must call setTimeEntries before reading it.
     */
    ArrayList<TimeEntry> timeEntries;

    public TimeEntryList()
    {
    }

    public ArrayList<TimeEntry> getTimeEntries()
    {
        return timeEntries;
    }

    public void setTimeEntries(ArrayList<TimeEntry> timeEntries)
    {
        this.timeEntries = timeEntries;
    }

    /**
     * Static, so instances are created without an enclosing TimeEntryList; it does not extend
     * ApiRequestBase and so carries no API key of its own.
     */
    public static class TimeEntry
    {
        private boolean overridePermission;
        private int timeEntryId;
        private int crewId;
        private String query;
        private String queryCreatedBy;
        private Date queryCreatedAt;
        private String craftsmanApacheId;
        private String signByApacheId;
        private Date entryTimestamp;
        private String specialStatus;
        private String notes;
        private boolean isDoubleSignInAck;
        private boolean isBadgedEntry;
        /**
         * Numeric code for the entry type; the converting constructor sets 0, 1, 2 or 3 from the
         * type name.
         */
        private int entryType;

        /**
         * Sets overridePermission false explicitly, which matches the boolean default; the
         * converting constructor does not set it, so it is false there too.
         */
        public TimeEntry()
        {
            overridePermission = false;
        }

        public String getCraftsmanApacheId()
        {
            return craftsmanApacheId;
        }

        public int getCrewId()
        {
            return crewId;
        }

        public Date getEntryTimestamp()
        {
            return entryTimestamp;
        }

        public int getEntryType()
        {
            return entryType;
        }

        public String getNotes()
        {
            return notes;
        }

        public String getQuery()
        {
            return query;
        }

        public Date getQueryCreatedAt()
        {
            return queryCreatedAt;
        }

        public String getQueryCreatedBy()
        {
            return queryCreatedBy;
        }

        public String getSignByApacheId()
        {
            return signByApacheId;
        }

        public String getSpecialStatus()
        {
            return specialStatus;
        }

        public int getTimeEntryId()
        {
            return timeEntryId;
        }

        public boolean isBadgedEntry()
        {
            return isBadgedEntry;
        }

        public boolean isDoubleSignInAck()
        {
            return isDoubleSignInAck;
        }

        public boolean isOverridePermission()
        {
            return overridePermission;
        }

        public void setBadgedEntry(boolean isBadgedEntry)
        {
            this.isBadgedEntry = isBadgedEntry;
        }

        public void setCraftsmanApacheId(String craftsmanApacheId)
        {
            this.craftsmanApacheId = craftsmanApacheId;
        }

        public void setCrewId(int crewId)
        {
            this.crewId = crewId;
        }

        public void setDoubleSignInAck(boolean isDoubleSignInAck)
        {
            this.isDoubleSignInAck = isDoubleSignInAck;
        }

        public void setEntryTimestamp(Date entryTimestamp)
        {
            this.entryTimestamp = entryTimestamp;
        }

        public void setEntryType(int entryType)
        {
            this.entryType = entryType;
        }

        public void setNotes(String notes)
        {
            this.notes = notes;
        }

        public void setOverridePermission(boolean overridePermission)
        {
            this.overridePermission = overridePermission;
        }

        public void setQuery(String query)
        {
            this.query = query;
        }

        public void setQueryCreatedAt(Date queryCreatedAt)
        {
            this.queryCreatedAt = queryCreatedAt;
        }

        public void setQueryCreatedBy(String queryCreatedBy)
        {
            this.queryCreatedBy = queryCreatedBy;
        }

        public void setSignByApacheId(String signByApacheId)
        {
            this.signByApacheId = signByApacheId;
        }

        public void setSpecialStatus(String specialStatus)
        {
            this.specialStatus = specialStatus;
        }

        public void setTimeEntryId(int timeEntryId)
        {
            this.timeEntryId = timeEntryId;
        }

        /**
         * Copies one model entry into this flat form. The id comes from getEntryId() when it is
         * above 0, otherwise from getTimeEntryId(): entry id 0 and time entry id 42 give 42, while
         * entry id 7 gives 7. The type name is matched ignoring case: Sign In 0, Sign Out 1,
         * Special Status 2, Sign Out Alternate 3; any other name leaves entryType at 0. A null
         * type name throws NullPointerException at the first comparison.
         */
        public TimeEntry(app.model.TimeEntry timeEntry)
        {
            timeEntryId = timeEntry.getEntryId() <= 0 ? timeEntry.getTimeEntryId() : timeEntry.getEntryId();
            crewId = timeEntry.getCrewId();
            query = timeEntry.getQuery();
            queryCreatedBy = timeEntry.getQueryCreatedBy();
            // Date references are assigned as returned; no copy is made here.
            queryCreatedAt = timeEntry.getQueryCreatedAt();
            craftsmanApacheId = timeEntry.getCraftsmanApacheId();
            signByApacheId = timeEntry.getSignedByApacheId();
            entryTimestamp = timeEntry.getEntryTimestamp();
            specialStatus = timeEntry.getSpecialStatus();
            notes = timeEntry.getNotes();
            isDoubleSignInAck = timeEntry.isDoubleSignInAck();
            isBadgedEntry = timeEntry.isBadgedEntry();

            // Map the entry type name to its numeric code.
            if (timeEntry.getEntryType().equalsIgnoreCase("Sign In"))
                entryType = 0;
            else if (timeEntry.getEntryType().equalsIgnoreCase("Sign Out"))
                entryType = 1;
            else if (timeEntry.getEntryType().equalsIgnoreCase("Sign Out Alternate"))
                entryType = 3;
            else if (timeEntry.getEntryType().equalsIgnoreCase("Special Status"))
                entryType = 2;
        }
    }
}
