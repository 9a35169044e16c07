/*
 * A place shown in a map result list: name, subtitle, coordinates and a checked flag for the
 * selected row.
 */
package me.master.lawyerdd.ui.amap;

/**
 * 地点：名称、地址、经纬度与完整地址
 */
public class MapModel {

    private String title;
    private String subtitle;
    private double latitude;
    private double longitude;
    private String provinceName;
    private String cityName;
    private String addressName;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 省、市、区与地点名称连在一起
     */
    public String getWholeAddress() {
        // Null parts become empty and no separators are added. For example, province "A", city
        // null, address "C" and title "D" give "ACD".
        return join(provinceName) + join(cityName) + join(addressName) + join(title);
    }

    private static String join(String part) {
        return part == null ? "" : part;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
