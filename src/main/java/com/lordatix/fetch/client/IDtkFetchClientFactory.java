/*
 * Contract for creating a sync client from a fetch configuration.
 */
package com.lordatix.fetch.client;

import com.lordatix.fetch.config.DtkFetchConfig;

public interface IDtkFetchClientFactory {

    DtkFetchClient clientBuild(DtkFetchConfig fetchConfig);
}
