/*
 * Static helpers that build strings by concatenation or StringBuilder appends, some presized with
 * a caller-given capacity, plus two arithmetic scaling helpers and warning logs through
 * android.util.Log. The methods share no state and do not call one another. Those that take a
 * caller's StringBuilder change it in place, and the ones that return a String return its whole
 * contents, including anything it held beforehand.
 */
package app.util.text;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public class StringHelper {
    /**
     * Subtracts the offset first, then multiplies, then adds the base; value 5, offset 1, scale 2,
     * base 10 gives (4 * 2) + 10 = 18.
     */
    public static float scaleOffset(float value, float offset, float scale, float base) {
        return ((value - offset) * scale) + base;
    }

    /**
     * Multiplies before dividing, so integer division truncates only once: value 7, numerator 3,
     * denominator 2, base 1 gives 21 / 2 = 10, plus 1 = 11. A zero denominator throws
     * ArithmeticException, and a large product can overflow int before the division.
     */
    public static int scaleOffsetInt(int value, int numerator, int denominator, int base) {
        return ((value * numerator) / denominator) + base;
    }

    /**
     * The length only presizes the builder; it neither limits nor pads the result.
     */
    public static String joinWithCapacity(int length, String a, int b) {
        return new StringBuilder(length).append(a).append(b).toString();
    }

    public static String joinWithCapacity4(int length, String a, int b, String c) {
        return new StringBuilder(length).append(a).append(b).append(c).toString();
    }

    public static String joinWithCapacity5(int length, String a, int b, String c, int d) {
        return new StringBuilder(length).append(a).append(b).append(c).append(d).toString();
    }

    public static String joinWithCapacityTwo(int length, String a, String b) {
        return new StringBuilder(length).append(a).append(b).toString();
    }

    public static String joinWithCapacityThree(int length, String a, String b, String c) {
        return new StringBuilder(length).append(a).append(b).append(c).toString();
    }

    public static String joinWithCapacityFour(int length, String a, String b, String c, String d) {
        return new StringBuilder(length).append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Appends the class's simple name twice, once before a and once before b; with String.class,
     * an empty builder, "<" and ">", the result is "String<String>".
     */
    public static String appendSimpleNames(Class<?> clazz, StringBuilder sb, String a, String b) {
        sb.append(clazz.getSimpleName());
        sb.append(a);
        sb.append(clazz.getSimpleName());
        sb.append(b);
        return sb.toString();
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String concatIntSuffix(String a, int b, String c) {
        return a + b + c;
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }

    /**
     * Java string concatenation turns a null argument into the text "null" rather than throwing,
     * here and in the other concat helpers.
     */
    public static String concatUri(String a, Uri b) {
        return a + b;
    }

    public static String concatFragment(String a, Fragment frag, String f) {
        return a + frag + f;
    }

    public static String concatObject(String a, Object o) {
        return a + o;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns the entire builder content, not just the two appended parts, and leaves sb holding
     * it for further appends.
     */
    public static String appendIntThen(StringBuilder sb, int value, String label) {
        sb.append(value);
        sb.append(label);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder newBuilderFrom(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder buildFromParts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Returns nothing, so the caller must keep using sb; the char is appended as a character, not
     * as its numeric code.
     */
    public static void appendWithChar(StringBuilder sb, String a, char c, String b) {
        sb.append(a);
        sb.append(c);
        sb.append(b);
    }

    /**
     * A null s goes through String.valueOf(Object) and becomes "null", so it counts as length 4.
     */
    public static int lengthPlus(String s, int n) {
        return String.valueOf(s).length() + n;
    }

    public static StringBuilder builderWithCapacity(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder buildIntSuffix(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderConcat(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * The third argument is the log tag; the message is a followed directly by b.
     */
    public static void logWarning(String a, String b, String method) {
        Log.w(method, a + b);
    }

    /**
     * The suffix stays in the caller's builder after logging.
     */
    public static void logBuilder(StringBuilder sb, String b, String method) {
        sb.append(b);
        Log.w(method, sb.toString());
    }

    public static void logConcat(String prefix, int value, String method) {
        Log.w(method, prefix + value);
    }
}
