/*
 * Beacon whose promo zone and beacon id are derived from its instance id. The first six characters
 * are read as a hexadecimal number for the zone, and the remaining characters as a hexadecimal
 * number for the id. Each value is returned as a decimal string. Any lookup or parse failure
 * becomes a sentinel inside the helpers, and the public getters turn that sentinel into null.
 */
package com.brivovex.mobile.android.ballpark.beacon.promo.data.models;

import com.brivovex.mobile.android.bambeaconlib.beacon.model.BaseBeacon;

public class PromoBeaconImpl extends BaseBeacon implements PromoBeacon
{
    /**
     * Sentinel returned by the parse helpers on failure; a parsed value equal to it is also
     * reported as null.
     */
    public static final int INVALID_MAJOR_VALUE = 16777216;
    public static final int INVALID_MINOR_VALUE = 16777216;


    public PromoBeaconImpl( BaseBeacon.Builder builder )
    {
        super( builder );
    }

    @Override
    public String getPromoZone()
    {
        try
        {
            // Worked example: instance id "00000a00002f" gives zone text "00000a", which parses to
            // 10 and returns "10".
            int majorValue = getMajorValueAsInt();
            if ( majorValue != INVALID_MAJOR_VALUE )
            {
                return Integer.toString( majorValue );
            }
        }
        catch ( Exception e )
        {
            // If the function call fails, we want to fall through and return null
        }
        return null;
    }

    private int getMajorValueAsInt()
    {
        int majorValue = INVALID_MAJOR_VALUE;
        try
        {
            // An empty string from the helper, or any non-hex character, makes parseInt throw. The
            // catch leaves the sentinel in place.
            majorValue = Integer.parseInt( getMajorValueAsHexString(), 16 );
        }
        catch ( Exception e )
        {
            // If parsing fails, return INVALID_MAJOR_VALUE to signify that parsing failed
        }
        return majorValue;
    }

    private String getMajorValueAsHexString()
    {
        String instanceId = getInstanceId();
        if ( instanceId == null || instanceId.length() < 6 )
        {
            return "";
        }

        return instanceId.substring( 0, 6 );
    }



    @Override
    public String getBeaconId()
    {
        try
        {
            int minorValue = getMinorValueAsInt();

            if ( minorValue != INVALID_MINOR_VALUE )
            {
                return Integer.toString( minorValue );
            }
        }
        catch ( Exception e )
        {
            // If the function call fails, we want to fall through and return null
        }
        return null;

    }

    private int getMinorValueAsInt()
    {
        int minorValue = INVALID_MINOR_VALUE;
        try
        {
            // parseInt also throws when the remainder is too large for an int, for example more
            // than eight hex digits. That case also yields the sentinel and a null id.
            minorValue = Integer.parseInt( getMinorValueAsHexString(), 16 );
        }
        catch ( Exception e )
        {
            // If parsing fails, return INVALID_MINOR_VALUE to signify that parsing failed
        }
        return minorValue;
    }

    private String getMinorValueAsHexString()
    {
        String instanceId = getInstanceId();
        if ( instanceId == null || instanceId.length() < 6 )
        {
            return "";
        }

        // For an instance id of exactly six characters, the remainder is empty and getBeaconId
        // returns null. With "00000a00002f", the remainder "00002f" gives "47".
        return instanceId.substring( 6 );
    }




}
