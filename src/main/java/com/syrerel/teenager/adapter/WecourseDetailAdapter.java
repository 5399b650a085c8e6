/*
 * Shows each course part as a row holding its title and a nested DoubleListView of that part's
 * contents. On every bind, the nested list gets a new WecourseDetailItemAdatper. That adapter
 * receives the part's contents, the shared pic and wecourseId, and the WePartUpdataInterface given
 * to setInterface. Because the interface is passed on at bind time, setInterface must be called
 * before rows are bound.
 */
package com.syrerel.teenager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrerel.teenager.R;
import com.syrerel.teenager.bean.WecourseDetailData;
import com.syrerel.teenager.custom.DoubleListView;
import com.syrerel.teenager.interfaces.WePartUpdataInterface;

import java.util.List;

public class WecourseDetailAdapter extends BaseAdapter{
	private Context context;
	private List<WecourseDetailData.ObjEntity.PartsEntity> parts;
	private String pic;
	private String wecourseId;
	private WePartUpdataInterface anInterface;

	public WecourseDetailAdapter(Context context, List<WecourseDetailData.ObjEntity.PartsEntity> parts,String pic,String wecourseId) {
		this.context=context;
		this.parts=parts;
		this.pic=pic;
		this.wecourseId = wecourseId;
	}

	@Override
	public int getCount() {
		return parts!=null&&parts.size()>0?parts.size():0;
	}
	@Override
	public Object getItem(int i) {
		// Returns the index itself, not the part object.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final WecourseDetailData.ObjEntity.PartsEntity entity=parts.get(i);
		ListViewHolder holder;
		if (view==null){
			holder=new ListViewHolder();
			view= LayoutInflater.from(context).inflate(R.layout.item_wecourse_detail,null);
			holder.partTitle= (TextView) view.findViewById(R.id.item_part_title);
			holder.listview = (DoubleListView) view.findViewById(R.id.item_listview);
			view.setTag(holder);
		}else{
			holder= (ListViewHolder) view.getTag();
		}
		holder.partTitle.setText(entity.getTitle());
		// A part with null or empty contents hides the nested list, and recycled rows are made
		// visible again in the else branch.
		if (entity.getContents()==null||entity.getContents().size()<=0){
			holder.listview.setVisibility(View.GONE);
		}else{
			holder.listview.setVisibility(View.VISIBLE);
			// The inner adapter's constructor casts context to WeCourseDetailActivity and
			// registers itself there. The context passed in must therefore be that activity.
			WecourseDetailItemAdatper adatper = new WecourseDetailItemAdatper(context, entity.getContents(), pic,wecourseId);
			adatper.setInterface(anInterface);
			holder.listview.setAdapter(adatper);
		}
		return view;
	}

	class ListViewHolder{
		private TextView partTitle;
		private DoubleListView listview;

	}

	public void setInterface(WePartUpdataInterface anInterface) {
		this.anInterface = anInterface;
	}
}
