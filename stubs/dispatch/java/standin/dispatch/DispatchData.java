// Stand-in for the real dispatch server, which commands the trackers in vehicles and is not
// rebuilt here. This class holds the data of stubs/dispatch/data.json, with every time placed
// relative to the moment the file is loaded, and answers the queries of the Thrift service and of
// the JSON-RPC endpoint from it.
package standin.dispatch;

import dispatch.common.Address;
import dispatch.common.GeoPoint;
import dispatch.server.thrift.backend.Command;
import dispatch.server.thrift.backend.EventType;
import dispatch.server.thrift.backend.MonitoringObject;
import dispatch.server.thrift.backend.MonitoringObjectEvent;
import dispatch.server.thrift.backend.Tracker;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DispatchData {

    static class User {
        String login;
        String password;
        String access;          // "ok", "denied" or "licenseExpired"
        List<String> groups = new ArrayList<>();
    }

    /** One position report of a tracker. */
    static class Sample {
        long time;
        double lon, lat, speed, fuel, mileage, direction;
        int satellites;
    }

    static class Trip {
        long start, end;
        double km, maxSpeed, fuel;
        GeoPoint from, to;
    }

    static class Cmd {
        Command command;
        String result;          // CommandStatusCode name the launch ends with
    }

    static class Vehicle {
        MonitoringObject object;
        final List<Sample> samples = new ArrayList<>();
        final List<Trip> trips = new ArrayList<>();
        final List<MonitoringObjectEvent> events = new ArrayList<>();
        final List<Cmd> commands = new ArrayList<>();
    }

    /** Seconds between two position reports during a trip. */
    private static final int SAMPLE_STEP = 60;

    final Map<String, User> users = new LinkedHashMap<>();
    /** group id -> parent group id */
    final Map<String, String> groupParents = new LinkedHashMap<>();
    final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    private final List<GeoPoint> placePoints = new ArrayList<>();
    private final List<List<Address>> placeAddresses = new ArrayList<>();

    DispatchData(Path file) throws IOException, JSONException {
        JSONObject root = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        long loaded = System.currentTimeMillis() / 1000;

        JSONArray jsonUsers = root.getJSONArray("users");
        for (int i = 0; i < jsonUsers.length(); i++) {
            JSONObject o = jsonUsers.getJSONObject(i);
            User user = new User();
            user.login = o.getString("login");
            user.password = o.getString("password");
            user.access = o.optString("access", "ok");
            user.groups.addAll(strings(o.getJSONArray("groups")));
            users.put(user.login, user);
        }

        JSONArray jsonGroups = root.getJSONArray("groups");
        for (int i = 0; i < jsonGroups.length(); i++) {
            JSONObject o = jsonGroups.getJSONObject(i);
            groupParents.put(o.getString("id"), o.optString("parentGroupId", ""));
        }

        JSONObject routes = root.getJSONObject("routes");
        JSONArray jsonVehicles = root.getJSONArray("vehicles");
        for (int i = 0; i < jsonVehicles.length(); i++) {
            JSONObject o = jsonVehicles.getJSONObject(i);
            Vehicle vehicle = new Vehicle();
            MonitoringObject object = new MonitoringObject();
            object.setId(o.getString("id"));
            object.setParentGroupId(o.getString("group"));
            object.setName(o.getString("name"));
            object.setTracker(new Tracker(strings(o.getJSONArray("tracker"))));
            if (o.has("color"))
                object.setDisplayColor(o.getString("color"));
            if (o.has("icon"))
                object.setDisplayIcon(o.getString("icon"));
            vehicle.object = object;

            JSONArray jsonTrips = o.getJSONArray("trips");
            List<JSONObject> tripList = new ArrayList<>();
            for (int t = 0; t < jsonTrips.length(); t++)
                tripList.add(jsonTrips.getJSONObject(t));
            // Oldest first, so that mileage and fuel carry on from trip to trip.
            tripList.sort(Comparator.comparingLong((JSONObject t) -> -ago(t.optString("ago"))));
            double mileage = o.getDouble("mileage");
            double fuel = o.getDouble("fuel");
            double consumption = o.getDouble("consumption");
            for (JSONObject t : tripList) {
                List<GeoPoint> route = points(routes.getJSONArray(t.getString("route")));
                if (t.optBoolean("reverse"))
                    Collections.reverse(route);
                Trip trip = drive(vehicle.samples, route, loaded - ago(t.getString("ago")), t.getInt("minutes") * 60,
                        mileage, fuel, consumption);
                vehicle.trips.add(trip);
                mileage += trip.km;
                fuel -= trip.fuel;
            }

            JSONArray jsonEvents = o.getJSONArray("events");
            for (int e = 0; e < jsonEvents.length(); e++) {
                JSONObject je = jsonEvents.getJSONObject(e);
                MonitoringObjectEvent event = new MonitoringObjectEvent();
                event.setUuid(object.getId() + "-event-" + (e + 1));
                event.setMonitoringObjectUuid(object.getId());
                event.setCapturedTime(loaded - ago(je.getString("ago")));
                event.setType(EventType.valueOf(je.getString("type")));
                if (je.has("at"))
                    event.setPosition(point(je.getJSONArray("at")));
                vehicle.events.add(event);
            }
            vehicle.events.sort(Comparator.comparingLong(MonitoringObjectEvent::getCapturedTime));

            JSONArray jsonCommands = o.getJSONArray("commands");
            for (int c = 0; c < jsonCommands.length(); c++) {
                JSONObject jc = jsonCommands.getJSONObject(c);
                Cmd cmd = new Cmd();
                cmd.command = new Command(jc.getString("id"), object.getId(), jc.getString("name"), jc.getString("description"));
                cmd.result = jc.getString("result");
                vehicle.commands.add(cmd);
            }
            vehicles.put(object.getId(), vehicle);
        }

        JSONArray places = root.getJSONArray("places");
        for (int i = 0; i < places.length(); i++) {
            JSONObject o = places.getJSONObject(i);
            placePoints.add(point(o.getJSONArray("at")));
            List<Address> addresses = new ArrayList<>();
            JSONArray ja = o.getJSONArray("addresses");
            for (int a = 0; a < ja.length(); a++) {
                JSONObject j = ja.getJSONObject(a);
                addresses.add(new Address(j.getInt("langId"), j.getString("country"), j.getString("region"),
                        j.getString("district"), j.getString("city"), j.getString("parish"), j.getString("street"),
                        j.getString("building")));
            }
            placeAddresses.add(addresses);
        }
    }

    /** The groups a user may see: the linked ones and all groups below them. */
    Set<String> visibleGroups(User user) {
        Set<String> result = new HashSet<>(user.groups);
        boolean added = true;
        while (added) {
            added = false;
            for (Map.Entry<String, String> e : groupParents.entrySet())
                if (result.contains(e.getValue()) && result.add(e.getKey()))
                    added = true;
        }
        return result;
    }

    /** The vehicle with this id if the user may see it, else null. */
    Vehicle vehicleOf(User user, String id) {
        Vehicle vehicle = id == null ? null : vehicles.get(id);
        if (vehicle == null || !visibleGroups(user).contains(vehicle.object.getParentGroupId()))
            return null;
        return vehicle;
    }

    /** The addresses of the place nearest to the point (empty when there are no places). */
    List<Address> addressesAt(GeoPoint point) {
        int best = -1;
        double bestKm = Double.MAX_VALUE;
        for (int i = 0; i < placePoints.size(); i++) {
            double km = distanceKm(point, placePoints.get(i));
            if (km < bestKm) {
                bestKm = km;
                best = i;
            }
        }
        List<Address> result = new ArrayList<>();
        if (best >= 0)
            for (Address address : placeAddresses.get(best))
                result.add(new Address(address));
        return result;
    }

    /**
     * Adds a report every SAMPLE_STEP seconds of a trip along the route at an even pace, and
     * returns the trip.
     */
    private static Trip drive(List<Sample> samples, List<GeoPoint> route, long start, int seconds,
                              double mileage, double fuel, double consumption) {
        double[] along = new double[route.size()];
        for (int i = 1; i < route.size(); i++)
            along[i] = along[i - 1] + distanceKm(route.get(i - 1), route.get(i));
        Trip trip = new Trip();
        trip.start = start;
        trip.end = start + seconds;
        trip.km = along[along.length - 1];
        trip.fuel = trip.km * consumption / 100;
        trip.from = route.get(0);
        trip.to = route.get(route.size() - 1);
        double average = trip.km / (seconds / 3600.0);

        int segment = 0;
        for (int step = 0; step * SAMPLE_STEP <= seconds; step++) {
            double km = trip.km * step * SAMPLE_STEP / seconds;
            while (segment < along.length - 2 && km > along[segment + 1])
                segment++;
            GeoPoint a = route.get(segment), b = route.get(segment + 1);
            double length = along[segment + 1] - along[segment];
            double f = length > 0 ? (km - along[segment]) / length : 0;
            Sample sample = new Sample();
            sample.time = start + (long) step * SAMPLE_STEP;
            sample.lon = a.getLon() + (b.getLon() - a.getLon()) * f;
            sample.lat = a.getLat() + (b.getLat() - a.getLat()) * f;
            boolean moving = step > 0 && step * SAMPLE_STEP < seconds;
            sample.speed = moving ? Math.round(average * (1 + 0.3 * Math.sin(step)) * 10) / 10.0 : 0;
            sample.direction = Math.round(bearing(a, b));
            sample.mileage = Math.round((mileage + km) * 10) / 10.0;
            sample.fuel = Math.round((fuel - km * consumption / 100) * 10) / 10.0;
            sample.satellites = 8 + step % 5;
            trip.maxSpeed = Math.max(trip.maxSpeed, sample.speed);
            samples.add(sample);
        }
        return trip;
    }

    private static final Pattern AGO = Pattern.compile("(\\d+)([dhm])");

    /** "1d2h30m" -> seconds */
    private static long ago(String text) {
        long seconds = 0;
        Matcher m = AGO.matcher(text);
        while (m.find()) {
            long n = Long.parseLong(m.group(1));
            seconds += m.group(2).equals("d") ? n * 86400 : m.group(2).equals("h") ? n * 3600 : n * 60;
        }
        return seconds;
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            result.add(array.getString(i));
        return result;
    }

    /** [lon, lat] */
    private static GeoPoint point(JSONArray array) throws JSONException {
        return new GeoPoint(array.getDouble(0), array.getDouble(1));
    }

    private static List<GeoPoint> points(JSONArray array) throws JSONException {
        List<GeoPoint> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            result.add(point(array.getJSONArray(i)));
        return result;
    }

    static double distanceKm(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLat()), lat2 = Math.toRadians(b.getLat());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getLon() - a.getLon());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static double bearing(GeoPoint a, GeoPoint b) {
        double lat1 = Math.toRadians(a.getLat()), lat2 = Math.toRadians(b.getLat());
        double dLon = Math.toRadians(b.getLon() - a.getLon());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
