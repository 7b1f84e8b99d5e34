package com.garbera.mq.view.activity.me;

/**
 * Id and name of one area. Both start as empty strings, and the province step skips items whose id
 * or name is empty.
 */
public class ChooseAddressActivity$AreaModel {

    final ChooseAddressActivity activity;
    public String _id;
    public String name;

    public ChooseAddressActivity$AreaModel(ChooseAddressActivity chooseAddressActivity) {
        this.activity = chooseAddressActivity;
        this._id = "";
        this.name = "";
    }
}
