/*
 * Shows a titled page of twelve clickable rows that all share this fragment as their click
 * listener. onClick matches the row's view id and opens ManageGeneralActivity with a title, name,
 * number and image resource as intent extras. The fragment has no presenter and nothing to
 * prepare, so all wiring happens in initsView.
 */
package com.cyridor.xiaoguanjia.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyridor.xiaoguanjia.R;
import com.cyridor.xiaoguanjia.base.BaseFragment;
import com.cyridor.xiaoguanjia.base.BaseFragmentPresenter;
import com.cyridor.xiaoguanjia.ui.activity.ManageGeneralActivity;

public class ManageFragment extends BaseFragment implements View.OnClickListener{
	
    private TextView tvTitle;
    private LinearLayout ll1, ll2, ll3, ll4, ll5, ll6,
    					ll7, ll8, ll9, ll10, ll11, ll12;

	@Override
	protected BaseFragmentPresenter initsFragmentPresenter() {
		// Returns null, so this fragment has no presenter; onPrepare has nothing to start to
		// match.
		return null;
	}

	@Override
	protected void onPrepare() {

	}

	@Override
	protected void initsView(View view) {
		tvTitle = (TextView) view.findViewById(R.id.title_Title);
		ll1 = (LinearLayout) view.findViewById(R.id.ll_manage_1);
		ll2 = (LinearLayout) view.findViewById(R.id.ll_manage_2);
		ll3 = (LinearLayout) view.findViewById(R.id.ll_manage_3);
		ll4 = (LinearLayout) view.findViewById(R.id.ll_manage_4);
		ll5 = (LinearLayout) view.findViewById(R.id.ll_manage_5);
		ll6 = (LinearLayout) view.findViewById(R.id.ll_manage_6);
		ll7 = (LinearLayout) view.findViewById(R.id.ll_manage_7);
		ll8 = (LinearLayout) view.findViewById(R.id.ll_manage_8);
		ll9 = (LinearLayout) view.findViewById(R.id.ll_manage_9);
		ll10 = (LinearLayout) view.findViewById(R.id.ll_manage_10);
		ll11 = (LinearLayout) view.findViewById(R.id.ll_manage_11);
		ll12 = (LinearLayout) view.findViewById(R.id.ll_manage_12);
		// Every row uses this fragment as its listener, so onClick tells the rows apart only by
		// view id.
		ll1.setOnClickListener(this);
		ll2.setOnClickListener(this);
		ll3.setOnClickListener(this);
		ll4.setOnClickListener(this);
		ll5.setOnClickListener(this);
		ll6.setOnClickListener(this);
		ll7.setOnClickListener(this);
		ll8.setOnClickListener(this);
		ll9.setOnClickListener(this);
		ll10.setOnClickListener(this);
		ll11.setOnClickListener(this);
		ll12.setOnClickListener(this);
		
		tvTitle.setText("管家");
	}

	@Override
	public int getViewId() {
		return R.layout.fragment_manage;
	}

    @Override
    public void onClick(View v) {
        // Each case builds its own intent with the same four extra keys, which the opened activity
        // reads.
        switch(v.getId()){
        case R.id.ll_manage_1:
        	Intent i1 = new Intent(getActivity(), ManageGeneralActivity.class);
        	i1.putExtra("title", "送水");
        	i1.putExtra("name", "鼎湖山泉");
        	i1.putExtra("number", "13900000000");
        	// Only this case passes a drawable id; the other cases pass 0 for image_id.
        	i1.putExtra("image_id", R.drawable.deliver_water);
        	startActivity(i1);
        	// The break stops fall-through, which would otherwise start a second activity for the
        	// next case.
        	break;
        case R.id.ll_manage_2:
        	Intent i2 = new Intent(getActivity(), ManageGeneralActivity.class);
        	i2.putExtra("title", "干洗");
        	i2.putExtra("name", "干洗公司");
        	i2.putExtra("number", "13900000000");
        	i2.putExtra("image_id", 0);
        	startActivity(i2);
        	break;
        case R.id.ll_manage_3:
        	Intent i3 = new Intent(getActivity(), ManageGeneralActivity.class);
        	i3.putExtra("title", "灭虫除害");
        	i3.putExtra("name", "灭虫除害公司");
        	i3.putExtra("number", "13900000000");
        	i3.putExtra("image_id", 0);
        	startActivity(i3);
        	break;
        case R.id.ll_manage_4:
        	Intent i4 = new Intent(getActivity(), ManageGeneralActivity.class);
        	i4.putExtra("title", "保洁");
        	i4.putExtra("name", "保洁公司");
        	i4.putExtra("number", "13900000000");
        	i4.putExtra("image_id", 0);
        	startActivity(i4);
        	break;
        }
    }

}
