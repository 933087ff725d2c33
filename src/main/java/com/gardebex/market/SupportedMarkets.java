/*
 * Supplies the fixed set of supported market ids, which holds only 1.
 */
package com.gardebex.market;

class SupportedMarkets {
    private static int[] m_markets=new int[]{1};

    public static int[] getSupportedMarkets() {
        return m_markets;
    }
}
