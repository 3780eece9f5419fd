/*
 * Carries a single action key, fixed at construction, that the receiver compares to decide what to
 * do.
 */
package shop.much.yanwei.event;

/**
 * Sticky event for MainActivity; the key says what to do ("event_login": reload the customer info).
 */
public class MainEvent {

    private String eventKey;

    public MainEvent(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getEventKey() {
        return eventKey;
    }
}
