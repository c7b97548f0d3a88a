/*
 * Holds one past or current job from a work history and presents it as a ListItem row. Getters and
 * setters carry the raw fields, while getLine1, getLine2, getLine3 and getOtherText turn them into
 * display strings: position with level, employer name, a month-and-year date range, and a
 * dollars-per-hour wage. Email, phone and icon come back empty or zero, and header stays false
 * unless something outside this class changes it. hashCode mixes most fields but skips id,
 * workExperienceId and header.
 */
package app.model;

import android.content.Context;
import android.text.TextUtils;

import com.lorrimex.thetribetalentmanagement.R;

import app.model.request.UserNameRequest;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WorkExperience extends UserNameRequest implements Serializable, ListItem {
    Boolean canContact;
    String duties;
    String employerCity;
    String employerName;
    String employerPhone;
    private String employerState;
    Date endDateTimeUTC;
    /**
     * Wage and hours use wrapper types so that null can mean not given; the display getters turn
     * null into an empty string, and hashCode treats it as a reset.
     */
    Float hourlyWage;
    Integer hoursPerWeek;
    int id;
    Boolean isCurrentlyEmployedByThisEmployer;
    int numberOfEmployeesSupervised;
    String paystubImageURL;
    int position;
    String positionLevel;
    String positionLevelOther;
    String positionOther;
    String reasonForSeparation;
    int sectionFirstPosition;
    Date startDateTimeUTC;
    String supervisorName;
    String supervisorPhone;
    String workExperienceId;
    boolean header = false;

    public Boolean getCanContact() {
        return this.canContact;
    }

    public String getDuties() {
        return this.duties;
    }

    public String getEmail() {
        return "";
    }

    public String getEmployerCity() {
        return this.employerCity;
    }

    public String getEmployerName() {
        return this.employerName;
    }

    public String getEmployerPhone() {
        return this.employerPhone;
    }

    /**
     * Upper-cases again on read, using the default locale's rules, so null stays null and a stored
     * "ab" comes back as "AB".
     */
    public String getEmployerState() {
        return this.employerState != null ? this.employerState.toUpperCase() : null;
    }

    public Date getEndDateTimeUTC() {
        return this.endDateTimeUTC;
    }

    public Float getHourlyWage() {
        return this.hourlyWage;
    }

    /**
     * Locale.US fixes the decimal point regardless of device settings; a wage of 12.5 gives
     * "12.50" and a null wage gives an empty string.
     */
    public String getHourlyWageForDisplay() {
        return this.hourlyWage == null ? "" : String.format(Locale.US, "%.2f", this.hourlyWage);
    }

    public Integer getHoursPerWeek() {
        return this.hoursPerWeek;
    }

    /**
     * Null becomes an empty string rather than "null".
     */
    public String getHoursPerWeekForDisplay() {
        return this.hoursPerWeek == null ? "" : String.valueOf(this.hoursPerWeek);
    }

    public int getIconResource() {
        return 0;
    }

    public int getId() {
        return this.id;
    }

    public Boolean getIsCurrentlyEmployedByThisEmployer() {
        return this.isCurrentlyEmployedByThisEmployer;
    }

    /**
     * position is an int, so the line shows the number itself: position 4 with level "B" gives "4,
     * B", and a null level gives "4".
     */
    public String getLine1() {
        if (this.positionLevel == null) {
            return String.valueOf(this.position);
        }
        return this.position + ", " + this.positionLevel;
    }

    /**
     * A null employer name shows as an empty line.
     */
    public String getLine2() {
        return this.employerName == null ? "" : this.employerName;
    }

    /**
     * Both ends use "MMM yyyy" in the default locale and time zone. A start in March 2019 with no
     * end yields "Mar 2019 - " followed by the present_string resource in an English locale. A
     * null start leaves the left side empty, giving " - " plus the end text, because join still
     * inserts the separator.
     */
    public String getLine3(Context context) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
        String format = this.startDateTimeUTC != null ? simpleDateFormat.format(this.startDateTimeUTC) : "";
        Date date = this.endDateTimeUTC;
        return TextUtils.join(" - ", new String[]{format, date == null ? context.getString(R.string.present_string) : simpleDateFormat.format(date)});
    }

    public int getNumberOfEmployeesSupervised() {
        return this.numberOfEmployeesSupervised;
    }

    /**
     * Returns an empty string when no wage is set. DecimalFormat here follows the default locale,
     * so unlike getHourlyWageForDisplay the decimal separator may be a comma; in an English
     * locale, 12.5 gives "$12.50/" plus the hour resource.
     */
    public String getOtherText(Context context) {
        if (this.hourlyWage == null) {
            return "";
        }
        return String.format("$%s/%s", new DecimalFormat("0.00").format(this.hourlyWage), context.getString(R.string.hour));
    }

    public String getPaystubImageURL() {
        return this.paystubImageURL;
    }

    public String getPhoneNumber() {
        return "";
    }

    public int getPosition() {
        return this.position;
    }

    public String getPositionLevel() {
        return this.positionLevel;
    }

    public String getPositionLevelOther() {
        return this.positionLevelOther;
    }

    public String getPositionOther() {
        return this.positionOther;
    }

    public String getReasonForSeparation() {
        return this.reasonForSeparation;
    }

    public int getSectionFirstPosition() {
        return this.sectionFirstPosition;
    }

    public Date getStartDateTimeUTC() {
        return this.startDateTimeUTC;
    }

    public String getSupervisorName() {
        return this.supervisorName;
    }

    public String getSupervisorPhone() {
        return this.supervisorPhone;
    }

    public String getWorkExperienceId() {
        return this.workExperienceId;
    }

    /**
     * Folds the fields in a fixed order, multiplying by 31 between steps and starting from 217,
     * which is 7 times 31; int overflow simply wraps. The result changes whenever a hashed field
     * is set, so an instance should not be changed while it sits in a hash-based collection.
     */
    public int hashCode() {
        int result = (217 + (this.employerName == null ? 0 : this.employerName.hashCode())) * 31;
        result = (result + (this.employerPhone == null ? 0 : this.employerPhone.hashCode())) * 31;
        result = (result + (this.employerCity == null ? 0 : this.employerCity.hashCode())) * 31;
        result = (result + (this.employerState == null ? 0 : this.employerState.hashCode())) * 31;
        result = (result + (this.supervisorName == null ? 0 : this.supervisorName.hashCode())) * 31;
        result = result + (this.supervisorPhone == null ? 0 : this.supervisorPhone.hashCode());
        // A missing hoursPerWeek or hourlyWage resets the accumulated value to 0
        result = this.hoursPerWeek != null ? this.hoursPerWeek.intValue() + result * 31 : 0;
        // The wage step adds in float arithmetic and then truncates: an accumulated 10 with a wage
        // of 12.75 gives 310 + 12.75 = 322.75, kept as 322. Large accumulated values lose their
        // low bits once converted to float.
        result = ((this.hourlyWage != null ? (int) (result * 31 + this.hourlyWage.floatValue()) : 0) * 31 + this.position) * 31;
        result = (result + (this.positionOther == null ? 0 : this.positionOther.hashCode())) * 31;
        result = (result + (this.positionLevel == null ? 0 : this.positionLevel.hashCode())) * 31;
        // numberOfEmployeesSupervised, and further down sectionFirstPosition, are ints added
        // directly between multiplications rather than hashed.
        result = ((result + (this.positionLevelOther == null ? 0 : this.positionLevelOther.hashCode())) * 31
                + this.numberOfEmployeesSupervised) * 31;
        result = (result + (this.duties == null ? 0 : this.duties.hashCode())) * 31;
        result = (result + (this.canContact == null ? 0 : this.canContact.hashCode())) * 31;
        result = (result + (this.reasonForSeparation == null ? 0 : this.reasonForSeparation.hashCode())) * 31;
        result = (result + (this.paystubImageURL == null ? 0 : this.paystubImageURL.hashCode())) * 31;
        result = (result + (this.endDateTimeUTC == null ? 0 : this.endDateTimeUTC.hashCode())) * 31;
        result = ((result + (this.startDateTimeUTC == null ? 0 : this.startDateTimeUTC.hashCode())) * 31
                + this.sectionFirstPosition) * 31;
        return result + (this.isCurrentlyEmployedByThisEmployer == null ? 0 : this.isCurrentlyEmployedByThisEmployer.hashCode());
    }

    public boolean isHeader() {
        return this.header;
    }

    public void setCanContact(Boolean canContact) {
        this.canContact = canContact;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    public void setEmployerCity(String employerCity) {
        this.employerCity = employerCity;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public void setEmployerPhone(String employerPhone) {
        this.employerPhone = employerPhone;
    }

    /**
     * Stores the upper-cased form, so the field, and with it hashCode, sees "AB" for the input
     * "ab"; null is stored as is.
     */
    public void setEmployerState(String employerState) {
        this.employerState = employerState;
        if (employerState != null) {
            this.employerState = this.employerState.toUpperCase();
        }
    }

    /**
     * A null end date is what getLine3 shows as the present_string resource.
     */
    public void setEndDateTimeUTC(Date endDateTimeUTC) {
        this.endDateTimeUTC = endDateTimeUTC;
    }

    public void setHourlyWage(Float hourlyWage) {
        this.hourlyWage = hourlyWage;
    }

    public void setHoursPerWeek(Integer hoursPerWeek) {
        this.hoursPerWeek = hoursPerWeek;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCurrentlyEmployedByThisEmployer(Boolean isCurrentlyEmployedByThisEmployer) {
        this.isCurrentlyEmployedByThisEmployer = isCurrentlyEmployedByThisEmployer;
    }

    public void setNumberOfEmployeesSupervised(int numberOfEmployeesSupervised) {
        this.numberOfEmployeesSupervised = numberOfEmployeesSupervised;
    }

    public void setPaystubImageURL(String paystubImageURL) {
        this.paystubImageURL = paystubImageURL;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionLevel(String positionLevel) {
        this.positionLevel = positionLevel;
    }

    public void setPositionLevelOther(String positionLevelOther) {
        this.positionLevelOther = positionLevelOther;
    }

    public void setPositionOther(String positionOther) {
        this.positionOther = positionOther;
    }

    public void setReasonForSeparation(String reasonForSeparation) {
        this.reasonForSeparation = reasonForSeparation;
    }

    public void setSectionFirstPosition(int sectionFirstPosition) {
        this.sectionFirstPosition = sectionFirstPosition;
    }

    public void setStartDateTimeUTC(Date startDateTimeUTC) {
        this.startDateTimeUTC = startDateTimeUTC;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public void setSupervisorPhone(String supervisorPhone) {
        this.supervisorPhone = supervisorPhone;
    }

    public void setWorkExperienceId(String workExperienceId) {
        this.workExperienceId = workExperienceId;
    }
}
