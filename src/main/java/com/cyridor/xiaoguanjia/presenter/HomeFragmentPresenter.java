/*
 * Drives the home screen. `start` sends three independent requests with the stored authority: one
 * for the banner, one for the notice list and one for the promotion list. `loadHomeNotice` repeats
 * only the notice request. Each request runs on an io thread and is mapped into a list of strings
 * for the view. The result is delivered on the Android main thread to its own `FilterSubscriber`,
 * which is then registered through `addSubscribe`. The requests are not ordered against each
 * other, so results can reach the view in any order, and only the promotion request ends the
 * refresh state or redirects to login on a token failure.
 */
package com.cyridor.xiaoguanjia.presenter;

import android.util.Log;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.application.MyApplication;
import com.cyridor.xiaoguanjia.base.RxFragmentPresenter;
import com.cyridor.xiaoguanjia.contract.HomeContract;
import com.cyridor.xiaoguanjia.model.HomeModel;
import com.cyridor.xiaoguanjia.model.entity.DiscountDetail;
import com.cyridor.xiaoguanjia.model.entity.Notice;
import com.cyridor.xiaoguanjia.model.http.FilterSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeFragmentPresenter extends RxFragmentPresenter<HomeContract.IView>
        implements HomeContract.IPresenter {
    /**
     * Set in the constructor, so it is non-null for the presenter's whole life; it supplies the
     * raw Observables that the methods below map and subscribe to.
     */
    private HomeContract.IModel mModel;

    public HomeFragmentPresenter(HomeContract.IView iView) {
        mView = iView;
        mModel = new HomeModel();
    }

    @Override
    public void start() {
        // Read once and shared by all three requests of this call.
        String authority = MyApplication.getAuthority();
        //加载Banner

        Observable<List<DiscountDetail>> bannerObservable = mModel.loadHomeBanner(authority);
        // Receives only picture addresses, because the map step below drops every other banner
        // field.
        FilterSubscriber<List<String>> bannerSubscriber = new FilterSubscriber<List<String>>() {
            @Override
            public void onCompleted() {
                Log.i("adam", "onCompleted: 加载banner完毕");
            }


            @Override
            public void onNext(List<String> paths) {
                Log.i("adam", "onNext:Banner： " + paths.toString());
                mView.setBanner(paths);
            }

            @Override
            public void onError(Throwable e) {
                // `super.onError(e)` runs first, and the inherited error text is read only after
                // it.
                super.onError(e);
                mView.showError(error);
            }
        };
        // The download starts on an io thread, mapping also happens off the main thread, and
        // `observeOn` moves delivery to the main thread so that `mView` is touched only there.
        bannerObservable.subscribeOn(Schedulers.io())
                .map(new Func1<List<DiscountDetail>, List<String>>() {
                    @Override
                    public List<String> call(List<DiscountDetail> discountDetails) {
                        Log.i("adam", "call: " + discountDetails.toString());
                        List<String> paths = new ArrayList<String>();
                        // Produces one path per banner entry, in server order. An empty list gives
                        // an empty path list, which is still passed to `setBanner`.
                        for (DiscountDetail discountDetail : discountDetails) {
                            paths.add(discountDetail.getPicAddr1());
                        }
                        return paths;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerSubscriber);

        addSubscribe(bannerSubscriber);

        //加载通知
        Observable<List<Notice>> noticeObservable = mModel.loadHomeNotice(authority);
        FilterSubscriber<List<String>> noticeSubscriber = new FilterSubscriber<List<String>>() {
            @Override
            public void onCompleted() {
                Log.i("adam", "onCompleted: 加载通知完毕");
            }


            @Override
            public void onNext(List<String> strings) {
                Log.i("adam", "onNext: 通知：" + strings.toString());
                mView.setNotice(strings);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);
            }
        };
        // Turns each notice into one line of text followed by its id and read flag, joined by
        // `Constant.STRING_SEPARATOR`, so three fields travel in one string.
        noticeObservable.subscribeOn(Schedulers.io()).map(new Func1<List<Notice>, List<String>>() {
            @Override
            public List<String> call(List<Notice> notices) {
                List<String> strings = new ArrayList<>();
                for (Notice notice : notices) {
                    // Replacing "T" with a space and taking characters 5 to 15 turns
                    // "yyyy-MM-ddTHH:mm:ss" into "MM-dd HH:mm". An addtime shorter than 16
                    // characters makes `substring` throw, and that ends the stream in `onError`.
                    strings.add(notice.getAddtime().replace("T", " ").substring(5, 16) +
                            "  " + notice.getTitle() + Constant.STRING_SEPARATOR + notice.getNotice_id()+Constant.STRING_SEPARATOR+notice.getRead());
                }
                return strings;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(noticeSubscriber);
        addSubscribe(noticeSubscriber);
        //加载优惠活动推广信息
        Observable<List<DiscountDetail>> adObservable = mModel.loadHomeBanner(authority);
        FilterSubscriber<List<String>> adSubscriber = new FilterSubscriber<List<String>>() {
            @Override
            public void onCompleted() {
                // `refreshDone` is called on both completion and error of this stream only, so the
                // refresh indicator ends when the promotions finish, whatever the other two
                // requests are doing.
                mView.refreshDone();
                Log.i("adam", "onCompleted: 加载优惠消息完毕");
            }

            @Override
            public void onNext(List<String> ads) {
                Log.i("adam", "onNext: 优惠消息：" + ads.toString());
                mView.setAD(ads);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);
                mView.refreshDone();
                // Only an error text equal to the token-failure constant sends the user to login;
                // other errors are just shown.
                if(Constant.RESPONSE_DESC_FAILURE_TOKEN.equals(error)){
                    mView.jumpToLogin();
                }

            }
        };
        adObservable.subscribeOn(Schedulers.io())
                .map(new Func1<List<DiscountDetail>, List<String>>() {
                    @Override
                    public List<String> call(List<DiscountDetail> discountDetails) {
                        List<String> ads = new ArrayList<String>();
                        for (DiscountDetail discountDetail : discountDetails) {
                            // Joins five fields with the separator: the date part of addtime
                            // (everything before the first "T", or the whole value if there is
                            // none), title, onsale id, url and picture address.
                            String info = discountDetail.getAddtime().split("T")[0] + Constant.STRING_SEPARATOR +
                                    discountDetail.getTitle()+Constant.STRING_SEPARATOR +
                                    discountDetail.getOnsale_id()+Constant.STRING_SEPARATOR +
                                    discountDetail.getUrl()+Constant.STRING_SEPARATOR +
                                    discountDetail.getPicAddr1();
                            ads.add(info);
                        }
                        return ads;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adSubscriber);

        addSubscribe(adSubscriber);
    }

    @Override
    public void loadHomeNotice() {
        // Same request and formatting as the notice part of `start`, without the banner and
        // promotion requests and without calling `refreshDone`.
        String authority = MyApplication.getAuthority();
        //加载通知
        Observable<List<Notice>> noticeObservable = mModel.loadHomeNotice(authority);
        FilterSubscriber<List<String>> noticeSubscriber = new FilterSubscriber<List<String>>() {
            @Override
            public void onCompleted() {
                Log.i("adam", "onCompleted: 加载通知完毕");
            }


            @Override
            public void onNext(List<String> strings) {
                Log.i("adam", "onNext: 通知：" + strings.toString());
                mView.setNotice(strings);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(error);
            }
        };
        noticeObservable.subscribeOn(Schedulers.io()).map(new Func1<List<Notice>, List<String>>() {
            @Override
            public List<String> call(List<Notice> notices) {
                List<String> strings = new ArrayList<>();
                for (Notice notice : notices) {
                    strings.add(notice.getAddtime().replace("T", " ").substring(5, 16) +
                            "  " + notice.getTitle() + Constant.STRING_SEPARATOR + notice.getNotice_id()+Constant.STRING_SEPARATOR+notice.getRead());
                }
                return strings;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(noticeSubscriber);
        addSubscribe(noticeSubscriber);
    }

}
