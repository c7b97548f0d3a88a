/*
 * Counts and filters a list of Recipients by their confirmed and read flags. It is used through
 * the single INSTANCE. Each method first rejects a null list through Kotlin's Intrinsics check,
 * then walks the list once in order. The counting methods build the matching sublist and return
 * its size, while the get methods return that new list itself.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import app.model.Recipients;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Cannot be subclassed and has a private constructor, so INSTANCE is the only instance.
 */
public final class RecipientStats {

    public static final RecipientStats INSTANCE = new RecipientStats();

    private RecipientStats() {
    }

    /**
     * Counts every entry, whatever its flags; an empty list gives 0.
     */
    public final int countAll(List<Recipients> recipientsList) {
        Intrinsics.checkNotNullParameter(recipientsList, "recipients");
        return recipientsList.size();
    }

    /**
     * For a list of a confirmed and read recipient, an unconfirmed and unread one, and an
     * unconfirmed but read one, this gives 1, countRead 2, countUnconfirmed 2 and countUnread 1.
     * For any list, the confirmed and unconfirmed counts add up to countAll, and so do the read
     * and unread counts.
     */
    public final int countConfirmed(List<Recipients> recipientsList) {
        Intrinsics.checkNotNullParameter(recipientsList, "recipients");
        ArrayList<Recipients> confirmed = new ArrayList<>();
        for (Recipients recipient : recipientsList) {
            if (recipient.isConfirmed()) {
                confirmed.add(recipient);
            }
        }
        return confirmed.size();
    }

    public final int countRead(List<Recipients> recipientsList) {
        Intrinsics.checkNotNullParameter(recipientsList, "recipients");
        ArrayList<Recipients> read = new ArrayList<>();
        for (Recipients recipient : recipientsList) {
            if (recipient.isRead()) {
                read.add(recipient);
            }
        }
        return read.size();
    }

    public final int countUnconfirmed(List<Recipients> recipientsList) {
        Intrinsics.checkNotNullParameter(recipientsList, "recipients");
        ArrayList<Recipients> unconfirmed = new ArrayList<>();
        for (Recipients recipient : recipientsList) {
            if (!recipient.isConfirmed()) {
                unconfirmed.add(recipient);
            }
        }
        return unconfirmed.size();
    }

    public final int countUnread(List<Recipients> recipientsList) {
        Intrinsics.checkNotNullParameter(recipientsList, "recipients");
        ArrayList<Recipients> unread = new ArrayList<>();
        for (Recipients recipient : recipientsList) {
            if (!recipient.isRead()) {
                unread.add(recipient);
            }
        }
        return unread.size();
    }

    /**
     * Returns a new ArrayList in the input's order, so changing it leaves the caller's list
     * untouched; an empty input gives an empty list, not null.
     */
    public final List<Recipients> getConfirmed(List<Recipients> recipientsList) {
        Intrinsics.checkNotNullParameter(recipientsList, "recipients");
        ArrayList<Recipients> confirmed = new ArrayList<>();
        for (Recipients recipient : recipientsList) {
            if (recipient.isConfirmed()) {
                confirmed.add(recipient);
            }
        }
        return confirmed;
    }

    public final List<Recipients> getRead(List<Recipients> recipientsList) {
        Intrinsics.checkNotNullParameter(recipientsList, "recipients");
        ArrayList<Recipients> read = new ArrayList<>();
        for (Recipients recipient : recipientsList) {
            if (recipient.isRead()) {
                read.add(recipient);
            }
        }
        return read;
    }

    public final List<Recipients> getUnconfirmed(List<Recipients> recipientsList) {
        Intrinsics.checkNotNullParameter(recipientsList, "recipients");
        ArrayList<Recipients> unconfirmed = new ArrayList<>();
        for (Recipients recipient : recipientsList) {
            if (!recipient.isConfirmed()) {
                unconfirmed.add(recipient);
            }
        }
        return unconfirmed;
    }

    /**
     * Keeps the recipients whose read flag is false; together with getRead it splits the list into
     * two parts with no recipient in both.
     */
    public final List<Recipients> getUnread(List<Recipients> recipientsList) {
        Intrinsics.checkNotNullParameter(recipientsList, "recipients");
        ArrayList<Recipients> unread = new ArrayList<>();
        for (Recipients recipient : recipientsList) {
            if (!recipient.isRead()) {
                unread.add(recipient);
            }
        }
        return unread;
    }
}
