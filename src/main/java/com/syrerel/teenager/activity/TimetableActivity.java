/*
 * Timetable screen with three tabs (unfinished, arrangement, completed), each backed by a fragment
 * in the timetable_fragment container. onCreate calls assignViews, which wires the clicks, creates
 * all three fragments and places only the unfinished one. Tab clicks pass 1, 2 or 3 to
 * changeFragment. That method disables the chosen tab, underlines it, hides any other added
 * fragments, and shows the chosen one, adding it on its first visit. Fragments are kept after
 * adding and only hidden or shown, so each keeps its state across tab switches.
 */
package com.syrerel.teenager.activity;

import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.fragment.TimetableArrangementFragment;
import com.syrerel.teenager.fragment.TimetableCompletedFragment;
import com.syrerel.teenager.fragment.TimetableUnfinishFragment;

/**
 * 课程表
 */
public class TimetableActivity extends BaseActivity implements View.OnClickListener {
	private ImageView timetableIvBack;
	private TextView timetableBtnUnfinish;
	private TextView timetableBtnArrangement;
	private TextView timetableBtnCompleted;
	private TimetableUnfinishFragment unfinishFragment;
	private TimetableArrangementFragment arrangementFragment;
	private TimetableCompletedFragment completedFragment;
	/**
	 * The platform android.app fragment manager, used for every transaction in this class.
	 */
	private FragmentManager fm;
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timetable_layout);
		MediaApplication.getInstance().addActivity(this);

		assignViews();
	}


	/**
	 * 找控件
	 */
	private void assignViews() {
		timetableIvBack = (ImageView) findViewById(R.id.iv_back);
		timetableBtnUnfinish = (TextView) findViewById(R.id.timetable_btn_unfinish);
		timetableBtnArrangement = (TextView) findViewById(R.id.timetable_btn_arrangement);
		timetableBtnCompleted = (TextView) findViewById(R.id.timetable_btn_completed);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText("课程表");

		timetableIvBack.setOnClickListener(this);
		timetableBtnUnfinish.setOnClickListener(this);
		timetableBtnArrangement.setOnClickListener(this);
		timetableBtnCompleted.setOnClickListener(this);

		if(fm == null){
		fm = getFragmentManager();
		}
		// All three fragments are created now, but only the unfinished one is attached here. The
		// other two are added the first time their tab is chosen.
		unfinishFragment = new TimetableUnfinishFragment();
		arrangementFragment = new TimetableArrangementFragment();
		completedFragment = new TimetableCompletedFragment();
		// replace clears whatever the container held, so the unfinished fragment starts out as its
		// only child.
		fm.beginTransaction()
				.replace(R.id.timetable_fragment,unfinishFragment)
				.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onClick(View v) {
		// Maps the back icon to finish and each tab id to its number for changeFragment.
		switch (v.getId()) {
			case R.id.iv_back:
				finish();

				break;
			case R.id.timetable_btn_unfinish:
				changeFragment(1);
				break;
			case R.id.timetable_btn_arrangement:
				changeFragment(2);
				break;
			case R.id.timetable_btn_completed:
				changeFragment(3);
				break;
			default:
				break;
		}
	}


	/**
	 * fragment_type is 1, 2 or 3. Any other value loads the underline drawable and changes
	 * nothing.
	 */
	private void changeFragment(int fragment_type){
		// setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
		// size first. The same instance is then put under whichever tab is selected.
		Drawable drawable = getResources().getDrawable(
				R.drawable.main_textdrawable_line);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		if(fragment_type == 1){
			// If a transaction throws, the trace is printed and the rest of the switch is skipped.
			try {
				// The selected tab is disabled so it cannot be chosen again, and the other two are
				// re-enabled.
				timetableBtnUnfinish.setEnabled(false);
				timetableBtnUnfinish.setClickable(false);
				timetableBtnArrangement.setEnabled(true);
				timetableBtnArrangement.setClickable(true);
				timetableBtnCompleted.setEnabled(true);
				timetableBtnCompleted.setClickable(true);
				timetableBtnUnfinish
						.setCompoundDrawables(null, null, null, drawable);
				timetableBtnArrangement.setCompoundDrawables(null, null, null,
						null);
				timetableBtnCompleted.setCompoundDrawables(null, null, null,
						null);



				// The isAdded checks are needed because the arrangement and completed fragments
				// may not have been added yet.
				if (arrangementFragment != null && arrangementFragment.isAdded()) {
					fm.beginTransaction().hide(arrangementFragment).commit();
				}
				if (completedFragment != null && completedFragment.isAdded()) {
					fm.beginTransaction().hide(completedFragment).commit();
				}
				// The unfinished fragment is shown without an add, since assignViews always placed
				// it.
				fm.beginTransaction().show(unfinishFragment).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(fragment_type == 2){
			try {
				timetableBtnUnfinish.setEnabled(true);
				timetableBtnUnfinish.setClickable(true);
				timetableBtnArrangement.setEnabled(false);
				timetableBtnArrangement.setClickable(false);
				timetableBtnCompleted.setClickable(true);
				timetableBtnCompleted.setEnabled(true);

				timetableBtnUnfinish.setCompoundDrawables(null, null, null,
						null);
				timetableBtnCompleted.setCompoundDrawables(null, null, null,
						null);
				timetableBtnArrangement
						.setCompoundDrawables(null, null, null, drawable);

				// 隐藏其他fragment
				if (unfinishFragment != null && unfinishFragment.isAdded()) {
					fm.beginTransaction().hide(unfinishFragment).commit();
				}

				if (completedFragment != null && completedFragment.isAdded()) {
					fm.beginTransaction().hide(completedFragment).commit();
				}
				// On the first visit the fragment is added and shown in one transaction. Later
				// visits only show the same instance.
				if (arrangementFragment != null
						&& arrangementFragment.isAdded()) {
					fm.beginTransaction().show(arrangementFragment).commit();
				} else {
					fm.beginTransaction()
							.add(R.id.timetable_fragment,arrangementFragment)
							.show(arrangementFragment).commit();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(fragment_type == 3){
			try {
				timetableBtnUnfinish.setClickable(true);
				timetableBtnUnfinish.setEnabled(true);
				timetableBtnArrangement.setClickable(true);
				timetableBtnArrangement.setEnabled(true);
				timetableBtnCompleted.setClickable(false);
				timetableBtnCompleted.setEnabled(false);

				timetableBtnUnfinish.setCompoundDrawables(null, null, null,
						null);
				timetableBtnArrangement.setCompoundDrawables(null, null, null,
						null);
				timetableBtnCompleted.setCompoundDrawables(null, null, null,
						drawable);

				// 隐藏其他fragment
				if (unfinishFragment != null && unfinishFragment.isAdded()) {
					fm.beginTransaction().hide(unfinishFragment).commit();
				}
				if (arrangementFragment != null
						&& arrangementFragment.isAdded()) {
					fm.beginTransaction().hide(arrangementFragment).commit();
				}
				// Same lazy add-or-show pattern as the arrangement tab, applied to the completed
				// fragment.
				if (completedFragment != null && completedFragment.isAdded()) {
					fm.beginTransaction().show(completedFragment).commit();
				} else {
					fm.beginTransaction()
							.add(R.id.timetable_fragment,completedFragment)
							.show(completedFragment).commit();
				}


			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
