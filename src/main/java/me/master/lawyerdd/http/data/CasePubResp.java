package me.master.lawyerdd.http.data;

import java.io.Serializable;

/**
 * Serializable holder of a single int id.
 */
public class CasePubResp  implements Serializable {
    // Case_id	d	
    public int id;
}
