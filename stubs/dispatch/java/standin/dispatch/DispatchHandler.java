// Stand-in for the real dispatch server, which commands the trackers in vehicles and is not
// rebuilt here. This is its DispatchBackend service: the 11 methods the app calls, answered from
// DispatchData. Sessions are issued at login and checked on every call; a session, group, vehicle
// or command the user may not see is answered with a TApplicationException.
package standin.dispatch;

import dispatch.common.Address;
import dispatch.common.GeoPoint;
import dispatch.common.Position;
import dispatch.common.PositionRequestFields;
import dispatch.common.PositionWithVehicle;
import dispatch.common.Track;
import dispatch.common.Variant;
import dispatch.common.VehicleHistoryTrackRequest;
import dispatch.server.thrift.backend.AccessDenied;
import dispatch.server.thrift.backend.Command;
import dispatch.server.thrift.backend.CommandStatus;
import dispatch.server.thrift.backend.CommandStatusCode;
import dispatch.server.thrift.backend.DispatchBackend;
import dispatch.server.thrift.backend.LoginFailed;
import dispatch.server.thrift.backend.MonitoringObject;
import dispatch.server.thrift.backend.MonitoringObjectEvent;
import dispatch.server.thrift.backend.Session;
import dispatch.server.thrift.backend.User;
import dispatch.server.thrift.backend.UserLicenseExpired;

import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

class DispatchHandler implements DispatchBackend.Iface {

    /** Seconds a launched command stays InProgress before it ends with its result: longer than the
     *  app's 5 s status polling, so the app always sees it in progress first. */
    static final int COMMAND_SECONDS = 8;

    private static class Launch {
        long id;
        long startTime;
        String vehicleId;
        DispatchData.Cmd cmd;
    }

    private final DispatchData m_data;
    private final Map<String, DispatchData.User> m_sessions = new ConcurrentHashMap<>();
    private final List<Launch> m_launches = new ArrayList<>();
    private final AtomicLong m_nextLaunchId = new AtomicLong(1);

    DispatchHandler(DispatchData data) {
        m_data = data;
    }

    @Override
    public Session login(String login, String password, boolean flag) throws TException {
        DispatchData.User user = m_data.users.get(login);
        if (user == null || !user.password.equals(password))
            throw new LoginFailed();
        if (user.access.equals("denied"))
            throw new AccessDenied();
        if (user.access.equals("licenseExpired"))
            throw new UserLicenseExpired();
        Session session = new Session(UUID.randomUUID().toString());
        m_sessions.put(session.getId(), user);
        return session;
    }

    @Override
    public void logout(Session session) throws TException {
        user(session);
        m_sessions.remove(session.getId());
    }

    @Override
    public User getCurrentUser(Session session) throws TException {
        return new User(new ArrayList<>(user(session).groups));
    }

    @Override
    public List<MonitoringObject> getChildrenMonitoringObjects(Session session, String groupId, boolean recursive) throws TException {
        DispatchData.User user = user(session);
        if (groupId == null || !m_data.visibleGroups(user).contains(groupId))
            throw error("Unknown group: " + groupId);
        List<MonitoringObject> result = new ArrayList<>();
        for (DispatchData.Vehicle vehicle : m_data.vehicles.values()) {
            String group = vehicle.object.getParentGroupId();
            if (group.equals(groupId) || (recursive && isBelow(group, groupId)))
                result.add(new MonitoringObject(vehicle.object));
        }
        return result;
    }

    @Override
    public List<MonitoringObjectEvent> getMonitoringObjectEvents(Session session, List<String> ids, String startTime, String endTime) throws TException {
        DispatchData.User user = user(session);
        long from = seconds(startTime), to = Math.min(seconds(endTime), now());
        List<MonitoringObjectEvent> result = new ArrayList<>();
        for (String id : ids)
            for (MonitoringObjectEvent event : vehicle(user, id).events)
                if (event.getCapturedTime() >= from && event.getCapturedTime() <= to)
                    result.add(new MonitoringObjectEvent(event));
        result.sort((a, b) -> Long.compare(a.getCapturedTime(), b.getCapturedTime()));
        return result;
    }

    @Override
    public List<Track> getMonitoringObjectsTracks(Session session, List<VehicleHistoryTrackRequest> requests, PositionRequestFields fields, int maxPositions) throws TException {
        DispatchData.User user = user(session);
        long now = now();
        List<Track> result = new ArrayList<>();
        for (VehicleHistoryTrackRequest request : requests) {
            DispatchData.Vehicle vehicle = vehicle(user, request.getVehicleUuid());
            long to = Math.min(request.getToTimestamp(), now);
            List<Position> positions = new ArrayList<>();
            for (DispatchData.Sample sample : vehicle.samples)
                if (sample.time >= request.getFromTimestamp() && sample.time <= to)
                    positions.add(position(sample, fields));
            // The newest positions are kept when there are more than asked for.
            if (maxPositions > 0 && positions.size() > maxPositions)
                positions = new ArrayList<>(positions.subList(positions.size() - maxPositions, positions.size()));
            result.add(new Track(request.getVehicleUuid(), positions));
        }
        return result;
    }

    @Override
    public List<PositionWithVehicle> getRecentPositions(Session session, List<String> ids, PositionRequestFields fields) throws TException {
        DispatchData.User user = user(session);
        long now = now();
        List<PositionWithVehicle> result = new ArrayList<>();
        for (String id : ids) {
            DispatchData.Sample last = null;
            for (DispatchData.Sample sample : vehicle(user, id).samples)
                if (sample.time <= now)
                    last = sample;
            PositionWithVehicle item = new PositionWithVehicle();
            item.setVehicleUuid(id);
            if (last != null)
                item.setPosition(position(last, fields));
            result.add(item);
        }
        return result;
    }

    @Override
    public List<Command> getMonitoringObjectCommands(Session session, String vehicleId) throws TException {
        List<Command> result = new ArrayList<>();
        for (DispatchData.Cmd cmd : vehicle(user(session), vehicleId).commands)
            result.add(new Command(cmd.command));
        return result;
    }

    @Override
    public List<CommandStatus> getCommandsStatus(Session session, String vehicleId) throws TException {
        vehicle(user(session), vehicleId);
        long now = now();
        List<CommandStatus> result = new ArrayList<>();
        synchronized (m_launches) {
            for (Launch launch : m_launches) {
                if (!launch.vehicleId.equals(vehicleId))
                    continue;
                CommandStatusCode status = now - launch.startTime < COMMAND_SECONDS
                        ? CommandStatusCode.InProgress : CommandStatusCode.valueOf(launch.cmd.result);
                result.add(new CommandStatus(launch.id, launch.cmd.command.getId(), status, launch.startTime, describe(status)));
            }
        }
        return result;
    }

    @Override
    public long executeCommand(Session session, String commandId) throws TException {
        DispatchData.User user = user(session);
        for (DispatchData.Vehicle vehicle : m_data.vehicles.values()) {
            for (DispatchData.Cmd cmd : vehicle.commands) {
                if (cmd.command.getId().equals(commandId) && m_data.vehicleOf(user, vehicle.object.getId()) != null) {
                    Launch launch = new Launch();
                    launch.id = m_nextLaunchId.getAndIncrement();
                    launch.startTime = now();
                    launch.vehicleId = vehicle.object.getId();
                    launch.cmd = cmd;
                    synchronized (m_launches) {
                        m_launches.add(launch);
                    }
                    return launch.id;
                }
            }
        }
        throw error("Unknown command: " + commandId);
    }

    @Override
    public List<List<Address>> getGeopointsAddresses(Session session, List<GeoPoint> points) throws TException {
        user(session);
        List<List<Address>> result = new ArrayList<>();
        for (GeoPoint point : points)
            result.add(m_data.addressesAt(point));
        return result;
    }

    private DispatchData.User user(Session session) throws TApplicationException {
        DispatchData.User user = session == null || session.getId() == null ? null : m_sessions.get(session.getId());
        if (user == null)
            throw error("Unknown session");
        return user;
    }

    private DispatchData.Vehicle vehicle(DispatchData.User user, String id) throws TApplicationException {
        DispatchData.Vehicle vehicle = m_data.vehicleOf(user, id);
        if (vehicle == null)
            throw error("Unknown vehicle: " + id);
        return vehicle;
    }

    private boolean isBelow(String group, String ancestor) {
        String parent = m_data.groupParents.get(group);
        while (parent != null && !parent.isEmpty()) {
            if (parent.equals(ancestor))
                return true;
            parent = m_data.groupParents.get(parent);
        }
        return false;
    }

    /** One value per asked field, in the asked order; an unknown field gets an empty Variant. */
    private static Position position(DispatchData.Sample sample, PositionRequestFields fields) {
        List<Variant> values = new ArrayList<>();
        for (String field : fields.getFields()) {
            Variant value = new Variant();
            switch (field) {
                case "captured_timestamp": value.setI64Value(sample.time); break;
                case "lat_deg": value.setDoubleValue(sample.lat); break;
                case "lon_deg": value.setDoubleValue(sample.lon); break;
                case "speed_kmh": value.setDoubleValue(sample.speed); break;
                case "fuel_l": value.setDoubleValue(sample.fuel); break;
                case "mileage_km": value.setDoubleValue(sample.mileage); break;
                case "direction_deg": value.setDoubleValue(sample.direction); break;
                case "satellites_count": value.setI32Value(sample.satellites); break;
                default: break;
            }
            values.add(value);
        }
        return new Position(values);
    }

    private static String describe(CommandStatusCode status) {
        switch (status) {
            case InProgress: return "Sent to the tracker";
            case Done: return "Executed by the tracker";
            case Error: return "The tracker rejected the command";
            default: return "The tracker did not answer";
        }
    }

    /** ISO-8601 UTC time, as the app sends it -> seconds */
    private static long seconds(String time) throws TApplicationException {
        try {
            return Instant.parse(time).getEpochSecond();
        } catch (DateTimeParseException | NullPointerException e) {
            throw error("Bad time: " + time);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static TApplicationException error(String message) {
        return new TApplicationException(TApplicationException.UNKNOWN, message);
    }
}
