/*
 * Stand-in for a class of the chat SDK, kept under the name the app calls it by, since its library
 * is unknown: D(token) keeps the device's push token for the chat service.
 */
package f.d.c.a.a;

public class j_2 {

    private static String pushToken;

    public static void D(String token) {
        pushToken = token;
    }
}
