package com.lorrimex.thetribetalentmanagement.push.notifications;

import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.NotificationConstants.NotificationCategory;
import com.lorrimex.thetribetalentmanagement.utilities.StringUtils;
import com.google.android.gms.common.util.ArrayUtils;

import java.lang.reflect.Field;
import java.util.Map;

public class PushNotification {

    private String message;
    // Our own notification categories.
    private String type;

    // The ability to automatically 'pick up' strings from this class
    // is used in the managing retrieval of the notification registration payload.
    // So don't add fields to this class without being aware that
    // each field name ends up in the payload template.

    private static Field[] getPayloadFields(Class c) {

        // If we ever end up in the base class, then stop and return.
        // (Also need to recurse up through ALL superclasses to pick up all the relevant fields!)

        Field[] ourFields = c.getDeclaredFields();
        // Names starting with "$" and serialVersionUID are not payload values, so they are kept
        // out of the template.
        Field[] allFields = new Field[0];
        for (Field f : ourFields) {
            if (!f.getName().startsWith("$") && !f.getName().equals("serialVersionUID")) {
                allFields = ArrayUtils.appendToArray(allFields,f);
            }
        }

        // The recursion stops here. It is only called with PushNotification or a subclass, so it
        // always reaches this class. Subclass fields come before base fields, e.g. for
        // TrophyNotification: trophyImageUrl, userTrophyId, message, type.
        if (c.equals(PushNotification.class)) {
            return allFields;
        }

        Field[] recursedFields = getPayloadFields(c.getSuperclass());

        return ArrayUtils.concat(allFields, recursedFields);
    }

    /**
     * Returns null when the type key is missing or empty. An unrecognised type still gives a plain
     * PushNotification. A missing extra key leaves its field null.
     */
    public static PushNotification initFromMap(Map<String, String> data) {

        String type = data.get(NotificationConstants.ExtraKeys.getTypeKey());

        if (StringUtils.isNullOrEmpty(type)) {
            return null;
        }

        PushNotification result;

        // Each branch builds a throwaway instance only to read its type string, so the strings
        // live in one place per subclass.
        if (type.equalsIgnoreCase(new MessageNotification().getNotificationTypeString())) {
            result = new MessageNotification();
        } else if (type.equalsIgnoreCase(new ExtendedSignInNotification().getNotificationTypeString())) {
            result = new ExtendedSignInNotification();
        } else if (type.equalsIgnoreCase(new ReviewNotification().getNotificationTypeString())) {
            result = new ReviewNotification();
        } else if (type.equalsIgnoreCase(new OnboardingNotification().getNotificationTypeString())) {
            OnboardingNotification onb = new OnboardingNotification();
            onb.setVideoGreetingUrl(data.get(NotificationConstants.ExtraKeys.getVideoGreetingUrlKey()));
            result = onb;
        } else if (type.equalsIgnoreCase(new TrophyNotification().getNotificationTypeString())) {
            TrophyNotification tro = new TrophyNotification();
            tro.setTrophyImageUrl(data.get(NotificationConstants.ExtraKeys.getTrophyImageUrlKey()));
            tro.setUserTrophyId(data.get(NotificationConstants.ExtraKeys.getUserTrophyIdKey()));
            result = tro;
        } else {
            result = new PushNotification();
        }

        // This keeps the incoming string as sent, with its original case, rather than the
        // canonical type string.
        result.setType(type);
        result.setMessage(data.get(NotificationConstants.ExtraKeys.getMessageKey()));

        return result;

    }

    public String getMessage() { return message; }

    public NotificationCategory getNotificationType() {
           return NotificationCategory.DEFAULT;
    }

    /**
     * Builds one entry per payload field. For the base class this gives
     * {"data":{"message":"$(message)","type":"$(type)"}}.
     */
    public String getTemplate() {

        StringBuilder qs = new StringBuilder();
        qs.append("{\"data\":{");

        Field[] fields = getPayloadFields(this.getClass());
        for (Field f : fields) {
            String name = f.getName();
            qs.append("\"" + name + "\"");
            qs.append(":");
            qs.append("\"$(" + name + ")\"");
            qs.append(",");
        }

        // Remove the trailing comma, if it got appended.
        if (qs.substring(qs.length() -1).equals(",")) {
            qs.deleteCharAt(qs.length() - 1);
        }

        qs.append("}}");

        return qs.toString();

    }

    public String getTemplateName() {
        // The template name is the simple class name, so renaming a subclass changes which
        // template it registers under.
        return this.getClass().getSimpleName();
    }

    public String getType() { return type; }

    public void setMessage(String message) { this.message = message; }

    public void setType(String type) { this.type = type; }

    public String getNotificationTypeString() {
        return "default";
    }
}
