/*
 * Base for the single application object. A subclass fills the lists of services, data objects and
 * modules, and callers look entries up by type. Lifecycle events are forwarded to every module in
 * list order. The constructor publishes the instance and refuses a second one, so instance()
 * returns null until a subclass is built.
 */
package com.gardebex.app;

import android.content.Context;

import java.util.ArrayList;

public abstract class App
{
    /**
     * Lookups return the first entry that is an instance of the requested type, so list order
     * decides which one wins when two entries match.
     */
    protected ArrayList<IService> m_services = new ArrayList<IService>();
    protected ArrayList<TData> m_data = new ArrayList<TData>();
    protected ArrayList<IModule> m_modules = new ArrayList<IModule>();

    private static App m_instance = null;

    /**
     * A second construction throws because m_instance is never cleared.
     */
    protected App() throws Exception
    {
        if (m_instance != null)
        {
            throw new Exception("Application object is already exists.");
        }
        m_instance = this;
    }

    public static App instance()
    {
        return m_instance;
    }

    public abstract Context getAppContext();

    @SuppressWarnings("unchecked")
    public <T extends IService> T getService(Class<T> c)
    {
        for (Object s : m_services)
        {
            if (c.isInstance(s))
            {
                return (T) s;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends TData> T getData(Class<T> c)
    {
        for (Object d : m_data)
        {
            if (c.isInstance(d))
            {
                return (T) d;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends IModule> T getModule(Class<T> c)
    {
        for (Object m : m_modules)
        {
            if (c.isInstance(m))
            {
                return (T) m;
            }
        }
        return null;
    }

    public void onStart()
    {
        // Modules start in list order; an exception from one stops the loop, and later modules are
        // not started.
        for (IModule m : m_modules)
        {
            m.start();
        }
    }

    public void onClose()
    {
        for (IModule m : m_modules)
        {
            m.stop();
        }
    }

    public void onLogout()
    {
        for (IModule m : m_modules)
        {
            m.logout();
        }
    }
}
