/*
 * Plain data tree for area selection: the province fields sit at the top, then CityChildren, then
 * Children, and every level holds a sid and a display name.
 */
package shop.much.yanwei.bean;

import java.util.List;

/**
 * Province, with its cities and their districts (area table read from JSON, or getArea2 for one
 * level). Callers read and fill the fields directly.
 */
public class AddrBean {

    public String sid;
    public String name;
    /**
     * No initializer, so this may be null or empty when a province has no cities; check it before
     * iterating.
     */
    public List<CityChildren> children;

    /** A city and its districts. */
    public static class CityChildren {
        public String sid;
        public String name;
        public List<Children> children;
    }

    /** A district. */
    public static class Children {
        public String sid;
        public String name;
    }
}
