/*
 * Plain data holder for one record tied to an item by spuId: a numeric type, a start and end time
 * kept as text, several address fields, and protection, usage, tips and service text. Every field
 * is reached only through its getter and setter, with no checks, parsing or defaults beyond Java's
 * own, so unset strings read as null and an unset type reads as 0. The static nested classes are
 * separate small holders, each for a titled list of addresses or a single text value. Nothing in
 * the outer class refers to them, so they are filled and read on their own.
 */
package shop.much.yanwei.bean;

import java.util.List;

public class AirInfoBean {

    /**
     * Identifier of this record itself, kept apart from spuId, which links the record to an item.
     */
    private String id;
    private String spuId;
    /**
     * Primitive int, so a record whose type was never set reads 0 rather than null.
     */
    private int type;
    /**
     * Start and end are stored as raw strings; nothing here parses them or checks that start comes
     * before end.
     */
    private String startTime;
    private String endTime;
    private String address;
    /**
     * The address fields are single strings, whereas AirFirstWaitAddr and AirWaitAddr below carry
     * a title plus a list of entries.
     */
    private String outerAddr;
    private String firstWaitAddr;
    private String waitAddr;
    private String protectService;
    private String protectContent;
    private String usage;
    private String serviceTips;
    private String serviceContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOuterAddr() {
        return outerAddr;
    }

    public void setOuterAddr(String outerAddr) {
        this.outerAddr = outerAddr;
    }

    public String getFirstWaitAddr() {
        return firstWaitAddr;
    }

    public void setFirstWaitAddr(String firstWaitAddr) {
        this.firstWaitAddr = firstWaitAddr;
    }

    public String getWaitAddr() {
        return waitAddr;
    }

    public void setWaitAddr(String waitAddr) {
        this.waitAddr = waitAddr;
    }

    public String getProtectService() {
        return protectService;
    }

    public void setProtectService(String protectService) {
        this.protectService = protectService;
    }

    public String getProtectContent() {
        return protectContent;
    }

    public void setProtectContent(String protectContent) {
        this.protectContent = protectContent;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getServiceTips() {
        return serviceTips;
    }

    public void setServiceTips(String serviceTips) {
        this.serviceTips = serviceTips;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    /**
     * Pairs a heading with a list of first waiting addresses; the getter returns the same list
     * passed to the setter, with no copy, so a caller's changes to it show up here.
     */
    public static class AirFirstWaitAddr {

        private String title;
        private List<String> firstWaitAddr;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getFirstWaitAddr() {
            return firstWaitAddr;
        }

        public void setFirstWaitAddr(List<String> firstWaitAddr) {
            this.firstWaitAddr = firstWaitAddr;
        }
    }

    /**
     * Wraps a single outer address string with no title, unlike the two waiting-address holders.
     */
    public static class AirOuterAddr {
        private String outerAddr;

        public String getOuterAddr() {
            return outerAddr;
        }

        public void setOuterAddr(String outerAddr) {
            this.outerAddr = outerAddr;
        }
    }

    /**
     * Same shape as AirFirstWaitAddr: a title and a list of waiting addresses, returned without
     * copying.
     */
    public static class AirWaitAddr {

        private String title;
        private List<String> waitAddr;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getWaitAddr() {
            return waitAddr;
        }

        public void setWaitAddr(List<String> waitAddr) {
            this.waitAddr = waitAddr;
        }
    }

    /**
     * One-value wrapper for protection service text.
     */
    public static class AirProtectService {
        private String protectService;

        public String getProtectService() {
            return protectService;
        }

        public void setProtectService(String protectService) {
            this.protectService = protectService;
        }
    }

    /**
     * Protection content with a title, the only single-text holder here that carries a heading
     * alongside its value.
     */
    public static class AirProtectContent {

        private String title;
        private String protectContent;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getProtectContent() {
            return protectContent;
        }

        public void setProtectContent(String protectContent) {
            this.protectContent = protectContent;
        }
    }

    /**
     * One-value wrapper for service tips text.
     */
    public static class AirServiceTips {

        private String serviceTips;

        public String getServiceTips() {
            return serviceTips;
        }

        public void setServiceTips(String serviceTips) {
            this.serviceTips = serviceTips;
        }
    }
}
