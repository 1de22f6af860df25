/*
 * Stand-in for the playerbase video library's receiver group (the library is a player and
 * renderer): the covers laid over the player, keyed by name, with the value store they share, and
 * the player that shows them (its Host). An EventListener hears the shared values whose keys it
 * names.
 */
package playerbase.receiver;

import java.util.Collection;

public interface ReceiverListener extends h {

    b getGroupValue();

    Collection<BaseCover> getCovers();

    void setHost(Host host);

    Host getHost();

    interface EventListener {
        void onReceiverEvent(String eventKey, Object data);

        String[] getEventKeys();
    }

    /** The player showing the group: it tells its state and takes the covers' requests. */
    interface Host extends j, ReceiverEventListener {
        void onCoverAdded(BaseCover cover);

        void onCoverRemoved(BaseCover cover);
    }
}
