package com.lorrimex.thetribetalentmanagement.utilities;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class represents an object that can handle custom serialization and/or deserialization of specific types.
 */
public class DateTypeAdapter implements com.google.gson.JsonSerializer<Date>, JsonDeserializer<Date> {
    /**
     * SimpleDateFormat has mutable state, so these shared instances are used only inside
     * synchronized methods.
     */
    private final DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    private final DateFormat isoMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    private final DateFormat isoNoZoneFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    private final DateFormat dateOnlyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public DateTypeAdapter() {
        // 'Z' is a quoted literal rather than a zone pattern, so the zone comes from here.
        // dateOnlyFormat keeps the device default zone.
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        isoMillisFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        isoNoZoneFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Method to serialize Date objects into the specified ISO format
     * @param src Date object that needs to be serialized
     * @param typeOfSrc Type of the source object
     * @param jsonSerializationContext Allows for context-specific serialization capabilities
     * @return Serialized JsonElement that represents the Date object
     */
    @Override
    public synchronized com.google.gson.JsonElement serialize(Date src, Type typeOfSrc, com.google.gson.JsonSerializationContext jsonSerializationContext) {
        // Always writes whole seconds in UTC with a literal Z, dropping milliseconds.
        return new com.google.gson.JsonPrimitive(isoFormat.format(src));
    }

    @Override
    public synchronized Date deserialize(com.google.gson.JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Order matters because parse(String) may stop before the end of the text. isoNoZoneFormat
        // would accept a millisecond string and drop the millis, and dateOnlyFormat accepts
        // anything starting with a date.
        try {
            return isoFormat.parse(json.getAsString());
        }
        catch (ParseException ex1) {
            try {
                return isoMillisFormat.parse(json.getAsString());
            } catch (ParseException ex2) {
                try {
                    return isoNoZoneFormat.parse(json.getAsString());
                } catch (ParseException ex3) {
                    try {
                        return dateOnlyFormat.parse(json.getAsString());
                    } catch (ParseException ex4) {
                        // When every format fails, the first ParseException is kept as the cause.
                        throw new com.google.gson.JsonParseException(ex1);
                    }
                }
            }
        }
    }
}
