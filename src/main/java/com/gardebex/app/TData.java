package com.gardebex.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Observable data object. Listeners receive the ids of changed fields, and lockUpdate/unlockUpdate
 * batch several changes into one notification.
 */
public abstract class TData
{
    //
    // Listener
    //
    public interface IListener
    {
        void onDataUpdated(final List<Integer> updatedFields);
    }

    //
    // Data object
    //
    private final ArrayList<IListener> m_listeners = new ArrayList<IListener>();

    private int m_nLockLevel = 0;
    private List<Integer> m_updates = new ArrayList<Integer>();

    public void register(final IListener listener)
    {
        synchronized (m_listeners)
        {
            m_listeners.add(listener);
        }
    }

    public void unregister(final IListener listener)
    {
        synchronized (m_listeners)
        {
            m_listeners.remove(listener);
        }
    }

    /**
     * While locked, each field id is recorded once. Otherwise listeners are told at once about
     * this field alone.
     */
    protected void _onUpdated(final int updatedField)
    {
        if (m_nLockLevel > 0)
        {
            if (!m_updates.contains(updatedField))
            {
                m_updates.add(updatedField);
            }
        }
        else
        {
            // Notifies listener directly
            m_updates.clear();
            m_updates.add(updatedField);
            _flushUpdates();
        }
    }

    private void _flushUpdates()
    {
        // Registering or unregistering from inside onDataUpdated changes the list during iteration
        // and throws ConcurrentModificationException.
        // Listeners get a copy, since the next update clears m_updates and listeners may read the
        // ids later on the UI thread.
        final List<Integer> updates = new ArrayList<Integer>(m_updates);
        synchronized (m_listeners)
        {
            for (final IListener listener : m_listeners)
            {
                listener.onDataUpdated(updates);
            }
        }
    }

    /**
     * Calls nest. Only the outermost lock clears pending ids. For example, lock, lock, update 3,
     * unlock, unlock notifies once with [3].
     */
    public void lockUpdate()
    {
        if (m_nLockLevel == 0)
        {
            m_updates.clear();
        }
        ++m_nLockLevel;
    }

    public void unlockUpdate()
    {
        // Must pair with lockUpdate. Listeners are notified whenever the level returns to zero,
        // even with an empty list.
        if (--m_nLockLevel == 0)
        {
            _flushUpdates();
        }
    }
}
