/*
 * Empty marker type that App.getService uses to find registered services.
 */
package com.gardebex.app;

public interface IService
{
}
