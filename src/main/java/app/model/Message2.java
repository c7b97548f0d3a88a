/*
 * Holds a message with its sender, recipients, read and confirmation flags, counters and a raw
 * attachments JSON string, and can be passed through an Android Parcel. getAttachmentUrls parses
 * that JSON again on every call. updatedOn goes through AppUtils converters in its setter and
 * getter but is parceled as stored. The to and recipients lists are not part of the parcel, so a
 * rebuilt Message2 has them null.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Message2 implements Parcelable {

    /**
     * Rebuilds messages through the public Parcel constructor, which reads fields in
     * writeToParcel's order.
     */
    public static final Parcelable.Creator<Message2> CREATOR = new Parcelable.Creator<Message2>() {
        @Override
        public Message2 createFromParcel(Parcel source) {
            return new Message2(source);
        }

        @Override
        public Message2[] newArray(int size) {
            return new Message2[size];
        }
    };
    private String from;
    private int id;
    private List<Worker> to;
    private String subject;
    private String body;
    private List<Recipients> recipients;
    private String attachments;
    private boolean isTrash;
    private boolean isRead;
    private String updatedOn;
    /**
     * Unlike updatedOn, createdOn is stored and returned without any AppUtils conversion.
     */
    private String createdOn;
    private boolean isExpectingConfirmations;
    private boolean isChecked;
    private int readCount;
    private int confirmedCount;
    private boolean isConfirmed;
    private int totalRecipientsCount;

    public Message2(){}

    /**
     * Order must match writeToParcel field by field: subject, body, attachments, isRead, isTrash,
     * id, updatedOn, createdOn, isExpectingConfirmations, from, isConfirmed, isChecked, then the
     * three counters. Each boolean comes back true for any nonzero byte.
     */
    public Message2(Parcel source) {
        this.subject = source.readString();
        this.body = source.readString();
        this.attachments = source.readString();
        this.isRead = source.readByte() != 0;
        this.isTrash = source.readByte() != 0;
        this.id = source.readInt();
        // Assigned directly rather than through setUpdatedOn, so the stored form is not converted
        // a second time.
        this.updatedOn = source.readString();
        this.createdOn = source.readString();
        this.isExpectingConfirmations = source.readByte() != 0;
        this.from = source.readString();
        this.isConfirmed = source.readByte() != 0;
        this.isChecked = source.readByte() != 0;
        this.readCount = source.readInt();
        this.confirmedCount = source.readInt();
        this.totalRecipientsCount = source.readInt();
    }

    /**
     * Returns one entry per parsed attachment, in order, taken from its "url" key; an entry
     * without that key adds null. For example, [{"url":"a"},{"name":"b"}] gives ["a", null]. A
     * null attachments field gives an empty list.
     */
    public List<String> getAttachmentUrls() {
        Gson gson = new GsonBuilder().create();
        List<Map<String, String>> attachments;
      
        if(this.attachments == null)
            return new ArrayList<>();
      
        // Any parse failure, such as text that is not a JSON array, is caught and treated as
        // having no attachments.
        try {
            attachments = gson.fromJson(this.attachments, new TypeToken<List<Map<String, String>>>(){}.getType());
        } catch (Exception ex) {
            attachments = new ArrayList<>();
        }

        // blank JSON parses to null
        if(attachments == null)
            attachments = new ArrayList<>();

        // A new list is built on each call, so callers may change it without touching the message.
        List<String> urls = new ArrayList<>();

        for (Map<String, String> attachment : attachments) {
            urls.add(attachment.get("url"));
        }

        return urls;
    }

    public String getAttachments() {
        return attachments;
    }

    public String getBody() {
        return body;
    }

    public int getConfirmedCount() {
        return confirmedCount;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public int getReadCount() {
        return readCount;
    }

    public List<Recipients> getRecipients() {
        return recipients;
    }

    public String getSubject() {
        return subject;
    }

    public List<Worker> getTo() {
        return to;
    }

    public int getTotalRecipientsCount() {
        return totalRecipientsCount;
    }

    /**
     * Returns the field passed through AppUtils.formatIsoToUsDate, not the raw field;
     * writeToParcel sends the raw field.
     */
    public String getUpdatedOn() {
        return AppUtils.formatIsoToUsDate(updatedOn);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isExpectingConfirmations() {
        return isExpectingConfirmations;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isTrash() {
        return isTrash;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public void setConfirmedCount(int confirmedCount) {
        this.confirmedCount = confirmedCount;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setExpectingConfirmations(boolean expectingConfirmations) {
        isExpectingConfirmations = expectingConfirmations;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setRecipients(List<Recipients> recipients) {
        this.recipients = recipients;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTo(List<Worker> to) {
        this.to = to;
    }

    public void setTotalRecipientsCount(int totalRecipientsCount) {
        this.totalRecipientsCount = totalRecipientsCount;
    }

    public void setTrash(boolean trash) {
        isTrash = trash;
    }

    /**
     * Stores the argument only after passing it through AppUtils.convertUsDateToIso, so the field
     * holds the converted value, not the input.
     */
    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = AppUtils.convertUsDateToIso(updatedOn);
    }

    /**
     * Zero, since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subject);
        dest.writeString(this.body);
        dest.writeString(this.attachments);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTrash ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.updatedOn);
        dest.writeString(this.createdOn);
        dest.writeByte(this.isExpectingConfirmations ? (byte) 1 : (byte) 0);
        dest.writeString(this.from);
        dest.writeByte(this.isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.readCount);
        dest.writeInt(this.confirmedCount);
        // A new field needs its write appended here and its read placed at the same position in
        // the Parcel constructor.
        dest.writeInt(this.totalRecipientsCount);
    }
}
