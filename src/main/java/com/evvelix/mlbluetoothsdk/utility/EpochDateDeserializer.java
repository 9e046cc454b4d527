/*
 * Gson deserializer that reads a JSON number as milliseconds since the epoch, so 1500 becomes 1.5
 * seconds after it.
 */
package com.evvelix.mlbluetoothsdk.utility;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

public class EpochDateDeserializer
implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // toString keeps the quotes on JSON strings, so a quoted value fails with
        // NumberFormatException.
        long l = Long.parseLong(json.toString());
        Date date = new Date(l);
        return date;
    }
}
