/*
 * Starts an in-process HttpServer on a free local port before the tests run. Every request's path
 * and decoded query are appended to paths and queries before the answer function is applied. page
 * builds the success JSON that most answers return.
 */
package com.lordatix.fetch;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

/**
 * The tests' HTTP server on 127.0.0.1: records each request's path and query, and answers with
 * the body that the test's function builds from them.
 */
class LocalServer {

    final List<String> paths = new CopyOnWriteArrayList<>();
    final List<Map<String, String>> queries = new CopyOnWriteArrayList<>();
    /**
     * volatile, because tests swap the function on their own thread while the server thread reads
     * it.
     */
    volatile BiFunction<String, Map<String, String>, String> answer;
    final HttpServer server;

    LocalServer() throws IOException {
        // Port 0 lets the system pick a free port; url() reads back the port that was bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                // Split with limit 2 keeps any '=' inside a value; both halves are URL-decoded.
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
            }
            String path = exchange.getRequestURI().getPath();
            paths.add(path);
            queries.add(query);
            byte[] body = answer.apply(path, query).getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body, while 0 would mean chunked, so an empty
            // answer is sent as -1.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void clear() {
        paths.clear();
        queries.clear();
    }

    /**
     * Example: page(25, "cursor-2", "g1") gives code 0, one item with goodsId g1, totalNum 25 and
     * pageId cursor-2.
     */
    static String page(int totalNum, String nextPageId, String... goodsIds) {
        StringBuilder list = new StringBuilder();
        for (String goodsId : goodsIds) {
            list.append(list.length() == 0 ? "" : ",")
                    .append("{\"id\":1,\"goodsId\":\"").append(goodsId).append("\",\"title\":\"t\",\"actualPrice\":9.9}");
        }
        return "{\"code\":0,\"msg\":\"成功\",\"data\":{\"list\":[" + list + "],\"totalNum\":" + totalNum
                + ",\"pageId\":\"" + nextPageId + "\"}}";
    }
}
