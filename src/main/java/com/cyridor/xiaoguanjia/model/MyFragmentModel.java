/*
 * Implements MyFragmentContract.IModel with no members, so it holds no state.
 */
package com.cyridor.xiaoguanjia.model;

import com.cyridor.xiaoguanjia.contract.MyFragmentContract;

public class MyFragmentModel implements MyFragmentContract.IModel {
}
