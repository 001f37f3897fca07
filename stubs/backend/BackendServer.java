/*
 * Stand-in for the app's backend (its server can't be had here): a small HTTP server on this
 * machine that takes the app's XML requests by POST. RegisterReq is checked for its required
 * fields and kept in memory, and a mobile number registers once; OnlineShopReq is answered with
 * the categories and merchants of online_shop.xml beside this file. Every reply is XML with a
 * ResCode (00 for success) and a ResDesc. Run alone: java -cp target/classes backend.BackendServer [port]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static final int DEFAULT_PORT = 8480;

    private static final String[] REGISTER_FIELDS = {"Name", "DateOfBirth", "MobileNo", "Address", "NRCNo",
            "SecretWord", "StateDivision", "Township"};

    private static final Pattern BARE_AMPERSAND = Pattern.compile("&(?!(amp|lt|gt|quot|apos|#\\d+);)");

    private final HttpServer server;
    /** Registered mobile numbers and the names they were registered with. */
    private final Map<String, String> registrations = new ConcurrentHashMap<>();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new BackendServer(port).start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        int status = 200;
        String reply;
        if (BARE_AMPERSAND.matcher(request).find()) {
            status = 400;
            reply = "Malformed XML: a bare &";
        } else if (request.startsWith("<RegisterReq>")) {
            reply = register(request);
        } else if (request.startsWith("<OnlineShopReq>")) {
            reply = onlineShop(request);
        } else {
            status = 400;
            reply = "Unknown request";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String register(String request) {
        for (String field : REGISTER_FIELDS) {
            if (isEmpty(value(request, field))) {
                return reply("RegisterRes", "01", field + " is required.");
            }
        }
        String mobileNo = value(request, "MobileNo");
        String name = value(request, "Name");
        if (registrations.putIfAbsent(mobileNo, name) != null) {
            return reply("RegisterRes", "02", "The mobile number " + mobileNo + " is already registered.");
        }
        return reply("RegisterRes", "00", "Thank you, " + name + ". The registration of " + mobileNo
                + " is received.");
    }

    private String onlineShop(String request) throws IOException {
        if (isEmpty(value(request, "MessageID"))) {
            return reply("OnlineShopRes", "01", "MessageID is required.");
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("online_shop.xml")) {
            String categories = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return "<OnlineShopRes><ResCode>00</ResCode><ResDesc>Success</ResDesc>" + categories + "</OnlineShopRes>";
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty() || value.equals("null");
    }

    /** The text of the first element of that name, with XML's escapes undone. */
    static String value(String xml, String tag) {
        Matcher matcher = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        if (!matcher.find()) {
            return null;
        }
        return matcher.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    private static String reply(String root, String code, String message) {
        String text = message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + root + "><ResCode>" + code + "</ResCode><ResDesc>" + text + "</ResDesc></" + root + ">";
    }
}
