/*
 * Stand-in for a class of the chat SDK, kept under the name the app calls it by, since its library
 * is unknown: w(message) tells whether a push message is the chat service's own, which that
 * service marks with a "chat_sdk" entry in the message's data.
 */
package f.c.a.n;

import com.google.firebase.messaging.RemoteMessage;

public class a {

    public static boolean w(RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("chat_sdk");
    }
}
