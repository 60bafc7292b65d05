/*
 * Implements NumberContract.IModel, but the dialNumber body is empty, so calling it has no effect.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.contract.NumberContract;

public class NumberModel implements NumberContract.IModel {
    @Override
    public void dialNumber(String number) {
    }
}
