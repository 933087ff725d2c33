/*
 * Writes Thrift objects to bytes with the binary protocol and reads them into fresh instances,
 * then checks each copy equals the object sent. Track with its positions and TripNotification with
 * its nested and list fields are the two types covered.
 */
package com.gardebex;

import static org.junit.Assert.assertEquals;

import dispatch.common.Position;
import dispatch.common.Track;
import dispatch.common.Variant;
import dispatch.server.thrift.backend.EventType;
import dispatch.server.thrift.backend.TripGeofenceNotification;
import dispatch.server.thrift.backend.TripNotification;

import java.util.Arrays;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.junit.Test;

/** The generated types and the committed ones that refer to them go over the wire as DispatchClient sends them. */
public class ThriftTypesTest {

    /**
     * TDeserializer fills an object the caller supplies, so an empty instance is passed in and
     * returned for comparison.
     */
    private static <T extends TBase<?, ?>> T roundTrip(T sent, T received) throws Exception {
        byte[] bytes = new TSerializer(new TBinaryProtocol.Factory()).serialize(sent);
        new TDeserializer(new TBinaryProtocol.Factory()).deserialize(received, bytes);
        return received;
    }

    @Test
    public void trackAndTripNotificationComeBackEqual() throws Exception {
        // The positions hold i64, double and i32 variants, each with one value set, so several
        // value kinds are written and read back.
        Track track = new Track("v1", Arrays.asList(
                new Position(Arrays.asList(new Variant().setI64Value(1700000000L), new Variant().setDoubleValue(56.5))),
                new Position(Arrays.asList(new Variant().setI32Value(42)))));
        assertEquals(track, roundTrip(track, new Track()));

        // Every list field is non-empty and one holds a nested geofence notification, so list,
        // enum and nested struct fields all cross the wire.
        TripNotification notification = new TripNotification("{{device}}", true, Arrays.asList("a@b.c"), Arrays.asList("+100"),
                60, 15, 10, 5, Arrays.asList(new TripGeofenceNotification()), false, Arrays.asList(EventType.Stop));
        assertEquals(notification, roundTrip(notification, new TripNotification()));
    }
}
