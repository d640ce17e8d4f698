/*
 * Builds the settings menu as a grouped list and routes each tap by its row position: check for
 * updates, open feedback, rate the app in a market app, show the about and help web pages, or
 * confirm logout. The positions tested in handleItemClick are the indices of menuItems, so
 * inserting or reordering rows needs matching changes there.
 */
package com.galdarix.hairy.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.adapter.group.AccountListAdapter;
import com.galdarix.hairy.ui.common.adapter.group.AccountListItem;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.update.UpdateChecker;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.ToastUtils;

public class HRSettingsFragment extends HRBaseFragment
{

    /**
     * Indices 0, 4 and 7 hold headers; indices 1 to 3, 5, 6 and 8 are the tappable rows, in the
     * order the click handler expects.
     */
    AccountListItem[] menuItems;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.hr_fragment_group_list_view, container, false);
    }

    @Override
    public void initViews()
    {
        // title view
        HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
        titleView.setTitle(R.string.setttings);

        // list views
        ListView listView = (ListView) findView(R.id.group_listview);

        // Rebuilt on each initViews call from string resources, so getResources needs the fragment
        // attached when this runs.
        menuItems = new AccountListItem[]
                {
                        AccountListItem.createHeader(0, ""),   // header
                        // group 1
                        AccountListItem.create(R.drawable.ic_update, R.drawable.ic_arrow,
                                getResources().getString(R.string.check_update),
                                R.style.text_30_black, "", 0, "", 0),
                        AccountListItem.create(R.drawable.ic_feedback, R.drawable.ic_arrow,
                                getResources().getString(R.string.feedback),
                                R.style.text_30_black, "", 0, "", 0),
                        AccountListItem.create(R.drawable.ic_comment, R.drawable.ic_arrow,
                                "为本应用加油",
                                R.style.text_30_black, "", 0, "", 0),
                        // group 2
                        AccountListItem.createHeader(0, ""),   // header
                        AccountListItem.create(R.drawable.ic_about, R.drawable.ic_arrow,
                                getResources().getString(R.string.about),
                                R.style.text_30_black, "", 0, "", 0),
                        AccountListItem.create(R.drawable.ic_help, R.drawable.ic_arrow,
                                getResources().getString(R.string.use_help),
                                R.style.text_30_black, "", 0, "", 0),
                        AccountListItem.createHeader(0, ""),
                        AccountListItem.create(R.drawable.ic_logout, R.drawable.ic_arrow,
                                getResources().getString(R.string.logout),
                                R.style.text_30_black, "", 0, "", 0)
                };


        // This fragment itself serves as the item click listener.
        listView.setAdapter(new AccountListAdapter(getActivity(), menuItems));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initListeners(View parent)
    {
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        super.handleItemClick(parent, view, position, id);
        // Header rows at positions 0, 4 and 7 match no branch and do nothing here.
        if (position == 1)
        {
            //检查更新
            UpdateChecker.checkUpdate(getActivity(), false);
        } else if (position == 2)
        {
            //意见反馈
            HRFeedbackFragment fragment = new HRFeedbackFragment();
            FragmentUtils.addFragment(getFragmentManager(), fragment);
        } else if (position == 3)
        {
            //去应用市场评价
            try
            {
                // The market scheme opens the store page for this app's package. If no installed
                // app can handle it, startActivity throws and the catch shows a toast instead.
                Uri uri = Uri.parse("market://details?id="
                        + HRApplication.getInstance().getPackageName());
                Intent inte = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK starts the market app in its own task rather than on this app's back
                // stack.
                inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(inte);
            } catch (Exception e)
            {
                e.printStackTrace();
                ToastUtils.show("您未安装应用市场", Toast.LENGTH_LONG);
            }
        } else if (position == 5)
        {
            //h5关于我们
            HRWebFragment fragment = new HRWebFragment();
            Bundle bundle = new Bundle();
            // The page address, AppConfig.webBaseUrl followed by the path, and the title reach
            // HRWebFragment as arguments under the keys "url" and "title".
            bundle.putString("url", AppConfig.webBaseUrl + "/help/about");
            bundle.putString("title", "关于我们");
            fragment.setArguments(bundle);
            FragmentUtils.addFragment(getFragmentManager(), fragment);
        } else if (position == 6)
        {
            //h5使用帮助
            HRWebFragment fragment = new HRWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.webBaseUrl + "/help/faq");
            bundle.putString("title", "使用帮助");
            fragment.setArguments(bundle);
            FragmentUtils.addFragment(getFragmentManager(), fragment);
        } else if (position == 8)
        {
            //提示用户退出登录
            HRDialogFragment dialog = new HRDialogFragment();
            // All arguments are set first and applyArguments is called after them, before the
            // dialog is shown.
            dialog.setArgument("dialogType", 6);
            dialog.setArgument("title", "提示");
            dialog.setArgument("content", "您确定要退出吗?");
            dialog.setArgument("okString", "确定");
            dialog.setArgument("cancelString", "取消");
            dialog.applyArguments();
            dialog.showDialog(getActivity(), "CashierDialogFragment");
            // The listener is attached only after showDialog; DialogCallback is built with this
            // fragment and receives the dialog's clicks.
            dialog.setOnDialogClickListener(new DialogCallback(this));
        }
    }
}
