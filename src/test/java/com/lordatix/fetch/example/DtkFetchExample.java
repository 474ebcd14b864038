/*
 * Builds a client from command-line arguments, with a consumer that prints every list, update and
 * invalid item. It then runs fetch on DtkThreadPoolConfig's scheduled pool once a second until the
 * requested number of rounds has run. After that it shuts the pool down.
 */
package com.lordatix.fetch.example;

import com.lordatix.fetch.client.DtkFetchClient;
import com.lordatix.fetch.client.DtkFetchClientFactory;
import com.lordatix.fetch.config.DtkFetchConfig;
import com.lordatix.fetch.config.DtkFetchRequestParameters;
import com.lordatix.fetch.config.DtkThreadPoolConfig;
import com.lordatix.fetch.consumer.IDtkConsumer;
import com.lordatix.fetch.response.DtkGoodsInvalidResponse;
import com.lordatix.fetch.response.DtkGoodsListResponse;
import com.lordatix.fetch.response.DtkGoodsUpdateResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 示例（不是测试）：按固定间隔在 DtkThreadPoolConfig 的调度线程池上执行同步，并打印每页商品
 * <p>
 * 参数：appKey appSecret initTime pageSize rounds；服务地址由 -Ddtk.serverUrl 指定
 */
public class DtkFetchExample {

    public static void main(String[] args) throws InterruptedException {
        // The five arguments are read by position. Fewer throw ArrayIndexOutOfBoundsException, and
        // a non-numeric pageSize or rounds throws NumberFormatException.
        String initTime = args[2];
        int pageSize = Integer.parseInt(args[3]);
        int rounds = Integer.parseInt(args[4]);

        DtkFetchConfig config = new DtkFetchConfig();
        config.setAppKey(args[0]);
        config.setAppSecret(args[1]);
        config.setConsumer(new IDtkConsumer() {
            @Override
            public String initTime() {
                return initTime;
            }

            @Override
            public DtkFetchRequestParameters buildRequestParameters() {
                DtkFetchRequestParameters parameters = new DtkFetchRequestParameters();
                parameters.setPageSize(pageSize);
                return parameters;
            }

            @Override
            public void initConsume(DtkGoodsListResponse response) {
                // totalNum is the count for the whole result, printed again with every page.
                System.out.println("-- 商品列表一页，共 " + response.getData().getTotalNum() + " 条");
                for (DtkGoodsListResponse.ItemInfo item : response.getData().getList()) {
                    System.out.println("新增/列表商品 " + item.getGoodsId() + " " + item.getTitle() + " " + item.getActualPrice());
                }
            }

            @Override
            public void updateConsume(DtkGoodsUpdateResponse response) {
                for (DtkGoodsUpdateResponse.ItemInfo item : response.getData().getList()) {
                    System.out.println("更新商品 " + item.getGoodsId() + " " + item.getActualPrice());
                }
            }

            @Override
            public void invalidConsume(DtkGoodsInvalidResponse response) {
                for (DtkGoodsInvalidResponse.ItemInfo item : response.getData().getList()) {
                    System.out.println("失效商品 " + item.getGoodsId());
                }
            }
        });
        DtkFetchClient client = DtkFetchClientFactory.getInstance().clientBuild(config);

        // Counts down once per run, failed runs included, so await returns after exactly rounds
        // runs; with rounds 0 it returns at once.
        CountDownLatch remaining = new CountDownLatch(rounds);
        ScheduledThreadPoolExecutor scheduler = DtkThreadPoolConfig.getScheduleThreadPoolExecutor();
        scheduler.scheduleWithFixedDelay(() -> {
            // Round number from the runs done so far: with rounds 3, the first run sees count 3
            // and prints round 1.
            System.out.println("== 第 " + (rounds - remaining.getCount() + 1) + " 轮");
            try {
                client.fetch();
            } catch (RuntimeException e) {
                System.out.println("同步失败：" + e.getMessage());
            } finally {
                remaining.countDown();
            }
        }, 0, 1, TimeUnit.SECONDS);
        remaining.await();
        scheduler.shutdown();
    }
}
