/*
 * Holds a launch target chosen by key; the two constructors fill either id, or url and title.
 */
package shop.much.yanwei.event;

/**
 * Sticky event from the launch screen (deep link or splash ad) that MainFragment opens once it is
 * shown: "article" and "goods" carry an id, "web" a url and a title.
 */
public class LaunchEvent {

    private String key;
    private String id;
    private String url;
    private String title;

    /**
     * Used for keys that carry an id; url and title stay null.
     */
    public LaunchEvent(String key, String id) {
        this.key = key;
        this.id = id;
    }

    /**
     * Used for the web key; id stays null, so readers must pick the getters that match the key.
     */
    public LaunchEvent(String key, String url, String title) {
        this.key = key;
        this.url = url;
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
