/*
 * Hands out one shared factory instance that builds a new DtkFetchClient for each config; the
 * clients it builds are not cached.
 */
package com.lordatix.fetch.client;

import com.lordatix.fetch.config.DtkFetchConfig;

public class DtkFetchClientFactory implements IDtkFetchClientFactory {

    private static volatile DtkFetchClientFactory instance;

    private DtkFetchClientFactory() {

    }

    public static DtkFetchClientFactory getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (DtkFetchClientFactory.class) {
                if (instance == null) {
                    instance = new DtkFetchClientFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public DtkFetchClient clientBuild(DtkFetchConfig fetchConfig) {
        return new DtkFetchClient(fetchConfig);
    }

}
