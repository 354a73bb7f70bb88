package com.selvatix.video.minecraft.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.SearchResultUser;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.vainglory.R;

import java.util.List;

/**
 * 搜索结果：每行一个达人（头像、昵称、视频数、简介）
 */
public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.Holder> {

	private final List<SearchResultUser> list;

	public SearchUserAdapter(List<SearchResultUser> list) {
		this.list = list;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		SearchResultUser user = list.get(position);
		holder.name.setText(user.getNickname());
		holder.count.setText(holder.itemView.getContext().getString(R.string.search_video_count, user.getVideocount()));
		holder.desc.setText(user.getDesc());
		ImageLoaderHelper.displayImage(user.getPic(), holder.avatar, ImageLoaderHelper.getRoundOptions(90));
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView avatar;
		final TextView name, count, desc;

		Holder(View v) {
			super(v);
			avatar = (ImageView) v.findViewById(R.id.searchUserAvatar);
			name = (TextView) v.findViewById(R.id.searchUserName);
			count = (TextView) v.findViewById(R.id.searchUserCount);
			desc = (TextView) v.findViewById(R.id.searchUserDesc);
		}
	}
}
