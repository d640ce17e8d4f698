/*
 * Shows a paged list of FindModel items fetched through HRApi.find_list and opens the tapped
 * item's target. Each item's content field holds JSON that is parsed into a FindContentModel both
 * when a row is drawn and when it is tapped. The parsed result supplies the cover image, the title
 * and the title passed on to FindDetailActivity. The request callback, the adapter and the click
 * handler all share the inherited list, which the callback fills and reorders by pageIndex.
 */
package com.galdarix.hairy.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FindContentModel;
import com.galdarix.hairy.model.FindModel;
import com.galdarix.hairy.model.FindResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRListViewActivity;
import com.galdarix.hairy.ui.find.FindDetailActivity;
import com.galdarix.hairy.util.BridgePage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.codehaus.jackson.type.TypeReference;

import java.util.List;
import java.util.Map;

public class HRFindActivity extends HRListViewActivity {
	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips findViewById.
	 */
	class ViewHolder {
		ImageView imageView;
		TextView tv1, tv2;
	}

	/**
	 * Image options shared by every row: one drawable shows while loading and on failure, and
	 * images are cached in memory and on disk as RGB_565.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.rong_loading_f) // 设置图片在下载期间显示的图片
			.showImageOnFail(R.drawable.rong_loading_f) // 设置图片Uri为空或是错误的时候显示的图片
			// 设置下载的图片是否缓存在内存中
			.cacheInMemory(true)
			// 设置下载的图片是否缓存在SD卡中
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hr_activity_newfind);
		super.onCreate(savedInstanceState);
		adapter = new FindAdapter(mthis, list, R.layout.hr_foot_ym, null, null);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// position includes the list header, hence the offset
				FindModel data = (FindModel) list.get(position - 1);
				if (!StringUtils.isEmpty(data.content)) {
					FindContentModel content = JsonUtil.fromJson(data.content,
							new TypeReference<FindContentModel>() {
							});
					String id = data.targetUrl == null ? "" : data.targetUrl;
					if (id.length() > 7) {
						if (id.substring(0, 7).contains("lezhuan")) {
							BridgePage aps = new BridgePage(mthis);
							aps.handleUrl(id);
						} else {
							Intent intent = new Intent(mthis,
									FindDetailActivity.class);
							intent.putExtra("content", data.targetUrl);
							// The title comes from the parsed content JSON and falls back to ""
							// when that JSON fails to parse.
							intent.putExtra("title",
									content == null ? "" : content.title);
							startActivity(intent);
						}
					}
				}
			}

		});

	}

	/**
	 * The from and to arrays are null, so SimpleAdapter's own binding is not used and getView
	 * fills every row from the outer list.
	 */
	class FindAdapter extends SimpleAdapter {
		private LayoutInflater inflater = (LayoutInflater) mthis
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		public FindAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			FindModel data;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.hr_activity_find_item, parent, false);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The row's data comes from the activity's list, the same list given to the
			// constructor, at the unshifted adapter position.
			data = (FindModel) list.get(position);
			holder.tv2.setText(data.effectiveTime);
			// tv1 and the image are only set when content parses, so a recycled row keeps its
			// earlier title and image otherwise.
			if (!StringUtils.isEmpty(data.content)) {
				FindContentModel content = JsonUtil.fromJson(data.content,
						new TypeReference<FindContentModel>() {
						});
				if (content != null) {
					ImageLoader.getInstance().displayImage(content.coverImage,
							holder.imageView, options);
					holder.tv1.setText(content.title);
				}
			}
			return convertView;
		}
	}

	/*
	 * 获取发现列表
	 */
	@Override
	public void getListData() {

		initData();
	}

	private void initData() {

		// The full-page loading mask shows only while isFirstLoadData is set. Later page loads run
		// without a mask.
		HRApi.find_list(mthis, loadingLayout, pageIndex, pageSize, "2",
				isFirstLoadData ? HarNet.LoadingType.PAGELOADING
						: HarNet.LoadingType.NOLOADING, new OnGetBinListener() {

					@Override
					public void onGetBinError(String msg) {
						if (pageIndex != 1) {
							loadingLayout.hideAllMask();
						}
					}

					@Override
					public void onGetFinish(String result) {
						FindResponseModel group = JsonUtil
								.fromJson(
										result,
										new TypeReference<FindResponseModel>() {
										});
						if (group != null) {
							if (group.status == 0) {
								if (group.body != null
										&& group.body.resultList != null
										&& group.body.resultList.size() > 0) {
									// Page 1 replaces the list, so a refresh never duplicates
									// rows. Any other page is appended to what is already there.
									if (pageIndex == 1) {
										list.clear();
									}

									list.addAll(group.body.resultList);
									totalCount = group.body.totalCount;
									onGetJson();

								} else {
									// An empty or missing resultList leaves the list unchanged and
									// only shows a tip.
									Util.showTip(mthis, "没有更多了",
											Toast.LENGTH_SHORT);
								}
							} else {
								// A nonzero status shows the server's message. A reply that fails
								// to parse is ignored.
								Util.showTip(mthis, group.message,
										Toast.LENGTH_SHORT);
							}

						}
					}

					@Override
					public void onGet(int percent) {

					}

				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event exits the app and is consumed. Repeats from a held key
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Util.exitApp(mthis);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
