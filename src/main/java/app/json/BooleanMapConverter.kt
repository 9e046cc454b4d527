package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object BooleanMapConverter {

    /**
     * Parse a json `String` representation of a `<String, Boolean>` map into a Kotlin map.
     */
    @JvmStatic
    fun parseBooleanMap(value: String): Map<String, Boolean> {
        val type = object : TypeToken<Map<String, Boolean>>() {}.type
        // Gson returns null for empty input, and the cast to a non-null map then throws.
        return Gson().fromJson(value, TypeToken.get(type)) as Map<String, Boolean>
    }
}
