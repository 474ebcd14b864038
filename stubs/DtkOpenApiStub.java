/*
 * Stand-in for the open platform's goods API, which can't be reached here; not the platform's code.
 * It answers the four GET paths the library's requests name, checks appKey and the MD5 sign, and
 * pages the goods of a tab-separated file that it reads on every request.
 *
 * Start: java stubs/DtkOpenApiStub.java <port> <appKey> <appSecret> <goods file>
 * Goods file lines: id, goodsId, title, originalPrice, actualPrice, addTime, updateTime, invalidTime
 * (empty while the item is valid), times as yyyy-MM-dd HH:mm:ss.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DtkOpenApiStub {

    private static final int ADD_TIME = 5;
    private static final int UPDATE_TIME = 6;
    private static final int INVALID_TIME = 7;

    private static String appKey;
    private static String appSecret;
    private static String goodsFile;

    public static void main(String[] args) throws IOException {
        appKey = args[1];
        appSecret = args[2];
        goodsFile = args[3];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/goods/get-goods-list", exchange -> answer(exchange, ADD_TIME));
        server.createContext("/api/goods/pull-goods-by-time", exchange -> answer(exchange, ADD_TIME));
        server.createContext("/api/goods/get-newest-goods", exchange -> answer(exchange, UPDATE_TIME));
        server.createContext("/api/goods/get-stale-goods-by-time", exchange -> answer(exchange, INVALID_TIME));
        server.start();
        System.out.println("DtkOpenApiStub listening on http://127.0.0.1:" + args[0]);
    }

    private static void answer(HttpExchange exchange, int timeColumn) throws IOException {
        Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
        String body;
        if (!"GET".equals(exchange.getRequestMethod())) {
            body = "{\"code\":405,\"msg\":\"只支持GET请求\"}";
        } else if (!appKey.equals(params.get("appKey")) || !sign(params).equals(params.get("sign"))) {
            body = "{\"code\":-1,\"msg\":\"appKey或签名错误\"}";
        } else {
            body = page(params, timeColumn);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String page(Map<String, String> params, int timeColumn) throws IOException {
        String startTime = params.get("startTime");
        String endTime = params.get("endTime");
        List<String[]> matched = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(goodsFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] goods = line.split("\t", -1);
            String time = goods[timeColumn];
            // The list and newly added goods are valid goods only; an empty time never matches.
            if (time.isEmpty() || timeColumn == ADD_TIME && !goods[INVALID_TIME].isEmpty()) {
                continue;
            }
            boolean afterStart = startTime == null || time.compareTo(startTime) >= 0;
            boolean beforeEnd = endTime == null || time.compareTo(endTime) <= 0;
            if (afterStart && beforeEnd) {
                matched.add(goods);
            }
        }
        int pageId = Integer.parseInt(params.getOrDefault("pageId", "1"));
        int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "20"));
        StringBuilder list = new StringBuilder();
        for (int i = (pageId - 1) * pageSize; i < Math.min(pageId * pageSize, matched.size()); i++) {
            String[] goods = matched.get(i);
            list.append(list.length() == 0 ? "" : ",")
                    .append(String.format("{\"id\":%s,\"goodsId\":\"%s\",\"title\":\"%s\",\"originalPrice\":%s,\"actualPrice\":%s}",
                            goods[0], escape(goods[1]), escape(goods[2]), goods[3], goods[4]));
        }
        return String.format("{\"code\":0,\"msg\":\"成功\",\"data\":{\"list\":[%s],\"totalNum\":%d,\"pageId\":\"%d\"}}",
                list, matched.size(), pageId + 1);
    }

    /**
     * The non-blank parameters but sign, sorted by name, joined as key=value with "&", then
     * "&key=" and the secret, MD5 in lower-case hex.
     */
    private static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!"sign".equals(entry.getKey()) && !entry.getValue().trim().isEmpty()) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(appSecret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> params = new TreeMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                params.put(URLDecoder.decode(pair.substring(0, at), "UTF-8"), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
