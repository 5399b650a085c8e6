/*
 * Lets the user pick one or more needs from a grid and submits the choice to get teacher
 * recommendations, returning the raw reply to the calling screen. The need list arrives as JSON in
 * the intent, and each tap flips a check flag on the list item and restyles the tapped cell in
 * place. The next button gathers the checked dict_ids into a JSON body and posts it. On mark "0"
 * it puts the reply in the result and finishes. Pressing back twice within two seconds closes the
 * app's activities through MediaApplication.
 */
package com.syrerel.teenager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.syrerel.teenager.MediaApplication;
import com.syrerel.teenager.R;
import com.syrerel.teenager.adapter.DemandAdapter;
import com.syrerel.teenager.bean.DemandResponse;
import com.syrerel.teenager.domain.RandomFollowTeacher;
import com.syrerel.teenager.http.XRequest;
import com.syrerel.teenager.utils.ImageUtil;
import com.syrerel.teenager.utils.L;
import com.syrerel.teenager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class DemandActivity extends BaseActivity {
	GridView gv_demand_list;
	private Button btn_next;
	
	DemandAdapter adapter;
	
	DemandResponse demandResponse;
	/**
	 * This is the same list the adapter shows; its check flags are the selection state that the
	 * next button reads.
	 */
	List<DemandResponse.Obj> list;
	
	private long lastTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_demand_select);
		
		gv_demand_list = (GridView) findViewById(R.id.gv_demand_list);
		btn_next = (Button) findViewById(R.id.btn_next);
		
		// Expects the need-list JSON under "JUMP_TO_DEMAND"; its obj list becomes the grid data.
		String json = getIntent().getStringExtra("JUMP_TO_DEMAND");
		
		demandResponse = new Gson().fromJson(json, DemandResponse.class);
		list = demandResponse.getObj();
		
		adapter = new DemandAdapter(this, list);
		gv_demand_list.setAdapter(adapter);
		
		gv_demand_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tv_demand = (TextView) view.findViewById(R.id.tv_demand);
				ImageView iv_demand = (ImageView) view.findViewById(R.id.iv_demand);
				
				// The tapped cell is restyled directly, and the check flag on the list item
				// records the choice for the next button.
				if(list.get(position).isCheck()){//若已被点中，则再次点击图片恢复原状
					tv_demand.setTextColor(Color.parseColor("#909090"));

					ImageUtil.getInstance().loadImage(DemandActivity.this, list.get(position).getImage_url(),iv_demand);

					list.get(position).setCheck(false);
				}else{
					ImageUtil.getInstance().loadImage(DemandActivity.this, list.get(position).getSelected_image_url(),iv_demand);

					tv_demand.setTextColor(Color.parseColor("#000000"));
					list.get(position).setCheck(true);
				}
			}
			
		});

		btn_next.setOnClickListener(new View.OnClickListener() {//发送需求给后台

			@Override
			public void onClick(View v) {
				List<DemandRequest> demandRequests = new ArrayList<DemandActivity.DemandRequest>();
				for(DemandResponse.Obj obj : list){
					if(obj.isCheck()){//如果被选择，则添加进数组
						demandRequests.add(new DemandRequest(obj.getDict_id()));
					}
				}
				if(demandRequests.size() > 0) {
					// Gson writes field names, so checking dict_ids 3 and 5 sends
					// {"demands":[{"dict_id":3},{"dict_id":5}]}.
					DemanRequsetNew demanRequsetNew=new DemanRequsetNew(demandRequests);
					String param = new Gson().toJson(demanRequsetNew);
					recommendTeacherInfo(param);
				}else{
					ToastUtil.showToast("请至少选择一个需求");
				}
			}
		});
	}

	// 提交需求，获取推荐老师信息
	public void recommendTeacherInfo(String param){
		try
		{
			RequestParams params = new RequestParams();
			params.setBodyEntity(new StringEntity(param, "UTF-8"));// 请求正文
			params.setContentType("application/json;charset=utf-8");// 请求头
			String URL = "http://app.example/app/8/token/demand/write";

			L.e(URL);
			XRequest.getInstence().send(HttpRequest.HttpMethod.POST, URL, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try
					{
						Log.i("result",responseInfo.result);
						//转为实体
						RandomFollowTeacher r = new Gson().fromJson(responseInfo.result, RandomFollowTeacher.class);
						// The result is only returned to the caller when mark is "0". Other marks
						// leave the screen open with no message; parse errors show a toast.
						if(r.getMark().equals("0")){//true数据正常
							Intent intent = new Intent();
							intent.putExtra("RETURN_TO_RECOMMEND_TEACHER", responseInfo.result);
							setResult(RESULT_OK,intent);
							finish();
						}
					} catch (Exception e) {
						L.e("解析失败==>"+e);
						ToastUtil.showToast(getResources().getString(R.string.server_error));
					}
				}

				@Override
				public void onFailure(HttpException e, String s) {
					L.e("失败的信息"+s.toString()+"==>"+e);
					ToastUtil.showToast(getResources().getString(R.string.server_error));
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Holds one chosen need, which Gson writes as an object with a single dict_id field.
	 */
	public class DemandRequest{
		int dict_id;

		public DemandRequest(int dict_id) {

			this.dict_id = dict_id;
		}

		public int getDict_id() {
			return dict_id;
		}

		public void setDict_id(int dict_id) {
			this.dict_id = dict_id;
		}

	}

	/**
	 * Request wrapper. Gson takes the JSON key from the field name demands, not from the dict_id
	 * accessor names.
	 */
	public class DemanRequsetNew{

		public List<DemandRequest>demands ;


		public DemanRequsetNew(List<DemandRequest>  dict_id) {

			this.demands = dict_id;
		}

		public List<DemandRequest>  getDict_id() {

			return demands;
		}

		public void setDict_id(List<DemandRequest>  dict_id) {

			this.demands = dict_id;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The first press always shows the toast because lastTime starts at 0. A second press
			// 1500 ms later exits, while one 2500 ms later shows the toast again and resets the
			// timer.
			if (System.currentTimeMillis() - lastTime > 2000)
			{
				ToastUtil.showToast("再按一次后退键退出程序");
				lastTime = System.currentTimeMillis();
			}
			else
			{
				MediaApplication.getInstance().closeActivity();
				finish();

			}
		}
		// false is returned for every key, the back key included.
		return false;
	}
}
