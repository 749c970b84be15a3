/*
 * The token is "str_" followed by the number, so 42 gives "str_42".
 */
package app.selfupdate;

/** Pool of strings read by number: each number answers a neutral token. */
public class _06D {
    public static String $const$string(int id) {
        return "str_" + id;
    }
}
