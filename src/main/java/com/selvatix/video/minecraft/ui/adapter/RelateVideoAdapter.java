package com.selvatix.video.minecraft.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.b.ActionParser;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.NumberFormatter;
import com.selvatix.video.vainglory.R;

import java.util.List;

/**
 * 视频列表适配器：第 0 行为广告（未设置广告时为空行），之后每行两个视频
 */
public class RelateVideoAdapter extends RecyclerView.Adapter<RelateVideoAdapter.Holder> implements View.OnClickListener {

	private final List<VideoData> list;

	private final Context context;

	private final View.OnClickListener listener;

	private KyxDaData ad;

	public RelateVideoAdapter(List<VideoData> list, Context context, View.OnClickListener listener) {
		this.list = list;
		this.context = context;
		this.listener = listener;
	}

	/** 设置列表首行的广告，null 表示不显示 */
	public void setAd(KyxDaData ad) {
		this.ad = ad;
	}

	@Override
	public int getItemCount() {
		return 1 + (list.size() + 1) / 2;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context).inflate(R.layout.item_relate_video, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		if (position == 0) {
			holder.pairLayout.setVisibility(View.GONE);
			holder.adLayout.setVisibility(ad == null ? View.GONE : View.VISIBLE);
			if (ad != null) {
				holder.adTitle.setText(ad.getTitle());
				ImageLoaderHelper.displayImage(holder.adImage, ad.getImg());
				holder.adLayout.setOnClickListener(this);
			}
			return;
		}
		holder.adLayout.setVisibility(View.GONE);
		holder.pairLayout.setVisibility(View.VISIBLE);
		int index = (position - 1) * 2;
		bindVideo(holder.leftLayout, holder.leftImage, holder.leftTitle, holder.leftCount, list.get(index));
		bindVideo(holder.rightLayout, holder.rightImage, holder.rightTitle, holder.rightCount, index + 1 < list.size() ? list.get(index + 1) : null);
	}

	private void bindVideo(View layout, ImageView image, TextView title, TextView count, VideoData video) {
		image.setTag(video);
		if (video == null) {
			layout.setVisibility(View.INVISIBLE);
			image.setOnClickListener(null);
			return;
		}
		layout.setVisibility(View.VISIBLE);
		ImageLoaderHelper.displayImage(image, video.getImgurl());
		image.setOnClickListener(listener);
		title.setText(video.getTitle());
		count.setText(context.getString(R.string.relate_play_count, NumberFormatter.formatCount(video.getPlaynum())));
	}

	/** 点击广告 */
	@Override
	public void onClick(View v) {
		if (ad != null) {
			ActionParser.openAd(context, ad);
		}
	}

	static class Holder extends RecyclerView.ViewHolder {

		final View adLayout, pairLayout, leftLayout, rightLayout;

		final ImageView adImage, leftImage, rightImage;

		final TextView adTitle, leftTitle, leftCount, rightTitle, rightCount;

		Holder(View itemView) {
			super(itemView);
			adLayout = itemView.findViewById(R.id.relateAdLayout);
			adImage = (ImageView) itemView.findViewById(R.id.relateAdImg);
			adTitle = (TextView) itemView.findViewById(R.id.relateAdTitle);
			pairLayout = itemView.findViewById(R.id.relatePairLayout);
			leftLayout = itemView.findViewById(R.id.videoLeftLayout);
			leftImage = (ImageView) itemView.findViewById(R.id.videoImgLeft);
			leftTitle = (TextView) itemView.findViewById(R.id.videoTitleLeft);
			leftCount = (TextView) itemView.findViewById(R.id.videoCountLeft);
			rightLayout = itemView.findViewById(R.id.videoRightLayout);
			rightImage = (ImageView) itemView.findViewById(R.id.videoImgRight);
			rightTitle = (TextView) itemView.findViewById(R.id.videoTitleRight);
			rightCount = (TextView) itemView.findViewById(R.id.videoCountRight);
		}
	}
}
