/*
 * Implements MainContract.IModel with no members, so it holds no state.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.contract.MainContract;

public class MainModel implements MainContract.IModel {
}
