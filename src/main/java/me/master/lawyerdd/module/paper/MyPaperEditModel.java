/*
 * Holds one edit-record entry as nine String fields with plain accessors. MyPaperEditAdapter reads
 * nme, yq, fle, ws_tit, chat and con. It uses whether fle, chat and con are null or empty to
 * decide which parts of a row appear.
 */
package me.master.lawyerdd.module.paper;

/**
 * 文书修改记录
 */

public class MyPaperEditModel {

    private String id;
    private String nme;
    private String dte;
    /**
     * In the adapter, a null or empty fle, chat or con hides the file, audio or reply section in
     * turn. Only con's text and ws_tit are actually shown.
     */
    private String fle;
    private String ws_id;
    private String ws_tit;
    private String con;
    private String chat;
    private String yq;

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
}
