// Stand-in for the real dispatch server, which commands the trackers in vehicles and is not
// rebuilt here. It serves, on 127.0.0.1 and from the data in stubs/dispatch/data.json:
//  - the Thrift service DispatchBackend (framed transport, binary protocol, as DispatchClient
//    expects) on the Thrift port;
//  - JSON-RPC 2.0 over HTTP at /rpc on the RPC port, with the two methods the app calls:
//    public-1.0-apikey.get and public-1.0-report.trip.get.
// Start: StandInDispatchServer THRIFT_PORT RPC_PORT [DATA_FILE], or start(0, 0) in a test.
package standin.dispatch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import dispatch.common.Address;
import dispatch.common.GeoPoint;
import dispatch.server.thrift.backend.DispatchBackend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TNonblockingServer;
import org.apache.thrift.server.TServer;
import org.apache.thrift.transport.TNonblockingServerSocket;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInDispatchServer {

    /** Relative to the working directory, i.e. the project root. */
    public static final String DATA_FILE = "stubs/dispatch/data.json";

    private static final String HOST = "127.0.0.1";

    /** The order of the parts in each address array of the trip report. */
    private static final String[] ADDRESS_FIELDS = {"country", "region", "district", "city", "parish", "street", "building"};
    private static final String[] REPORT_HEADERS = {"startTime", "endTime", "moveTime", "origin", "destination",
            "kilometresTravelled", "maxSpeed", "totalFuelConsumption"};

    private final DispatchData m_data;
    private final TNonblockingServerSocket m_thriftSocket;
    private final TServer m_thriftServer;
    private final Thread m_thriftThread;
    private final HttpServer m_httpServer;
    /** API key -> user login */
    private final Map<String, String> m_apikeys = new ConcurrentHashMap<>();

    private StandInDispatchServer(int thriftPort, int rpcPort, Path dataFile) throws Exception {
        m_data = new DispatchData(dataFile);

        m_thriftSocket = new TNonblockingServerSocket(new InetSocketAddress(HOST, thriftPort));
        m_thriftServer = new TNonblockingServer(new TNonblockingServer.Args(m_thriftSocket)
                .processor(new DispatchBackend.Processor<>(new DispatchHandler(m_data)))
                .protocolFactory(new TBinaryProtocol.Factory()));
        m_thriftThread = new Thread(m_thriftServer::serve, "dispatch-stand-in-thrift");
        m_thriftThread.setDaemon(true);
        m_thriftThread.start();

        m_httpServer = HttpServer.create(new InetSocketAddress(HOST, rpcPort), 0);
        m_httpServer.createContext("/rpc", this::handleRpc);
        m_httpServer.start();
    }

    /** Starts both servers; a port of 0 picks a free one (see getThriftPort / getRpcPort). */
    public static StandInDispatchServer start(int thriftPort, int rpcPort) throws Exception {
        return start(thriftPort, rpcPort, Paths.get(DATA_FILE));
    }

    public static StandInDispatchServer start(int thriftPort, int rpcPort, Path dataFile) throws Exception {
        return new StandInDispatchServer(thriftPort, rpcPort, dataFile);
    }

    public int getThriftPort() {
        return m_thriftSocket.getPort();
    }

    public int getRpcPort() {
        return m_httpServer.getAddress().getPort();
    }

    public void stop() {
        m_thriftServer.stop();
        m_thriftSocket.close();
        m_httpServer.stop(0);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: StandInDispatchServer THRIFT_PORT RPC_PORT [DATA_FILE]");
            System.exit(2);
        }
        StandInDispatchServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]),
                Paths.get(args.length > 2 ? args[2] : DATA_FILE));
        System.out.println("Dispatch stand-in listening: thrift " + HOST + ":" + server.getThriftPort()
                + " rpc http://" + HOST + ":" + server.getRpcPort() + "/rpc");
        server.m_thriftThread.join();
    }

    /** A JSON-RPC error: code, message and data (data.format is the text the app shows). */
    private static class RpcError extends Exception {
        final int code;
        final JSONObject data = new JSONObject();

        RpcError(int code, String message) {
            super(message);
            this.code = code;
            try {
                data.put("format", message);
            } catch (JSONException ignored) { }
        }
    }

    private void handleRpc(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        JSONObject response = new JSONObject();
        try {
            Object id = JSONObject.NULL;
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                id = request.opt("id");
                JSONArray params = request.optJSONArray("params");
                if (params == null)
                    params = new JSONArray();
                switch (request.optString("method")) {
                    case "public-1.0-apikey.get":
                        response.put("result", apikey(params));
                        break;
                    case "public-1.0-report.trip.get":
                        response.put("result", tripReport(params));
                        break;
                    default:
                        throw new RpcError(-32601, "Method not found");
                }
            } catch (RpcError e) {
                response.put("error", new JSONObject().put("code", e.code).put("message", e.getMessage()).put("data", e.data));
            } catch (JSONException e) {
                response.put("error", new JSONObject().put("code", -32700).put("message", "Parse error: " + e.getMessage()));
            }
            response.put("jsonrpc", "2.0");
            response.put("id", id == null ? JSONObject.NULL : id);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** [login, password] -> a new API key. A user whose licence expired gets it in error 402. */
    private String apikey(JSONArray params) throws RpcError, JSONException {
        DispatchData.User user = m_data.users.get(params.optString(0));
        if (user == null || !user.password.equals(params.optString(1)))
            throw new RpcError(401, "Invalid login or password");
        if (user.access.equals("denied"))
            throw new RpcError(403, "Access denied");
        String key = UUID.randomUUID().toString().replace("-", "");
        m_apikeys.put(key, user.login);
        if (user.access.equals("licenseExpired")) {
            RpcError error = new RpcError(402, "License expired");
            error.data.put("apikey", key);
            throw error;
        }
        return key;
    }

    /**
     * [apikey, {startTime, endTime, lang, vehicles: [id]}] -> the trips of each vehicle that
     * started and ended within the period (seconds), and the stops between them, one row each in
     * time order, its fields in the order of "headers".
     */
    private JSONObject tripReport(JSONArray params) throws RpcError, JSONException {
        String login = m_apikeys.get(params.optString(0));
        if (login == null)
            throw new RpcError(401, "Unknown API key");
        DispatchData.User user = m_data.users.get(login);
        JSONObject settings = params.optJSONObject(1);
        if (settings == null || !settings.has("startTime") || !settings.has("endTime") || settings.optJSONArray("vehicles") == null)
            throw new RpcError(-32602, "Invalid params");
        long from = settings.getLong("startTime");
        long to = Math.min(settings.getLong("endTime"), DispatchHandler.now());
        int langId = langId(settings.optString("lang"));

        JSONArray vehicles = new JSONArray();
        JSONArray ids = settings.getJSONArray("vehicles");
        for (int i = 0; i < ids.length(); i++) {
            DispatchData.Vehicle vehicle = m_data.vehicleOf(user, ids.optString(i));
            if (vehicle == null)
                throw new RpcError(404, "Unknown vehicle: " + ids.optString(i));
            JSONArray rows = new JSONArray();
            DispatchData.Trip previous = null;
            for (DispatchData.Trip trip : vehicle.trips) {
                if (trip.start < from || trip.end > to)
                    continue;
                // The stop since the previous trip: no motion, where that trip ended.
                if (previous != null)
                    rows.put(reportRow(previous.end, trip.start, 0, previous.to, previous.to, 0, 0, 0, langId));
                rows.put(reportRow(trip.start, trip.end, trip.end - trip.start, trip.from, trip.to, trip.km, trip.maxSpeed, trip.fuel, langId));
                previous = trip;
            }
            vehicles.put(new JSONObject().put("id", vehicle.object.getId()).put("rows", rows));
        }

        JSONObject result = new JSONObject();
        result.put("startTime", settings.getLong("startTime"));
        result.put("endTime", settings.getLong("endTime"));
        result.put("address_fields", new JSONArray(java.util.Arrays.asList(ADDRESS_FIELDS)));
        result.put("headers", new JSONArray(java.util.Arrays.asList(REPORT_HEADERS)));
        result.put("vehicles", vehicles);
        return result;
    }

    private JSONArray reportRow(long start, long end, long moveTime, GeoPoint origin, GeoPoint destination,
                                double km, double maxSpeed, double fuel, int langId) throws JSONException {
        JSONArray row = new JSONArray();
        row.put(start);
        row.put(end);
        row.put(moveTime);
        row.put(addressArray(origin, langId));
        row.put(addressArray(destination, langId));
        row.put(Math.round(km * 10) / 10.0);
        row.put(maxSpeed);
        row.put(Math.round(fuel * 10) / 10.0);
        return row;
    }

    /** The address of the nearest place in the asked language, else English, else the first. */
    private JSONArray addressArray(GeoPoint point, int langId) {
        Address chosen = null;
        for (Address address : m_data.addressesAt(point)) {
            if (chosen == null || address.getLangId() == langId || (address.getLangId() == 1033 && chosen.getLangId() != langId))
                chosen = address;
        }
        JSONArray array = new JSONArray();
        if (chosen != null) {
            String[] parts = {chosen.country, chosen.region, chosen.district, chosen.city, chosen.parish, chosen.street, chosen.building};
            for (String part : parts)
                array.put(part);
        }
        return array;
    }

    private static int langId(String lang) {
        switch (lang) {
            case "de": return 1031;
            case "ru": return 1049;
            default: return 1033;
        }
    }
}
