/*
 * Gson target for the push JSON: type picks the screen, targetid its id.
 */
package me.master.lawyerdd.jpush;

public class PushObject {

    public String type;

    public String targetid;

}
