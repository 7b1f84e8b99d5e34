package com.garbera.mq.view.activity.me;

/**
 * chooseFinish receives province, city and county after a county is picked. chooseCancel is called
 * only on back at the province level.
 */
public interface ChooseAddressActivity$ChooseFinishListener {

    void chooseFinish(ChooseAddressActivity$AreaModel province,
                      ChooseAddressActivity$AreaModel city,
                      ChooseAddressActivity$AreaModel county);

    void chooseCancel();
}
