/*
 * Drives the home card: initView installs the drawer panel, builds the avatar options and blanks
 * the card, then initData fetches the next receivable order, which showOrder paints and stores in
 * orderNo. Tapping the receive button asks for confirmation in a dialog and posts the receive
 * request; on success it reloads the card and asks the host to show tab 1. onResume repaints the
 * profile header from app.userQuery each time the tab returns. orderNo is the state shared between
 * the network callbacks and the click handler.
 */
package com.peltania.merchant.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltania.merchant.BaseApp;
import com.peltania.merchant.OptionsActivity_;
import com.peltania.merchant.R;
import com.peltania.merchant.attendance.ui.AttendanceLoginActivity_;
import com.peltania.merchant.bean.OrderPBean;
import com.peltania.merchant.bean.ReceiveOrderInfoBean;
import com.peltania.merchant.bean.ReceiveOrderInfoPBean;
import com.peltania.merchant.ui.MessageClassifyActivity_;
import com.peltania.merchant.utils.ResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Home tab (tab 0 of MainActivity): the signed-in user's name, first role and avatar, the next
 * order waiting to be received with its receive button, the message and attendance entries, and
 * the side drawer (LeftFragment) opened from the avatar. Views and app are assigned by
 * TaskFragment_, so use that subclass. The hosting activity must implement
 * OnArticleSelectedListener: after a receive the orders tab (1) is shown.
 */
public class TaskFragment extends BaseFragment {

    BaseApp app;
    TextView timeText;
    TextView userNameText;
    TextView roleText;
    TextView titleText;
    TextView priceText;
    TextView customerNameText;
    TextView subtitleText;
    TextView receiveButton;
    TextView createTimeText;
    ImageView messageIcon;
    DrawerLayout drawerLayout;
    CircleImageView avatarImage;
    FrameLayout leftMenu;

    private OnArticleSelectedListener articleSelectedListener;
    private DisplayImageOptions imageOptions;
    /**
     * The order shown on the card, null while there is none to receive.
     */
    private String orderNo;

    public interface OnArticleSelectedListener {
        void onArticleSelected(int position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException at attach time if the host does not implement the
        // interface, rather than later on a receive.
        articleSelectedListener = (OnArticleSelectedListener) context;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_message:
                startActivity(new Intent(getActivity(), MessageClassifyActivity_.class));
                break;
            case R.id.task_head_img:
                drawerLayout.openDrawer(leftMenu);
                break;
            case R.id.task_get_btn:
                // A tap with no order on the card does nothing; orderNo is null exactly when
                // showOrder found no order number.
                if (orderNo != null) {
                    confirmReceive(orderNo);
                }
                break;
            case R.id.task_refresh_btn:
                // Refresh reruns the same fetch, so the card and button state are rebuilt from the
                // server.
                loadReceiveOrder();
                break;
            case R.id.task_attendance_btn:
                startActivity(new Intent(getActivity(), AttendanceLoginActivity_.class));
                break;
            case R.id.iv_exit:
                createExitLogin();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The drawer content is the profile/logout panel.
        getChildFragmentManager().beginTransaction().replace(R.id.left_menu_container, new LeftFragment_()).commit();
        // The default avatar stands in while loading, for a null URL and on failure, and fetched
        // avatars are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.default_avatar)
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar)
                .build();
        // Starts with a blank card and a disabled receive button until the first fetch answers.
        showOrder(null);
    }

    @Override
    public void initData() {
        super.initData();
        loadReceiveOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so an earlier user's name, role or avatar never survives when the data
        // below is missing.
        userNameText.setText("");
        roleText.setText("");
        avatarImage.setImageResource(R.mipmap.default_avatar);
        // With no profile data the header stays blank with the default avatar.
        if (app.userQuery == null || app.userQuery.getData() == null) return;
        if (app.userQuery.getData().getMyImgUrl() != null) {
            ImageLoader.getInstance()
                    .displayImage(app.userQuery.getData().getMyImgUrl(), avatarImage, imageOptions);
        }
        // Only the first role is shown; an empty role list or a null role name leaves the role
        // blank.
        if (app.userQuery.getData().getRoleList() != null
                && app.userQuery.getData().getRoleList().size() > 0
                && app.userQuery.getData().getRoleList().get(0).getRoleName() != null) {
            roleText.setText(app.userQuery.getData().getRoleList().get(0).getRoleName());
        }
        if (app.userQuery.getData().getUserName() != null) {
            userNameText.setText(app.userQuery.getData().getUserName());
        }
    }

    /**
     * Fetches the next order waiting to be received.
     */
    private void loadReceiveOrder() {
        // The body is the token plus a fixed code serialized as JSON; the sid query parameter
        // carries app.userType.
        String json = JSON.toJSONString(new ReceiveOrderInfoPBean(app.token, 22));
        loadingDialog.show();
        OkHttpUtils.postString()
                .url("https://api.shop.example/m/user/receive/order/info?sid=" + app.userType)
                .content(json)
                .build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        // The dialog is cancelled in both the failure and the response path, so it
                        // closes whichever way the call ends.
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        loadingDialog.cancel();
                        super.onResponse(response);
                    }

                    @Override
                    public void onSuccess(String response) {
                        ReceiveOrderInfoBean bean = JSONObject.parseObject(response, ReceiveOrderInfoBean.class);
                        // A null bean or null data clears the card and disables receiving.
                        showOrder(bean == null ? null : bean.getData());
                    }
                });
    }

    /**
     * Fills the order card. The receive button is enabled only for a user with the receive
     * privilege (app.loggedIn) and an order the server marks receivable.
     */
    private void showOrder(ReceiveOrderInfoBean.ReceiveOrderData data) {
        // Every field is cleared first, so a missing value in a new order never leaves the
        // previous order's text behind.
        customerNameText.setText("");
        createTimeText.setText("");
        timeText.setText("");
        orderNo = null;
        if (data != null && data.getOrderNo() != null) {
            orderNo = data.getOrderNo();
            if (data.getUserName() != null) {
                customerNameText.setText(data.getUserName());
            }
            if (data.getCreateTime() != null) {
                createTimeText.setText(data.getCreateTime());
            }
            if (data.getTime() != null) {
                timeText.setText(data.getTime());
            }
        }
        // Short-circuiting keeps data.isReceive() from being reached with null data: orderNo is
        // non-null only when data was non-null, so for showOrder(null) the check stops at orderNo
        // != null and the button is disabled.
        receiveButton.setEnabled(orderNo != null && app.loggedIn && data.isReceive());
    }

    // 领单提示
    private void confirmReceive(final String orderNo) {
        // orderNo is captured when the dialog opens, so the order confirmed is the one shown then,
        // even if a refresh replaces the card before the tap.
        new AlertDialog.Builder(getActivity()).setMessage("确定要领取吗？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        receiveOrder(orderNo);
                    }
                }).setNegativeButton("取消", null).show();
    }

    // 领单请求
    private void receiveOrder(String orderNo) {
        // Sends the token, the order number and two fixed codes.
        String json = JSON.toJSONString(new OrderPBean(app.token, orderNo, 3, 22));
        loadingDialog.show();
        OkHttpUtils.postString().url("https://api.shop.example/m/user/receive/order?sid=" + app.userType).content(json).build()
                .execute(new ResultCallback() {
                    @Override
                    public void onFailure(Call call, Response response, Exception e) {
                        loadingDialog.cancel();
                        super.onFailure(call, response, e);
                    }

                    @Override
                    public void onResponse(String result) {
                        loadingDialog.cancel();
                        super.onResponse(result);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(BaseApp.getInstance(), "领单成功", Toast.LENGTH_SHORT).show();
                        // Reloads the card so it moves on to the next receivable order, if any.
                        loadReceiveOrder();
                        // The received order is now among the user's orders.
                        articleSelectedListener.onArticleSelected(1);
                    }
                });
    }

    /**
     * Confirm opens OptionsActivity_; cancel only dismisses.
     */
    public void createExitLogin() {
        new AlertDialog.Builder(getActivity())
                .setMessage("是否确认退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getActivity(), OptionsActivity_.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
