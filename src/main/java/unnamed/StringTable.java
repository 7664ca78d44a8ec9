/*
 * Turns an index into its decimal text, so get(153) returns "153"; the tests compare results
 * against such number strings.
 */
package unnamed;

/**
 * Stand-in for the program's table of hidden strings. The hidden strings are not restored here:
 * get(index) returns the index itself as text, so every hidden string reads as its number.
 */
public class StringTable {

    public static String get(int index) {
        return String.valueOf(index);
    }
}
