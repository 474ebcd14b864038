/*
 * Runs DtkFetchClient end to end against a LocalServer whose address reaches the client through
 * the dtk.serverUrl property. Each test builds a fresh client and sets server.answer to choose
 * every reply from the path and query. It clears the records where only later requests matter,
 * then checks the recorded paths, the queries and the pages the RecordingConsumer saw.
 */
package com.lordatix.fetch;

import cn.hutool.core.date.DateUtil;

import com.lordatix.fetch.client.DtkFetchClient;
import com.lordatix.fetch.client.DtkFetchClientFactory;
import com.lordatix.fetch.config.DtkFetchConfig;
import com.lordatix.fetch.config.DtkFetchRequestParameters;
import com.lordatix.fetch.config.DtkThreadPoolConfig;
import com.lordatix.fetch.consumer.IDtkConsumer;
import com.lordatix.fetch.exception.DtkException;
import com.lordatix.fetch.response.DtkGoodsInvalidResponse;
import com.lordatix.fetch.response.DtkGoodsListResponse;
import com.lordatix.fetch.response.DtkGoodsUpdateResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The client as a caller runs it: each client's first fetch syncs the list only, every later fetch
 * syncs update and invalid goods too.
 */
class DtkFetchClientTest {

    /**
     * The three paths the client is expected to call: the list sync, the update sync and the
     * invalid sync.
     */
    private static final String LIST = "/api/goods/get-goods-list";
    private static final String UPDATE = "/api/goods/get-newest-goods";
    private static final String INVALID = "/api/goods/get-stale-goods-by-time";
    private static final String INIT_TIME = "2026-01-01 00:00:00";
    /**
     * A reply with code -1 and no data, which the tests expect to end the sync it answers.
     */
    private static final String FAILURE = "{\"code\":-1,\"msg\":\"签名错误\"}";
    /**
     * One server for the whole class, because the client picks up its URL only once.
     */
    private static LocalServer server;

    @BeforeAll
    static void startServer() throws Exception {
        server = new LocalServer();
        // Read once, when DtkFetchClient is loaded by the first clientBuild.
        System.setProperty("dtk.serverUrl", server.url());
    }

    @AfterAll
    static void stopServer() {
        server.server.stop(0);
    }

    @Test
    void firstFetchPagesTheListByTheReturnedCursor() {
        RecordingConsumer consumer = new RecordingConsumer(null);
        DtkFetchClient client = build(consumer);
        server.clear();
        // Worked case: pageId 1 reports 25 goods and the cursor cursor-2. At 20 per page that
        // needs two requests, so the second should carry cursor-2 and get g3, and no third request
        // follows.
        server.answer = (path, query) -> "1".equals(query.get("pageId"))
                ? LocalServer.page(25, "cursor-2", "g1", "g2") : LocalServer.page(25, "cursor-3", "g3");

        client.fetch();

        assertEquals(Arrays.asList(LIST, LIST), server.paths);
        assertEquals("cursor-2", server.queries.get(1).get("pageId"));
        assertEquals(INIT_TIME, server.queries.get(0).get("startTime"));
        // This consumer returns no parameters, so the size expected is 20.
        assertEquals("20", server.queries.get(0).get("pageSize"));
        assertEquals(Arrays.asList("init [g1, g2]", "init [g3]"), consumer.pages);
    }

    @Test
    void laterFetchSyncsUpdateAndInvalidBeforeTheListEachFromItsOwnLastRun() {
        RecordingConsumer consumer = new RecordingConsumer(null);
        DtkFetchClient client = build(consumer);
        // totalNum 1 fits on one page, so each sync makes a single request.
        server.answer = (path, query) -> LocalServer.page(1, "2", "g1");
        server.clear();
        // before and after bracket the first fetch; its list sync should set the next list start
        // time somewhere between them.
        String before = DateUtil.now();
        client.fetch();
        String after = DateUtil.now();
        server.clear();

        client.fetch();

        assertEquals(Arrays.asList(UPDATE, INVALID, LIST), server.paths);
        assertEquals(Arrays.asList("init [g1]", "update [g1]", "invalid [g1]", "init [g1]"), consumer.pages);
        // Update and invalid have never run, so both still start from the consumer's INIT_TIME.
        assertEquals(INIT_TIME, server.queries.get(0).get("startTime"));
        assertEquals(INIT_TIME, server.queries.get(1).get("startTime"));
        String startTime = server.queries.get(2).get("startTime");
        // A plain string comparison orders these times because DateUtil.now gives the fixed-width
        // yyyy-MM-dd HH:mm:ss form.
        assertTrue(startTime.compareTo(before) >= 0 && startTime.compareTo(after) <= 0, startTime);
    }

    @Test
    void failedCodeStopsPagingAndKeepsStartTimeEvenAfterAnEarlierPageSucceeded() {
        DtkFetchClient client = build(new RecordingConsumer(null));
        // The first fetch fails outright, yet the next fetch is still expected to run all three
        // syncs.
        server.answer = (path, query) -> FAILURE;
        client.fetch();
        // INVALID fails at once; elsewhere only pageId 1 succeeds, reporting 60 goods, so update
        // and list each stop at their failing second page.
        server.answer = (path, query) -> path.equals(INVALID) || !"1".equals(query.get("pageId"))
                ? FAILURE : LocalServer.page(60, "2", "g1");
        server.clear();
        client.fetch();

        // 60 goods are 3 pages of 20, but a failed second page ends the update and list syncs.
        assertEquals(Arrays.asList(UPDATE, UPDATE, INVALID, LIST, LIST), server.paths);
        server.clear();
        client.fetch();
        // Every sync ended in failure, so each one still sends INIT_TIME, even list, whose first
        // page had succeeded.
        assertTrue(server.queries.stream().allMatch(query -> INIT_TIME.equals(query.get("startTime"))));
    }

    @Test
    void consumersPageSizeReachesAllThreeSyncs() {
        DtkFetchClient client = build(new RecordingConsumer(5));
        // 6 goods at 5 per page need two pages, so each sync should make two requests.
        server.answer = (path, query) -> LocalServer.page(6, "2", "g1");
        client.fetch();
        server.clear();

        client.fetch();

        assertEquals(Arrays.asList(UPDATE, UPDATE, INVALID, INVALID, LIST, LIST), server.paths);
        assertTrue(server.queries.stream().allMatch(query -> "5".equals(query.get("pageSize"))));
    }

    @Test
    void fetchRunsAgainAndAgainOnTheScheduler() throws Exception {
        DtkFetchClient client = build(new RecordingConsumer(null));
        server.answer = (path, query) -> LocalServer.page(1, "2", "g1");
        server.clear();

        // No initial delay, then each run starts 10 ms after the previous one ends.
        ScheduledFuture<?> future = DtkThreadPoolConfig.getScheduleThreadPoolExecutor()
                .scheduleWithFixedDelay(client::fetch, 0, 10, TimeUnit.MILLISECONDS);
        // Polls for about five seconds at most (500 × 10 ms) until the list path shows up twice,
        // which means fetch ran at least twice.
        for (int i = 0; i < 500 && Collections.frequency(server.paths, LIST) < 2; i++) {
            Thread.sleep(10);
        }
        // false lets a fetch that is already running finish rather than be interrupted.
        future.cancel(false);
        assertTrue(Collections.frequency(server.paths, LIST) >= 2);
    }

    @Test
    void clientBuildRefusesMissingAppKeyAppSecretOrConsumer() {
        // A blank appKey, a null appSecret and a null consumer should each be refused with code
        // 400.
        DtkFetchConfig noKey = config(" ", "secret", new RecordingConsumer(null));
        DtkFetchConfig noSecret = config("key", null, new RecordingConsumer(null));
        DtkFetchConfig noConsumer = config("key", "secret", null);
        for (DtkFetchConfig config : Arrays.asList(noKey, noSecret, noConsumer)) {
            DtkException e = assertThrows(DtkException.class, () -> DtkFetchClientFactory.getInstance().clientBuild(config));
            assertEquals(400, e.getCode());
        }
    }

    private static DtkFetchClient build(IDtkConsumer consumer) {
        return DtkFetchClientFactory.getInstance().clientBuild(config("key", "secret", consumer));
    }

    private static DtkFetchConfig config(String appKey, String appSecret, IDtkConsumer consumer) {
        DtkFetchConfig config = new DtkFetchConfig();
        config.setAppKey(appKey);
        config.setAppSecret(appSecret);
        config.setConsumer(consumer);
        return config;
    }

    /**
     * Records each page's goodsIds, read through each response's own ItemInfo type.
     */
    static class RecordingConsumer implements IDtkConsumer {

        /**
         * A copy-on-write list, so a fetch on the scheduler's thread can append while the test
         * thread reads.
         */
        final List<String> pages = new CopyOnWriteArrayList<>();
        private final Integer pageSize;

        RecordingConsumer(Integer pageSize) {
            this.pageSize = pageSize;
        }

        @Override
        public String initTime() {
            return INIT_TIME;
        }

        @Override
        public DtkFetchRequestParameters buildRequestParameters() {
            // No parameters at all, which the tests expect to mean pages of 20.
            if (pageSize == null) {
                return null;
            }
            DtkFetchRequestParameters parameters = new DtkFetchRequestParameters();
            parameters.setPageSize(pageSize);
            return parameters;
        }

        @Override
        public void initConsume(DtkGoodsListResponse response) {
            // Each entry names the sync and lists the page's goodsIds, for example init [g1, g2].
            pages.add("init " + response.getData().getList().stream()
                    .map(DtkGoodsListResponse.ItemInfo::getGoodsId).collect(Collectors.toList()));
        }

        @Override
        public void updateConsume(DtkGoodsUpdateResponse response) {
            pages.add("update " + response.getData().getList().stream()
                    .map(DtkGoodsUpdateResponse.ItemInfo::getGoodsId).collect(Collectors.toList()));
        }

        @Override
        public void invalidConsume(DtkGoodsInvalidResponse response) {
            pages.add("invalid " + response.getData().getList().stream()
                    .map(DtkGoodsInvalidResponse.ItemInfo::getGoodsId).collect(Collectors.toList()));
        }
    }
}
