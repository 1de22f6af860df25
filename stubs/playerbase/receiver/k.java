/*
 * Stand-in for the playerbase video library's receiver group class (shrunk name): keeps its covers
 * in the order added, binds each to the group and, while a player shows the group, hands it each
 * cover added or removed.
 */
package playerbase.receiver;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class k implements ReceiverListener {

    private final b groupValue;
    private final Map<String, BaseCover> covers = new LinkedHashMap<>();
    private Host host;

    public k(b groupValue) {
        this.groupValue = groupValue != null ? groupValue : new b();
    }

    @Override
    public void a(String key, BaseCover cover) {
        a(key);
        covers.put(key, cover);
        cover.bindGroup(this);
        cover.b();
        if (host != null) {
            host.onCoverAdded(cover);
        }
    }

    @Override
    public BaseCover b(String key) {
        return covers.get(key);
    }

    @Override
    public void a(String key) {
        BaseCover cover = covers.remove(key);
        if (cover != null) {
            if (host != null) {
                host.onCoverRemoved(cover);
            }
            cover.f();
            cover.bindGroup(null);
        }
    }

    @Override
    public b getGroupValue() {
        return groupValue;
    }

    @Override
    public Collection<BaseCover> getCovers() {
        return covers.values();
    }

    @Override
    public void setHost(Host host) {
        this.host = host;
    }

    @Override
    public Host getHost() {
        return host;
    }
}
