package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object StringListConverter {

    @JvmStatic
    fun fromJson(value: String): ArrayList<String> {
        val listType = object : TypeToken<ArrayList<String>>() {}.type
        // Gson returns null for empty input, and the cast to a non-null list then throws;
        // malformed JSON throws JsonSyntaxException.
        return Gson().fromJson(value, TypeToken.get(listType)) as ArrayList<String>
    }


    @JvmStatic
    fun toJson2(list: ArrayList<String>): String {
        return Gson().toJson(list)
    }

    /** The Room readers' name for [fromJson]. */
    @JvmStatic
    fun toList(value: String): ArrayList<String> = fromJson(value)

    /** The Room readers' other name for [fromJson]. */
    @JvmStatic
    fun fromString(value: String): ArrayList<String> = fromJson(value)

    /** The Room writers' name for [toJson2]. */
    @JvmStatic
    fun fromList(list: ArrayList<String>): String = toJson2(list)
}
