/*
 * A row model for an event list that mixes date headers with event rows. Each item wraps an
 * MMEvent together with an ItemType. DATE items can give the event's day, and both kinds give its
 * clock time and address.
 */
package com.gardebex;

import com.gardebex.data.MMAddressInfo;
import com.gardebex.data.MMEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventAdapterItem {
    private final ItemType mType;
    private final MMEvent mEvent;

    public EventAdapterItem(MMEvent event, ItemType type) {
        this.mEvent = event;
        this.mType = type;
    }

    public ItemType getType() {
        return mType;
    }

    /**
     * Only DATE items may call this; for any other type it throws a checked Exception. The
     * captured time is in seconds, and the month is shown abbreviated in the default locale.
     */
    public String getDate() throws Exception {
        if(mType != ItemType.DATE) throw new Exception("Method call is prohibited for this type");
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        return sdf.format(new Date(this.mEvent.getCapturedTime() * 1000L));
    }

    /**
     * There is no type check here, so header and event items both return the captured time as
     * "HH:mm".
     */
    public String getCapturedTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(this.mEvent.getCapturedTime() * 1000L));
    }

    public MMAddressInfo getAddress() {
        return mEvent.getAddress();
    }

    public MMEvent getEvent() {
        return mEvent;
    }

    public enum ItemType {
        DATE, EVENT
    }
}
