/*
 * Holds a shared constant, the default server host string.
 */
package com.gardebex.constants;

public class Constants {

    public static final String DEFAULT_SERVER_URL = "www.tracking-host.example";
}
