/*
 * Gson type adapter that turns a Realm list of StringItem wrappers into a flat JSON string array
 * and back. INSTANCE is wrapped with nullSafe, so a null list is written as JSON null and JSON
 * null reads back as a null list without reaching read or write.
 */
package app.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmList;

import java.io.IOException;
import java.util.Iterator;

public class RealmStringListAdapter extends TypeAdapter<RealmList<StringItem>> {

    public static final TypeAdapter<RealmList<StringItem>> INSTANCE = new RealmStringListAdapter().nullSafe();

    private RealmStringListAdapter() {
    }

    @Override
    public void write(JsonWriter out, RealmList<StringItem> value) throws IOException {
        out.beginArray();
        Iterator<StringItem> iterator = value.iterator();
        while (iterator.hasNext()) {
            out.value(iterator.next().getString());
        }
        out.endArray();
    }

    @Override
    public RealmList<StringItem> read(JsonReader in) throws IOException {
        RealmList<StringItem> strings = new RealmList<>();
        in.beginArray();
        while (in.hasNext()) {
            // Null elements are dropped: ["a", null, "b"] yields two items.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                StringItem item = new StringItem();
                item.setString(in.nextString());
                strings.add(item);
            }
        }
        in.endArray();
        return strings;
    }
}
