/*
 * Lifecycle hooks App calls on each module: start, stop, logout.
 */
package com.gardebex.app;

public interface IModule
{
    void start();
    void stop();
    void logout();
}
