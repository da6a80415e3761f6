package policyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's policy server, which can't be had: answers GET /m/api/getPolicyInfo on
 * loopback from a data file of policy records, the one whose channelId and type match the query,
 * as {"code":200,"msg":...,"obj":record}, or with code 0 and a msg when none matches.
 * Start: PolicyServer [port] [data file], by default 8080 and stubs/policyserver/policies.json.
 */
public final class PolicyServer {
    private final HttpServer server;

    public PolicyServer(int port, Path dataFile) throws IOException {
        JsonArray records = JsonParser.parseString(Files.readString(dataFile)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/m/api/getPolicyInfo", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "未找到对应的协议");
            for (JsonElement element : records) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("channelId").getAsString().equals(query.get("channelId"))
                        && record.get("type").getAsString().equals(query.get("type"))) {
                    answer.addProperty("code", 200);
                    answer.addProperty("msg", "success");
                    answer.add("obj", record);
                }
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL the app takes in its lveki.baseUrl property to use this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PolicyServer server = new PolicyServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/policyserver/policies.json"));
        System.out.println("Policy server at " + server.baseUrl());
    }
}
