/*
 * Holds one offer as public mutable fields and can be serialized. Offers sort by status through
 * compareTo.
 */
package com.brivovex.mobile.android.ballpark.models;

import java.io.Serializable;

public class Offer implements Serializable, Comparable<Offer> {

    public static final String PROMOTION = "PROMOTION";
    public String status = "";
    public String id = "";
    public String webview_url = "";
    public String shortDescription = "";
    public String longDescription = "";
    public String name = "";
    public String distribution = "";
    public String sponsorMessage = "";
    public String image = "";
    public int imgHeight;
    public int imgWidth;

    /**
     * Orders offers by status: available offers first, then
     * promotions, then awarded offers
     */
	@Override
	public int compareTo(Offer another) {
	    
	    // The priorities are AVAILABLE 0, PROMOTION 1 and AWARDED 2, and any other status also
	    // stays 0, so it ties with available. For example, AVAILABLE against AWARDED compares 0
	    // with 2 and gives a negative result, so an ascending sort puts available offers first.
	    int selfPriority = 0;
	    int anotherPriority = 0;
	    
	    if(status.equals("AWARDED")) {
	        selfPriority = 2;
	    }	    
	    if(another.status.equals("AWARDED")) {
	        anotherPriority = 2;
        }
	    
	    if(status.equals(PROMOTION)) {
	        selfPriority = 1;
        }	    
        if(another.status.equals(PROMOTION)) {
            anotherPriority = 1;
        }
        
        if(status.equals("AVAILABLE")) {
            selfPriority = 0;
        }
        if(another.status.equals("AVAILABLE")) {
            anotherPriority = 0;
        }
        
		return Integer.valueOf(selfPriority).compareTo(anotherPriority);
	}
    
    @Override
    public String toString()
    {
        // Only status and id are printed.
        return "Offer [status=" + status + ", id=" + id 
                + "]";
    }
}
