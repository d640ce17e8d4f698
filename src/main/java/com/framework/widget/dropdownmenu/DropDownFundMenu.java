/*
 * Builds a row of drop-down headers, one per column, the first time it draws, and shows one shared
 * PopupWindow whose ListView gets the adapter of whichever header is tapped. Setters for items,
 * counts, colours and icons must run before that first draw, because onDraw reads them only once
 * and needs the item list size to equal MenuCount. Tapping a header records it in ColumnSelected
 * and opens the popup. Picking a row stores RowSelected, moves LastColumnSelected to that column,
 * retitles and recolours the headers, updates that column's adapter and calls the
 * OnMenuSelectedListener. Dismissing the popup restores header arrows, backgrounds and tip icons.
 */
package com.framework.widget.dropdownmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * DropDownMenu
 */
public class DropDownFundMenu extends LinearLayout {

	private int MenuCount;  //菜单个数
	private int ShowCount;  //列表最多显示的行数

	private int MenuTitleTextColor;
	private int MenuTitleCheckedTextColor;
	private int MenuTitleTextSize;
	private int MenuBackColor;
	private int MenuPressedBackColor;
	private int MenuListTextColor;
	private int MenuListTextSize;	
	private boolean showCheck;
	/**
	 * Drawable resource ids; the _S variants mark the column holding the current pick, and the Up
	 * variants are shown while a popup is open.
	 */
	private int CheckIcon,UpArrow,DownArrow,UpArrow_S,DownArrow_S;
	
	private Context context;
	private OnMenuSelectedListener MenuSelectedListener;

	/**
	 * One adapter per column, at the same index as MenuItems; onDraw fills it when it is empty.
	 */
	private List<MenuListAdapter> MenuAdapters = new ArrayList<MenuListAdapter>();
	private List<List<MenuItemModel>> MenuItems = new ArrayList<List<MenuItemModel>>();
	/**
	 * Parallel per-column lists of header views, filled in order during onDraw and indexed by
	 * column everywhere else.
	 */
	private List<TextView> mTvMenuTitles = new ArrayList<TextView>();
	private List<RelativeLayout> mRlMenuBacks = new ArrayList<RelativeLayout>();
	private List<ImageView> mIvMenuArrow = new ArrayList<ImageView>();
	private List<ImageView> mIvMenuTip = new ArrayList<ImageView>();
	private PopupWindow mPopupWindow;
	private RelativeLayout mRlShadow;
	private ListView mMenuList;

	
	/**
	 * Row of the last pick; getRowSelected clamps it to the column's item range.
	 */
	private int RowSelected = 0;
	/**
	 * Column whose popup was most recently opened, even if no row was picked there.
	 */
	private int ColumnSelected = 0;
	
	/**
	 * Column that holds the current pick; it starts at the preset column and then changes only
	 * when an item is chosen, so the dismiss listener keeps that column's arrow highlighted.
	 */
	private int LastColumnSelected = 0;  

	public DropDownFundMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DropDownFundMenu(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * 设置初始值
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// MenuListTextColor and MenuListTextSize stay 0 here, which onDraw treats as leaving the
		// adapter's own text settings.
		this.context = context;
		this.MenuCount=3;   //菜单个数
		this.ShowCount=3;   //列表最多显示的行数
		
		this.MenuTitleTextColor = getResources().getColor(R.color.hr_gray_light);
		this.MenuTitleCheckedTextColor =getResources().getColor(R.color.hr_orange_nomal);
		this.MenuPressedBackColor =getResources().getColor(R.color.hr_light_gray);
		this.MenuBackColor = getResources().getColor(R.color.hr_light_gray);
		
		MenuTitleTextSize = 14;
		
		this.showCheck=true;
		
		this.CheckIcon=R.drawable.icon_choose;
		this.UpArrow=R.drawable.tl_icon_hxls;  //未选中向上箭头
		this.DownArrow =R.drawable.tl_icon_hxl;  //未选中向下箭头
		this.UpArrow_S =R.drawable.tl_icon_rxls;  //选中向上箭头
		this.DownArrow_S =R.drawable.tl_icon_rxl;  //选中向下箭头
	}
	
	public void setMenuItems(List<List<MenuItemModel>> menuItems) {
		this.MenuItems = menuItems;
	}

	public void setMenuCount(int menuCount) {
		this.MenuCount = menuCount;
	}
	
	public void setShowCount(int showCount) {
		this.ShowCount = showCount;
	}

	public void setMenuTitleTextColor(int menuTitleTextColor) {
		this.MenuTitleTextColor = menuTitleTextColor;
	}

	public void setMenuTitleTextSize(int menuTitleTextSize) {
		this.MenuTitleTextSize = menuTitleTextSize;
	}

	public void setMenuBackColor(int menuBackColor) {
		this.MenuBackColor = menuBackColor;
	}

	public void setMenuPressedBackColor(int menuPressedBackColor) {
		this.MenuPressedBackColor = menuPressedBackColor;
	}

	public void setMenuListTextColor(int menuListTextColor) {
		this.MenuListTextColor = menuListTextColor;
		// Only adapters that already exist are updated; before the first draw the list is empty,
		// so the value is just stored and applied when onDraw creates the adapters.
		for (int i = 0; i < MenuAdapters.size(); i++) {
			MenuAdapters.get(i).setTextColor(this.MenuListTextColor);
		}
	}

	public void setMenuListTextSize(int menuListTextSize) {
		this.MenuListTextSize = menuListTextSize;
		for (int i = 0; i < MenuAdapters.size(); i++) {
			MenuAdapters.get(i).setTextSize(menuListTextSize);
		}
	}

	public void setShowCheck(boolean showCheck) {
		this.showCheck = showCheck;
	}

	public void setCheckIcon(int checkIcon) {
		this.CheckIcon = checkIcon;
	}

	public void setUpArrow(int upArrow) {
		this.UpArrow = upArrow;
	}

	public void setDownArrow(int downArrow) {
		this.DownArrow = downArrow;
	}

	public int getColumnSelected() {
		// Clamps the stored column into the item list's range and writes the clamped value back:
		// with 3 columns, 5 becomes 2 and -1 becomes 0, and an empty list gives 0.
		if(MenuItems.size() <= 0)
		{
			ColumnSelected=0;
		}
		else{
			if(ColumnSelected<0){
				ColumnSelected=0;
			}
			else if(MenuItems.size()>0 && ColumnSelected>MenuItems.size()-1){
				ColumnSelected=MenuItems.size()-1;
			}
		}
		
		return ColumnSelected;
	}

	public void setColumnSelected(int columnSelected) {
		ColumnSelected = columnSelected;
	}

	public void setRowSelected(int rowSelected) {
		this.RowSelected = rowSelected;
	}

	public int getRowSelected() {
		// Clamps the stored row to the selected column's item count the same way, so a row of 7 in
		// a column with 4 items becomes 3.
		int mColumnSelected = getColumnSelected();
		if(MenuItems.get(mColumnSelected).size() <= 0)
		{
			RowSelected=0;
		}
		else{
			if(RowSelected<0){
				RowSelected=0;
			}
			else if(MenuItems.get(mColumnSelected).size()>0 && RowSelected>MenuItems.get(mColumnSelected).size()-1){
				RowSelected=MenuItems.get(mColumnSelected).size()-1;
			}
		}
		return RowSelected;
	}
	
	public void setMenuSelectedListener(
			OnMenuSelectedListener menuSelectedListener) {
		this.MenuSelectedListener = menuSelectedListener;
	}

	/**
	 * 首次绘制时创建弹出窗口和菜单标题
	 */
	@Override
	protected void onDraw(Canvas canvas) {		
		super.onDraw(canvas);
		// Built only once; the non-null popup also keeps later draws from rebuilding the headers,
		// even when the item count check below fails.
		if (mPopupWindow == null) {
			View popupView = LayoutInflater.from(context).inflate(
					R.layout.dropdownmenu_popupwindow_menu, null);
			mPopupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, true);
			mPopupWindow.setFocusable(false);
			// 设置点击窗口外部时消失
			mPopupWindow.setOutsideTouchable(true);
			// An empty background drawable lets the popup react to outside touches and close.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mMenuList = (ListView) popupView.findViewById(R.id.lv_menu);
			mRlShadow = (RelativeLayout) popupView
					.findViewById(R.id.rl_menu_shadow);
			// 设置阴影点击事件
			mRlShadow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
				}
			});
			// 设置列表项点击事件
			mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// 此处需处理选中的项
					mPopupWindow.dismiss();
					// The clicked position is the row; ColumnSelected was set when the header was
					// tapped.
					RowSelected = position;
					LastColumnSelected = ColumnSelected;
					// Resets the first three headers to their fixed default titles so only the
					// picked column shows an item title.
					for (int i = 0; i < MenuCount; i++) {
						if(i==0){
							mTvMenuTitles.get(i).setText("可售");
						}else if(i==1){
							mTvMenuTitles.get(i).setText("期限");
						}else if(i==2){
							mTvMenuTitles.get(i).setText("品种");
						}
					}					
					mTvMenuTitles.get(ColumnSelected).setText(		MenuItems.get(ColumnSelected).get(RowSelected).getTitle());
					// Every header is set back to plain colour and arrow, then the picked column
					// alone is highlighted.
					for (int i = 0; i < MenuCount; i++) {
						mTvMenuTitles.get(i).setTextColor(MenuTitleTextColor);
						mIvMenuArrow.get(i).setImageResource(DownArrow);
					}
					mTvMenuTitles.get(ColumnSelected).setTextColor(MenuTitleCheckedTextColor);
					mIvMenuArrow.get(ColumnSelected).setImageResource(DownArrow_S);
					//重要：更新状态
					MenuAdapters.get(ColumnSelected).setSelectIndex(RowSelected);

					// Without a listener the pick only shows a Toast.
					if (MenuSelectedListener == null) {
						Toast.makeText(context,
								"MenuSelectedListener is  null", Toast.LENGTH_LONG).show();
					} else {
						MenuSelectedListener.onSelected(view, RowSelected,
								ColumnSelected);
					}
				}
			});
			// 设置窗口关闭事件
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// Runs on every dismissal, whether by outside touch, shadow tap or pick,
					// restoring all headers to the closed state with only the picked column's
					// arrow highlighted.
					for (int i = 0; i < MenuCount; i++) {
						if(i==LastColumnSelected){
							mIvMenuArrow.get(i).setImageResource(DownArrow_S);
						}
						else{
							mIvMenuArrow.get(i).setImageResource(DownArrow);
						}
						mRlMenuBacks.get(i).setBackgroundColor(MenuBackColor);
						mIvMenuTip.get(i).setVisibility(View.GONE);
					}
				}
			});

			// Headers are built only when there is one item list per column; otherwise a Toast is
			// shown and the bar stays empty.
			if (MenuItems.size() != MenuCount) {
				Toast.makeText(context, "Menu item is not setted or incorrect", Toast.LENGTH_LONG).show();
			} else {
				// Starts highlighting from the clamped preset column.
				LastColumnSelected = getColumnSelected();
				// 如果没有设置过Adapter，需要为菜单创建默认的Adpater
				if (MenuAdapters.size() == 0) {
					for (int i = 0; i < MenuCount; i++) {
						MenuListAdapter adapter = new MenuListAdapter(context,MenuItems.get(i));
						adapter.setShowCheck(showCheck);
						adapter.setCheckIcon(CheckIcon);
						if (MenuListTextColor != 0) {
							adapter.setTextColor(MenuListTextColor);
						}
						if (MenuListTextSize != 0) {
							adapter.setTextSize(MenuListTextSize);
						}
						// Only the preset column's adapter gets the preset row as its checked
						// index.
						if (i == getColumnSelected()) {
							adapter.setSelectIndex(getRowSelected());
						}
						MenuAdapters.add(adapter);
					}

				} else {
					// A prefilled adapter list must match MenuCount, otherwise no headers are
					// built.
					if (MenuAdapters.size() != MenuCount) {
						Toast.makeText(
								context,
								"If you want set Adapter by yourself,"
										+ "please ensure the number of adpaters equal MenuCount",
								Toast.LENGTH_LONG).show();
						return;
					}
				}
				// Each header gets an equal share of the measured width: for example, 720 px over
				// 3 columns gives 240 px, and integer division drops any remainder.
				int width = this.getWidth();
				for (int i = 0; i < MenuCount; i++) {
					// 添加部件
					final RelativeLayout v = (RelativeLayout)LayoutInflater.from(context).inflate(
							R.layout.dropdownmenu_fund_item, null, false);
					RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width / MenuCount,RelativeLayout.LayoutParams.WRAP_CONTENT);
					v.setLayoutParams(parms);
					TextView tv = (TextView) v.findViewById(R.id.tv_menu_title);
					ImageView img = (ImageView) v.findViewById(R.id.iv_menu_arrow);
					
					// The preset column starts highlighted, matching LastColumnSelected.
					if(i==LastColumnSelected){
						tv.setTextColor(MenuTitleCheckedTextColor);
						img.setImageResource(DownArrow_S);
					}else{
						tv.setTextColor(MenuTitleTextColor);
						img.setImageResource(DownArrow);
					}
					
					// Columns past the third keep whatever title the item layout has.
					if(i==0){
						tv.setText("可售");
					}else if(i==1){
						tv.setText("期限");
					}else if(i==2){
						tv.setText("品种");
					}
					
					tv.setTextSize(MenuTitleTextSize);
					// Views are added and their parts stored in column order, so list index i
					// always matches header i.
					addView(v, i);
					mTvMenuTitles.add(tv);
					RelativeLayout rl = (RelativeLayout) v
							.findViewById(R.id.rl_menu_head);
					rl.setBackgroundColor(MenuBackColor);
					mRlMenuBacks.add(rl);
					ImageView iv = (ImageView) v
							.findViewById(R.id.iv_menu_arrow);
					mIvMenuArrow.add(iv);
					final ImageView ivTip = (ImageView) v
							.findViewById(R.id.iv_menu_tip);
					mIvMenuTip.add(ivTip);
					// Copied to a final local so the click listener captures this column's index.
					final int index = i;
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The single ListView is reused by all columns, so the adapter is
							// swapped on each tap.
							mMenuList.setAdapter(MenuAdapters.get(index));
							
							if(index==0){
								// Casting the context requires the view to be created with an
								// Activity.
								Utils.toEvent((Activity)context, "finance_002");
							}else if(index==1){
								Utils.toEvent((Activity)context, "finance_014");
							}else if(index==2){
								Utils.toEvent((Activity)context, "finance_004");
							}
							
							// 列表项多于ShowCount时，按首项高度限制列表高度
							if (MenuAdapters.get(index).getCount() > ShowCount) {
								View childView = MenuAdapters.get(index).getView(0, null, mMenuList);
								childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
								// With a first row measuring 48 px and ShowCount 3, the list is
								// 144 px tall and scrolls; shorter lists wrap their content.
								RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,childView.getMeasuredHeight()* ShowCount);
								mMenuList.setLayoutParams(parms);
							} else {
								View childView = MenuAdapters.get(index).getView(0, null, mMenuList);
								childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),	View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
								RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
								mMenuList.setLayoutParams(parms);
							}
							// LastColumnSelected is left unchanged here, so opening a column
							// without picking keeps the earlier pick highlighted after dismissal.
							ColumnSelected = index;
							mRlMenuBacks.get(index).setBackgroundColor(MenuPressedBackColor);
							// The check mark and the highlighted up arrow appear only when
							// reopening the column that holds the current pick.
							if(LastColumnSelected==ColumnSelected){
								MenuAdapters.get(ColumnSelected).setShowCheck(true);
								mIvMenuArrow.get(ColumnSelected).setImageResource(UpArrow_S);
							}else{
								MenuAdapters.get(ColumnSelected).setShowCheck(false);
								mIvMenuArrow.get(ColumnSelected).setImageResource(UpArrow);
							}				
							ivTip.setVisibility(View.VISIBLE);
							// The popup opens anchored just below the tapped header.
							mPopupWindow.showAsDropDown(v);
						}
					});
				}
			}
		}
	}
}
