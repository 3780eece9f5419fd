/*
 * Groups one parcel's carrier name, tracking id and list of Tracks steps; OrderWuliu.DataBean uses
 * the same Tracks type, so both replies share one step format.
 */
package shop.much.yanwei.architecture.order.bean;

import java.util.List;

/**
 * Transport data of one parcel: the carrier and its logistics steps.
 */
public class TrackBean {
    private String company;
    private String trackId;
    private List<Tracks> tracks;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public List<Tracks> getTracks() {
        return tracks;
    }

    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
    }
}
