/*
 * Hosts four tab fragments in one container and swaps between them when a bottom-bar container is
 * tapped. One index order, 0 to 3, is shared by the fragments list, the icon, label and drawable
 * arrays, and onClick's mapping from view id to tab. onCreate binds views, starts the presenter
 * load with the stored token, then either rebuilds the list from saved state or creates fresh
 * instances with only the first one added. The presenter reports through the MainView methods: an
 * error sets a flag that blocks tab switching, and an EventBus event reveals the badge view.
 */
package com.sylavia.expressassistant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavia.expressassistant.base.BaseActivity;
import com.sylavia.expressassistant.beans.MeInofoBean;
import com.sylavia.expressassistant.beans.MyPointShowEvent;
import com.sylavia.expressassistant.contract.ViewContract;
import com.sylavia.expressassistant.dialog.LoadingDialog;
import com.sylavia.expressassistant.fragment.MineFragment;
import com.sylavia.expressassistant.fragment.OutStoreHouseFragment;
import com.sylavia.expressassistant.fragment.RechargeFragment;
import com.sylavia.expressassistant.fragment.WorkPlaceFragment;
import com.sylavia.expressassistant.presenter.MainPresenter;
import com.sylavia.expressassistant.util.TokenUtil;
import com.william.dream.frame.utils.UtilToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity
		implements ViewContract.MainView {
    @BindView(R.id.ll_work_place)
	public LinearLayout ll_work_place;
    @BindView(R.id.ll_outstorehouse)
	public LinearLayout ll_outstorehouse;
    @BindView(R.id.ll_recharge)
	public LinearLayout ll_recharge;
    @BindView(R.id.ll_me)
	public LinearLayout ll_me;
	@BindView(R.id.txt_round)
	public TextView txt_round;

	private WorkPlaceFragment workPlaceFragment;
	private OutStoreHouseFragment outStoreHouseFragment;
	private RechargeFragment rechargeFragment;
	private MineFragment mineFragment;

	private ArrayList<Fragment> fragments;
	int[] iconViewIds = null;
	int[] normalIconResIds = null;
	int[] selectedIconResIds = null;
	int[] textViewIds = null;
	private int currentIndex;

	private String token = null;

	private MainPresenter presenter;

	private LoadingDialog loadingDialog;
	boolean hasError = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Pan mode shifts the window instead of resizing it when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setContentView(R.layout.activity_main);
		// Binding must follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		// Registration is what lets onEvent receive posted MyPointShowEvent objects.
		EventBus.getDefault().register(this);
		token = TokenUtil.getToken();

		// The list and the four arrays below share one order: WorkPlace, OutStoreHouse, Recharge,
		// Mine. Reordering one means reordering all of them and the indexes in onClick.
		fragments = new ArrayList<>(4);
		iconViewIds = new int[]{R.id.iv_workplacce, R.id.iv_outstore, R.id.iv_ser,
				R.id.iv_me};
		textViewIds = new int[]{R.id.tv_workplace, R.id.tv_share, R.id.tv_ser, R.id.tv_me};

		normalIconResIds = new int[]{R.mipmap.icon_home, R.mipmap.outstore,
				R.mipmap.icon_main_recharge,
				R.mipmap.icon_mine};
		selectedIconResIds = new int[]{R.mipmap.icon_selected,
				R.mipmap.outstore_select,
				R.mipmap.icon_mian_recharge_selected,
				R.mipmap.icon_mine_selected};

        // Created once and reused by every showLoading and hideLoading call.
        loadingDialog = new LoadingDialog(this, getString(R.string.loading_data));

        presenter = new MainPresenter(this);
		// The presenter holds this activity as its view, so its results come back through the
		// MainView methods below.
		presenter.load(token);
		// Keys must match those written in onSaveInstanceState. A tab that was not added before
		// saving gets a new instance, so fragments keeps all four in index order.
		if (savedInstanceState != null) {
            workPlaceFragment = (WorkPlaceFragment) getSupportFragmentManager().getFragment(savedInstanceState, "workPlaceFragment");
            outStoreHouseFragment = (OutStoreHouseFragment) getSupportFragmentManager().getFragment(savedInstanceState, "outStoreHouseFragment");
            rechargeFragment = (RechargeFragment) getSupportFragmentManager().getFragment(savedInstanceState, "rechargeFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mineFragment");
            if (workPlaceFragment == null) workPlaceFragment = WorkPlaceFragment.newInstance();
            if (outStoreHouseFragment == null) outStoreHouseFragment = OutStoreHouseFragment.newInstance();
            if (rechargeFragment == null) rechargeFragment = RechargeFragment.newInstance();
            if (mineFragment == null) mineFragment = MineFragment.newInstance();
            addFragment(workPlaceFragment);
            addFragment(outStoreHouseFragment);
            addFragment(rechargeFragment);
            addFragment(mineFragment);
        } else {
            initFragments();
        }
	}

	/**
	 * Null is ignored.
	 */
	public void addFragment(Fragment fragment) {
		if (null != fragment) {
			fragments.add(fragment);
		}
	}

	/**
	 * Creates fresh instances in index order but commits only index 0 into frame_content. The
	 * other tabs are added by selectTab the first time they are chosen.
	 */
	public void initFragments() {
		workPlaceFragment = WorkPlaceFragment.newInstance();
		outStoreHouseFragment = OutStoreHouseFragment.newInstance();
		rechargeFragment = RechargeFragment.newInstance();
		mineFragment = MineFragment.newInstance();

		fragments.add(workPlaceFragment);
		fragments.add(outStoreHouseFragment);
		fragments.add(rechargeFragment);
		fragments.add(mineFragment);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.frame_content, fragments.get(0));
		fragmentTransaction.commit();

	}

	/**
	 * Hides every fragment except the chosen one, each in its own committed transaction. It sets
	 * each tab's icon and label to the selected or normal look, shows the chosen fragment and
	 * records currentIndex. Example: index 2 hides tabs 0, 1 and 3 and gives tab 2
	 * icon_mian_recharge_selected with a cpb_blue_dark label, while the others get their normal
	 * icon and a black label.
	 */
	private void switchFragment(int index, Fragment selected) {
		int len = fragments.size();
		for (int i = 0; i < len; i++) {
			Fragment fragment = fragments.get(i);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

			if (index != i) {
				fragmentTransaction.hide(fragment)
						.commit();
			}

			ImageView img = (ImageView) findViewById(iconViewIds[i]);
			if (index == i) {
				int idSelect = selectedIconResIds[i];
				img.setImageDrawable(getResources().getDrawable(idSelect));
				((TextView) findViewById(textViewIds[i])).setTextColor(getResources().getColor(R.color
						.cpb_blue_dark));
			} else {
				int id = normalIconResIds[i];
				img.setImageDrawable(getResources().getDrawable(id));
				((TextView) findViewById(textViewIds[i])).setTextColor(getResources().getColor(R.color
						.black));
			}
		}

		getSupportFragmentManager().beginTransaction().show(selected)
				.commit();

		currentIndex = index;
	}


	/**
	 * A fragment not yet added is put into frame_content; one already added has onResume called on
	 * it directly. The add transaction is committed only after switchFragment has committed its
	 * hide and show transactions.
	 */
	private void selectTab(int idx) {
		Fragment fragment = fragments.get(idx);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (fragment.isAdded()) {
			fragment.onResume();
		} else {
			ft.add(R.id.frame_content, fragment);
		}
		switchFragment(idx, fragment);
		ft.commit();
	}

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
	public void showData(Object data) {

	}

	@Override
	public void showUserInfo(MeInofoBean meInofoBean) {
	}

	/**
	 * Nothing in this class clears the flag, so after the first error every tab tap shows only a
	 * toast.
	 */
	@Override
	public void showError(String msg) {
		UtilToast.showToast(this, msg);
		hasError = true;
	}

	@OnClick({R.id.ll_me, R.id.ll_outstorehouse, R.id.ll_recharge, R.id.ll_work_place})
	public void onClick(View view) {
		// Checked before the id switch, so no fragment transaction runs while hasError is set.
		if (hasError) {
			UtilToast.showToast(this, "数据或网络异常");
			return;
		}

		// Each case maps a bottom-bar container to its index in fragments, for example ll_recharge
		// to 2, the RechargeFragment.
		switch (view.getId()) {
			case R.id.ll_work_place:
				selectTab(0);
				break;
			case R.id.ll_outstorehouse:
				selectTab(1);
				break;
			case R.id.ll_recharge:
				selectTab(2);
				break;
			case R.id.ll_me:
				selectTab(3);
				break;
		}

	}

	/**
	 * Starts the home screen instead of calling super, so back leaves this activity running rather
	 * than finishing it.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addCategory(Intent.CATEGORY_HOME);
		startActivity(i);
	}

	/**
	 * Runs on the main thread because it changes a view; nothing in this class hides the badge
	 * again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MyPointShowEvent myPointShowEvent) {
		txt_round.setVisibility(View.VISIBLE);
	}

	/**
	 * Saves only fragments that are currently added, under the same keys onCreate reads back; a
	 * tab never opened is absent and gets a new instance on restore.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (workPlaceFragment != null && workPlaceFragment.isAdded())
			getSupportFragmentManager().putFragment(outState, "workPlaceFragment", workPlaceFragment);
		if (outStoreHouseFragment != null && outStoreHouseFragment.isAdded())
			getSupportFragmentManager().putFragment(outState, "outStoreHouseFragment", outStoreHouseFragment);
		if (rechargeFragment != null && rechargeFragment.isAdded())
			getSupportFragmentManager().putFragment(outState, "rechargeFragment", rechargeFragment);
		if (mineFragment != null && mineFragment.isAdded())
			getSupportFragmentManager().putFragment(outState, "mineFragment", mineFragment);
		super.onSaveInstanceState(outState);
	}

}
