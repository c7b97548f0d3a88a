/*
 * Message list response that also travels between Android components as a Parcelable.
 * writeToParcel writes the total count and then the message list, the Parcel constructor reached
 * through CREATOR reads them back in that order, and the two must stay in step or values would be
 * read from the wrong positions.
 */
package app.site.crewdata;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.Message2;

import java.util.List;

public class MessagesResponse extends BaseResponse implements Parcelable {
    public static final Creator<MessagesResponse> CREATOR = new Creator<MessagesResponse>() {
        public MessagesResponse createFromParcel(Parcel parcel) {
            return new MessagesResponse(parcel);
        }

        public MessagesResponse[] newArray(int size) {
            return new MessagesResponse[size];
        }
    };
    int totalCount;
    List<Message2> messages;

    public MessagesResponse() {
    }

    public List<Message2> getMessages() {
        return this.messages;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setMessages(List<Message2> messages) {
        this.messages = messages;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.totalCount);
        parcel.writeTypedList(this.messages);
    }

    protected MessagesResponse(Parcel parcel) {
        this.totalCount = parcel.readInt();
        // Rebuilds the list through Message2.CREATOR, so each message must itself be Parcelable.
        this.messages = parcel.createTypedArrayList(Message2.CREATOR);
    }

    public int describeContents() {
        // Zero, because no special objects such as file descriptors are written.
        return 0;
    }
}
