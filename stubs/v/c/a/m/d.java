// Stand-in for the Cling UPnP library's device registry (shrunk names as the app calls them): the
// devices it was given, in order, and the listeners it tells of each one coming and going. Nothing
// is discovered on the network, so a device is listed only once it is added (addDevice).
package v.c.a.m;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import v.c.a.k.w.c;
import v.c.a.k.w.l;

public class d {

    private final List<h> listeners = new ArrayList<>();
    private final List<c> devices = new ArrayList<>();

    /** Adds a listener. */
    public synchronized void b(h listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes a listener. */
    public synchronized void a(h listener) {
        listeners.remove(listener);
    }

    /** The devices now known. */
    public synchronized Collection<c> d() {
        return new ArrayList<>(devices);
    }

    /** Forgets every remote device before a new search. */
    public void j() {
        for (c device : d()) {
            if (device instanceof l) {
                removeDevice((l) device);
            }
        }
    }

    /** A renderer answered on the network: it is listed and every listener hears of it. */
    public void addDevice(l device) {
        List<h> current;
        synchronized (this) {
            devices.add(device);
            current = new ArrayList<>(listeners);
        }
        for (h listener : current) {
            listener.c(this, device);
        }
    }

    public void removeDevice(l device) {
        List<h> current;
        synchronized (this) {
            if (!devices.remove(device)) {
                return;
            }
            current = new ArrayList<>(listeners);
        }
        for (h listener : current) {
            listener.d(this, device);
        }
    }

    public void shutdown() {
        List<h> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (h listener : current) {
            listener.a(this);
        }
        synchronized (this) {
            devices.clear();
        }
        for (h listener : current) {
            listener.a();
        }
    }
}
