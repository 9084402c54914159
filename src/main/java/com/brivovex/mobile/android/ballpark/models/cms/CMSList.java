/*
 * Groups CMS items in a list typed to the base class, so each entry can be any CMSModel subclass.
 */
package com.brivovex.mobile.android.ballpark.models.cms;

import java.util.List;

/**
 * Used to group together other {@link CMSModel} instances
 */
public class CMSList extends CMSModel {

    private List<CMSModel> list;

    public CMSList() {
        super();
        this.cmsType = CMSType.LIST;
    }

    public List<CMSModel> getList() {
        return list;
    }

    public void setList(List<CMSModel> list) {
        this.list = list;
    }
}
