/*
 * Static helpers shared by the models' hashCode and toString methods.
 */
package app.api.model;

public final class BuilderHelpers {

    public static int combineBooleanHash(boolean value, int currentHash, int multiplier) {
        // Adds the Boolean hash (1231 for true, 1237 for false) to the running hash, then
        // multiplies; for example (true, 10, 31) gives (1231 + 10)*31 = 38471.
        return (Boolean.hashCode(value) + currentHash) * multiplier;
    }

    public static String appendIntChar(StringBuilder sb, int value, char c) {
        sb.append(value);
        sb.append(c);
        // Returns the whole builder's text, not just the part appended here.
        return sb.toString();
    }

    public static void appendStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }
}
