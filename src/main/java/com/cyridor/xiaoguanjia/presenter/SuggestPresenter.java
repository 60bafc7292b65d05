/*
 * Checks through the view that the title and location are present and, if so, only shows a
 * submitted message; it holds no model and sends nothing.
 */
package com.cyridor.xiaoguanjia.presenter;

import com.cyridor.xiaoguanjia.base.RxPresenter;
import com.cyridor.xiaoguanjia.contract.SuggestContract;

public class SuggestPresenter extends RxPresenter<SuggestContract.IView> implements SuggestContract.IPresenter {

    public SuggestPresenter(SuggestContract.IView view) {
        mView = view;
    }

    @Override
    public void submit() {
        if (mView.isTitleOrLocationEmpty()){
            mView.showError("标题或位置不能为空！");
        }else {
            mView.showError("提交成功");
        }
    }
}
