/*
 * Holds one point record as plain strings; the adapter reads it through getPoint, getTye_text and
 * getDte, while id and tye are not used for display.
 */
package me.master.lawyerdd.ui.point;

public class PointRecordModel {

    private String id;

    private String num;

    private String tye;

    private String tye_text;

    private String dte;

    /**
     * Formats num with a leading plus, so "20" gives "+20"; a null num gives "+null", because %s
     * prints null as that text.
     */
    public String getPoint() {

        return String.format("+%s", this.num);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTye() {
        return tye;
    }

    public void setTye(String tye) {
        this.tye = tye;
    }

    public String getTye_text() {
        return tye_text;
    }

    public void setTye_text(String tye_text) {
        this.tye_text = tye_text;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }
}
