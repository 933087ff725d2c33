/*
 * Keeps one shared connection to a Thrift backend and hands out an asynchronous client whose calls
 * run one at a time. setServer must be called before init, which opens a non-blocking socket on a
 * background thread and builds a ClientWrapper over a QueuedClientManager. The wrapper and the
 * manager work together: every call the client issues goes through the manager, which either sends
 * it or queues it, and the wrapper's completion and error hooks tell the manager when to send the
 * next call or drop the queue. Errors on a call are passed on to every registered Listener.
 */
package com.gardebex.dispatch;

import android.text.TextUtils;
import android.util.Log;

import com.gardebex.MonitoringLogger;

import dispatch.server.thrift.backend.DispatchBackend;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.async.TAsyncMethodCall;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingSocket;
import org.apache.thrift.transport.TNonblockingTransport;
import org.apache.thrift.transport.TTransportException;

public class DispatchClient {


    /**
     * Created on the first instance() call and never reset by this class.
     */
    private static DispatchClient  m_instance;
    public static DispatchClient instance(){
        if (m_instance == null) {
            m_instance = new DispatchClient();
        }
        return m_instance;
    }

    /**
     * This field and m_socket stay null until _init succeeds, and are set back to null when it
     * fails; isConnected tests only the socket.
     */
    private ClientWrapper m_client;
    private TNonblockingSocket m_socket;
    /**
     * Host and port are read by _init; a null or empty host makes init report failure without
     * trying to connect.
     */
    private String m_strServer;
    private int m_nPort;

    private final ArrayList<Listener> m_listeners;

    private DispatchClient(){
        m_client = null;
        m_socket = null;
        m_strServer = null;
        m_listeners = new ArrayList<>();
    }

    public void setServer(final String strServer, final int nPort){
        m_strServer = strServer;
        m_nPort = nPort;
    }

    public void init(InitializeListener listener){

        // _init runs on a new thread, so callbacks arrive on that thread, not the caller's. When
        // _init returns false (no server set, or the socket failed), onInitFailed fires.
        new Thread(() -> {
            try {
                if (_init()) {
                    listener.onInitialized();
                } else {
                    listener.onInitFailed(new TTransportException("Cannot connect to " + m_strServer + ":" + m_nPort));
                }
            }
            catch (IOException | TTransportException e) {
                listener.onInitFailed(e);
            }
        }).start();

    }

    public synchronized boolean isConnected() {
        return m_socket != null;
    }

    /**
     * Returns null before a successful init or after a failed one, so callers must check the
     * result.
     */
    public synchronized DispatchBackend.AsyncClient get(){
        return m_client;
    }

    public synchronized void register(Listener l)      { m_listeners.add(l);    }
    public synchronized void unregister(Listener l)    { m_listeners.remove(l); }

    /**
     * Reads the field once so the null check and the call use the same client. Only waiting calls
     * are dropped; a call already sent still runs to completion.
     */
    public void clearRequestQueue(){
        ClientWrapper client = m_client;
        if (client != null){
            client.clearRequestQueue();
        }
    }

    /**
     * Runs under the object lock, so the synchronized isConnected and get never see a socket and a
     * client from different attempts. Each successful run replaces the socket and the client with
     * new ones.
     */
    private synchronized boolean _init() throws IOException, TTransportException {
        try {
            if (TextUtils.isEmpty(m_strServer)) {
                return false;
            }
            m_socket = new TNonblockingSocket(m_strServer, m_nPort);
            m_client = new ClientWrapper(
                    new TBinaryProtocol.Factory(),
                    new QueuedClientManager(),
                    m_socket);

            return true;
        } catch (IOException | TTransportException e) {
            MonitoringLogger.instance().logError(e);
            m_socket = null;
            m_client = null;
        }
        return false;
    }


    /**
     * Async client whose calls are serialised by its QueuedClientManager instead of being rejected
     * while another call is running.
     */
    private class ClientWrapper extends DispatchBackend.AsyncClient{

        QueuedClientManager m_clientManager;

        public ClientWrapper(TProtocolFactory protocolFactory, QueuedClientManager clientManager, TNonblockingTransport clientTransport) {
            super(protocolFactory, clientManager, clientTransport);
            m_clientManager = clientManager;
        }

        /**
         * super.onComplete runs first to finish the current call in the base client, then the
         * manager sends the next queued call; if that send throws, the error path below handles
         * it.
         */
        @Override
        protected void onComplete() {
            super.onComplete();
            try {
                m_clientManager.onCallCompleted();
            } catch (TException e) {
                this.onError(e);
            }
        }

        @Override
        protected void onError(Exception e) {
            Log.e("MM", "ClientWrapper onError: " + e.getMessage());
            // Queued requests are dropped before listeners hear of the error, so none run on a
            // failed transport, and the failed call no longer holds back the calls that follow.
            m_clientManager.onCallFailed();
            super.onError(e);
            _notifyError(e);
        }

        /**
         * Left empty so the base client's one-call-at-a-time check does not throw; the manager
         * keeps the calls in order instead.
         */
        @Override
        protected void checkReady() {}

        public void clearRequestQueue(){
            m_clientManager.clearRequestQueue();
        }
    }

    /**
     * Sends calls one at a time in the order they arrive. For calls A, B and C issued together, A
     * is sent while B and C wait; A's completion sends B, B's completion sends C, and C's
     * completion finds the queue empty and clears the busy flag.
     */
    private static class QueuedClientManager extends TAsyncClientManager {
        private final ArrayDeque<TAsyncMethodCall> m_pendingCalls;
        /**
         * True from the moment a call is handed to the base manager until a completion finds
         * nothing waiting or a failure resets it.
         */
        boolean m_bCallInprogress;
        /**
         * The base constructor may throw IOException, which _init catches.
         */
        public QueuedClientManager() throws IOException {
            m_pendingCalls = new ArrayDeque<>();
            m_bCallInprogress = false;
        }
        public synchronized void call(TAsyncMethodCall methodCall) throws TException {
            if (m_bCallInprogress) {
                m_pendingCalls.add(methodCall);
            } else {
                m_bCallInprogress = true;
                super.call(methodCall);
            }
        }

        public synchronized void onCallCompleted() throws TException {
            if (m_pendingCalls.isEmpty()) {
                m_bCallInprogress = false;
            } else {
                // The busy flag stays true because the polled call takes over the running slot.
                super.call(m_pendingCalls.poll());
            }
        }

        /**
         * Leaves the busy flag alone, so a call still in flight must complete before another call
         * is sent.
         */
        public synchronized void clearRequestQueue(){
            m_pendingCalls.clear();
        }

        /**
         * The running call ended in an error: waiting calls are removed and the next call is sent
         * at once.
         */
        public synchronized void onCallFailed(){
            m_pendingCalls.clear();
            m_bCallInprogress = false;
        }
    }

    /**
     * Runs on whichever thread reports the error, holding the same lock as register and
     * unregister, so another thread cannot change the list during the loop.
     */
    private synchronized void _notifyError(Exception e) {
        for (DispatchClient.Listener l : m_listeners) {
            l.onError(e);
        }
    }

    // Public Interfaces
    public interface Listener {
        void onError(Exception e);
    }

    public interface InitializeListener {
        void onInitialized();
        void onInitFailed(Exception e);
    }
}
