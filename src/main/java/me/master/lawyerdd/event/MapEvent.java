/*
 * Immutable event holding the address string picked on the map.
 */
package me.master.lawyerdd.event;

public class MapEvent {

    // 地图选点后发送：选中地点的完整地址
    private final String address;

    public MapEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
