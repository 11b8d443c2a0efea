/*
 * Holds one feedback message as an immutable value with final fields and getters only, so the
 * Firestore mapping can write it but has no setters or empty constructor to read it back.
 */
package com.quaritro.Insitu.Model;

import java.util.Date;

/**
 * A message sent from the feedback screen, stored in the Firestore collection Feedback.
 */
public class ModelFeedback {

    private final String message, email, uid;
    private final Date date;

    /**
     * The constructor order is message, email, date, uid, with the date before the uid.
     */
    public ModelFeedback(String message, String email, Date date, String uid) {
        this.message = message;
        this.email = email;
        this.date = date;
        this.uid = uid;
    }

    public String getMessage() {
        return message;
    }

    public String getEmail() {
        return email;
    }

    public Date getDate() {
        return date;
    }

    public String getUid() {
        return uid;
    }
}
