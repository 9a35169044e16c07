/*
 * Holds one entry of editable record data as strings, read and written through getters and
 * setters, plus a few public fields accessed by name. Two public boolean flags sit beside the
 * data.
 */
package me.master.lawyerdd.ui.paper.model;

public class MyPaperEditModel {
    private String id;
    private String nme;
    private String dte;
    private String fle;
    private String ws_id;
    private String ws_tit;
    private String con;
    private String chat;
    private String yq;
    /**
     * Public, unlike chat, which goes through getChat and setChat; the two are separate fields,
     * and setting one leaves the other untouched.
     */
    public String ls_chat;
    private String fle2;
    private String fle_nme2;
    public String mem_reply_time;
    public String fle_nme;
    /**
     * Both flags default to false and change only when code writes them directly, since no method
     * here touches them.
     */
    public boolean isPlay = false;
    public boolean isLawyerPlay = false;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNme() {
        return nme;
    }

    public void setNme(String nme) {
        this.nme = nme;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }

    public String getFle() {
        return fle;
    }

    public void setFle(String fle) {
        this.fle = fle;
    }

    public String getWs_id() {
        return ws_id;
    }

    public void setWs_id(String ws_id) {
        this.ws_id = ws_id;
    }

    public String getWs_tit() {
        return ws_tit;
    }

    public void setWs_tit(String ws_tit) {
        this.ws_tit = ws_tit;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public String getYq() {
        return yq;
    }

    public void setYq(String yq) {
        this.yq = yq;
    }

    public String getFle2() {
        return fle2;
    }

    public void setFle2(String fle2) {
        this.fle2 = fle2;
    }

    public String getFle_nme2() {
        return fle_nme2;
    }

    public void setFle_nme2(String fle_nme2) {
        this.fle_nme2 = fle_nme2;
    }
}
