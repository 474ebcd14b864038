/*
 * Calls DtkFetchClientUtil.execute directly with the LocalServer URL, key and secret. It checks
 * that each request type reaches its own path, parses into its own response type and carries a
 * sign the server side can recompute. It also checks the refused inputs and both signing forms of
 * SignUtil.
 */
package com.lordatix.fetch;

import cn.hutool.crypto.SecureUtil;

import com.lordatix.fetch.client.DtkFetchClientUtil;
import com.lordatix.fetch.exception.DtkException;
import com.lordatix.fetch.request.DtkGoodsInvalidRequest;
import com.lordatix.fetch.request.DtkGoodsListRequest;
import com.lordatix.fetch.request.DtkGoodsNewestRequest;
import com.lordatix.fetch.request.DtkGoodsUpdateRequest;
import com.lordatix.fetch.response.DtkGoodsInvalidResponse;
import com.lordatix.fetch.response.DtkGoodsListResponse;
import com.lordatix.fetch.response.DtkGoodsUpdateResponse;
import com.lordatix.fetch.util.SignUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One signed request by hand, and the signing it rests on.
 */
class DtkFetchClientUtilTest {

    private static LocalServer server;

    @BeforeAll
    static void startServer() throws Exception {
        server = new LocalServer();
    }

    @AfterAll
    static void stopServer() {
        server.server.stop(0);
    }

    @Test
    void executeReturnsEachRequestsTypedResponseWithTheRightSign() {
        server.answer = (path, query) -> LocalServer.page(1, "2", "g9");
        server.clear();
        DtkGoodsListRequest listRequest = new DtkGoodsListRequest();
        // 150 lies outside the allowed range, so 20 is expected; 100, just below, is the upper
        // bound and is kept.
        listRequest.setPageSize(150);
        DtkGoodsUpdateRequest updateRequest = new DtkGoodsUpdateRequest();
        updateRequest.setPageSize(100);

        DtkGoodsListResponse list = execute(listRequest);
        // Newest requests parse into the list response type, which they inherit.
        DtkGoodsListResponse newest = execute(new DtkGoodsNewestRequest());
        DtkGoodsUpdateResponse update = execute(updateRequest);
        DtkGoodsInvalidResponse invalid = execute(new DtkGoodsInvalidRequest());

        assertEquals("g9", list.getData().getList().get(0).getGoodsId());
        assertEquals("g9", newest.getData().getList().get(0).getGoodsId());
        assertEquals("g9", update.getData().getList().get(0).getGoodsId());
        assertEquals("g9", invalid.getData().getList().get(0).getGoodsId());
        assertEquals(Arrays.asList("/api/goods/get-goods-list", "/api/goods/pull-goods-by-time",
                "/api/goods/get-newest-goods", "/api/goods/get-stale-goods-by-time"), server.paths);
        // Page sizes outside 1..100 fall back to 20.
        assertEquals("20", server.queries.get(0).get("pageSize"));
        assertEquals("100", server.queries.get(2).get("pageSize"));
        for (Map<String, String> query : server.queries) {
            // The server's side of the sign: the sorted parameters but sign, then the secret.
            StringBuilder text = new StringBuilder();
            // TreeMap sorts the keys, and each pair except sign ends in &, so appending key=secret
            // completes the text: a=1 and b=2 give a=1&b=2&key=secret.
            new TreeMap<>(query).forEach((key, value) -> text.append(key.equals("sign") ? "" : key + "=" + value + "&"));
            assertEquals("key", query.get("appKey"));
            assertEquals(SecureUtil.md5(text + "key=secret"), query.get("sign"));
        }
    }

    @Test
    void blankBodyAndBadTimesAreRefused() {
        // LocalServer sends an empty answer with no content, and the call should fail with code
        // 500.
        server.answer = (path, query) -> "";
        DtkException blank = assertThrows(DtkException.class, () -> execute(new DtkGoodsListRequest()));
        assertEquals(500, blank.getCode());

        DtkGoodsUpdateRequest badStart = new DtkGoodsUpdateRequest();
        badStart.setStartTime("2026/01/01");
        DtkGoodsInvalidRequest badEnd = new DtkGoodsInvalidRequest();
        badEnd.setEndTime("yesterday");
        // Cleared after the blank-body call so that only requests from the two bad-time calls
        // could appear.
        server.clear();
        assertEquals(400, assertThrows(DtkException.class, () -> execute(badStart)).getCode());
        assertEquals(400, assertThrows(DtkException.class, () -> execute(badEnd)).getCode());
        assertTrue(server.paths.isEmpty());
    }

    @Test
    void signUtilSignsSortedNonBlankParametersAndTheTimerNonceForm() {
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", "1");
        // The blank " " and the null value are left out of the signed text, and 2 is written as
        // its digits.
        params.put("c", " ");
        params.put("d", null);
        assertEquals(SecureUtil.md5("a=1&b=2&key=secret"), SignUtil.generateSign("secret", params));

        // The two-argument form signs appKey, timer and nonce in that fixed, unsorted order and
        // returns them with the result under signRan.
        Map<String, String> signed = SignUtil.generateSign("key", "secret");
        assertEquals("key", signed.get("appKey"));
        assertTrue(signed.get("nonce").matches("\\d{6}"));
        assertEquals(SecureUtil.md5("appKey=key&timer=" + signed.get("timer") + "&nonce=" + signed.get("nonce")
                + "&key=secret"), signed.get("signRan"));
    }

    /**
     * Raw IDtkRequest and a free T let each call site pick its response type without a cast.
     */
    private static <T extends com.lordatix.fetch.response.IDtkResponse> T execute(com.lordatix.fetch.request.IDtkRequest request) {
        return DtkFetchClientUtil.execute(server.url(), "key", "secret", request);
    }
}
